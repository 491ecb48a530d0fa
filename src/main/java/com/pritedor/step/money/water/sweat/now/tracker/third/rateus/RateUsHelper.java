/*
 * Decides when to offer the rate-us dialog and runs the Play in-app review flow behind it.
 * showRateUsEnter checks the local shown flag and the remote config, then shows RateUsDialog. That
 * dialog calls requestReview, which asks Play for a ReviewInfo and, on success, launches the
 * review with RateUsLaunchListener attached.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.rateus;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RateUsConfig;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

public class RateUsHelper {
    /**
     * Keeps the last dialog created by showRateUsDialog; each call replaces it.
     */
    public static RateUsDialog rateUsDialog;

    public static RateUsConfig getRateUsConfig() {
        return RemoteConfigHelper.getInstance().getRateUsConfig();
    }

    /**
     * Runs in two asynchronous steps: requestReviewFlow fetches a ReviewInfo, and
     * onReviewFlowComplete uses it to launch the flow on the same activity.
     */
    public static void requestReview(Activity context) {
        ReviewManager reviewManager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> onReviewFlowComplete(reviewManager, context, task));
    }

    /**
     * On failure the error is only logged and printed, and no retry or other prompt follows.
     */
    public static void onReviewFlowComplete(ReviewManager reviewManager, Activity context, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            LogUtil2.debug("RateUsHelper", "requestReviewFlow, onComplete success");
            ReviewInfo reviewInfo = task.getResult();
            reviewManager.launchReviewFlow(context, reviewInfo).addOnCompleteListener(new RateUsLaunchListener());
        } else {
            LogUtil2.debug("RateUsHelper", "requestReviewFlow, onComplete fail");
            Throwable throwable = task.getException();
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }
    }

    public static void showRateUsDialog(Activity activity) {
        rateUsDialog = new RateUsDialog(activity);
        rateUsDialog.show();
    }

    /**
     * The dialog appears only if it has never been recorded as shown, the config is non-null, and
     * the enabled, login and install conditions are all true. Any false check leaves it hidden.
     */
    public static void showRateUsEnter(Activity activity) {
        boolean hasRateUs = LocalCacheManager.instance.hasShownGpScore(activity);
        LogUtil2.debug("RateUsHelper", "showRateUsEnter, hasRateUs: " + hasRateUs);
        if (!hasRateUs) {
            RateUsConfig config = getRateUsConfig();
            LogUtil2.debug("RateUsHelper", "showRateUsEnter, config: " + config);
            if (config != null) {
                if (config.isEnabled() && config.isLoginConditionMet() && config.isInstallConditionMet()) {
                    LogUtil2.debug("RateUsHelper", "show RateUs Dialog");
                    showRateUsDialog(activity);
                }
            }
        }
    }
}
