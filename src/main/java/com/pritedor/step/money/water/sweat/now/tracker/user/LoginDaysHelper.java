/*
 * Works out the consecutive login-day streak from the cached last-active time and the stored
 * streak, then caches and reports it. setConsecutiveLoginDays picks the new count and passes it to
 * cacheAndReportDays. That method writes the count to local cache and to two analytics user
 * properties, but only when it differs from the in-memory cachedLoginDays.
 */
package com.pritedor.step.money.water.sweat.now.tracker.user;

import android.content.Context;
import android.text.format.DateUtils;

import com.app.meta.sdk.core.util.TimeUtil;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.FirebaseHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

public class LoginDaysHelper {

    private static final String TAG = "LoginDaysHelper";

    /**
     * In-process memo of the last reported streak. It starts at 0, so the first call with any
     * positive count always writes and reports.
     */
    public static int cachedLoginDays = 0;

    public static void cacheAndReportDays(Context context, int loginDays) {
        // Repeat calls with an unchanged count in the same process are dropped before anything is
        // cached or sent.
        if (cachedLoginDays == loginDays) {
            LogUtil2.debug(TAG, "cacheAndReportDays, LastLoginDays == loginDays");
            return;
        }
        cachedLoginDays = loginDays;
        LogUtil2.debug(TAG, "cacheAndReportDays: " + loginDays);
        LocalCacheManager.instance.setConsecutiveLoginDays(context, loginDays);
        RangersAppLogHelper.setConsecutiveLoginDays(loginDays);
        FirebaseHelper.setIntUserProperty(context, "consecutive_login_days", loginDays);
    }

    public static void setConsecutiveLoginDays(Context context) {
        LogUtil2.debug(TAG, "setConsecutiveLoginDays");
        final LocalCacheManager cacheManager = LocalCacheManager.instance;
        long lastActiveTime = cacheManager.getSceneNotificationLastUserActiveTime(context);
        int preLoginDays = cacheManager.getConsecutiveLoginDays(context);
        String lastActiveTimeFormat = TimeUtil.getFormatTime(lastActiveTime, "yyyy-MM-dd HH:mm:ss");
        LogUtil2.debug(TAG, "lastActiveTime: " + lastActiveTimeFormat + ", pre Login Days: " + preLoginDays);

        // Already active today keeps the stored streak as it is. Only a stored 0 is lifted to 1,
        // the first day.
        if (cacheManager.hasActiveToday(context)) {
            LogUtil2.error(TAG, "hasActiveToday");
            if (preLoginDays == 0) {
                LogUtil2.debug(TAG, "first Login Day");
                preLoginDays = 1;
            }
        } else if (lastActiveTime == 0) {
            LogUtil2.debug(TAG, "first Login Day");
            preLoginDays = 1;
        } else {
            // Yesterday is the window [T - 24h, T), where T is the start of today. With last
            // activity at 20:00 yesterday, a streak of 4 becomes 5. Activity two days ago, or any
            // time outside that window, resets the streak to 1.
            long startTimeOfDay = TimeUtil.getStartTimeOfDay(System.currentTimeMillis());
            long startTimeOfPreDay = startTimeOfDay - DateUtils.DAY_IN_MILLIS;
            if (lastActiveTime >= startTimeOfPreDay && lastActiveTime < startTimeOfDay) {
                LogUtil2.debug(TAG, "add Login Day");
                preLoginDays++;
            } else {
                LogUtil2.debug(TAG, "reset Login Day");
                preLoginDays = 1;
            }
        }
        cacheAndReportDays(context, preLoginDays);
    }
}
