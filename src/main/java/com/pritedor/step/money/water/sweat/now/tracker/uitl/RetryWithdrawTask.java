/*
 * Runnable that calls WithdrawUtils.showWithdrawConfirm again with the data, listener and
 * clickBack flag held by a WithdrawClickListener.
 */
package com.pritedor.step.money.water.sweat.now.tracker.uitl;

public class RetryWithdrawTask implements Runnable {
    public final WithdrawClickListener withdrawClickListener;

    public RetryWithdrawTask(WithdrawClickListener withdrawClickListener) {
        this.withdrawClickListener = withdrawClickListener;
    }

    @Override
    public void run() {
        WithdrawUtils.showWithdrawConfirm(withdrawClickListener.data, withdrawClickListener.listener, withdrawClickListener.clickBack);
    }
}
