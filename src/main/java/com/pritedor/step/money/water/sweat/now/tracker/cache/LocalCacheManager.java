/*
 * Single store for the app's local flags, counters, timestamps and strings, kept in one private
 * SharedPreferences file and reached through the static instance. Every accessor calls getPrefs,
 * which opens the file on first use and caches the handle; clearCache wipes the file and drops
 * that handle so the next call reopens it. Writes mix commit, which blocks until the data is
 * written, and apply, which updates memory at once and writes in the background, so a getter right
 * after either setter sees the new value. Several keys are built at call time from a format or
 * prefix plus a caller value, giving one entry per reported type or user. Day checks compare a
 * stored millisecond time or compact date string with the current clock.
 */
package com.pritedor.step.money.water.sweat.now.tracker.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.core.util.TimeUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.TimeUtil2;

public class LocalCacheManager {
    /**
     * Shared singleton; all callers read and write the same cached preferences handle through it.
     */
    public static final LocalCacheManager instance = new LocalCacheManager();
    public final String tagName = "CacheManager";
    /**
     * Lazily filled by getPrefs and reset to null by clearCache; any code that reads it directly
     * may see null before the first getPrefs call.
     */
    public SharedPreferences prefs;

    public final String prefsName = "lucky_health_local_pref";
    public final String hasShowGuideKey = "has_show_guide";
    public final String userInfoKey = "user_info";
    @Deprecated
    public final String userPhysicalKey = "user_physical";
    public final String userPhysicalDetailKey = "user_physical_detail";
    public final String lastLoginTimeKey = "last_login_time";
    public final String healthValueKey = "health_value";
    public final String stepUpdateKey = "step_update";
    public final String drinkUpdateKey = "drink_update";
    public final String autoCoinGetStatusKey = "auto_coin_get_status";
    public final String drinkCupMaxCapKey = "drink_cup_max_cap";
    public final String drinkGoalKey = "drink_goal";
    public final String drinkFinishKey = "drink_finish";
    public final String afStatusKey = "af_status";
    public final String afUtmContentKey = "af_utm_content";
    public final String afMediaSourceKey = "af_media_source";
    public final String installReferSourceKey = "install_refer_source";
    /**
     * Fields ending in Format hold one %s that String.format fills with the caller's type, while
     * Prefix fields are joined to a suffix with plain concatenation.
     */
    public final String hasReportCueFormat = "has_report_cue_%s";

    public final String eventReportTimesPrefix = "event_report_times_";

    public final String hasReportTicketFormat = "has_report_ticket_%s";
    public final String hasReportCoinFormat = "has_report_coin_%s";
    public final String useUnitCmKgKey = "use_unit_cm_kg";
    public final String hasShownGpScoreKey = "has_shown_gp_score";
    public final String hasWithdrawStatusKey = "has_withdraw_status";
    public final String newbieWithdrawTimeKey = "newbie_withdraw_time";
    public final String newbieWithdrawEndTimeKey = "newbie_withdraw_end_time";
    public final String hasShownWithdrawGuideKey = "has_shown_withdraw_guide";
    public final String withdrawAccountLocalListKey = "withdraw_account_local_list";
    public final String metaLocalUserIdKey = "meta_local_user_id";
    public final String withdrawGuideKey = "withdraw_guide";
    public final String localLastAdClickKey = "local_last_ad_click";
    public final String hasReportFbFormat = "has_report_fb_%s";
    public final String homePageInvokeTodayKey = "home_page_invoke_today";
    public final String dailyStartUpKey = "daily_start_up";
    public final String appStartTimeKey = "app_start_time";
    public final String hasReportUgArpuFormat = "has_report_ug_arpu_%s";
    public final String hasReportUgArpuNewFormat = "has_report_ug_arpu_%s_new";
    public final String hasShownPrivacyDialogKey = "has_shown_privacy_dialog";
    public final String inAppMessageShowStatusPrefix = "in_app_message_show_status_";
    public final String clickGuideSkipKey = "click_guide_skip";
    public final String aegisIdKey = "aegis_id";
    public final String inAppInitTimeKey = "in_app_init_time";
    public final String floatViewShowTryTimeKey = "float_view_show_try_time";
    public final String floatViewPermissionOpenKey = "float_view_permission_open";
    public final String userTagShownStatusKey = "user_tag_shown_status";
    public final String kpOfferShowTodayPrefix = "kp_offer_show_today_";
    public final String haveReportSmIdKey = "have_report_sm_id";
    public final String currentThemeStyleKey = "current_theme_style";
    public final String eventUserPropsFormat = "event_user_props_%s";
    public final String localNewbieFinishedKey = "local_newbie_finished";
    public final String withdrawRewardTicketKey = "withdraw_reward_ticket";
    public final String hasEnterChangeBindingPageKey = "has_enter_change_binding_page";
    public final String lastInstallOfferTimeKey = "last_install_offer_time";
    public final String biEventReportPrefix = "bi_event_report_";
    public final String notificationPermissionRequestStatusKey = "notification_permission_request_status";

