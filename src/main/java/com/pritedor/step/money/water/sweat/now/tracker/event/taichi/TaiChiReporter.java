/*
 * Reports ad revenue to Firebase and EventReporter, gated by a remote JSON config.
 * reportAdRevenueIfEnabled reads the config and checks how long ago the user was first seen
 * against a period. It then adds the amount to a persisted running total and reports the single
 * impression. When the running total reaches the configured threshold, the summed value goes out
 * as a separate total event and the stored total restarts from zero.
 */
package com.pritedor.step.money.water.sweat.now.tracker.event.taichi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.FirebaseHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

import org.json.JSONObject;

public class TaiChiReporter {
    public static final TaiChiReporter INSTANCE = new TaiChiReporter();

    /**
     * 上报广告展示收益事件（Taichi场景）
     */
    public final void reportAdImpressRevenue(Context context, double revenue) {
        // Sends the same amount, tagged USD, both as a Firebase event and through EventReporter.
        LogUtil2.debug("TaiChiHelper", "reportAdImpressRevenue : " + revenue);
        Bundle bundle = new Bundle();
        bundle.putDouble("value", revenue);
        bundle.putString("currency", "USD");
        FirebaseHelper.logEventWithBundle(context, "Ad_Impression_Revenue", bundle);
        EventReporter.reportAdImpressionRevenue(context, revenue, "USD");
    }

    /**
     * Does nothing when the config string is empty or when its enable field is missing or false.
     */
    public void reportAdRevenueIfEnabled(Context context, double money) {
        String config = RemoteConfigHelper.getInstance().getTaichiConfig();
        if (TextUtils.isEmpty(config)) {
            return;
        }
        // Any parse or reporting failure, Exception or Error, is printed and swallowed, so that
        // call reports nothing further.
        try {
            JSONObject object = new JSONObject(config);
            boolean enable = object.optBoolean("enable", false);
            if (!enable) {
                return;
            }

            // Defaults are a threshold of 0.01 and a period of 604800000 ms, which is seven days.
            double targetMoney = object.optDouble("revenue", 0.01);
            long interval = object.optLong("period", 7 * 24 * 60 * 60 * 1000L);

            LocalCacheManager cacheHelper = LocalCacheManager.instance;
            // A value of -1 means no creation time is stored yet, so the first call records now
            // and opens the window. Later calls stop reporting once more than period ms have
            // passed since that time.
            long t = cacheHelper.getUserCreateTime(context);
            if (t == -1) {
                t = System.currentTimeMillis();
                cacheHelper.setUserCreateTime(context, t);
            } else if (System.currentTimeMillis() - t > interval) {
                return;
            }

            // Accumulation runs before the impression event, so a call that crosses the threshold
            // emits the total event first.
            accumulateAdRevenue(context, targetMoney, money);
            reportAdImpressRevenue(context, money);
        } catch (Exception |Error e) {
            e.printStackTrace();
        }
    }

    public final void reportTotalAdsRevenue(Context context, double money) {
        LogUtil2.debug("TaiChiHelper", "reportTotalAdsRevenue001 : " + money);
        Bundle bundle = new Bundle();
        bundle.putDouble("value", money);
        bundle.putString("currency", "USD");
        FirebaseHelper.logEventWithBundle(context, "Total_Ads_Revenue_001", bundle);
        EventReporter.reportTotalAdsRevenue(context, money, "USD");
    }

    public final void accumulateAdRevenue(Context context, double targetMoney, double money) {
        LogUtil2.debug("TaiChiHelper", "reportTotalAdsRevenue001 : " + money + ", " + targetMoney);
        LocalCacheManager cacheHelper = LocalCacheManager.instance;
        // Example: threshold 0.01, stored 0.006, money 0.005 gives 0.011. That sum is reported and
        // the store is reset to 0, so the overshoot is not carried over. With money 0.003 instead,
        // 0.009 is saved and nothing is reported.
        double revenueTotal = cacheHelper.getLocalRevenueTotal(context) + money;
        if (revenueTotal >= targetMoney) {
            cacheHelper.setLocalRevenueTotal(context, 0);
            reportTotalAdsRevenue(context, revenueTotal);
        } else {
            cacheHelper.setLocalRevenueTotal(context, revenueTotal);
        }
    }
}
