// Stand-in for the AppLovin MAX SDK's MaxRewardedAd (com.applovin:applovin-sdk), which the registry does not
// serve: there is no ad network, so an ad loads at once and, when shown, reports to the listeners the code gave
// it what a watched rewarded video reports: displayed, revenue paid (none), rewarded, hidden. All on the main thread.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        AppLovinSdkSettings.log("loadAd " + adUnitId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onAdLoaded(new Ad(adUnitId, null));
                }
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(final String placement) {
        if (!ready) {
            AppLovinSdkSettings.log("showAd " + adUnitId + ": the ad is not ready");
            return;
        }
        ready = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MaxAd ad = new Ad(adUnitId, placement);
                if (listener != null) {
                    listener.onAdDisplayed(ad);
                    listener.onRewardedVideoStarted(ad);
                }
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
                if (listener != null) {
                    listener.onRewardedVideoCompleted(ad);
                    listener.onUserRewarded(ad, new Reward());
                    listener.onAdHidden(ad);
                }
            }
        });
    }

    private static class Ad implements MaxAd {
        private final String adUnitId;
        private final String placement;

        Ad(String adUnitId, String placement) {
            this.adUnitId = adUnitId;
            this.placement = placement;
        }

        @Override
        public MaxAdFormat getFormat() {
            return MaxAdFormat.REWARDED;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public String getNetworkName() {
            return "AppLovin";
        }

        @Override
        public String getNetworkPlacement() {
            return adUnitId;
        }

        @Override
        public String getPlacement() {
            return placement;
        }

        @Override
        public String getCreativeId() {
            return "";
        }

        @Override
        public double getRevenue() {
            return 0;
        }
    }

    private static class Reward implements MaxReward {
        @Override
        public String toString() {
            return "MaxReward{amount=0, label=''}";
        }
    }
}
