package com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pritedor.step.money.water.sweat.now.tracker.widget.FullWidthDialog;
import com.sweat.now.record.daily.fun.R;

/**
 * 提现确认弹窗：确认后提现，取消则关闭。
 */
public class WithdrawConfirmDialog extends FullWidthDialog {
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    public WithdrawConfirmDialog(Context context) {
        super(context);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_withdraw_confirm);
        findView(R.id.withdraw_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        findView(R.id.withdraw_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
    }
}