    public final String lastGetCoinTimeKey = "last_get_coin_time";
    public final String totalKeepPlayingAdvCountKey = "total_keep_playing_adv_count";
    public final String installActiveV2FirstQueryTimeKey = "install_active_v2_first_query_time";
    public final String adListShowDailyKey = "ad_list_show_daily";
    public final String lastSignTimeKey = "last_sign_time";
    public final String advertiserInstallFinishedKey = "advertiser_install_finished";
    public final String hasReportUserTimeGameFormat = "has_report_user_time_game_%s";

    /**
     * Synchronized on the instance, so two threads making the first call open the file once; later
     * calls return the cached handle and ignore the context passed in.
     */
    public final synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Removes every key in this file, so each getter afterwards falls back to its own default, for
     * example true for isUseUnitCmKg and isShowGoToTaskGuideStatusV2, 2000 for getDrinkGoal.
     */
    public void clearCache(Context context) {
        LogUtil2.debug(tagName, "clearCache");
        // commit makes the clear finish before the handle is dropped below.
        getPrefs(context).edit().clear().commit();
        // Dropping the cached handle forces the next getPrefs call to reopen the file.
        prefs = null;
    }

    /**
     * Stored as a float and read back with a default of 0 when never set.
     */
    public void setCurrentMetaUserValue(Context context, float value) {
        getPrefs(context).edit().putFloat("current_meta_user_value", value).commit();
    }

    public float getCurrentMetaUserValue(Context context) {
        return getPrefs(context).getFloat("current_meta_user_value", 0);
    }

    public void setUserInfo(Context context, String userInfo) {
        getPrefs(context).edit().putString(userInfoKey, userInfo).commit();
    }

    public String getUserInfo(Context context) {
        return getPrefs(context).getString(userInfoKey, "");
    }

    /**
     * Returns -1 until setUserCreateTime has stored a value.
     */
    public long getUserCreateTime(Context context) {
        return getPrefs(context).getLong("user_create_time", -1);
    }

    /**
     * Uses apply, so the value is visible in memory immediately while the disk write happens in
     * the background.
     */
    public void setUserCreateTime(Context context, long userCreateTime) {
        getPrefs(context).edit().putLong("user_create_time", userCreateTime).apply();
    }

    /**
     * Marks one type as reported; type "day1" becomes key "has_report_ug_arpu_day1", so each type
     * gets its own flag.
     */
    public void setUgArpuReported(Context context, String type) {
        String fullKey = String.format(hasReportUgArpuFormat, type);
        getPrefs(context).edit().putBoolean(fullKey, true).apply();
    }

    /**
     * Reads the same formatted key as setUgArpuReported and returns false for a type never marked.
     */
    public boolean isUgArpuReported(Context context, String type) {
        String fullKey = String.format(hasReportUgArpuFormat, type);
        return getPrefs(context).getBoolean(fullKey, false);
    }

    /**
     * The "_new" suffix keeps these flags apart: type "day1" becomes
     * "has_report_ug_arpu_day1_new", distinct from the key of setUgArpuReported.
     */
    public void setUgArpuNewReported(Context context, String type) {
        String fullKey = String.format(hasReportUgArpuNewFormat, type);
        getPrefs(context).edit().putBoolean(fullKey, true).apply();
    }

