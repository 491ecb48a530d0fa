/*
 * Fetches advertiser lists for named placement points, caches them with an expiry, and shows a
 * guide dialog for a point. requestAds reads the point's remote config, returns early while a
 * cached entry is unexpired (unless forced), and otherwise sends an offer-wall request. Its
 * listener keeps only advertisers with a positive id that are not already installed as an APK, and
 * stores them under the point. Every outcome except a cache hit is reported through EventReporter2
 * with a result code and elapsed time. getAdvertisers reads the shared cache, while the display
 * path runs showGuide, then showDialog on the UI thread, which stamps lastShownTime.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.guide;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferWall;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter2;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务引导管理类
 */
public class TaskGuideManager {

    public final String TAG = "TaskGuideManager";

    /**
     * Shared instance used by OfferRewardService; the cache and lastShownTime live on it.
     */
    public static final TaskGuideManager INSTANCE = new TaskGuideManager();

    /**
     * Keyed by point name; the synchronized wrapper makes each single get or put atomic, and
     * entries are replaced whole rather than edited.
     */
    public Map<String, CachedAds> cache = Collections.synchronizedMap(new HashMap<>());

    /**
     * Set only after a dialog is actually displayed; nothing in this class reads it.
     */
    public long lastShownTime;

    // 获取缓存中存在的广告
    public List<MetaAdvertiser> getAdvertisers(String point) {
        // Expiry is not checked here, so an expired entry keeps being returned until a new
        // successful request replaces it.
        CachedAds cachedAds = cache.get(point);
        // Missing entry, null list and empty list all collapse to null, so callers need only a
        // null check.
        if (cachedAds == null) {
            return null;
        }
        if (cachedAds.advertisers == null) {
            return null;
        }
        if (cachedAds.advertisers.isEmpty()) {
            return null;
        } else {
            return cachedAds.advertisers;
        }
    }

    // 预加载三个点位的广告
    public void prefetchAll(Context context) {
        // Forced, so all three points are re-requested even if their cached lists have not
        // expired.
        requestAds(context, "offer_get_reward", true);
        requestAds(context, "exit_app", true);
        requestAds(context, "withdraw_less_coin", true);
    }

    /**
     * 当触发时，根据配置中的缓存时间，判断是否需要重新请求
     */
    public void requestIfNeeded(Context context, String point) {
        // Not forced: an unexpired cache entry short-circuits the request.
        requestAds(context, point, false);
    }

