/*
 * Turns user actions and outcomes in login, offer, sign-in, guide and app-check flows into
 * analytics events. Each reporting method first writes a debug line through LogUtil2 under the
 * "EventReportV2" tag. It then either sends a bare event name with RangersAppLogHelper.reportEvent
 * or fills a fresh HashMap and sends it with reportEventWithMap. A few static helpers shape values
 * before they go into a map: putLoginMessage for login messages, offerType/mapOfferCategory for
 * offer categories, and urlHost/truncateUrl for redirect URLs. The class keeps no fields, so calls
 * share no state; appOpen2 is the only method that takes the class lock.
 */
package com.pritedor.step.money.water.sweat.now.tracker.event;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.common.MetaResult;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.core.util.Base64Util;
import com.app.meta.sdk.ui.login.LoginResult;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.splash.AppOpenInfo;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.user.LoginType;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and the class has no fields, so each call builds and sends its own
 * parameter map and can be made from any thread.
 */
public class EventReporter2 {
    /**
     * Bare event with no parameters; the debug line is written before sending, so a log entry
     * exists even if reporting fails afterwards.
     */
    public static void loginOpenGaidShowDialog2(Context context) {
        LogUtil2.debug("EventReportV2",
                "loginOpenGaidShowDialog(v2_login_open_gaid_show_dialog)");
        RangersAppLogHelper.reportEvent(context, "v2_login_open_gaid_show_dialog");
    }
    /**
     * Reports the end of the shumeng lookup; a null or empty id still produces an event, marked as
     * a failure.
     */
    public static void loginShuMengEnd2(Context context, String shuMengId) {
        LogUtil2.debug("EventReportV2", "loginShuMengEnd(v2_login_shumeng_end), shuMengId: "
                + shuMengId);

        Map<String, Object> params = new HashMap<>();

        // res_bool is derived from the id itself: "abc" gives true, while null or "" gives false,
        // and msg then carries that null or empty value unchanged.
        params.put("res_bool", !TextUtils.isEmpty(shuMengId));
        params.put("msg", shuMengId);

        RangersAppLogHelper.reportEventWithMap(context, "v2_login_shumeng_end", params);
    }
    public static void loginShuMengStart2(Context context) {
        LogUtil2.debug("EventReportV2", "loginShuMengStart(v2_login_shumeng_start)");
        RangersAppLogHelper.reportEvent(context, "v2_login_shumeng_start");
    }
    /**
     * advertiser and offer must be non-null, because their getters are called while building the
     * log line, before any map is built.
     */
    public static void offerGetReward2(Context context, MetaAdvertiser advertiser,
                                      MetaOffer offer, boolean isSuccess, int code, String msg,
                                      String msgSub, long duration, boolean isNetworkConnected) {
        // The category mapping runs once, and the result is reused in both the log line and the
        // "type" parameter; a null category throws here, inside mapOfferCategory's switch.
        String offerType = offerType(offer);
        LogUtil2.debug("EventReportV2", "offerGetReward(v2_offer_get_reward), advertiserId: "
                + advertiser.getId() + ", advertiserType: " + advertiser.getAppStoreTypeString()
                + ", advertiserName: " + advertiser.getName()
                + ", pkgName: " + advertiser.getPackageName()
                + ", offerId: " + offer.getId() + ", offerType: " + offerType
                + ", offerName: " + offer.getName()
                + ", success: " + isSuccess + ", code: " + code + ", message: " + msg
                + ", subMessage: " + msgSub + ", duration: " + duration
                + ", isNetworkConnected: " + isNetworkConnected);

        Map<String, Object> params = new HashMap<>();

        params.put("adv_id", advertiser.getId());
        params.put("adv_type", advertiser.getAppStoreTypeString());
        params.put("adv_name", advertiser.getName());
        params.put("offer_id", offer.getId());
        params.put("type", offerType);
        params.put("offer_name", offer.getName());
        params.put("pn", advertiser.getPackageName());
        params.put("res_bool", isSuccess);
        params.put("err_code", code);
        params.put("msg", msg);
        params.put("sub_msg", msgSub);
        params.put("duration", duration);
        // duration goes out raw and duration_s as whole seconds by integer division, for example
        // 2500 gives 2 and 999 gives 0.
        params.put("duration_s", duration / 1000);
        params.put("network_connected", isNetworkConnected);

        RangersAppLogHelper.reportEventWithMap(context, "v2_offer_get_reward", params);
    }
    public static void privacyPolicyEnter2(Context context) {
        LogUtil2.debug("EventReportV2", "privacyPolicyEnter(v2_privacy_policy_enter)");
        RangersAppLogHelper.reportEvent(context, "v2_privacy_policy_enter");
    }
    /**
     * Account login result, reported under the shared "p_login" event and told apart from the
     * other login paths by the "type" value.
     */
    public static void pwAccountLoginResult2(Context context, boolean result, int code,
                                           String message) {
        LogUtil2.debug("EventReportV2", "pwAccountLoginResult(p_login), result: " + result
                + ", code: " + code + ", msg: " + message);

        Map<String, Object> params = new HashMap<>();
        params.put("type", LoginType.OTHER.name());
        // Outcome is sent twice: res as 1 for success or 2 for failure, and res_bool as the
        // boolean itself.
        params.put("res", result ? 1 : 2);
        params.put("res_bool", result);
        params.put("err_code", code);
        // msg comes from putLoginMessage, so codes 5411 and 5413 send an encoded message and every
        // other code sends the raw text.
        putLoginMessage(code, message, params);

        RangersAppLogHelper.reportEventWithMap(context, "p_login", params);
    }