    public boolean isUgArpuNewReported(Context context, String type) {
        String fullKey = String.format(hasReportUgArpuNewFormat, type);
        return getPrefs(context).getBoolean(fullKey, false);
    }

    /**
     * Key is "has_report_user_time_game_" plus the caller's key; only ever set to true here.
     */
    public void setUserTimeGameReported(Context context, String key) {
        String fullKey = String.format(hasReportUserTimeGameFormat, key);
        getPrefs(context).edit().putBoolean(fullKey, true).apply();
    }

    public boolean isUserTimeGameReported(Context context, String key) {
        String fullKey = String.format(hasReportUserTimeGameFormat, key);
        return getPrefs(context).getBoolean(fullKey, false);
    }

    /**
     * Stores whatever day value the caller passes; getDailyStartUp returns -1 until the first
     * call.
     */
    public void setDailyStartUp(Context context, long today) {
        getPrefs(context).edit().putLong(dailyStartUpKey, today).apply();
    }

    public long getDailyStartUp(Context context) {
        return getPrefs(context).getLong(dailyStartUpKey, -1);
    }

    /**
     * Stamps the device clock at the moment of the call; getAppStartTime returns 0 before the
     * first stamp.
     */
    public void setAppStartTimeNow(Context context) {
        getPrefs(context).edit().putLong(appStartTimeKey, System.currentTimeMillis()).apply();
    }

    public long getAppStartTime(Context context) {
        return getPrefs(context).getLong(appStartTimeKey, 0);
    }

    public void setHasWithdrawStatus(Context context, boolean status) {
        getPrefs(context).edit().putBoolean(hasWithdrawStatusKey, status).apply();
    }

    /**
     * Returns 2000 whenever drinkGoalKey holds no value, including right after clearCache.
     */
    public int getDrinkGoal(Context context) {
        return getPrefs(context).getInt(drinkGoalKey, 2000);
    }

    /**
     * Defaults to 400 until setDrinkCupMaxCap stores a value.
     */
    public int getDrinkCupMaxCap(Context context) {
        return getPrefs(context).getInt(drinkCupMaxCapKey, 400);
    }

    public void setDrinkCupMaxCap(Context context, int amount) {
        getPrefs(context).edit().putInt(drinkCupMaxCapKey, amount).apply();
    }

    public void setInstallReferSource(Context context, String source) {
        getPrefs(context).edit().putString(installReferSourceKey, source).apply();
    }

    /**
     * Written with commit, unlike setInstallReferSource above, so the media source is on disk
     * before the method returns.
     */
    public void setAfMediaSource(Context context, String source) {
        getPrefs(context).edit().putString(afMediaSourceKey, source).commit();
    }

    public String getAfMediaSource(Context context) {
        return getPrefs(context).getString(afMediaSourceKey, "");
    }

    /**
     * Read and written under the literal key "key_progress_drink_status"; empty string when unset.
     */
    public String getProgressDrinkStatus(Context context) {
        return getPrefs(context).getString("key_progress_drink_status", "");
    }

    public void setKeyProgressDrinkStatus(Context context, String status) {
        getPrefs(context).edit().putString("key_progress_drink_status", status).commit();
    }

    /**
     * Ticket and coin amounts from the previous time default to 0 and are written with commit.
     */
    public int getTicketAmountLastTime(Context context) {
        return getPrefs(context).getInt("ticket_amount_last_time", 0);
    }

    public void setTicketAmountLastTime(Context context, int amount) {
        getPrefs(context).edit().putInt("ticket_amount_last_time", amount).commit();
    }

    public int getCoinAmountLastTime(Context context) {
        return getPrefs(context).getInt("coin_amount_last_time", 0);
    }

    public void setCoinAmountLastTime(Context context, int amount) {
        getPrefs(context).edit().putInt("coin_amount_last_time", amount).commit();
    }

    /**
     * Defaults to 0 days until setConsecutiveLoginDays stores a count.
     */
    public int getConsecutiveLoginDays(Context context) {
        return getPrefs(context).getInt("consecutive_login_days", 0);
    }