    public void requestAds(Context context, String point, boolean hasForce) {
        LogUtil2.debug(TAG, "requestAds, point: " + point);
        // Captured before anything else so every reported result, including the config and id
        // failures, carries elapsed milliseconds.
        final long startTime = System.currentTimeMillis();
        // get配置
        TaskGuideConfig config = RemoteConfigHelper.getInstance().getV2TaskGuide(context, point);
        if (config != null && config.isEnabled()) {
            // 获取缓存列表
            CachedAds cachedAds = cache.get(point);
            // 不强制刷新情况下， 检查是否过期，若没有过期则继续使用缓存数据
            if (!hasForce && cachedAds != null && System.currentTimeMillis() < cachedAds.expireTime) {
                // 使用缓存中的数据
                LogUtil2.debug(TAG, "requestAds and cached is valid");
                // A cache hit returns without reporting any event.
                return;
            }
            // 缓存过期或不存在，重新请求数据
            String offerWallId = config.getOfferWallId();
            if (!TextUtils.isEmpty(offerWallId)) {
                // Example: a configured count of 10 requests 10; a count of 0 or a negative value
                // requests 6.
                int count = config.getCount() > 0 ? config.getCount() : 6;
                MetaOfferWallManager.RequestOfferWallParam param
                        = new MetaOfferWallManager.RequestOfferWallParam()
                        .setOfferWallId(offerWallId)
                        .setTag(config.getTag())
                        .setStatus("init")
                        .setCount(count);
                MetaOfferWallManager.RequestOfferWallListener listener = new MetaOfferWallManager.RequestOfferWallListener() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        LogUtil2.debug(TAG, "requestList onFail, code: " + errorCode + ", message: " + errorMsg);
                        EventReporter2.taskGuideRequestAdsResult2(context, point, false, errorCode, errorMsg, System.currentTimeMillis() - startTime);
                    }

                    @Override
                    public void onSuccess(MetaOfferWall offerWall) {
                        LogUtil2.debug(TAG, "requestOfferWall onFinish");
                        List<MetaAdvertiser> advertisers = offerWall.getAdvertiserList();
                        // On this path and in onFail the cache is left untouched, so any earlier
                        // entry for the point survives.
                        if (advertisers.isEmpty()) {
                            LogUtil2.error(TAG, "Request success but advList is empty");
                            EventReporter2.taskGuideRequestAdsResult2(context, point, false, -3, "Request success but advList is empty", System.currentTimeMillis() - startTime);
                            return;
                        } else {
                            LogUtil2.debug(TAG, "has advList");
                        }
                        List<MetaAdvertiser> adList = new ArrayList<>();
                        for (MetaAdvertiser advertiser : advertisers) {
                            // Drops entries with id 0 or below and APK offers already installed on
                            // the device.
                            if (advertiser.getId() > 0 && !advertiser.isApkTypeAndHasInstalled(context)) {
                                adList.add(advertiser);
                            }
                        }
                        // Example: 5 advertisers returned, all already-installed APKs, gives an
                        // empty filtered list and result code -4.
                        if (adList.isEmpty()) {
                            LogUtil2.error(TAG, "Valid advList is empty");
                            EventReporter2.taskGuideRequestAdsResult2(context, point, false, -4, "Valid advList is empty", System.currentTimeMillis() - startTime);
                            return;
                        }

                        EventReporter2.taskGuideRequestAdsResult2(context, point, true, 0, "Success", System.currentTimeMillis() - startTime);
                        // Example: a timeInterval of 600000 stored at time T expires at T+600000;
                        // an interval of 0 makes the very next non-forced call request again.
                        long expireTime = System.currentTimeMillis() + config.getTimeInterval();
                        cache.put(point, new CachedAds(expireTime, adList));
                    }
                };

                // The cache changes only inside onSuccess, so a getAdvertisers call made right
                // after this still sees the previous entry.
                MetaOfferWallManager.getInstance().requestOfferWall(context, param, listener);
            } else {
                LogUtil2.debug(TAG, "OfferWall id is empty, needn't request " + point);
                EventReporter2.taskGuideRequestAdsResult2(context, point, false, -2, "OfferWall id is empty, needn't request", System.currentTimeMillis() - startTime);
            }


        } else {
            LogUtil2.debug(TAG, "config is null or disabled" + point);
            EventReporter2.taskGuideRequestAdsResult2(context, point, false, -1, "config is null or disabled", System.currentTimeMillis() - startTime);
        }
    }


    /*
        展示对话框
        1. 积分墙任务后，点位   offer_get_reward
        2. 退出时点位 exit_app
        3. 提现页点位 withdraw_less_coin
     */
    public void show(Activity activity,
                     String point
    ) {
        // Plain display with zero coin and ticket amounts and no close listener.
        showDialog(activity, point, 0, 0, null);
    }

    public void showDialog(Activity activity,
                           String point,
                           int coinAmount,
                           int ticketAmount,
                           TaskGuideDialog.OnCloseListener onCloseListener) {
        // The activity can be null when showGuide found no current activity; a finishing one is
        // also skipped so no dialog is attached to it.
        if (activity != null && !activity.isFinishing()) {
            TaskGuideDialog taskGuideDialog = new TaskGuideDialog(activity)
                    .setPoint(point)
                    .setListener(onCloseListener)
                    .setAmounts(coinAmount, ticketAmount);
            taskGuideDialog.display();
            lastShownTime = System.currentTimeMillis();
        } else {
            LogUtil2.debug(TAG, "Activity is error");
        }
    }

    /**
     * Shows the point's guide dialog over the given context's activity, or the current one, on the main thread
     * (HomeActivity's exit task calls it from the background).
     */
    public void showGuide(Context context,
                          String point,
                          int coinAmount,
                          int ticketAmount,
                          TaskGuideDialog.OnCloseListener onCloseListener) {
        // Resolved on the calling thread before posting, so the dialog targets whichever activity
        // was current at call time.
        Activity activity = context instanceof Activity ? (Activity) context : AppContextHolder.getCurrentActivity();
        ThreadUtil2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog(activity, point, coinAmount, ticketAmount, onCloseListener);
            }
        });
    }

    /**
     * Static entry point that forwards to the shared INSTANCE.
     */
    public static class OfferRewardService {
        public static void showRewardDialog(Context context,
                                            String point,
                                            int coinAmount,
                                            int ticketAmount,
                                            TaskGuideDialog.OnCloseListener onCloseListener) {
            INSTANCE.showGuide(context, point, coinAmount, ticketAmount, onCloseListener);
        }
    }

}
