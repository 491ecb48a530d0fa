/*
 * Shows the withdraw exchange error layout as a full-width dialog whose only behaviour is closing
 * itself.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pritedor.step.money.water.sweat.now.tracker.widget.FullWidthDialog;
import com.sweat.now.record.daily.fun.R;

public class WithdrawDialog extends FullWidthDialog {
    public WithdrawDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_withdraw_exchange_error);
        bindButtons();
    }

    /**
     * Both the got_it and close buttons just dismiss the dialog, and neither has a separate action
     * or callback.
     */
    public void bindButtons() {
        findView(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findView(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