    public void setConsecutiveLoginDays(Context context, int days) {
        getPrefs(context).edit().putInt("consecutive_login_days", days).apply();
    }

    public void setCheckAppPackageList(Context context, String msg) {
        getPrefs(context).edit().putString("check_app_package_list", msg).apply();
    }

    public String getCheckAppPackageList(Context context) {
        return getPrefs(context).getString("check_app_package_list", "");
    }

    public void setCheckAppV2PackageList(Context context, String msg) {
        getPrefs(context).edit().putString("check_app_v2_package_list", msg).apply();
    }

    public String getCheckAppV2PackageList(Context context) {
        return getPrefs(context).getString("check_app_v2_package_list", "");
    }

    /**
     * One boolean shared by setter and getter; false until set.
     */
    public void setLocalDrinkTimesReport(Context context, boolean poured) {
        getPrefs(context).edit().putBoolean("local_drink_times_report", poured).apply();
    }

    public boolean isLocalDrinkTimesReported(Context context) {
        return getPrefs(context).getBoolean("local_drink_times_report", false);
    }

    public void setHasShownGpScore(Context context, boolean b) {
        getPrefs(context).edit().putBoolean(hasShownGpScoreKey, b).apply();
    }

    public boolean hasShownGpScore(Context context) {
        return getPrefs(context).getBoolean(hasShownGpScoreKey, false);
    }

    /**
     * Defaults to true, so the cm/kg units apply until the key is written.
     */
    public boolean isUseUnitCmKg(Context context) {
        return getPrefs(context).getBoolean(useUnitCmKgKey, true);
    }

    /**
     * Reads the last coin time, logs it formatted, then asks TimeUtil.isSameDay whether it falls
     * on the same day as now. A never-stored time reads as 0, the epoch, so the answer is false
     * until setLastGetCoinTimeNow runs.
     */
    public boolean isCoinGotToday(Context context) {
        long time = getLastGetCoinTime(context);
        LogUtil2.debug(tagName, "lastGetCoinTime: " + TimeUtil.getFormatTime(time, "yyyy-MM-dd HH:mm:ss"));
        return TimeUtil.isSameDay(time, System.currentTimeMillis());
    }

    /**
     * Uses the device clock, the same clock isCoinGotToday compares against.
     */
    public void setLastGetCoinTimeNow(Context context) {
        getPrefs(context).edit().putLong(lastGetCoinTimeKey, System.currentTimeMillis()).apply();
    }

    public long getLastGetCoinTime(Context context) {
        return getPrefs(context).getLong(lastGetCoinTimeKey, 0);
    }

    /**
     * Same check as isCoinGotToday but on the sign time: a default of 0 yields false, and a sign
     * stamped earlier today yields true.
     */
    public boolean isSignedToday(Context context) {
        long time = getLastSignTime(context);
        LogUtil2.debug(tagName, "lastSignTime: " + TimeUtil.getFormatTime(time, "yyyy-MM-dd HH:mm:ss"));
        return TimeUtil.isSameDay(time, System.currentTimeMillis());
    }

    /**
     * Device-clock stamp that isSignedToday reads back.
     */
    public void setLastSignTimeNow(Context context) {
        getPrefs(context).edit().putLong(lastSignTimeKey, System.currentTimeMillis()).apply();
    }

    public long getLastSignTime(Context context) {
        return getPrefs(context).getLong(lastSignTimeKey, 0);
    }

    /**
     * The int type is formatted into %s, so type 3 reads key "has_report_ticket_3".
     */
    public boolean isTicketReported(Context context, int type) {
        String fullKey = String.format(hasReportTicketFormat, type);
        return getPrefs(context).getBoolean(fullKey, false);
    }

    /**
     * Sets the flag only to true; nothing in this method clears it again.
     */
    public void markTicketReported(Context context, int type) {
        String fullKey = String.format(hasReportTicketFormat, type);
        getPrefs(context).edit().putBoolean(fullKey, true).apply();
    }

    /**
     * Coin counterpart of isTicketReported, e.g. type 3 reads "has_report_coin_3".
     */
    public boolean isCoinReported(Context context, int type) {
        String fullKey = String.format(hasReportCoinFormat, type);
        return getPrefs(context).getBoolean(fullKey, false);
    }

