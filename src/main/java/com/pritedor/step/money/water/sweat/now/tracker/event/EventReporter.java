/*
 * Turns user actions and app states into named analytics events. Each method builds an event name
 * and writes a debug line through LogUtil2. It then calls RangersAppLogHelper: reportEvent when
 * there is no data, or reportEventWithMap with a fresh HashMap of parameters. Some methods read
 * and write persisted state so an event is not sent again: LocalCacheManager covers the daily
 * app_live event, the coin and ticket thresholds and the one-time bi_ events, and CacheManager2
 * covers ad list shows and clicks. The bi_ events are also sent to FirebaseHelper. Pure helpers
 * such as roundCoinValue, roundTicketValue, addDurationBucket, toDurationRange and
 * buildOneSignalParams compute parameter values, and the report methods call them.
 */
package com.pritedor.step.money.water.sweat.now.tracker.event;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.app.meta.sdk.core.util.TimeUtil;
import com.app.meta.usertag.sdk.UserTagInfo;
import com.applovin.mediation.MaxError;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.util.CacheManager2;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.FirebaseHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.onesignal.OneSignalData;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.anticheat.util.AccessAbilityProvider;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.anticheat.util.AntiCheatInfo;
import com.pritedor.step.money.water.sweat.now.tracker.user.LoginType;
import com.onesignal.OSNotification;
import com.callevex.base.sdk.onesignal.scene.OneSignalSceneInfo;
import com.callevex.base.sdk.onesignal.scene.SceneConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds no instance state; every member is static, and each report method passes its Context
 * straight to the reporting helper, so any Context the helper accepts can be used.
 */
public class EventReporter {

    /**
     * Log tag shared by every debug line in this class, so filtering on it shows all event traffic
     * sent from here.
     */
    private static final String TAG = "EventReport";