    public static void pwChangeBindingDialogShow2(Context context) {
        LogUtil2.debug("EventReportV2", "pwChangeBindingDialogShow(v2_pw_change_binding_dialog_show)");
        RangersAppLogHelper.reportEvent(context, "v2_pw_change_binding_dialog_show");
    }


    /**
     * result must be non-null; its success flag, code and message fill the same p_login keys as
     * the account and guest paths, plus the scene under "point".
     */
    public static void pwGmailLoginResult2(Context context, String scene, LoginResult result) {
        LogUtil2.debug("EventReportV2", "pwGmailLoginResult(p_login), scene: " + scene
                + ", result: " + result.isSuccess());

        Map<String, Object> params = new HashMap<>();
        params.put("type", LoginType.Google.name());
        params.put("point", scene);
        params.put("res", result.isSuccess() ? 1 : 2);
        params.put("res_bool", result.isSuccess());
        params.put("err_code", result.getCode());
        putLoginMessage(result.getCode(), result.getMessage(), params);

        RangersAppLogHelper.reportEventWithMap(context, "p_login", params);
    }

    /**
     * Guest login follows the same p_login layout as the account path, with the scene added under
     * "point".
     */
    public static void pwGuestLoginResult2(Context context, String scene,  boolean result, int code,
                                           String message) {
        LogUtil2.debug("EventReportV2", "pwGuestLoginResult(p_login), scene: " + scene
                + ", result: " + result + ", code: " + code + ", msg: " + message);

        Map<String, Object> params = new HashMap<>();
        params.put("type", LoginType.Guest.name());
        params.put("point", scene);
        params.put("res",  result ? 1 : 2);
        params.put("res_bool", result);
        params.put("err_code", code);
        putLoginMessage(code, message, params);

        RangersAppLogHelper.reportEventWithMap(context, "p_login", params);

    }
    /**
     * Device account query result; the caller-supplied type goes under "type" after the message,
     * and since the keys differ, the order does not affect the map.
     */
    public static void pwQueryDeviceAccountInfoResult2(Context context, String scene, boolean result,
                                                       int code, String message, String type) {
        LogUtil2.debug("EventReportV2", "pwQueryDeviceAccountInfoResult(v2_pw_query_device_account_info_result), scene: " + scene
                + ", result: " + result + ", code: " + code + ", msg: " + message + ", type: " + type);
        Map<String, Object> params = new HashMap<>();
        params.put("point", scene);
        params.put("res_bool", result);
        params.put("err_code", code);
        putLoginMessage(code, message, params);
        params.put("type", type);

        RangersAppLogHelper.reportEventWithMap(context, "v2_pw_query_device_account_info_result", params);
    }