    public void markCoinReported(Context context, int type) {
        String fullKey = String.format(hasReportCoinFormat, type);
        getPrefs(context).edit().putBoolean(fullKey, true).apply();
    }

    public boolean isHaveReportSmId(Context context) {
        return getPrefs(context).getBoolean(haveReportSmIdKey, false);
    }

    public void setHaveReportSmId(Context context, boolean b) {
        getPrefs(context).edit().putBoolean(haveReportSmIdKey, b).apply();
    }

    public void setWithdrawGuide(Context context, String json) {
        getPrefs(context).edit().putString(withdrawGuideKey, json).commit();
    }

    public String getWithdrawGuide(Context context) {
        return getPrefs(context).getString(withdrawGuideKey, "");
    }

    public void setFloatViewPermissionOpen(Context context, boolean b) {
        getPrefs(context).edit().putBoolean(floatViewPermissionOpenKey, b).apply();
    }

    public boolean isFloatViewPermissionOpen(Context context) {
        return getPrefs(context).getBoolean(floatViewPermissionOpenKey, false);
    }

    public void setUserTagShownStatus(Context context, boolean status) {
        getPrefs(context).edit().putBoolean(userTagShownStatusKey, status).apply();
    }

    /**
     * Reads key "local_user_props_" plus the given key; empty string when that key has no value.
     */
    public String getUserProps(Context context, String userPropsKey) {
        String localUserKey = "local_user_props_" + userPropsKey;
        return getPrefs(context).getString(localUserKey, "");
    }

    public void setWithdrawRewardTicket(Context context, int ticketCount) {
        getPrefs(context).edit().putInt(withdrawRewardTicketKey, ticketCount).apply();
    }

    public void setHasEnterChangeBindingPage(Context context, boolean b) {
        getPrefs(context).edit().putBoolean(hasEnterChangeBindingPageKey, b).apply();
    }

    public boolean hasEnterChangeBindingPage(Context context) {
        return getPrefs(context).getBoolean(hasEnterChangeBindingPageKey, false);
    }

    /**
     * Stamps with MetaSDK server time instead of the device clock, so comparisons with
     * getLastInstallOfferTime must use the same server clock.
     */
    public void setLastInstallOfferTimeNow(Context context) {
        getPrefs(context).edit().putLong(lastInstallOfferTimeKey, MetaSDK.getInstance().getServerTime()).apply();
    }

    /**
     * Returns 0 until setLastInstallOfferTimeNow has run.
     */
    public long getLastInstallOfferTime(Context context) {
        return getPrefs(context).getLong(lastInstallOfferTimeKey, 0);
    }

    /**
     * Key is biEventReportPrefix plus the caller's key, e.g. "bi_event_report_x"; false when never
     * set.
     */
    public boolean isBiEventReported(Context context, String userPropsKey) {
        String localUserKey = biEventReportPrefix + userPropsKey;
        return getPrefs(context).getBoolean(localUserKey, false);
    }

    /**
     * Unlike the mark methods above, this can also write false and so reset the flag.
     */
    public void setBiEventReported(Context context, String userPropsKey, boolean b) {
        String localUserKey = biEventReportPrefix + userPropsKey;
        getPrefs(context).edit().putBoolean(localUserKey, b).apply();
    }

    public boolean isNotificationPermissionRequested(Context context) {
        return getPrefs(context).getBoolean(notificationPermissionRequestStatusKey, false);
    }

    public void setNotificationPermissionRequestStatus(Context context, boolean status) {
        getPrefs(context).edit().putBoolean(notificationPermissionRequestStatusKey, status).apply();
    }

    public int getTotalKeepPlayingAdvCount(Context context) {
        return getPrefs(context).getInt(totalKeepPlayingAdvCountKey, 0);
    }

    public void setTotalKeepPlayingAdvCount(Context context, int totalKeepPlayingAdvCount) {
        getPrefs(context).edit().putInt(totalKeepPlayingAdvCountKey, totalKeepPlayingAdvCount).apply();
    }

