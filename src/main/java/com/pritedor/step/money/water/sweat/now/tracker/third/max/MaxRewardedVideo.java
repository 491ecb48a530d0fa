/*
 * Wraps one MAX rewarded ad unit. loadAd waits for SDK initialization through MaxHelper, then
 * loadAdImp creates the MaxRewardedAd and its listeners on first use and asks it to load. The SDK
 * listener forwards load results to the LoadListener, and display, click, hide and revenue events
 * to the ShowListener last passed to show; it also reports load and display errors and every paid
 * impression. The loading flag blocks overlapping loadAd calls and is cleared by a hide, a load
 * failure or a display failure, but not by a successful load.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.max;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.pritedor.step.money.water.sweat.now.tracker.application.HabitGiftApp;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.event.taichi.TaiChiReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.max.notaurusx.MaxImpressionReporter;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

// 每个激励视频对应一个激励广告id和一个MaxRewardedVideo对象
public class MaxRewardedVideo {
    public final String TAG = "MaxRewardedVideo";

    public final String adUnitId;

    public MaxRewardedAd rewardedAd;
    public LoadListener loadListener;

    /**
     * While true, loadAd returns immediately. Because a successful load leaves it true, a loaded
     * but unshown ad keeps further loads blocked until it is hidden.
     */
    public boolean loading;
    public boolean retryPending;
    public int retryCount;
    public final long delayMillis = 5000L;
    public final long maxDelayMillis = 20000L;
    /**
     * Bound to the main looper; loadAd removes all of its pending callbacks and messages before
     * starting a load.
     */
    public final Handler mainHandler;

    public ShowListener showListener;

    public MaxRewardedVideo(String adUnitId) {
        this.adUnitId = adUnitId;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Both default methods throw NullPointerException, so a subclass must override them before
     * being set, or the SDK load callbacks below will throw.
     */
    public static class LoadListener {
        public void onLoaded(MaxAd ad) {
            throw new NullPointerException();
        }
        public void onLoadFailed(MaxError error) {
            throw new NullPointerException();
        }
    }
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * onDisplayed and onClicked default to no-ops, while onHidden and onRevenuePaid throw
     * NullPointerException unless overridden.
     */
    public static class ShowListener {
        public void onDisplayed(final MaxAd ad) {}
        public void onClicked(final MaxAd ad) {}
        public void onHidden(final MaxAd ad) {
            throw new NullPointerException();
        }
        public void onRevenuePaid(final MaxAd ad) {
            throw new NullPointerException();
        }
    }

    /**
     * The revenue listener captures this activity and uses it later for impression and revenue
     * reporting.
     */
    public final void createRewardedAd(final Activity activity) {
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                // Rewarded ad is ready to be shown
                MaxHelper.logAdEvent(TAG, "onAdLoaded", ad);
                // A successful load resets retryCount, but loading stays true.
                retryCount = 0;
                if (loadListener != null) {
                    loadListener.onLoaded(ad);
                }
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                // Rewarded ad was displayed to the user
                MaxHelper.logAdEvent(TAG, "onAdDisplayed", ad);
                if (showListener != null) {
                    showListener.onDisplayed(ad);
                }
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                // Rewarded ad was hidden from the user
                MaxHelper.logAdEvent(TAG, "onAdHidden", ad);
                // Clearing loading here lets the next loadAd call proceed after the ad closes.
                loading = false;

                if (showListener != null) {
                    showListener.onHidden(ad);
                }
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                MaxHelper.logAdEvent(TAG, "onAdClicked", ad);
                if (showListener != null) {
                    showListener.onClicked(ad);
                }
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // Rewarded ad failed to load

                LogUtil2.error(TAG, "onAdLoadFailed: " + MaxHelper.describeError(error));

                EventReporter.reportMaxVideoError2(HabitGiftApp.getAppContext(), "load", error);

                // Clearing loading lets a later loadAd call try again.
                loading = false;

                if (loadListener != null) {
                    loadListener.onLoadFailed(error);
                }
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                // Rewarded ad failed to display
                MaxHelper.logAdEvent(TAG, "onAdDisplayFailed", ad);
                LogUtil2.error(TAG, "onAdDisplayFailed: " + MaxHelper.describeError(error));

                EventReporter.reportMaxVideoError2(HabitGiftApp.getAppContext(), "show", error);

                loading = false;

                // A display failure reaches the show listener as onHidden, so callers handle it
                // the same way as a closed ad.
                if (showListener != null) {
                    showListener.onHidden(ad);
                }
            }

            @Override
            public void onRewardedVideoStarted(final MaxAd ad) {
                MaxHelper.logAdEvent(TAG, "onRewardedVideoStarted", ad);
            }

            @Override
            public void onRewardedVideoCompleted(final MaxAd ad) {
                MaxHelper.logAdEvent(TAG, "onRewardedVideoCompleted", ad);
            }


            @Override
            public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                // The reward is only logged; no ShowListener method receives it.
                MaxHelper.logAdEvent(TAG, "onUserRewarded, reward: " + reward, ad);
            }
        });

        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                MaxHelper.logAdEvent(TAG, "onAdRevenuePaid", ad);
                MaxImpressionReporter.reportImpression(activity, ad);
                TaiChiReporter.INSTANCE.reportAdRevenueIfEnabled(activity, ad.getRevenue());

                if (showListener != null) {
                    showListener.onRevenuePaid(ad);
                }
            }
        });
    }

    /**
     * Returns false until loadAdImp has created the ad object.
     */
    public boolean isReady() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    /**
     * The check and the set of loading both run under this object's lock, so concurrent calls
     * start at most one load.
     */
    public synchronized void loadAd(final Activity activity) {
        LogUtil2.debug(TAG, "prepare loadAd");

        if (loading) {
            return;
        }

        LogUtil2.debug(TAG, "loadAd");
        loading = true;

        retryPending = false;
        // Drops everything still queued on mainHandler before the new load starts.
        mainHandler.removeCallbacksAndMessages(null);

        // If the SDK is not ready yet, the callback waits in MaxHelper's set, and loadAdImp runs
        // later from the SDK's initialization listener.
        MaxHelper.getInstance().whenInitialized(new MaxHelper.SdkInitCallback() {
            @Override
            public void onSdkInitialized2() {
                LogUtil2.debug(TAG, "onSdkInitialized");
                loadAdImp(activity);
            }
        });
    }

    public final synchronized void loadAdImp(Activity activity) {
        // A null activity only logs and returns.
        if (activity == null) {
            LogUtil2.error(TAG, "loadAdImp error, activity is null");
            return;
        }

        LogUtil2.debug(TAG, "loadAdImp");

        // The ad object and its listeners are created once, from the first non-null activity;
        // later loads reuse them.
        if (rewardedAd == null) {
            LogUtil2.debug(TAG, "initRewardedAd");
            createRewardedAd(activity);
        }

        rewardedAd.loadAd();
    }

    public void show(ShowListener showListener) {
        showWithScene("", showListener);
    }

    /**
     * A non-empty sceneId is passed to showAd as the placement; null or empty uses the no-argument
     * showAd. rewardedAd must already exist, so loadAd has to have run first. The listener
     * replaces any earlier one, so only the latest caller receives events.
     */
    public void showWithScene(String sceneId, ShowListener showListener) {
        LogUtil2.debug(TAG, "show sceneId: " + sceneId);
        this.showListener = showListener;
        if (!TextUtils.isEmpty(sceneId)) {
            rewardedAd.showAd(sceneId);
        } else {
            rewardedAd.showAd();
        }
    }
}