    /**
     * Reports both the result's description under "desc" and its message under "msg", with msg
     * passed through putLoginMessage keyed on the result code.
     */
    public static void pwRequestChangeBindDevice2(Context context, String scene, MetaResult result) {
        LogUtil2.debug("EventReportV2", "pwRequestChangeBindDevice(v2_pw_request_change_device_result), scene: " + scene
                + ", result: " + result.isSuccess());

        Map<String, Object> params = new HashMap<>();
        params.put("point", scene);
        params.put("res_bool", result.isSuccess());
        params.put("err_code", result.getCode());
        params.put("desc", result.getDesc());
        putLoginMessage(result.getCode(), result.getMessage(), params);

        RangersAppLogHelper.reportEventWithMap(context, "v2_pw_request_change_device_result", params);
    }
    /**
     * Bare event sent when notification permission is requested.
     */
    public static void requestNotificationPermission3(Context context) {
        LogUtil2.debug("EventReportV2",
                "requestNotificationPermission(v2_request_notification_permission)");
        RangersAppLogHelper.reportEvent(context, "v2_request_notification_permission");
    }
    /**
     * Sign-in dialog shown; the show, click, close and reward-result reporters all carry the same
     * "type" key, so their events can be joined on it.
     */
    public static void showDailySign2(Context context, String type) {
        LogUtil2.debug("EventReportV2", "showDailySign(daily_sign_show), type: " + type);

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);