    /**
     * -1 marks that no first query time has been recorded.
     */
    public long getInstallActiveV2FirstQueryTime(Context context) {
        return getPrefs(context).getLong(installActiveV2FirstQueryTimeKey, -1);
    }

    /**
     * First write wins: after storing 1000, a later call with 2000 sees 1000, which is not below
     * 0, and changes nothing. A negative time passed in leaves the key still counting as unset.
     */
    public void setInstallActiveV2FirstQueryTime(Context context, long time) {
        if (getInstallActiveV2FirstQueryTime(context) < 0) {
            getPrefs(context).edit().putLong(installActiveV2FirstQueryTimeKey, time).apply();
        }
    }

    /**
     * Compares the stored date string with today's compact date string, so the answer resets on
     * its own when the date changes.
     */
    public boolean isAdListShownToday(Context context) {
        String today = TimeUtil2.formatDateCompact(System.currentTimeMillis());
        return getPrefs(context).getString(adListShowDailyKey, "").equals(today);
    }

    /**
     * Overwrites the single key with today's string; the previous day's value is replaced rather
     * than kept.
     */
    public void markAdListShownToday(Context context) {
        String today = TimeUtil2.formatDateCompact(System.currentTimeMillis());
        getPrefs(context).edit().putString(adListShowDailyKey, today).apply();
    }

    public boolean isAdvertiserInstallFinished(Context context) {
        return getPrefs(context).getBoolean(advertiserInstallFinishedKey, false);
    }

    public void setAdvertiserInstallFinished(Context context, boolean status) {
        getPrefs(context).edit().putBoolean(advertiserInstallFinishedKey, status).apply();
    }

    public void setNewerGotoBackground(Context context, boolean goto_background) {
        getPrefs(context).edit().putBoolean("newer_goto_background", goto_background).apply();
    }

    public boolean isNewerGotoBackground(Context context) {
        return getPrefs(context).getBoolean("newer_goto_background", false);
    }

    /**
     * Stored as a long under a literal key, 0 when never set.
     */
    public long getAssetRequestBackground(Context context) {
        return getPrefs(context).getLong("asset_request_background", 0);
    }

    public void setAssetRequestBackground(Context context, long time) {
        getPrefs(context).edit().putLong("asset_request_background", time).apply();
    }

    public void setKeyNewerWithdraw2Status(Context context, boolean ok) {
        getPrefs(context).edit().putBoolean("key_newer_withdraw2_status", ok).commit();
    }

    public void setKeyShowCoinGuide(Context context, boolean b) {
        getPrefs(context).edit().putBoolean("key_show_coin_guide", b).commit();
    }

    public void setKeyNormalWithdrawTask(Context context, int normalWithdrawTask) {
        getPrefs(context).edit().putInt("key_normal_withdraw_task", normalWithdrawTask).commit();
    }

    public int getKeyNormalWithdrawTask(Context context) {
        return getPrefs(context).getInt("key_normal_withdraw_task", 0);
    }

    public void setNewerWithdrawDialogShown(Context context, boolean shown) {
        getPrefs(context).edit().putBoolean("newer_withdraw_dialog_shown", shown).apply();
    }

    /**
     * Returns -1L until the newbie withdraw time key holds a value.
     */
    public long getNewbieWithdrawTime(Context context) {
        return getPrefs(context).getLong(newbieWithdrawTimeKey, -1L);
    }

    /**
     * Stored as a float, so the double read back carries float precision: 0.1 written comes back
     * as about 0.10000000149.
     */
    public double getLocalRevenueTotal(Context context) {
        return getPrefs(context).getFloat("local_revenue_total", 0);
    }

    /**
     * The cast to float discards precision before storing.
     */
    public void setLocalRevenueTotal(Context context, double total) {
        getPrefs(context).edit().putFloat("local_revenue_total", (float) total).apply();
    }

    public void setNewbieGuideAssetStatus(Context context, boolean status) {
        getPrefs(context).edit().putBoolean("newbie_guide_asset_status", status).apply();
    }

    public boolean isNewbieGuideAssetStatus(Context context) {
        return getPrefs(context).getBoolean("newbie_guide_asset_status", false);
    }

