/*
 * Relays reward callbacks from the extra reward manager to the main thread, because both follow-up
 * runnables change the dialog's views. State changes update the box button, and claimed amounts
 * start the amount animation.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget;

import com.pritedor.step.money.water.sweat.now.tracker.acts.withdrawreward.ExtraRewardListener;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;

public class DialogRewardListener implements ExtraRewardListener {

    public final WithdrawSendDialog dialog;

    public DialogRewardListener(WithdrawSendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRewardStateChanged(int state) {
        ThreadUtil2.runOnMainThread(new RewardStatusRunnable(this, state));
    }

    @Override
    public void onRewardClaimed(int amount) {
        ThreadUtil2.runOnMainThread(new AmountAnimationRunnable(this, amount));
    }
}