        RangersAppLogHelper.reportEventWithMap(context, "daily_sign_show", params);
    }
    /**
     * Task guide ad click, keyed by the caller's point.
     */
    public static void taskGuideDialogClickAds2(Context context, String point) {
        LogUtil2.debug("EventReportV2", "taskGuideDialogClickAds(v2_task_guide_dialog_click_ads)"
                + ", point: " + point);

        Map<String, Object> params = new HashMap<>();
        params.put("point", point);

        RangersAppLogHelper.reportEventWithMap(context, "v2_task_guide_dialog_click_ads", params);
    }
    /**
     * Task guide dialog closed; here res_bool means whether ads were shown, not whether an
     * operation succeeded.
     */
    public static void taskGuideDialogClose2(Context context, String point, boolean hasShowAds) {
        LogUtil2.debug("EventReportV2", "taskGuideDialogClose(v2_task_guide_dialog_close), point: "
                + point + ", hasShowAds: " + hasShowAds);

        Map<String, Object> params = new HashMap<>();
        params.put("point", point);
        params.put("res_bool", hasShowAds);

        RangersAppLogHelper.reportEventWithMap(context, "v2_task_guide_dialog_close", params);
    }
    /**
     * Task guide dialog shown, keyed by point like the other task guide events.
     */
    public static void taskGuideDialogShow2(Context context, String point) {
        LogUtil2.debug("EventReportV2", "taskGuideDialogShow(v2_task_guide_dialog_show), point: "
                + point);

        Map<String, Object> params = new HashMap<>();
        params.put("point", point);

        RangersAppLogHelper.reportEventWithMap(context, "v2_task_guide_dialog_show", params);
    }
    /**
     * Ad request result for the task guide; duration is sent only in the caller's raw unit, with
     * no seconds field as in the offer and redirect events.
     */
    public static void taskGuideRequestAdsResult2(Context context, String point, boolean isSuccess,
                                                 int code, String message, long duration) {
        LogUtil2.debug("EventReportV2", "taskGuideRequestAdsResult(v2_task_guide_request_result), "
                + "point: " + point
                + ", isSuccess: " + isSuccess
                + ", code: " + code
                + ", msg: " + message
                + ", duration: " + duration);

        Map<String, Object> params = new HashMap<>();
        params.put("point", point);
        params.put("res_bool", isSuccess);
        params.put("err_code", code);
        params.put("msg", message);
        params.put("duration", duration);

        RangersAppLogHelper.reportEventWithMap(context, "v2_task_guide_request_result", params);
    }
    /**
     * Install check made after a click; the boolean goes under res_bool.
     */
    public static void temuCheckAfterClick2(Context context, boolean installed) {
        LogUtil2.debug("EventReportV2", "temuCheckAfterClick(temu_check_after_click), "
                + "installed: " + installed);

        Map<String, Object> params = new HashMap<>();
        params.put("res_bool", installed);

        RangersAppLogHelper.reportEventWithMap(context, "temu_check_after_click", params);
    }

    /**
     * Install check made before showing; it uses the same res_bool layout as the after-click
     * check.
     */
    public static void temuCheckBeforeShow2(Context context, boolean installed) {
        LogUtil2.debug("EventReportV2", "temuCheckBeforeShow(temu_check_before_show)");

        Map<String, Object> params = new HashMap<>();
        params.put("res_bool", installed);

        RangersAppLogHelper.reportEventWithMap(context, "temu_check_before_show", params);
    }
    /**
     * Click event whose url is sent as given, without the 1024-character cut or host split used
     * for redirect URLs.
     */
    public static void temuClick2(Context context, String type, String url) {
        LogUtil2.debug("EventReportV2", "temuClick(temu_click), type : " + type
                + ", url : " + url);

        Map<String, Object> params = new HashMap<>();

        params.put("type", type);
        params.put("url", url);

        RangersAppLogHelper.reportEventWithMap(context, "temu_click", params);
    }
    /**
     * Show event that carries only the caller's type.
     */
    public static void temuShow2(Context context, String type) {
        LogUtil2.debug("EventReportV2", "temuShow(temu_show), type : " + type);
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        RangersAppLogHelper.reportEventWithMap(context, "temu_show", params);
    }
    /**
     * Bare event sent when the terms of use screen is opened.
     */
    public static void termOfUseEnter2(Context context) {
        LogUtil2.debug("EventReportV2", "termOfUseEnter(v2_term_of_use_enter)");
        RangersAppLogHelper.reportEvent(context, "v2_term_of_use_enter");
    }
    /**
     * loginType is the LoginType from the base SDK login model, not the app's own LoginType used
     * by the p_login reporters; its name() is sent as "type", so loginType must be non-null.
     */
    public static void thirdLogin2(Context context, String point,
                                  com.callevex.base.sdk.login.model.LoginType loginType,
                                  boolean isSuccess, int code, String message) {

        LogUtil2.debug("EventReportV2", "thirdLogin(v2_login_google), point: " + point
                + ", loginType: " + loginType.name() + ", success: " + isSuccess
                + ", code: " + code + ", message: " + message);

        Map<String, Object> params = new HashMap<>();
        params.put("type", loginType.name());
        params.put("point", point);
        params.put("err_code", code);
        params.put("res_bool", isSuccess);
        // msg is put raw here, so codes 5411 and 5413 are not passed through putLoginMessage on
        // this event.
        params.put("msg", message);

        RangersAppLogHelper.reportEventWithMap(context, "v2_login_google", params);
    }

    // 错误码5411、5413的消息以Base64编码后上报
    public static void putLoginMessage(int code, String message, Map<String, Object> eventParam) {
        // Always writes the "msg" key and replaces any value already there, so callers put msg
        // only through this method; for example, code 5411 sends Base64Util.encode(message), while
        // code 0 sends message unchanged.
        switch (code) {
            case 5411:
            case 5413:
                eventParam.put("msg", Base64Util.encode(message));
                break;
            default:
                eventParam.put("msg", message);
        }
    }

    /**
     * Simple install check that sends only name, package and installed; reportAppCheck sends the
     * same keys plus time-derived fields under a different event name.
     */
    public static void checkAppInstalled(Context context, String appName, String appPkgName,
                                         boolean installed) {
        LogUtil2.debug("EventReportV2", "checkApp(o_check_app), appName: " + appName
                + ", packageName: " + appPkgName + ", installed: " + installed);

        Map<String, Object> params = new HashMap<>();
        params.put("name", appName);
        params.put("pn", appPkgName);
        params.put("installed", installed);

        RangersAppLogHelper.reportEventWithMap(context, "o_check_app", params);
    }
    /**
     * Privacy policy choice, with the agree flag under res_bool.
     */
    public static void agreePrivacyPolicy2(Context context, boolean agree) {
        LogUtil2.debug("EventReportV2", "agreePrivacyPolicy(v2_agree_privacy_policy), isAgree: "
                + agree);

        Map<String, Object> params = new HashMap<>();
        params.put("res_bool", agree);

        RangersAppLogHelper.reportEventWithMap(context, "v2_agree_privacy_policy", params);
    }
    /**
     * advertiser and result must be non-null; the event records where the redirect chain ended,
     * both for the final URL and for the URL before it.
     */
    public static void advertiserRedirectMarketEnd2(Context context, MetaAdvertiser advertiser,
                                                   MetaOfferWallManager.StartAdvertiserListener.Result result) {
        // Each of the two URLs is read once and feeds two parameters, a length-capped copy and its
        // part before the query string.
        String url = result.getUrl();
        String secondToLastUrl = result.getSecondToLastUrl();
        LogUtil2.debug("EventReportV2", "advertiserRedirectMarketEnd(v2_adv_redirect_market_end), "
                + "advertiserId: " + advertiser.getId()
                + ", advertiserType: " + advertiser.getAppStoreTypeString()
                + ", advertiserName: " + advertiser.getName()
                + ", packageName: " + advertiser.getPackageName()
                + ", result: " + result);

        Map<String, Object> params = new HashMap<>();
        params.put("adv_id", advertiser.getId());
        params.put("adv_type", advertiser.getAppStoreTypeString());
        params.put("adv_name", advertiser.getName());
        params.put("pn", advertiser.getPackageName());
        params.put("res_bool", result.isSuccess());
        params.put("type", result.getType());
        params.put("msg", result.getMessage());
        params.put("sub_msg", result.getSubMessage());
        // URL参数截断为指定长度
        params.put("url", truncateUrl(url));
        // 取URL的参数前的字符串，如: https://host.example/abc/de?param=value -> https://host.example/abc/de
        params.put("host", urlHost(url));
        // 参数截断为指定长度
        params.put("url_2", truncateUrl(secondToLastUrl));
        // 取URL的参数前的字符串，如下同上
        params.put("host_2", urlHost(secondToLastUrl));
        params.put("duration", result.getDuration());
        // duration_s uses integer division, so a duration of 1999 ms is reported as 1.
        params.put("duration_s", result.getDuration() / 1000);
        params.put("network_connected", result.isNetworkConnected());
        // count is the number of redirects the result reports, sent as returned.
        params.put("count", result.getRedirectCount());

        RangersAppLogHelper.reportEventWithMap(context, "v2_adv_redirect_market_end", params);
    }
    /**
     * Synchronized on the class, so concurrent calls decide and report one after another.
     */
    public static synchronized void appOpen2(Context context, AppOpenInfo appOpen) {
        boolean needReport = true;
        boolean isNewUser = appOpen.isNewUser();
        // For a new user the event is sent only on the first app open, and for a returning user it
        // is always sent: new with first open reports, new without first open skips, and not new
        // always reports.
        if(isNewUser){
            needReport = appOpen.isFirstAppOpen();
        }
        LogUtil2.debug("EventReportV2", "appOpen: " + appOpen + ",needReport: " + needReport);

        if(needReport) {
            LogUtil2.debug("EventReportV2", "appOpen(v2_app_open), AppOpen: " + appOpen);
            Map<String, Object> params = new HashMap<>();
            params.put("main_channel", appOpen.getMainChannel());
            params.put("sub_channel", appOpen.getSubChannel());
            // first_open is sent as its own flag, so events from returning users can still be told
            // apart by it.
            params.put("first_open", appOpen.isFirstAppOpen());
            RangersAppLogHelper.reportEventWithMap(context, "v2_app_open", params);
        }
    }
    /**
     * Time arguments are millisecond values, and 0 means the time is unknown; day counts are
     * measured from the current wall clock.
     */
    public static void reportAppCheck(Context context, String appName, String appPkgName,
                                       boolean installed, long installTime, long lastUseTime,
                                       long useTime) {
        LogUtil2.debug("EventReportV2", "checkApp(v2_check_app), appName: " + appName
                + ", packageName: " + appPkgName
                + ", installed: " + installed
                + ", installTime: " + installTime
                + ", lastActiveTime: " + lastUseTime
                + ", useTime: " + useTime);

        Map<String, Object> params = new HashMap<>();
        params.put("name", appName);
        params.put("pn", appPkgName);
        params.put("installed", installed);
        params.put("time", installTime);
        // An install time of 0 gives days = -1, which cannot result from real elapsed time unless
        // the clock runs behind the install time.
        if (installTime == 0) {
            params.put("days", -1);
        } else {
            // Whole days by integer division of elapsed milliseconds: an install 36 hours ago
            // gives 129600000 / 86400000 = 1.
            params.put("days", (System.currentTimeMillis() - installTime) / (24L * 60 * 60 * 1000));
        }

        params.put("last_time", lastUseTime);
        // last_days follows the same rule as days: 0 gives -1, and otherwise elapsed whole days
        // since last use.
        if (lastUseTime == 0) {
            params.put("last_days", -1);
        } else {
            params.put("last_days", (System.currentTimeMillis() - lastUseTime) / ((24L * 60 * 60 * 1000)));
        }

        // Use time is sent in whole minutes: 150000 ms gives 2, and anything under 60000 ms gives
        // 0.
        params.put("duration_min", useTime / (60L * 1000));

        RangersAppLogHelper.reportEventWithMap(context, "v2_check_app", params);
    }
    /**
     * Sign-in dialog click, keyed by type.
     */
    public static void clickDailySign2(Context context, String type) {
        LogUtil2.debug("EventReportV2", "clickDailySign(daily_sign_click), type: " + type);
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        RangersAppLogHelper.reportEventWithMap(context, "daily_sign_click", params);
    }
    /**
     * Sign-in dialog closed, keyed by type.
     */
    public static void closeDailySign2(Context context, String type) {
        LogUtil2.debug("EventReportV2", "closeDailySign(daily_sign_close), type: " + type);

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);

        RangersAppLogHelper.reportEventWithMap(context, "daily_sign_close", params);
    }
    /**
     * Bare event sent when the data collection screen is opened.
     */
    public static void collectDataEnter2(Context context) {
        LogUtil2.debug("EventReportV2", "collectDataEnter(v2_collect_data_enter)");
        RangersAppLogHelper.reportEvent(context, "v2_collect_data_enter");
    }
    /**
     * Only type appears in the debug line, while the event also carries success, code and message.
     */
    public static void dailySignRewardResult2(Context context, String type, boolean isSuccess,
                                             int errCode, String errMessage) {
        LogUtil2.debug("EventReportV2", "dailySignRewardResult(daily_sign_reward_result), type: "
                + type);

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("res_bool", isSuccess);
        params.put("err_code", errCode);
        params.put("msg", errMessage);

        RangersAppLogHelper.reportEventWithMap(context, "daily_sign_reward_result", params);
    }
    /**
     * Reads the offer's category and maps it to the reported name; offer must be non-null.
     */
    public static String offerType(MetaOffer offer) {
        String category = offer.getCategory();
        return mapOfferCategory(category);
    }
    public static String mapOfferCategory(String originCategory) {
        String category = originCategory;
        // A switch on a String throws NullPointerException for null, so a null category fails
        // here. "use_time" and "use_time_v2" become "duration", "activate" becomes "active", and
        // every other value, "install" included, is returned unchanged.
        switch (category) {
            case "use_time_v2":
            case "use_time":
                category = "duration";
                break;
            case "activate":
                category = "active";
                break;
            case "install":
                category = "install";
            default:
        }
        return category;
    }
    public static String urlHost(String url) {
        // A null or empty url, or one without '?', is returned as given, so host can be null,
        // empty or the whole URL.
        if (TextUtils.isEmpty(url) || !url.contains("?")) {
            return url;
        }
        // Cuts at the first '?': "a/b?x=1?y=2" gives "a/b".
        return url.substring(0, url.indexOf("?"));
    }
    public static String truncateUrl(String url) {
        // Both null and empty input return null, unlike urlHost, which returns empty input
        // unchanged.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Keeps at most the first 1024 characters: a 3000-character URL keeps 1024, while a
        // 10-character URL is returned whole.
        return url.substring(0, Math.min(url.length(), 1024));
    }
    /**
     * Bare event for the coin menu guide.
     */
    public static void guideCoinMenuShow2(Context context) {
        LogUtil2.debug("EventReportV2", "guideCoinMenuShow(guide_coin_menu)");
        RangersAppLogHelper.reportEvent(context, "guide_coin_menu");
    }
    /**
     * Newbie reward outcome, with the same res_bool, err_code and msg layout as the other reward
     * results.
     */
    public static void guideNewbieRewardResult2(Context context, boolean isSuccess, int errCode,
                                               String msg) {
        LogUtil2.debug("EventReportV2", "guideNewbieRewardResult(guide_newbie_reward_result), "
                + "isSuccess: " + isSuccess + ", code: " + errCode + ", msg: " + msg);

        Map<String, Object> params = new HashMap<>();
        params.put("res_bool", isSuccess);
        params.put("err_code", errCode);
        params.put("msg", msg);

        RangersAppLogHelper.reportEventWithMap(context, "guide_newbie_reward_result", params);
    }
    /**
     * Bare event sent when the newbie reward is shown.
     */
    public static void guideNewbieRewardShow2(Context context) {
        LogUtil2.debug("EventReportV2", "guideNewbieRewardShow(guide_newbie_reward_show)");
        RangersAppLogHelper.reportEvent(context, "guide_newbie_reward_show");
    }
    /**
     * Bare event for the ticket menu guide.
     */
    public static void guideTicketMenuShow(Context context) {
        LogUtil2.debug("EventReportV2", "guideCoinMenuShow(guide_ticket_menu)");
        RangersAppLogHelper.reportEvent(context, "guide_ticket_menu");
    }
    /**
     * Install-active dialog shown, with the caller's value under "status".
     */
    public static void installActiveDialogShow2(Context context, String recommendated) {
        LogUtil2.debug("EventReportV2", "installActiveDialogShow(v2_install_active_dialog_show)"
                + ", status: " + recommendated);

        Map<String, Object> params = new HashMap<>();
        params.put("status", recommendated);

        RangersAppLogHelper.reportEventWithMap(context, "v2_install_active_dialog_show", params);
    }
    /**
     * Entrance click, carrying status as given.
     */
    public static void installActiveEntranceClick2(Context context, String status) {
        LogUtil2.debug("EventReportV2", "installActiveEntranceClick"
                + "(v2_install_active_entrance_click), status: " + status);

        Map<String, Object> params = new HashMap<>();
        params.put("status", status);

        RangersAppLogHelper.reportEventWithMap(context, "v2_install_active_entrance_click", params);
    }
    public static void installActiveEntranceShow2(Context context, String status) {
        LogUtil2.debug("EventReportV2", "installActiveEntranceShow"
                + "(v2_install_active_entrance_show), status: " + status);

        Map<String, Object> params = new HashMap<>();
        // String.valueOf turns a null status into the text "null", so this event never carries a
        // null status, while the click and dialog events can.
        params.put("status", String.valueOf(status));

        RangersAppLogHelper.reportEventWithMap(context, "v2_install_active_entrance_show", params);
    }
    /**
     * Install-active reward result, with the boolean under res_bool.
     */
    public static void installActiveRewardResult2(Context context, boolean result, int errCode,
                                                 String errMsg) {
        LogUtil2.debug("EventReportV2",
                "installActiveRewardResult(v2_install_active_reward_result)"
                        + ", result: " + result + ", code: " + errCode + ", msg: " + errMsg);

        Map<String, Object> params = new HashMap<>();
        params.put("res_bool", result);
        params.put("err_code", errCode);
        params.put("msg", errMsg);

        RangersAppLogHelper.reportEventWithMap(context, "v2_install_active_reward_result", params);
    }
    /**
     * Start of a login attempt; the type here is a caller-supplied string, not an enum name.
     */
    public static void loginClickStart2(Context context, String loginType) {
        LogUtil2.debug("EventReportV2", "loginClickStart(v2_login_click_start), type: "
                + loginType);

        Map<String, Object> params = new HashMap<>();
        params.put("type", loginType);

        RangersAppLogHelper.reportEventWithMap(context, "v2_login_click_start", params);
    }
    /**
     * Bare event sent when the page with more login options is opened.
     */
    public static void loginMoreWayEnter2(Context context) {
        LogUtil2.debug("EventReportV2", "loginMoreWayEnter(v2_enter_login_more_way)");
        RangersAppLogHelper.reportEvent(context, "v2_enter_login_more_way");
    }
    /**
     * Bare event for a click in the open-gaid dialog, paired with the show and close events for
     * the same dialog.
     */
    public static void loginOpenGaidClickDialog2(Context context) {
        LogUtil2.debug("EventReportV2",
                "loginOpenGaidClickDialog(v2_login_open_gaid_click_dialog)");
        RangersAppLogHelper.reportEvent(context, "v2_login_open_gaid_click_dialog");
    }
    /**
     * Bare event sent when the open-gaid dialog is closed.
     */
    public static void loginOpenGaidCloseDialog2(Context context) {
        LogUtil2.debug("EventReportV2",
                "loginOpenGaidCloseDialog(v2_login_open_gaid_close_dialog)");
        RangersAppLogHelper.reportEvent(context, "v2_login_open_gaid_close_dialog");
    }
}