    public void setNewbieAssetRewardStatus(Context context, boolean status) {
        getPrefs(context).edit().putBoolean("newbie_asset_reward_status", status).apply();
    }

    public boolean isNewbieAssetRewardStatus(Context context) {
        return getPrefs(context).getBoolean("newbie_asset_reward_status", false);
    }

    public void setNewbieGuideCoinStatus(Context context, boolean status) {
        getPrefs(context).edit().putBoolean("newbie_guide_coin_status", status).apply();
    }

    public boolean isNewbieGuideCoinStatus(Context context) {
        return getPrefs(context).getBoolean("newbie_guide_coin_status", false);
    }

    public void setNewbieGuideTicketStatus(Context context, boolean status) {
        getPrefs(context).edit().putBoolean("newbie_guide_ticket_status", status).apply();
    }

    public boolean isNewbieGuideTicketStatus(Context context) {
        return getPrefs(context).getBoolean("newbie_guide_ticket_status", false);
    }

    public void setNewbieGuideInstallActiveStatus(Context context, boolean status) {
        getPrefs(context).edit().putBoolean("newbie_guide_install_active_status", status).apply();
    }

    public boolean isNewbieGuideInstallActiveStatus(Context context) {
        return getPrefs(context).getBoolean("newbie_guide_install_active_status", false);
    }

    public void setMetaLocalUserId(Context context, String localUserId) {
        getPrefs(context).edit().putString(metaLocalUserIdKey, localUserId).commit();
    }

    public void setHomePageInvokeToday(Context context, long date) {
        getPrefs(context).edit().putLong(homePageInvokeTodayKey, date).apply();
    }

    /**
     * Returns -1 until setHomePageInvokeToday stores a value.
     */
    public long getHomePageInvokeToday(Context context) {
        return getPrefs(context).getLong(homePageInvokeTodayKey, -1);
    }

    public boolean isShowNewbieGuide(Context context) {
        return getPrefs(context).getBoolean("key_show_newbie_guide", false);
    }

    /**
     * Defaults to 0, which hasActiveToday treats as not active today.
     */
    public long getSceneNotificationLastUserActiveTime(Context context) {
        return getPrefs(context).getLong("scene_notification_last_user_active_time", 0L);
    }

    /**
     * Compares now with the last active time by day through TimeUtil.isSameDay and logs the
     * result; the default 0 gives false.
     */
    public boolean hasActiveToday(Context context) {
        long nowTime = System.currentTimeMillis();
        // Goes through the static instance, which is the object this method runs on when called as
        // LocalCacheManager.instance.
        long lastActiveTime = instance.getSceneNotificationLastUserActiveTime(context);
        boolean isActive = TimeUtil.isSameDay(nowTime, lastActiveTime);
        LogUtil2.debug(tagName, "hasActiveToday: " + isActive);
        return isActive;
    }

    public boolean isFinishNewbieWithdraw01(Context context) {
        return getPrefs(context).getBoolean("finish_newbie_withdraw_01", false);
    }

    public void setFinishNewbieWithdraw01(Context context, boolean finishedNewbieWithdraw01) {
        getPrefs(context).edit().putBoolean("finish_newbie_withdraw_01", finishedNewbieWithdraw01).apply();
    }

    public boolean isFinishNewbieWithdraw10(Context context) {
        return getPrefs(context).getBoolean("finish_newbie_withdraw_10", false);
    }

    public void setFinishNewbieWithdraw10(Context context, boolean finishedNewbieWithdraw10) {
        getPrefs(context).edit().putBoolean("finish_newbie_withdraw_10", finishedNewbieWithdraw10).apply();
    }

    public boolean isFirstWithdrawReward(Context context) {
        return getPrefs(context).getBoolean("first_withdraw_reward", false);
    }

    public void setFirstWithdrawReward(Context context, boolean firstWithdrawReward) {
        getPrefs(context).edit().putBoolean("first_withdraw_reward", firstWithdrawReward).commit();
    }

    /**
     * The user id is appended with no separator: userId "42" gives key
     * "withdraw_account_local_list42", so each user has a separate stored list.
     */
    public void setWithdrawAccountLocalList(Context context, String userId, String localList) {
        getPrefs(context).edit().putString(withdrawAccountLocalListKey + userId, localList).commit();
    }