    /**
     * Shape of every parameterless reporter below: a fixed event name, a debug line, then
     * reportEvent with only the Context and name.
     */
    public static void reportHomePageShow(Context context) {
        String event = "o_homePage";
        // The debug line is written before the send, so it appears even when the reporting call
        // itself fails or drops the event.
        LogUtil2.debug(TAG, "showHomePage(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportStepPageShow(Context context) {
        String event = "o_steppage_show";
        LogUtil2.debug(TAG, "showStepPage(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportHealthPageShow(Context context) {
        String event = "o_coin_show";
        LogUtil2.debug(TAG, "showHealthPage(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportDrinkPageShow(Context context) {
        String event = "o_drinkwaterpage_show";
        LogUtil2.debug(TAG, "showDrinkPage(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportCupCapacitySet(Context context) {
        String event = "o_drinkwaterpage_onemax_click";
        LogUtil2.debug(TAG, "setCupCapacity(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    /**
     * The selected cup size is autoboxed to an Integer under "value"; for example a 250 ml choice
     * sends {value=250}.
     */
    public static void reportCupCapacitySelect(Context context, int numberInMl) {
        String event = "o_drinkwaterpage_onemax_select";
        // A new HashMap is built on every call, so no parameters carry over from one event to the
        // next.
        Map<String, Object> params = new HashMap<>();
        params.put("value", numberInMl);
        LogUtil2.debug(TAG, "selectCupCapacity(" + event + "), value: " + numberInMl);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * The caller's drink count goes under the key "stage", not under a key named after drinking.
     */
    public static void reportDrinkFullCup(Context context, int drinkTimes) {
        String event = "o_drinkwater_full_click";
        Map<String, Object> params = new HashMap<>();
        params.put("stage", drinkTimes);
        LogUtil2.debug(TAG, "drinkFullCup(" + event + "), stage: " + drinkTimes);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Only drinkTimes is placed in the parameters; progress shows up in the debug line alone and
     * is not part of the sent event.
     */
    public static void reportDrinkNonFullCup(Context context, int drinkTimes, int progress) {
        String event = "o_drinkwater_half_click";
        Map<String, Object> params = new HashMap<>();
        params.put("stage", drinkTimes);
        LogUtil2.debug(TAG, "drinkNonFullCup(" + event + "), stage: " + drinkTimes + ", value: " + progress);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportDrinkEntranceClick(Context context) {
        String event = "o_drinkentrance_click";
        LogUtil2.debug(TAG, "clickDrinkEntrance(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportDrinkRecordClick(Context context) {
        String event = "o_drinkwaterpage_recordentrance_click";
        LogUtil2.debug(TAG, "clickDrinkRecord(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportDrinkRecordDelete(Context context) {
        String event = "o_drinkwaterpage_record_delete";
        LogUtil2.debug(TAG, "deleteDrinkRecord(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportDrinkProgressRewardClick2(Context context) {
        String event = "o_drinkprogressreward_click";
        LogUtil2.debug(TAG, "reportDrinkProgressRewardClick(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportCashPageShow(Context context) {
        String event = "o_diamond_show";
        LogUtil2.debug(TAG, "showCashPage(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    /**
     * The withdrawal order id is sent under "task_id", the same key used by the submit-click,
     * failure, success and gear-click events, so those rows can be joined on it.
     */
    public static void reportWithdrawSubmitShow(Context context, String orderId) {
        String event = "ox_h5withdraw_submit_show";
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", orderId);
        LogUtil2.debug(TAG, "showWithdrawSubmit(" + event + "), task_id: " + orderId);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportWithdrawSubmitClick(Context context, String orderId) {
        String event = "ox_h5withdraw_submit_click";
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", orderId);
        LogUtil2.debug(TAG, "doWithdrawSubmit(" + event + "), task_id: " + orderId);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportWithdrawSubmitClose(Context context) {
        String event = "ox_h5withdraw_submit_close";
        LogUtil2.debug(TAG, "closeWithdrawSubmit(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    /**
     * Sends the order id, the numeric error code and the error text together, so one event holds
     * the whole failure.
     */
    public static void reportWithdrawFailed(Context context,
                                            String orderId,
                                            int errorCode,
                                            String errorMsg) {
        String event = "ox_h5withdraw_withdraw_failed";
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", orderId);
        params.put("code", errorCode);
        params.put("msg", errorMsg);
        LogUtil2.debug(TAG, "withdrawFailed(" + event + "), task_id: " + orderId
                + ", code: " + errorCode + ", message: " + errorMsg);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * The amount is boxed as a Float under "amount"; the debug line prints only the order id.
     */
    public static void reportWithdrawSuccess(Context context,
                                             String orderId,
                                             float amount) {
        String event = "o_h5_withdraw_success";
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", orderId);
        params.put("amount", amount);
        LogUtil2.debug(TAG, "withdrawSuccess(" + event + "), task_id: " + orderId);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportProfilePageShow(Context context) {
        String event = "o_profile_show";
        LogUtil2.debug(TAG, "showCashPage(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportTicketPageShow(Context context) {
        String event = "o_ticket_show";
        LogUtil2.debug(TAG, "showCashPage(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportStepEntranceClick(Context context) {
        String event = "o_stepentrance_click";
        LogUtil2.debug(TAG, "clickStepEntrance(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    /**
     * The caller's load count is sent as "stage", e.g. the third load sends {stage=3}.
     */
    public static void reportOfferWallShow(Context context, int loadCount) {
        String event = "o_offerwall_show";
        Map<String, Object> params = new HashMap<>();
        params.put("stage", loadCount);
        LogUtil2.debug(TAG, "showOfferWall(" + event + "), stage: " + loadCount);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Sends app_live at most once per UTC calendar day. It compares the stored start time with now
     * using isSameDayUTC, and only when they fall on different UTC days does it report and then
     * store the current time. Example: stored 23:50 UTC, now 00:10 UTC the next day, so the event
     * is sent and the timestamp moves to 00:10; a second call later that day finds the same day
     * and does nothing.
     */
    public static void reportAppLive2(Context context) {
        if (!TimeUtil.isSameDayUTC(LocalCacheManager.instance.getAppStartTime(context), System.currentTimeMillis())) {
            String event = "app_live";
            LogUtil2.debug(TAG, "reportAppLive(" + event + ")");
            RangersAppLogHelper.reportEvent(context, event);
            // The new time is stored only after the report call returns; if that call throws, the
            // old timestamp stays and the next call tries again.
            LocalCacheManager.instance.setAppStartTimeNow(context);
        }
    }

    /**
     * The scene tag goes under "scenes" (plural key), the same key the finish and close variants
     * use.
     */
    public static void reportUserTagShow(Context context, String tag) {
        String event = "show_user_tag";
        LogUtil2.debug(TAG, "showUserTag(" + event + "), scene: " + tag);
        Map<String, Object> params = new HashMap<>();
        params.put("scenes", tag);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportUserTagFinish(Context context, String tag) {
        String event = "finish_user_tag";
        LogUtil2.debug(TAG, "showUserTag(" + event + "), scene: " + tag);
        Map<String, Object> params = new HashMap<>();
        params.put("scenes", tag);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Overload with no tag: it sends the popup close event with no parameters, whereas the tagged
     * overload below sends close_user_tag with the scene.
     */
    public static void reportUserTagClose(Context context) {
        String event = "o_usertagpopup_close";
        LogUtil2.debug(TAG, "reportUserTagClose(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportUserTagClose(Context context, String tag) {
        String event = "close_user_tag";
        LogUtil2.debug(TAG, "closeUserTag(" + event + "), scene: " + tag);
        Map<String, Object> params = new HashMap<>();
        params.put("scenes", tag);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * The three start-page methods send the show, click and close variants of one popup event; all
     * three use the same debug label.
     */
    public static void reportStartPageShow2(Context context) {
        String event = "o_loggooglepopup_show";
        LogUtil2.debug(TAG, "reportStartPageShow(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportStartPageClick(Context context) {
        String event = "o_loggooglepopup_click";
        LogUtil2.debug(TAG, "reportStartPageShow(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportStartPageClose(Context context) {
        String event = "o_loggooglepopup_close";
        LogUtil2.debug(TAG, "reportStartPageShow(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    /**
     * The ROM name goes under "name" and the version text under "version_string".
     */
    public static void reportRomInfo(Context context, String romName, String version) {
        String event = "rom";
        LogUtil2.debug(TAG, "rom(" + event + "), romName: " + romName + ", romVersion: " + version);
        Map<String, Object> params = new HashMap<>();
        params.put("name", romName);
        params.put("version_string", version);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Reads the baseband radio version from the Android Build API and always sends a "msg"
     * parameter.
     */
    public static void reportRadioVersion(Context context) {
        String radioVersion = null;
        // The catch takes both Exception and Error, so any failure of the platform call leaves
        // radioVersion null instead of stopping the report.
        try {
            radioVersion = Build.getRadioVersion();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        String event = "android_build_radio_version";
        // The debug line runs before the null check and may print "null"; only the sent value is
        // changed to an empty string.
        LogUtil2.debug(TAG, "androidBuildRadioVersion(" + event + "), radioVersion: " + radioVersion);
        Map<String, Object> params = new HashMap<>();
        // Null becomes "", so the "msg" parameter always holds a String.
        if (radioVersion == null) {
            radioVersion = "";
        }
        params.put("msg", radioVersion);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportAppStart(Context context) {
        String event = "o_start_app";
        LogUtil2.debug(TAG, "startApp(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    /**
     * The exchange index is sent as the string "type" exactly as the caller gives it; no parsing
     * happens here.
     */
    public static void reportExchangeClick2(Context context, String exchangeIndex) {
        String event = "o_gems_exchange_click";
        Map<String, Object> params = new HashMap<>();
        params.put("type", exchangeIndex);
        LogUtil2.debug(TAG, "reportExchangeClick(" + event + "), type: " + exchangeIndex);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * The gear value is stored under "amount" and the order id under "task_id"; the debug line
     * shows only the gear.
     */
    public static void reportWithdrawGearClick(Context context, String gear, String orderId) {
        String event = "o_withdrawpage_gear_click";
        Map<String, Object> params = new HashMap<>();
        params.put("amount", gear);
        params.put("task_id", orderId);
        LogUtil2.debug(TAG, "clickWithdrawGear(" + event + "), amount: " + gear);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Reports the first time the coin total lands in each threshold bucket. The total is rounded
     * up by roundCoinValue, checked against a persisted per-bucket flag, reported with both the
     * bucket and the raw total, and then marked. Example: total 9000 rounds to 14000; if 14000 is
     * unmarked, it sends {reach_value=14000, amount=9000} and marks 14000, so a later total of
     * 12000 in the same bucket sends nothing.
     */
    public static void reportCoinReach(Context context, int coinValueTotal) {
        int reachValue = roundCoinValue(coinValueTotal);
        if (LocalCacheManager.instance.isCoinReported(context, reachValue)) {
            LogUtil2.debug(TAG, "reachCoinValue has reported : " + reachValue);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("reach_value", reachValue);
        params.put("amount", coinValueTotal);

        String event = "o_coin_reach";
        LogUtil2.debug(TAG, "reachCoinValue(" + event + "), reach_value: " + reachValue);
        RangersAppLogHelper.reportEventWithMap(context, event, params);

        // The mark comes after the send; if the send throws, the bucket stays unmarked and is
        // retried on the next call.
        LocalCacheManager.instance.markCoinReported(context, reachValue);
    }

    /**
     * Same once-per-bucket flow as coins, with its own flags in LocalCacheManager. Example: 650
     * tickets round to 700, so {reach_value=700, amount=650} is sent once.
     */
    public static void reportTicketReach(Context context, int ticketValueTotal) {
        int reachValue = roundTicketValue(ticketValueTotal);
        if (LocalCacheManager.instance.isTicketReported(context, reachValue)) {
            LogUtil2.debug(TAG, "reachTicketValue has reported : " + reachValue);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("reach_value", reachValue);
        params.put("amount", ticketValueTotal);

        String event = "o_ticket_reach";
        LogUtil2.debug(TAG, "reachTicketValue(" + event + "), reach_value: " + reachValue);
        RangersAppLogHelper.reportEventWithMap(context, event, params);

        LocalCacheManager.instance.markTicketReported(context, reachValue);
    }

    /**
     * Maps a coin total to the smallest threshold at or above it, because each test is "<
     * threshold + 1". The int is widened to long for the compare. Examples: 8000 gives 8000, 8001
     * gives 14000, 0 or negative gives 8000, 400000 gives 400000, and anything from 400001 up
     * gives 9999.
     */
    public static int roundCoinValue(int totalCoin) {
        return totalCoin < 8001L ? 8000
                : totalCoin < 14001L ? 14000
                : totalCoin < 20001L ? 20000
                : totalCoin < 40001L ? 40000
                : totalCoin < 50001L ? 50000
                : totalCoin < 80001L ? 80000
                : totalCoin < 400001L ? 400000
                : 9999;
    }

    /**
     * Same rounding rule for tickets with thresholds 200 to 2500. Examples: 200 gives 200, 201
     * gives 300, 1400 gives 1500, and anything from 2501 up gives 9999.
     */
    public static int roundTicketValue(int totalTicket) {
        return totalTicket < 201 ? 200
                : totalTicket < 301 ? 300
                : totalTicket < 501 ? 500
                : totalTicket < 701 ? 700
                : totalTicket < 801 ? 800
                : totalTicket < 1301 ? 1300
                : totalTicket < 1501 ? 1500
                : totalTicket < 1801 ? 1800
                : totalTicket < 2301 ? 2300
                : totalTicket < 2501 ? 2500
                : 9999;
    }

    /**
     * Reports a silent login attempt with "res" set to 1 on success and 2 on failure. "msg" is
     * added only on failure, and "code" is always present. accountType must be non-null because
     * its name() is read.
     */
    public static void reportSilentLoginResult(Context context, LoginType accountType, boolean success,
                                               int code, String message) {
        String event = "p_login_silent";
        Map<String, Object> params = new HashMap<>();
        params.put("account_type", accountType.name());
        params.put("res", success ? 1 : 2);
        if (!success) {
            params.put("msg", message);
        }
        params.put("code", code);
        LogUtil2.debug(TAG, "loginSilent(" + event + "), accountType: " + accountType.name()
                + ", success: " + success + ", message: " + message);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Like the silent login report, but it also buckets the time elapsed since loginBeginTime,
     * which must be a currentTimeMillis value taken when the login began.
     */
    public static void reportLoginResult(Context context, LoginType accountType, boolean success, int code, String message, long loginBeginTime) {
        String event = "p_login";
        Map<String, Object> params = new HashMap<>();
        params.put("account_type", accountType.name());
        // This must run before the debug line, because that line reads the "duration" key back out
        // of params to print it as text.
        addDurationBucket(loginBeginTime, params);
        params.put("res", success ? 1 : 2);
        if (!success) {
            params.put("msg", message);
        }
        params.put("code", code);
        LogUtil2.debug(TAG, "login(" + event + "), accountType: " + accountType.name()
                + ", loginBeginTime: " + loginBeginTime + ", success: " + success + ", message: "
                + message + ", duration: " + toDurationRange(params.get("duration")));
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Same parameter layout and duration bucketing as reportLoginResult, sent under a separate
     * event for account binding.
     */
    public static void reportBindAccount(Context context, LoginType accountType, boolean success, int code, String message, long loginBeginTime) {
        String event = "bind_account";
        Map<String, Object> params = new HashMap<>();
        params.put("account_type", accountType.name());
        addDurationBucket(loginBeginTime, params);
        params.put("res", success ? 1 : 2);
        if (!success) {
            params.put("msg", message);
        }
        params.put("code", code);
        LogUtil2.debug(TAG, "bindAccount(" + event + "), accountType: " + accountType.name()
                + ", loginBeginTime: " + loginBeginTime + ", success: " + success + ", message: "
                + message + ", duration: " + toDurationRange(params.get("duration")));
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Turns a bucket index from addDurationBucket back into its text range; for example 3 gives
     * "300-500ms". Null, a non-Integer such as a Long, or any number outside 1 to 6 gives "".
     */
    public static String toDurationRange(Object durationVal) {
        if (durationVal instanceof Integer) {
            switch ((int) durationVal) {
                case 1:
                    return "0-100ms";
                case 2:
                    return "100-300ms";
                case 3:
                    return "300-500ms";
                case 4:
                    return "500-1000ms";
                case 5:
                    return "1000-3000ms";
                case 6:
                    return ">3000ms";
            }
        }
        return "";
    }

    /**
     * Measures milliseconds from loginBeginTime to now and stores a bucket from 1 to 6 under
     * "duration". Upper edges are inclusive: 100 ms gives 1, 101 gives 2, 3000 gives 5 and 3001
     * gives 6. A begin time in the future gives a negative duration, which is marked -1 and not
     * stored.
     */
    public static void addDurationBucket(long loginBeginTime, Map<String, Object> outParams) {
        long duration = System.currentTimeMillis() - loginBeginTime;
        int bucketIndex;
        if (duration < 0) {
            bucketIndex = -1;
        } else if (duration <= 100) {
            bucketIndex = 1;
        } else if (duration <= 300) {
            bucketIndex = 2;
        } else if (duration <= 500) {
            bucketIndex = 3;
        } else if (duration <= 1000) {
            bucketIndex = 4;
        } else if (duration <= 3000) {
            bucketIndex = 5;
        } else {
            bucketIndex = 6;
        }
        // Only positive buckets are written, so a clock that moved backwards leaves the map with
        // no "duration" key rather than a bad value.
        if (bucketIndex > 0) {
            outParams.put("duration", bucketIndex);
        }
    }

    /**
     * Sends the scene, the boolean result, a numeric code and a message together; the boolean goes
     * under "res_bool".
     */
    public static void reportDeviceAccountInfoResult(Context context, String scene, boolean result,
                                                     int code, String msg) {
        String event = "query_device_account_info_result";
        LogUtil2.debug(TAG, "queryDeviceAccountInfoResult(" + event + "), scene: " + scene
                + ", result: " + result + ", code: " + code + ", msg: " + msg);
        Map<String, Object> params = new HashMap<>();
        params.put("scenes", scene);
        params.put("res_bool", result);
        params.put("code", code);
        params.put("msg", msg);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * The boolean goes to "res_bool", the reason to "msg", the version code to "code" and the
     * installer to "package_name"; these keys are reused across events with different meanings.
     */
    public static void reportBlockUser(Context context, boolean hasInstalledPangolin,
                                       String blockUserReason, int packageVersionCode, String installer) {
        String event = "o_block_user";
        LogUtil2.debug(TAG, "blockUser(" + event + "), blocked: " + hasInstalledPangolin
                + ", code: " + packageVersionCode + ", blockUserReason: " + blockUserReason
                + ", installer: " + installer);
        Map<String, Object> params = new HashMap<>();
        params.put("res_bool", hasInstalledPangolin);
        params.put("msg", blockUserReason);
        params.put("code", packageVersionCode);
        params.put("package_name", installer);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportNoRecommendAd(Context context) {
        String event = "no_recommend_ad";
        LogUtil2.debug(TAG, "reportNoRecommendAdvertiser(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    /**
     * The installer value is sent under "package_name".
     */
    public static void reportInstaller(Context context, String installer) {
        String event = "o_installer";
        LogUtil2.debug(TAG, "installer(" + event + "), " + "packageName: " + installer);
        Map<String, Object> params = new HashMap<>();
        params.put("package_name", installer);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportDrinkTwice2(Context context) {
        String event = "o_drinkwatertimes_2";
        LogUtil2.debug(TAG, "reportDrinkTwice(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    /**
     * The event name is the caller's string with every "." removed; for example "1.5h" is sent as
     * the event "15h". gameTime must be non-null because replace is called on it.
     */
    public static void reportUserGameTime2(Context context, String gameTime) {
        LogUtil2.debug(TAG, "reportUserGameTime(" + gameTime + ")");
        RangersAppLogHelper.reportEvent(context, gameTime.replace(".", ""));
    }

    /**
     * Same rule: the string itself becomes the event name once its dots are stripped, so a value
     * like "0.05" is sent as "005". aprU must be non-null.
     */
    public static void reportUserAprU(Context context, String aprU) {
        LogUtil2.debug(TAG, "reportUserAPRU(" + aprU + ")");
        RangersAppLogHelper.reportEvent(context, aprU.replace(".", ""));
    }

    /**
     * The purchase amount is sent as a boxed Double under "value" in a "checkout" event.
     */
    public static void reportPurchase2(Context context, double purchase) {
        String event = "checkout";
        LogUtil2.debug(TAG, "reportPurchase(" + event + "), purchase : " + purchase);
        Map<String, Object> params = new HashMap<>();
        params.put("value", purchase);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportTagOfferFinished(Context context) {
        String event = "o_offerwall_offerfinish_ug";
        LogUtil2.debug(TAG, "reportTagOfferFinished(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportWithdrawFreeSuccess2(Context context) {
        String event = "o_withdraw_free_success";
        LogUtil2.debug(TAG, "reportWithdrawFreeSuccess(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportAbUserTag2(Context context, String userTag) {
        String event = "user_tag";
        LogUtil2.debug(TAG, "reportAbUserTag(" + event + "), userTag : " + userTag);
        Map<String, Object> params = new HashMap<>();
        params.put("tag", userTag);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * The scene goes under "scenes" and the share channel under "media"; the debug line prints
     * only the channel.
     */
    public static void reportCommonInviteShare2(Context context, String scene, String channel) {
        String event = "o_sharebutton_click";
        LogUtil2.debug(TAG, "reportCommonInviteShare(" + event + ")," + "channel : " + channel);
        Map<String, Object> params = new HashMap<>();
        params.put("scenes", scene);
        params.put("media", channel);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportCommonInviteEntranceClick(Context context, String scene) {
        String event = "o_shareentrance_click";
        LogUtil2.debug(TAG, "reportCommonInviteEntranceClick(" + event + ")," + "scenes : " + scene);
        Map<String, Object> params = new HashMap<>();
        params.put("scenes", scene);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportGuideOfferShow2(Context context) {
        String event = "o_guide_offer_show";
        LogUtil2.debug(TAG, "reportGuideOfferShow(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportGuideAdvTimeTaskShow2(Context context) {
        String event = "o_guide_adv_time_task_show";
        LogUtil2.debug(TAG, "reportGuideAdvTimeTaskShow(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportGuidePlayGameShow2(Context context) {
        String event = "o_guide_adv_play_game_show";
        LogUtil2.debug(TAG, "reportGuidePlayGameShow(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportGuideOfferClick2(Context context) {
        String event = "o_guide_offer_click";
        LogUtil2.debug(TAG, "reportGuideOfferClick(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportGuideAdvTimeTaskClick2(Context context) {
        String event = "o_guide_adv_time_task_click";
        LogUtil2.debug(TAG, "reportGuideAdvTimeTaskClick(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportGuidePlayGameClick2(Context context) {
        String event = "o_guide_adv_play_game_click";
        LogUtil2.debug(TAG, "reportGuidePlayGameClick(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    /**
     * The install amount is sent as an Integer under "install_amount".
     */
    public static void reportNewbieInstallAmount2(Context context, int amount) {
        String event = "o_newbiewithdraw_10xpage_install";
        LogUtil2.debug(TAG, "reportNewbieInstallAmount(" + event + "), amount: " + amount);
        Map<String, Object> params = new HashMap<>();
        params.put("install_amount", amount);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportMedalRewardReceive2(Context context) {
        String event = "get_coin_from_notify";
        LogUtil2.debug(TAG, "reportMedalRewardReceive(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    /**
     * Puts the amount, a boolean result, a code and a message into one event.
     */
    public static void reportNotifyGetCoinResult(Context context, int amount, boolean success, int code, String message) {
        String event = "get_coin_result";
        LogUtil2.debug(TAG, "notifyGetCoinResult(" + event + "), amount: " + amount + ", success: " + success
                + ", code: " + code + ", message: " + message);
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("res_bool", success);
        params.put("code", code);
        params.put("msg", message);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Builds the shared parameter map for OneSignal events and always returns a new mutable
     * HashMap, so callers can add keys. A null notification gives only {msg="OSAdditionalData is
     * null"}. A notification that OneSignalData cannot parse gives an empty map. Otherwise the
     * core fields are always filled, and the scene counters and "tid" are added only when their
     * objects are present.
     */
    public static Map<String, Object> buildOneSignalParams(OSNotification oneSignalNotification) {
        Map<String, Object> params = new HashMap<>();
        if (oneSignalNotification != null) {
            OneSignalData oneSignalData = OneSignalData.fromNotification(oneSignalNotification);
            if (oneSignalData != null) {
                // The type is sent twice: "type_int" is the raw number and "type" is the readable
                // name from NotificationTypes.
                params.put("type_int", oneSignalData.getType());
                params.put("type", OneSignalData.NotificationTypes.getTypeName(oneSignalData.getType()));
                params.put("name", oneSignalData.getTitle());
                params.put("creative_id", oneSignalData.getCreativeId());
                params.put("adv_id", oneSignalData.getAdvertiserId());
                params.put("pn", oneSignalData.getPackageName());
                params.put("badge_id", oneSignalData.getBadgeId());
                OneSignalSceneInfo sceneInfo = oneSignalData.getSceneRecord();
                // The scene record is optional; without it the map has no count, all_count or
                // point keys.
                if (sceneInfo != null) {
                    params.put("count", sceneInfo.getCount());
                    params.put("all_count", sceneInfo.getAllCount());
                    params.put("point", sceneInfo.getPoint());
                }
                SceneConfig sceneConfig = oneSignalData.getSceneConfig();
                if (sceneConfig != null) {
                    params.put("tid", sceneConfig.getId());
                }
            }
        } else {
            params.put("msg", "OSAdditionalData is null");
        }
        return params;
    }

    public static void reportExchangeSuccess2(Context context, String exchangeIndex) {
        String event = "o_gems_exchange_success";
        LogUtil2.debug(TAG, "reportExchangeSuccess(" + event + "), type: " + exchangeIndex);
        Map<String, Object> params = new HashMap<>();
        params.put("type", exchangeIndex);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Builds a dynamic event name from gender and age stage and returns silently if either is null
     * or empty, since TextUtils.isEmpty covers both. userTagInfo itself must be non-null.
     */
    public static void reportUserTagEvent(Context context, UserTagInfo userTagInfo) {
        String gender = userTagInfo.getGender();
        if (TextUtils.isEmpty(gender)) {
            return;
        }
        String baseAge = userTagInfo.getAgeStage();
        if (TextUtils.isEmpty(baseAge)) {
            return;
        }

        // 11~12 -> 11_12
        // 21+   -> 21
        String formatAge = baseAge.replace("~", "_").replace("+", "");
        // Example: gender "male" and age "21+" format to the event name "v2_user_tag_male_21"; no
        // parameters are attached.
        String event = String.format("v2_user_tag_%s_%s", gender, formatAge);
        LogUtil2.debug(TAG, "userTagEvent(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    /**
     * The source of the app open is sent under "open_source".
     */
    public static void reportOpenApp(Context context, String openSource) {
        String event = "o_openapp";
        LogUtil2.debug(TAG, "openApp(" + event + "), source: " + openSource);
        Map<String, Object> params = new HashMap<>();
        params.put("open_source", openSource);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * The duration string is sent under the "open_source" key, the same key the app-open event
     * uses.
     */
    public static void reportDailyStartUp2(Context context, String duration) {
        String event = "o_startup_daily";
        LogUtil2.debug(TAG, "reportDailyStartUp(" + event + "), source: " + duration);
        Map<String, Object> params = new HashMap<>();
        params.put("open_source", duration);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportFbWithdraw01(Context context) {
        String event = "o_newbiewithdraw_withdraw01_success";
        LogUtil2.debug(TAG, "reportFBWithdraw01(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportFbWithdraw1(Context context) {
        String event = "o_newbiewithdraw_withdraw1_success";
        LogUtil2.debug(TAG, "reportFBWithdraw1(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportFbFirstInstall(Context context) {
        String event = "o_first_install";
        LogUtil2.debug(TAG, "reportFBFirstInstall(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportFbFirstDuration(Context context) {
        String event = "o_first_duration";
        LogUtil2.debug(TAG, "reportFBFirstDuration(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportFloatViewPermissionOpen2(Context context) {
        String event = "o_FloatingWindowsPermissions_open";
        LogUtil2.debug(TAG, "reportFloatViewPermissionOpen(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportExtraRewardCollect2(Context context) {
        String event = "o_5withdrawreward_collect";
        LogUtil2.debug(TAG, "reportExtraRewardCollect(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportGpReviewClick(Context context) {
        String event = "o_gprate_click";
        LogUtil2.debug(TAG, "clickGPReview(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportGpReviewClose(Context context) {
        String event = "o_gprate_close";
        LogUtil2.debug(TAG, "closeGPReview(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    /**
     * Sends to both RangersAppLogHelper and FirebaseHelper on every call; unlike the other bi_
     * methods below, there is no once-only check here.
     */
    public static void reportBiPermissionShow(Context context) {
        String event = "bi_permissions_show";
        LogUtil2.debug(TAG, "biPermissionShow(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
        String firebaseEvent = "bi_permissions_show";
        FirebaseHelper.logEvent2(context, firebaseEvent);
    }

    /**
     * Sends only once while LocalCacheManager keeps the flag for this event name. The flag is
     * checked, the Rangers event is sent, the flag is set, and then Firebase gets the same name.
     * The event string is both the cache key and the event name, so renaming it resets the
     * once-only state.
     */
    public static void reportBiPermissionSuccess(Context context) {
        String event = "bi_permissions_succ";
        if (!LocalCacheManager.instance.isBiEventReported(context, event)) {
            LogUtil2.debug(TAG, "biNewerInstall(" + event + ")");
            RangersAppLogHelper.reportEvent(context, event);
            // The flag is set before the Firebase call, so if that call throws, the event will not
            // be sent again to either destination.
            LocalCacheManager.instance.setBiEventReported(context, event, true);

            String firebaseEvent = "bi_permissions_succ";
            FirebaseHelper.logEvent2(context, firebaseEvent);
        }
    }

    /**
     * Same once-only, two-destination flow as reportBiPermissionSuccess, keyed by its own event
     * name.
     */
    public static void reportBiNewerInstall(Context context) {
        String event = "bi_newer_ad_install";
        if (!LocalCacheManager.instance.isBiEventReported(context, event)) {
            LogUtil2.debug(TAG, "biNewerInstall(" + event + ")");
            RangersAppLogHelper.reportEvent(context, event);
            LocalCacheManager.instance.setBiEventReported(context, event, true);

            String firebaseEvent = "bi_newer_ad_install";
            FirebaseHelper.logEvent2(context, firebaseEvent);
        }
    }

    /**
     * Same once-only flow; its flag is separate from the user-tag success event below.
     */
    public static void reportBiUserTagFinish(Context context) {
        String event = "bi_newer_tag_finish";
        if (!LocalCacheManager.instance.isBiEventReported(context, event)) {
            LogUtil2.debug(TAG, "biUserTagFinish(" + event + ")");
            RangersAppLogHelper.reportEvent(context, event);
            LocalCacheManager.instance.setBiEventReported(context, event, true);

            String firebaseEvent = "bi_newer_tag_finish";
            FirebaseHelper.logEvent2(context, firebaseEvent);
        }
    }

    /**
     * Same once-only flow, keyed by its own event name.
     */
    public static void reportBiUserTagSuccess(Context context) {
        String event = "bi_newer_tag_succ";
        if (!LocalCacheManager.instance.isBiEventReported(context, event)) {
            LogUtil2.debug(TAG, "biUserTagSuccess(" + event + ")");
            RangersAppLogHelper.reportEvent(context, event);
            LocalCacheManager.instance.setBiEventReported(context, event, true);

            String firebaseEvent = "bi_newer_tag_succ";
            FirebaseHelper.logEvent2(context, firebaseEvent);
        }
    }

    /**
     * Same once-only flow; login start and login success have separate flags, so each is sent
     * once.
     */
    public static void reportBiLoginStart(Context context) {
        String event = "bi_login_start";
        if (!LocalCacheManager.instance.isBiEventReported(context, event)) {
            LogUtil2.debug(TAG, "biLoginStart(" + event + ")");
            RangersAppLogHelper.reportEvent(context, event);
            LocalCacheManager.instance.setBiEventReported(context, event, true);

            String firebaseEvent = "bi_login_start";
            FirebaseHelper.logEvent2(context, firebaseEvent);
        }
    }

    /**
     * Same once-only flow for login success.
     */
    public static void reportBiLoginSuccess(Context context) {
        String event = "bi_login_succ";
        if (!LocalCacheManager.instance.isBiEventReported(context, event)) {
            LogUtil2.debug(TAG, "biLoginSuccess(" + event + ")");
            RangersAppLogHelper.reportEvent(context, event);
            LocalCacheManager.instance.setBiEventReported(context, event, true);

            String firebaseEvent = "bi_login_succ";
            FirebaseHelper.logEvent2(context, firebaseEvent);
        }
    }

    public static void reportTeleJoinGroup(Context context) {
        String event = "o_groupactivity_joinbutton_click";
        LogUtil2.debug(TAG, "teleJoinGroup(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportTeleExchangeClick(Context context) {
        String event = "o_groupactivity_exchangebutton_click";
        LogUtil2.debug(TAG, "teleExchangeClick(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportTeleExchangeSuccess(Context context) {
        String event = "o_groupactivity_exchange_success";
        LogUtil2.debug(TAG, "teleExchangeSuccess(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportTelePageShow(Context context) {
        String event = "o_groupactivity_page_show";
        LogUtil2.debug(TAG, "telePageShow(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    /**
     * The user id is sent under the generic "msg" key, next to the boolean result in "res_bool".
     */
    public static void reportChangeDeviceResult(Context context, boolean result, String userId) {
        String event = "change_device_result";
        LogUtil2.debug(TAG, "changeDeviceResult(" + event + "), result: " + result + ", msg: " + userId);

        Map<String, Object> params = new HashMap<>();
        params.put("res_bool", result);
        params.put("msg", userId);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportExchangeShow2(Context context) {
        String event = "o_gems_exchange_show";
        LogUtil2.debug(TAG, "reportExchangeShow(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportExchangeDiamondSuccess2(Context context) {
        String event = "o_exchange_diamond_success";
        LogUtil2.debug(TAG, "reportExchangeDiamondSuccess(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    /**
     * Sends one accessibility entry: the id under "id_string" and the display name under "name".
     */
    public static void reportAccessAbility(Context context, String id, String name) {
        String event = "accessAbility";
        LogUtil2.debug(TAG, "accessAbility(" + event + "), acsId: " + id + ", acsName: " + name);
        Map<String, Object> params = new HashMap<>();
        params.put("id_string", id);
        params.put("name", name);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Sends one accessAbility event for each entry returned by AccessAbilityProvider, using the
     * key as the id and the value as the name. An empty map sends nothing; for example two entries
     * produce two separate events.
     */
    public static void reportAccessAbilities(Context context) {
        Map<String, String> abilities = AccessAbilityProvider.getAccessAbilities(context);
        if (abilities.isEmpty()) return;

        Set<String> keys = abilities.keySet();
        if (keys.isEmpty()) return;

        for (String key : keys) {
            String name = abilities.get(key);
            reportAccessAbility(context, key, name);
        }
    }

    /**
     * The reward value is sent as the string "type"; the click variant below uses the same layout.
     */
    public static void reportPunchTaskFinish(Context context, String reward) {
        String event = "o_punchtask_finish";
        LogUtil2.debug(TAG, "reportPunchTaskFinished(" + event + "), type: " + reward);
        Map<String, Object> params = new HashMap<>();
        params.put("type", reward);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportPunchTaskClick(Context context, String reward) {
        String event = "o_punchtask_click";
        LogUtil2.debug(TAG, "reportPunchTaskFinished(" + event + "), type: " + reward);
        Map<String, Object> params = new HashMap<>();
        params.put("type", reward);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * The failure reason is sent under "type" in the ad-show-failure event.
     */
    public static void reportLoadVideoTimeout2(Context context, String type) {
        String event = "o_adshow_fail";
        LogUtil2.debug(TAG, "reportLoadVideoTimeout(" + event + "), reason: " + type);
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Limits the report per ad type using CacheManager2. If that type was shown recently, it
     * returns without sending. Otherwise it stores the show time first and then reports. The
     * length of "recently" is decided inside CacheManager2, and the debug line at the top prints
     * even when the event is skipped.
     */
    public static void reportAdListShow2(Context context, String type, long advertiserId) {
        String event = "ad_list_show";
        LogUtil2.debug(TAG, "reportAdListShow(" + event + "), type: " + type + ", advertiserId: " + advertiserId);
        boolean adShownRecently = CacheManager2.INSTANCE.isAdShownRecently(context, type);
        if (adShownRecently) {
            LogUtil2.debug(TAG, "reportAdListShow " + type + " has reported");
            return;
        }
        // The time is stored before the send, so even a report that fails blocks another one for
        // the same type within the window.
        CacheManager2.INSTANCE.saveAdShowTime(context, type);
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("advertiserid", advertiserId);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Same per-type limit as reportAdListShow2, using the separate click timestamps in
     * CacheManager2, so a recent show does not block a click report.
     */
    public static void reportAdListClick2(Context context, String type, long advertiserId) {
        String event = "ad_list_click";
        LogUtil2.debug(TAG, "reportAdListClick(" + event + "), type: " + type + ", advertiserId: " + advertiserId);
        boolean adClicked = CacheManager2.INSTANCE.isAdClickedRecently(context, type);
        if (adClicked) {
            LogUtil2.debug(TAG, "reportAdListClick " + type + " has reported");
            return;
        }
        CacheManager2.INSTANCE.saveAdClickTime(context, type);
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("advertiserid", advertiserId);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * The page name is sent under "page_name".
     */
    public static void reportMorePageEnter(Context context, String pageName) {
        String event = "p_morePage";
        Map<String, Object> params = new HashMap<>();
        params.put("page_name", pageName);
        LogUtil2.debug(TAG, "enterOtherPage(" + event + "), pageName: " + pageName);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Needs a non-null notification, because the debug line reads getAdditionalData before
     * buildOneSignalParams runs its own null check.
     */
    public static void reportOneSignalReceive(Context context, OSNotification oneSignalNotification) {
        String event = "onesignal_receive_notify";
        LogUtil2.debug(TAG, "oneSignalReceiveNotify(" + event + "), message: " + oneSignalNotification.getAdditionalData());
        RangersAppLogHelper.reportEventWithMap(context, event, buildOneSignalParams(oneSignalNotification));
    }

    /**
     * Same non-null requirement and the same parameter map as the receive event; only the event
     * name differs.
     */
    public static void reportOneSignalSend(Context context, OSNotification oneSignalNotification) {
        String event = "onesignal_send_notify";
        LogUtil2.debug(TAG, "oneSignalSendNotify(" + event + "), message: " + oneSignalNotification.getAdditionalData());
        RangersAppLogHelper.reportEventWithMap(context, event, buildOneSignalParams(oneSignalNotification));
    }

    /**
     * Same non-null requirement; reports a tap on the notification with the shared OneSignal
     * parameters.
     */
    public static void reportOneSignalClick(Context context, OSNotification oneSignalNotification) {
        String event = "onesignal_click_notify";
        LogUtil2.debug(TAG, "oneSignalClickNotify(" + event + "), message: " + oneSignalNotification.getAdditionalData());
        RangersAppLogHelper.reportEventWithMap(context, event, buildOneSignalParams(oneSignalNotification));
    }

    /**
     * Same non-null requirement; reports a received config message with the shared parameters.
     */
    public static void reportOneSignalConfig(Context context, OSNotification oneSignalNotification) {
        String event = "onesignal_receive_config";
        LogUtil2.debug(TAG, "oneSignalReceiveConfig(" + event + "), message: " + oneSignalNotification.getAdditionalData());
        RangersAppLogHelper.reportEventWithMap(context, event, buildOneSignalParams(oneSignalNotification));
    }

    /**
     * Unlike the other OneSignal reporters, this one accepts a null notification: the debug line
     * checks for it, and the builder then returns {msg=...}. The keys added afterwards overwrite
     * any earlier values. "point" becomes sceneId even if a scene record set it, and "msg" becomes
     * errorMsg, which replaces the null-notification text.
     */
    public static void reportOneSignalPost(Context context, String sceneId, OSNotification oneSignalNotification, boolean success, String responseType, String errorMsg) {
        String event = "onesignal_post_notify";
        LogUtil2.debug(TAG, "oneSignalPostNotify(" + event + "), sceneId: " + sceneId + ", success: " + success + ", type: " + responseType + ", message: " + errorMsg + ", notification: " + (oneSignalNotification == null ? "null" : oneSignalNotification.getAdditionalData()));
        Map<String, Object> params = buildOneSignalParams(oneSignalNotification);
        params.put("point", sceneId);
        params.put("res_bool", success);
        params.put("sub_type", responseType);
        params.put("msg", errorMsg);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportOneSignalPullLive(Context context) {
        String event = "onesignal_pull_live";
        LogUtil2.debug(TAG, "oneSignalPullLive(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    /**
     * The scene id is sent under "point", the same key used for scene points in the OneSignal
     * parameters.
     */
    public static void reportOneSignalSceneTrigger(Context context, String sceneId) {
        String event = "onesignal_scene_trigger";
        LogUtil2.debug(TAG, "oneSignalSceneTrigger(" + event + "), sceneId: " + sceneId);
        Map<String, Object> params = new HashMap<>();
        params.put("point", sceneId);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Revenue is a boxed Double under "revenue_value" with its currency code under
     * "revenue_currency".
     */
    public static void reportTotalAdsRevenue(Context context, double revenue, String currencyCode) {
        String event = "Total_Ads_Revenue_001";
        LogUtil2.debug(TAG, "totalAdsRevenue001(" + event + "), value: " + revenue + ", currency: " + currencyCode);
        Map<String, Object> params = new HashMap<>();
        params.put("revenue_value", revenue);
        params.put("revenue_currency", currencyCode);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Same revenue and currency keys as the total-revenue event, under a separate event name for
     * each impression.
     */
    public static void reportAdImpressionRevenue(Context context, double revenue, String currencyCode) {
        String event = "Ad_Impression_Revenue";
        LogUtil2.debug(TAG, "adImpressionRevenue(" + event + "), value: " + revenue + ", currency: " + currencyCode);
        Map<String, Object> params = new HashMap<>();
        params.put("revenue_value", revenue);
        params.put("revenue_currency", currencyCode);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * The raw duration is sent as a Long under "duration". These are not the 1 to 6 bucket indexes
     * that the login reports use under the same key.
     */
    public static void reportAdjustAttribution2(Context context, long duration) {
        String event = "o_adjust_mediasouce_get";
        LogUtil2.debug(TAG, "reportAdjustAttribution(" + event + "), duration : " + duration);
        Map<String, Object> params = new HashMap<>();
        params.put("duration", duration);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * The current media source type is sent as "type".
     */
    public static void reportMediaSourceCurrent2(Context context, String type) {
        String event = "media_source_cur";
        LogUtil2.debug(TAG, "reportMediaSourceCurrent(" + event + "), source: " + type);
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * Reads its only parameter, AntiCheatInfo.getMessage, at call time and sends it under "msg".
     */
    public static void reportHavoc(Context context) {
        String event = "havoc";
        String message = AntiCheatInfo.getMessage(context);
        LogUtil2.debug(TAG, "havoc(" + event + "), message: " + message);
        Map<String, Object> params = new HashMap<>();
        params.put("msg", message);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    /**
     * maxError must be non-null because four getters are read from it. The AppLovin code and
     * message go to "code" and "msg", and the mediated network's own code and message go to the
     * "mediation_" keys.
     */
    public static void reportMaxVideoError2(Context context, String type, MaxError maxError) {
        String event = "max_video_error";
        LogUtil2.debug(TAG, "reportMaxVideoError(" + event + ")");
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("code", maxError.getCode());
        params.put("msg", maxError.getMessage());
        params.put("mediation_code", maxError.getMediatedNetworkErrorCode());
        params.put("mediation_msg", maxError.getMediatedNetworkErrorMessage());
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportNochancePopupShow(Context context) {
        String event = "o_withdraw_nochancepopup_show";
        LogUtil2.debug(TAG, "showNochancePopup(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }

    public static void reportNoOp(Context context, String value) {

    }

    public static void reportFirstOfferStart(Context context) {
        String event = "o_first_offer_start";
        LogUtil2.debug(TAG, "reportFirstOfferStart(" + event + ")");
        RangersAppLogHelper.reportEvent(context, event);
    }
}
