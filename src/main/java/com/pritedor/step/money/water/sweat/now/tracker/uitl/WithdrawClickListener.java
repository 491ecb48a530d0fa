/*
 * Confirm action of WithdrawConfirmDialog. It keeps the arguments of showWithdrawConfirm, and on
 * click it posts a RetryWithdrawTask to the main thread, which calls showWithdrawConfirm again
 * with those same arguments.
 */
package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.view.View;

import com.pritedor.step.money.water.sweat.now.tracker.withdraw.WithdrawData;

public class WithdrawClickListener implements View.OnClickListener {
    public final WithdrawData data;
    public final View.OnClickListener listener;
    public final boolean clickBack;

    public WithdrawClickListener(WithdrawData data, View.OnClickListener listener, boolean clickBack) {
        this.data = data;
        this.listener = listener;
        this.clickBack = clickBack;
    }

    @Override
    public void onClick(View v) {
        ThreadUtil2.runOnMainThread(new RetryWithdrawTask(this));
    }
}
