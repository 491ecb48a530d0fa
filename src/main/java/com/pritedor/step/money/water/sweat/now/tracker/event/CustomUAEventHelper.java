/*
 * Checks custom user-acquisition events for a success response and passes them to the shared
 * CustomUaReporter, which applies its own rules to decide when an event fires. initUA has to run
 * first: it registers the tracked event names, the user's registration time and a callback. The
 * callback reads config values from remote config and sends each fired event to reportToPlatforms.
 * reportToPlatforms then sends the event to the analytics and attribution SDKs picked out by a
 * platform string.
 */
package com.pritedor.step.money.water.sweat.now.tracker.event;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.adjust.AdJustEvent;
import com.pritedor.step.money.water.sweat.now.tracker.third.adjust.AdjustHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.appsflyer.AppsFlyerReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.facebook.FacebookReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.FirebaseHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.UserInfoHelper;
import com.callevex.base.sdk.event.custom_ua.CustomUaReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomUAEventHelper {

    public final static List<String> eventNames = new ArrayList<>();
    public final static List<String> userTagNames = new ArrayList<>();

    /**
     * 发送自定义渠道事件，按照设定的规则进行发送
     */
    public static void reportCustomEvent(Context context, String name, JSONObject jsonObject) {
        // Only responses that RangersAppLogHelper treats as successful reach the reporter; any
        // other response is logged and dropped.
        if (!RangersAppLogHelper.isSuccessResponse(jsonObject)) {
            LogUtil2.error("CustomUAEventHelper", "name: " + name + " is not success Event");
            return;
        }
        CustomUaReporter.getInstance().checkEvent(context, name, jsonObject);
    }

    /**
     * Hands off to the reporter's property check, with no success-response check like the one in
     * reportCustomEvent.
     */
    public static void flush(Context context) {
        CustomUaReporter.getInstance().checkProps(context);
    }

    /**
     * 初始化事件列表、用户注册时间与上报回调
     */
    public static void initUA(Context context) {
        // Builds 71 names: v2_ua_event_1 to 30, v2_ua_event_10000 to 10030 (31 names), and
        // v2_ua_event_user_tag_1 to 10. Each pair of loops forms one unbroken range.
        List<String> eventNames = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            eventNames.add("v2_ua_event_" + i);
        }
        for (int i = 21; i <= 30; i++) {
            eventNames.add("v2_ua_event_" + i);
        }
        for (int i = 10000; i <= 10020; i++) {
            eventNames.add("v2_ua_event_" + i);
        }
        for (int i = 10021; i <= 10030; i++) {
            eventNames.add("v2_ua_event_" + i);
        }
        for (int i = 1; i <= 10; i++) {
            eventNames.add("v2_ua_event_user_tag_" + i);
        }
        final CustomUaReporter customUaReporter = CustomUaReporter.getInstance();
        customUaReporter.setEventList(eventNames);

        // 创建注册时间
        long timeByCUser = PlayWellUserManager.getInstance().getCreatedTime(context);
        // A non-positive time from PlayWellUserManager counts as unknown, so the locally stored
        // creation time is used instead.
        if (timeByCUser <= 0) {
            timeByCUser = UserInfoHelper.getCreatedTime(context);
        }
        customUaReporter.setUserRegisterTime(timeByCUser);

        // The reporter calls report with the event name and a strategy string, and that string
        // becomes the platforms argument below.
        customUaReporter.setCallback(new CustomUaReporter.CustomUaCallback() {
            @Override
            public String getConfig(String key) {
                return RemoteConfigHelper.getString2(key);
            }

            @Override
            public void report(String s, String strategy) {
                LogUtil2.debug("CustomUAEventHelper", "report: " + s + ", platform: " + strategy);
                reportToPlatforms(context, s, strategy);
            }
        });
    }

    /**
     * Each platform check is a case-sensitive substring match. For example, "Firebase,Adjust"
     * sends the event to Firebase and to Adjust (if a token exists), then to RangersAppLog through
     * the final call.
     */
    public static void reportToPlatforms(Context context, String eventName, String platforms) {
        LogUtil2.debug("CustomUAEventHelper", "reportEventToAttrPlatform: " + eventName + ", platform: " + platforms);
        // A null or empty platforms string selects Firebase, AppsFlyer, RangersAppLog and Adjust,
        // but not Facebook.
        if (TextUtils.isEmpty(platforms)) {
            LogUtil2.debug("CustomUAEventHelper", "report to Firebase");
            FirebaseHelper.logEvent2(context, eventName);
        } else {
            if (platforms.contains("Firebase")) {
                LogUtil2.debug("CustomUAEventHelper", "report to Firebase");
                FirebaseHelper.logEvent2(context, eventName);
            }
        }
        if (TextUtils.isEmpty(platforms)) {
            LogUtil2.debug("CustomUAEventHelper", "report to AppsFlyer");
            AppsFlyerReporter.reportEvent(context, eventName);
        } else {
            if (platforms.contains("AppsFlyer")) {
                LogUtil2.debug("CustomUAEventHelper", "report to AppsFlyer");
                AppsFlyerReporter.reportEvent(context, eventName);
            }
        }
        if (TextUtils.isEmpty(platforms)) {
            LogUtil2.debug("CustomUAEventHelper", "report to rangers");
            RangersAppLogHelper.reportEvent(context, eventName);
        } else {
            if (platforms.contains("RangersAppLog")) {
                LogUtil2.debug("CustomUAEventHelper", "report to rangers");
                RangersAppLogHelper.reportEvent(context, eventName);
            }
        }
        if (TextUtils.isEmpty(platforms)) {
            LogUtil2.debug("CustomUAEventHelper", "report to Adjust");
            // Adjust takes a token instead of a name, so an event name with no mapping, or whose
            // token is empty, is not sent to Adjust.
            AdJustEvent event = AdJustEvent.fromEventName(eventName);
            if (event != null) {
                String token = event.getToken();
                if (!TextUtils.isEmpty(token)) {
                    AdjustHelper.logEvent(context, token);
                }
            }
        } else {
            if (platforms.contains("Adjust")) {
                LogUtil2.debug("CustomUAEventHelper", "report to Adjust");
                AdJustEvent event = AdJustEvent.fromEventName(eventName);
                if (event != null) {
                    String token = event.getToken();
                    if (!TextUtils.isEmpty(token)) {
                        AdjustHelper.logEvent(context, token);
                    }
                }
            }
        }
        // Facebook only receives the event when the platforms string names it explicitly.
        if (!TextUtils.isEmpty(platforms)) {
            if (platforms.contains("Facebook")) {
                LogUtil2.debug("CustomUAEventHelper", "report to Facebook");
                FacebookReporter.reportEvent(context, eventName);
            }
        }
        // This call runs on every invocation, whatever platforms holds, including after the
        // RangersAppLog branch above.
        RangersAppLogHelper.reportEvent(context, eventName);
    }

}
