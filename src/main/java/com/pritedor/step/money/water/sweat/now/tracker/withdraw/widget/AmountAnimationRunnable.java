/*
 * Runs on the main thread after a reward is claimed. It plays the box's Lottie animation and
 * attaches a listener that shows the claimed amount once that animation ends.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget;

public class AmountAnimationRunnable implements Runnable {

    public final DialogRewardListener listener;
    public final int value;

    public AmountAnimationRunnable(DialogRewardListener listener, int value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        // Stops the endless shake rotation first.
        WithdrawSendDialog.getExtraAnimationView(listener.dialog).clearAnimation();
        WithdrawSendDialog.getExtraAnimationView(listener.dialog).playAnimation();

        WithdrawSendDialog.getExtraAnimationView(listener.dialog).addAnimatorListener(new AmountAnimationListener(this));
    }
}