    /**
     * Reads the same per-user key as the setter; empty string when that user has nothing stored.
     */
    public String getWithdrawAccountLocalList(Context context, String userId) {
        return getPrefs(context).getString(withdrawAccountLocalListKey + userId, "");
    }

    public void setHasShownWithdrawGuide(Context context, boolean b) {
        getPrefs(context).edit().putBoolean(hasShownWithdrawGuideKey, b).apply();
    }

    public boolean hasShownWithdrawGuide(Context context) {
        return getPrefs(context).getBoolean(hasShownWithdrawGuideKey, false);
    }

    public void setOpenInstallActiveFromHome(Context context, boolean b) {
        getPrefs(context).edit().putBoolean("open_install_active_from_home", b).apply();
    }

    public void setShowGoToTaskGuideStatusV2(Context context, boolean show) {
        getPrefs(context).edit().putBoolean("show_go_to_task_guide_status_v2", show).apply();
    }

    public boolean isShowGoToTaskGuideStatusV2(Context context) {
        // Defaults to true, so the guide is shown until the flag is set false.
        return getPrefs(context).getBoolean("show_go_to_task_guide_status_v2", true);
    }

    /**
     * The ad id, creative, campaign and network setters and getters each log their value under the
     * "adjust_test" tag and store it as a plain string with apply.
     */
    public void setAdId(Context context, String id) {
        LogUtil2.debug("adjust_test", "set id : " + id);
        getPrefs(context).edit().putString("ad_id", id).apply();
    }

    public String getAdId(Context context) {
        String id = getPrefs(context).getString("ad_id", "");
        LogUtil2.debug("adjust_test", "get id : " + id);
        return id;
    }

    public void setAdCreative(Context context, String creative) {
        LogUtil2.debug("adjust_test", "get creative : " + creative);
        getPrefs(context).edit().putString("ad_creative", creative).apply();
    }

    public String getAdCreative(Context context) {
        String creative = getPrefs(context).getString("ad_creative", "");
        LogUtil2.debug("adjust_test", "get creative : " + creative);
        return creative;
    }

    public void setAdCampaign(Context context, String campaign) {
        LogUtil2.debug("adjust_test", "set campaign : " + campaign);
        getPrefs(context).edit().putString("ad_campaign", campaign).apply();
    }

    public String getAdCampaign(Context context) {
        String campaign = getPrefs(context).getString("ad_campaign", "");
        LogUtil2.debug("adjust_test", "get campaign : " + campaign);
        return campaign;
    }

    public void setAdNetwork(Context context, String network) {
        LogUtil2.debug("adjust_test", "set network : " + network);
        getPrefs(context).edit().putString("ad_network", network).apply();
    }

    public String getAdNetwork(Context context) {
        String network = getPrefs(context).getString("ad_network", "");
        LogUtil2.debug("adjust_test", "get network : " + network);
        return network;
    }

    /**
     * Key "has_report_fb_" plus type; only ever set to true here and read back by isFbReported.
     */
    public void setFbReported(Context context, String type) {
        String fullKey = String.format(hasReportFbFormat, type);
        getPrefs(context).edit().putBoolean(fullKey, true).apply();
    }

    public boolean isFbReported(Context context, String type) {
        String fullKey = String.format(hasReportFbFormat, type);
        return getPrefs(context).getBoolean(fullKey, false);
    }

    public void setAdClickLabel(Context context, String label) {
        getPrefs(context).edit().putString("ad_click_label", label).apply();
    }

    /**
     * Defaults to false when the key is absent.
     */
    public boolean isIpGeoOverride(Context context) {
        return getPrefs(context).getBoolean("ip_geo_override", false);
    }

    /**
     * Empty string until setNewbieStage stores a stage.
     */
    public String getNewbieStage(Context context) {
        return getPrefs(context).getString("newbie_stage", "");
    }

    public void setNewbieStage(Context context, String stage) {
        getPrefs(context).edit().putString("newbie_stage", stage).apply();
    }
}
