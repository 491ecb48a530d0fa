/*
 * Full-screen withdrawal dialog that, after the confirm tap, either closes or swaps to an extra
 * reward box page when the withdraw code is eligible. The box button drives a two-state machine
 * held in rewardState: in the init state a tap asks the extra reward manager for remote reward
 * info, and in the reward state a tap dismisses the dialog. The manager reports back through a
 * listener registered in onCreate. That listener's runnables reach this dialog's views through the
 * static accessors and switch rewardState. Views are bound in onCreate, so the accessors and
 * handlers depend on the dialog having been created.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pritedor.step.money.water.sweat.now.tracker.acts.withdrawreward.ExtraRewardConfig;
import com.pritedor.step.money.water.sweat.now.tracker.acts.withdrawreward.ExtraRewardManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ScreenUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.BaseDialog;
import com.pritedor.step.money.water.sweat.now.tracker.widget.StrokeTextView;
import com.sweat.now.record.daily.fun.R;

public class WithdrawSendDialog extends BaseDialog {
    public String logTag = "WithdrawSendDialog";

    public View sendRootView;

    public View extraRewardRootView;
    public View extraRewardTitleView;
    public View extraRewardDetailView;
    public TextView boxOpenButton;
    public StrokeTextView extraRewardAmountView;
    public LottieAnimationView extraAnimationView;

    // status of reward
    public int rewardState = 1;

    /**
     * Optional extra action that runs after the built-in confirm handling.
     */
    public View.OnClickListener confirmListener;
    public String withdrawCode;

    // local states of the extra reward box
    static final int STATUS_LOCAL_INIT = 1;
    static final int STATUS_LOCAL_REWARD = 2;

    /**
     * Create a dialog for {@link WithdrawSendDialog}
     *
     * @param context Context
     */
    public WithdrawSendDialog(Context context, String withdrawCode) {
        super(context);

        //set withdraw code
        this.withdrawCode = withdrawCode;
    }

    // accessors used by the reward callback classes
    public static LottieAnimationView getExtraAnimationView(WithdrawSendDialog dialog) {
        return dialog.extraAnimationView;
    }

    public static TextView getBoxOpenButton(WithdrawSendDialog dialog) {
        return dialog.boxOpenButton;
    }

    public static View getExtraRewardDetailView(WithdrawSendDialog dialog) {
        return dialog.extraRewardDetailView;
    }

    public static StrokeTextView getExtraRewardAmountView(WithdrawSendDialog dialog) {
        return dialog.extraRewardAmountView;
    }

    public static void setRewardState(WithdrawSendDialog dialog, int state) {
        dialog.rewardState = state;
    }

    /**
     * Called once the Lottie animation ends with a positive claimed amount.
     */
    public static void triggerReveal(WithdrawSendDialog dialog) {
        dialog.revealRewardDetail();
    }

    /**
     * set OnClickListener for confirm button
     *
     * @param confirmListener OnClickListener OnClickListener for confirm button
     */
    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set view as full screen
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Zero decor padding, together with the screen-sized width and height set below, makes the
        // window cover the whole screen.
        decorView.setPadding(0, 0, 0, 0);

        //set background of transparent with 0 padding
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtil2.getScreenWidth(getContext());
        attributes.height = ScreenUtil2.getScreenHeight(getContext());
        window.setAttributes(attributes);

        //set content
        setContentView(R.layout.dialog_withdraw_send);

        //bind all views
        bindViews();

        //初始化RewardManager，设置Reward监听事件
        registerRewardCallback();
    }


    /**
     * confirm handling
     * if eligible，show reward page
     */
    public final void checkWithdrawCode() {
        // Eligibility is judged by the extra reward config from the context and the code passed to
        // the constructor; when the code is not eligible the dialog simply closes.
        if (ExtraRewardConfig.isEligible(getContext(), withdrawCode)) {
            sendRootView.setVisibility(View.GONE);
            extraRewardRootView.setVisibility(View.VISIBLE);

            // The reward page scales in, then the box keeps shaking until a reward callback
            // arrives.
            showExtraRewardRoot();
        } else {
            dismiss();
        }
    }

    /**
     * bind all view and add listener handing
     */
    public void bindViews() {
        //confirm button
        findViewById(R.id.withdraw_send_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //judge eligible or not
                checkWithdrawCode();

                //add external listener handling if any
                if (confirmListener != null) {
                    confirmListener.onClick(null);
                }
            }
        });

        //send root view
        sendRootView = findViewById(R.id.withdraw_send_root);
        sendRootView.setVisibility(View.VISIBLE);

        //extra reward root view
        extraRewardRootView = findViewById(R.id.withdraw_extra_reward_root);
        extraRewardRootView.setVisibility(View.GONE);

        // child component of extra reward root view
        extraRewardTitleView = findViewById(R.id.withdraw_extra_reward_title);
        extraRewardDetailView = findViewById(R.id.withdraw_extra_reward_detail);
        extraRewardAmountView = (StrokeTextView) findViewById(R.id.withdraw_extra_reward_amount);
        extraAnimationView = (LottieAnimationView) findViewById(R.id.extra_animation_lottie);
        boxOpenButton = (TextView) findViewById(R.id.box_open);

        //box open handling
        boxOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler never changes rewardState itself, so until a callback switches it,
                // each further tap in the init state requests the remote info again.
                switch (rewardState) {
                    case STATUS_LOCAL_INIT:
                        //to open
                        ExtraRewardManager.getInstance().loadRemoteInfo(getContext());

                        extraRewardTitleView.setVisibility(View.GONE);

                        // The label keeps this text until the status runnable or the reveal
                        // animation replaces it.
                        boxOpenButton.setText(R.string.withdraw_extra_opening);
                        break;
                    case STATUS_LOCAL_REWARD:
                        //to get it
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 注册打开红包回调方法
     */
    private void registerRewardCallback() {
        ExtraRewardManager.getInstance().setListener(new DialogRewardListener(this));
    }

    /***********************************************************
     * animation handling in different status
     * **************************************************
     */
    public final void shakeExtraAnimation() {
        // Rotates between -5 and 5 degrees around the view's center. CycleInterpolator(3) packs
        // three back-and-forth swings into each 1000 ms run, and the infinite repeat keeps it
        // going until the amount runnable clears the view's animation.
        RotateAnimation rotateAnimation = new RotateAnimation(-5, 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new CycleInterpolator(3));
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1 * 1000);
        extraAnimationView.startAnimation(rotateAnimation);
    }

    /**
     * show reward dialog animation
     */
    public final void showExtraRewardRoot() {
        // Scales from 0 to 1 on both axes around the center over 1000 ms. Fill-after keeps the
        // full size once the animation ends, and with a repeat count of 0 the reverse mode never
        // applies.
        ScaleAnimation showAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        showAnimation.setDuration(1 * 1000);
        showAnimation.setRepeatCount(0);
        showAnimation.setRepeatMode(Animation.REVERSE);
        showAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtil2.debug(logTag, "onAnimationEnd");
                //shake while waiting
                shakeExtraAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        extraRewardRootView.startAnimation(showAnimation);

    }

    /**
     * show  amount of reward dialog animation
     */
    public final void revealRewardDetail() {
        // Uses the same scale-in as the reward page, but over 400 ms and applied to the detail
        // view.
        ScaleAnimation showAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        showAnimation.setDuration(400);
        showAnimation.setRepeatCount(0);
        showAnimation.setRepeatMode(Animation.REVERSE);
        showAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Switching to the reward state here, after the amount is shown, makes the next
                // box tap dismiss the dialog.
                boxOpenButton.setText(getContext().getString(R.string.common_get_it));
                rewardState = STATUS_LOCAL_REWARD;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        extraRewardDetailView.startAnimation(showAnimation);
    }
}
