/*
 * Runnable that WithdrawCallback2 posts after a successful withdrawal to open the send dialog for
 * its context and mission id.
 */
package com.pritedor.step.money.water.sweat.now.tracker.uitl;

public class ShowWithdrawDialogTask implements Runnable {
    public final WithdrawCallback2 callback;

    public ShowWithdrawDialogTask(WithdrawCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        WithdrawUtils.openWithdrawDialog(callback.context, callback.missionId);
    }
}
