package com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pritedor.step.money.water.sweat.now.tracker.widget.FullWidthDialog;
import com.sweat.now.record.daily.fun.R;

/**
 * 提现受限提示：type "amount" 余量不足，"day" 今日次数已用完。
 */
public class WithdrawLimitDialog extends FullWidthDialog {
    public final String type;

    public WithdrawLimitDialog(Context context, String type) {
        super(context);
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_withdraw_limit);
        TextView desc = findView(R.id.withdraw_limit_desc);
        desc.setText("day".equals(type) ? R.string.withdraw_limit_day : R.string.withdraw_limit_amount);
        findView(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
