/*
 * Finishes the claimed-reward sequence. When the reward box's Lottie animation ends and the amount
 * is positive, it formats the amount into the amount view, makes the detail view visible and
 * starts the dialog's scale-in reveal.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget;

import android.animation.Animator;
import android.view.View;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.sweat.now.record.daily.fun.R;

public class AmountAnimationListener implements Animator.AnimatorListener {

    public final AmountAnimationRunnable runnable;

    public AmountAnimationListener(AmountAnimationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // An amount of zero or less leaves the dialog unchanged, so the button text and reward
        // state stay as they were.
        if (runnable.value > 0) {
            String text = String.format(runnable.listener.dialog.getContext().getString(R.string.common_sub), NumberFormatUtil.formatInteger(runnable.value));

            WithdrawSendDialog.getExtraRewardAmountView(runnable.listener.dialog).setText(text);
            WithdrawSendDialog.getExtraRewardDetailView(runnable.listener.dialog).setVisibility(View.VISIBLE);

            WithdrawSendDialog.triggerReveal(runnable.listener.dialog);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
