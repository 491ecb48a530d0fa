/*
 * Shows a full-width rating prompt. onCreate inflates the layout and wires a rate button, a close
 * button and a looping star animation. Rate goes through submitRating, which requests the in-app
 * review, records that the prompt was shown and dismisses. Close reports a close event and
 * dismisses. Every dismiss then runs onDismissed.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.rateus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.widget.FullWidthDialog;
import com.sweat.now.record.daily.fun.R;

public class RateUsDialog extends FullWidthDialog {


    public ImageView closeButton;
    public TextView rateButton;
    public LottieAnimationView starAnimation;

    public RateUsDialog(Context context) {
        super(context);
    }

    /**
     * Static entry point used by the rate button's listener; it only forwards to submitRating.
     */
    public static void onRateClicked(RateUsDialog dialog) {
        dialog.submitRating();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate_us);

        initViews();

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        onDismissed();
    }

    private void initViews() {
        // Both button ids come from the helpcenter library's R class, while the star view uses the
        // app's own R.
        rateButton = (TextView) findViewById(com.bririlin.meta.helpcenter.R.id.textView_rate);
        rateButton.setOnClickListener(v -> onRateClicked(this));

        closeButton = (ImageView) findViewById(com.bririlin.meta.helpcenter.R.id.imageView_close);
        closeButton.setOnClickListener(v -> {
            EventReporter.reportGpReviewClose(getContext());
            dismiss();
        });

        starAnimation = (LottieAnimationView) this.findViewById(R.id.rate_layout_star);
        // Playback is capped at frame 240 and repeats without end.
        starAnimation.setMaxFrame(240);
        starAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * The review flow needs a live activity, so a null, destroyed or finishing current activity is
     * replaced by AppContextHolder's fallback. Setting hasShownGpScore stops
     * RateUsHelper.showRateUsEnter from offering the dialog again.
     */
    public final void submitRating() {
        Activity activity = AppContextHolder.getCurrentActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            activity = AppContextHolder.getFallbackActivity();
        }

        RateUsHelper.requestReview(activity);
        EventReporter.reportGpReviewClick(getContext());
        LocalCacheManager.instance.setHasShownGpScore(getContext(), true);
        dismiss();
    }

    // Called after the dialog is dismissed; currently does nothing.
    public final void onDismissed() {
    }
}
