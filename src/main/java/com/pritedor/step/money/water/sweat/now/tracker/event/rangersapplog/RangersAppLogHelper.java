/*
 * Wraps the AppLog analytics SDK: it sets up the SDK, sends gated events, and writes user-profile
 * properties. reportEventWithValue sends an event only if the remote blacklist,
 * LegacyEventHelper's count control and SwitchConfig all allow it, and it always forwards the
 * event to CustomUAEventHelper. Each profile setter builds a small JSON object and hands it to
 * setProfile (AppLog.profileSet) or setProfileOnce (AppLog.profileSetOnce). Both pass it through
 * EventPropsUtil.filterChangedProps, stop on an empty result, mirror each key into AppLog header
 * info and then flush CustomUAEventHelper. blockUserFlag is the only state kept between calls.
 */
package com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.util.DeviceUtil;
import com.app.meta.sdk.core.util.TimeUtil;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.pritedor.step.money.water.sweat.now.tracker.application.HabitGiftApp;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.BackgroundExecutor;
import com.pritedor.step.money.water.sweat.now.tracker.event.CustomUAEventHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.EventBlackList;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.SwitchConfig;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.AppUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.UserInfoHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.gaid.GaidCache;
import com.pritedor.step.money.water.sweat.now.tracker.user.UserInfo;
import com.callevex.base.sdk.event.comm.EventPropsUtil;
import com.callevex.base.sdk.event.comm.LegacyEventHelper;
import com.satori.sdk.io.event.openudid.OpenUDIDClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class RangersAppLogHelper {

    /**
     * Holds the last block_user value sent in this process. It is null until the first
     * setBlockUser call, so that call always sends, and later calls send only when the value
     * flips.
     */
    public static Boolean blockUserFlag = null;

    public static void setFirstAdvActiveResult(boolean result) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_FirstAdvActiveResult, success: " + result);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("first_adv_active_result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // One-time keys such as this go through setProfileOnce, which uses AppLog.profileSetOnce
        // instead of profileSet.
        setProfileOnce(jsonObject);
    }

    public static void setGaid(String gaid) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_Gaid: " + gaid);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gaid", gaid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfileOnce(jsonObject);
    }

    public static void setInstallActiveVisible(boolean visible) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_InstallActive_Visible, visible: " + visible);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("install_active_visible", visible);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses setProfile, so the key can be written again later and is dropped if the remote
        // blacklist blocks it.
        setProfile(jsonObject);
    }

    public static void setInstallAppVersion(Context context) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_InstallAppVersion");
        JSONObject jsonObject = new JSONObject();
        // Defaults come from the package's current version code and first-install time. A PlayWell
        // user overrides both, and without one, locally stored values override them only when
        // positive.
        PlayWellUserInfo user = PlayWellUserManager.getInstance().getPlayWellUser(context);
        int appVersionCode = AppUtil2.getVersionCode(context);
        long firstInstallTime = AppUtil2.getFirstInstallTime(context);
        if (user != null) {
            // When a PlayWell user exists, its values are taken as they are, even if zero.
            appVersionCode = user.getInitAppVerCode();
            firstInstallTime = user.getCreatedTime();
        } else {
            // PlayWell 用户为空时，使用本地记录的初始版本号和创建时间
            int initAppVerCode = UserInfoHelper.getInitAppVerCode(context);
            if (initAppVerCode > 0) {
                appVersionCode = initAppVerCode;
            }
            long createdTime = UserInfoHelper.getCreatedTime(context);
            if (createdTime > 0) {
                firstInstallTime = createdTime;
            }
        }
        try {
            LogUtil2.debug("RangersAppLogHelper", "setProfile_InstallAppInfo code : " + appVersionCode);
            LogUtil2.debug("RangersAppLogHelper", "setProfile_InstallAppInfo time: " + firstInstallTime);
            jsonObject.put("install_app_version_code", appVersionCode);
            jsonObject.put("install_app_timestamp", firstInstallTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfileOnce(jsonObject);
    }

    public static void setInstaller(String installer) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_Installer: " + installer);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("installer", installer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfileOnce(jsonObject);
    }

    public static void setKeepPlaying(int adCount, long adShowTime) {
        // adShowTime is logged with a "min" suffix, so callers pass minutes.
        LogUtil2.debug("RangersAppLogHelper", "setProfile_KeepPlaying, AdvCount: " + adCount + ", AdvTime: " + adShowTime + "min");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keep_playing_adv_count", adCount);
            jsonObject.put("keep_playing_adv_time", adShowTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    public static void setMediaSource(String mediaSource) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_MediaSource , mediaSource: " + mediaSource);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("media_source", mediaSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    public static void setOneSignalAbTag(String pushABType) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_OneSignalABTag: " + pushABType);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ab_tag", pushABType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    public static void setOpenUdid(Context context) {
        try {
            // The outer catch also traps Errors thrown by OpenUDIDClient, so a failure only skips
            // this profile key.
            String openUdid = OpenUDIDClient.getOpenUDID(context);
            LogUtil2.debug("RangersAppLogHelper", "setProfile_OpenUdid, openUdid: " + openUdid);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("open_udid", openUdid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setProfile(jsonObject);
        } catch (Exception | Error exception) {
            exception.printStackTrace();
        }
    }

    public static void setSmid(String smid) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_smid: " + smid);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shumeng_id", smid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    public static void setSendMmp(boolean isSendMmp) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_SendMMP");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("send_mmp", isSendMmp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfileOnce(jsonObject);
    }

    public static void setStepTag() {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_StepTag");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("has_step", "done");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    /**
     * 设置用户时间
     *
     * @param context
     * @param actualCreatedTime
     */
    public static void setTime(Context context, long actualCreatedTime) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_Time");
        JSONObject jsonObject = new JSONObject();
        try {
            // getRawOffset is in millis and leaves out daylight saving. Long division truncates
            // toward zero, so +5:30 gives 19800000 / 3600000 = 5 and -3:30 gives -3.
            jsonObject.put("local_time_zone", TimeZone.getDefault().getRawOffset() / 3600000L);
            // Reads back the previously recorded user_life_time through EventPropsUtil. An empty
            // value is treated as a first report.
            String lastValue = EventPropsUtil.getPropValue(HabitGiftApp.getAppContext(), "user_life_time");
            long currentLifeTime = System.currentTimeMillis() - actualCreatedTime;
            // Whole days of account life. For example, 2.5 days = 216000000 ms gives userLt 2.
            int userLt = (int) (currentLifeTime / 86400000L);
            LogUtil2.debug("RangersAppLogHelper", "setProfile_Time, lastValue: " + lastValue + ", currentLifeTime: " + currentLifeTime + ", userLt: " + userLt);

            if (TextUtils.isEmpty(lastValue)) {
                // 第一次上报用户时长，直接上报
                jsonObject.put("user_life_time", currentLifeTime);
                jsonObject.put("user_lt", userLt);
            } else {
                long lastLifeTime = 0;
                try {
                    // An unparseable stored value leaves lastLifeTime at 0, so the 6-hour check
                    // passes as soon as the life time exceeds 6 hours.
                    lastLifeTime = Long.parseLong(lastValue);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                // Example: a stored 10 h and a current 17 h differ by 7 h, which is over 6 h, so
                // both keys are sent. A current 15 h would skip them.
                if ((currentLifeTime - lastLifeTime) > 21600000L) {
                    // 已经过了 6 小时，上报用户时长
                    jsonObject.put("user_life_time", currentLifeTime);
                    jsonObject.put("user_lt", userLt);
                } else {
                    LogUtil2.error("RangersAppLogHelper", "setProfile_Time, don't pass 6 hours");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // local_time_zone is always present, so setProfile gets at least one key even when the
        // life-time keys are skipped.
        setProfile(jsonObject);
    }

    public static void setUser(Context context, PlayWellUserInfo user, boolean isFirstSetUser) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_User");
        JSONObject jsonObject = new JSONObject();
        // With isFirstSetUser false the once-profile object stays empty, and only setTime
        // contributes new values.
        if (isFirstSetUser) {
            try {
                jsonObject.put("play_well_uid", user.getPlayWellUserId());
                jsonObject.put("rox_init_app_version_code", user.getInitAppVerCode());
                jsonObject.put("rox_country_code", user.getCountryCode());
                jsonObject.put("tomato_user_id", user.getMetaUId());
                jsonObject.put("partner_user_id", user.getRichOXUId());
                jsonObject.put("rox_init_time", user.getCreatedTime());
                // Each timestamp is sent both as raw millis and as day-only and full date-time
                // text formatted by TimeUtil.
                jsonObject.put("rox_init_time_text", TimeUtil.getFormatTime(user.getCreatedTime(), "yyyy-MM-dd"));
                jsonObject.put("rox_init_time_text_full", TimeUtil.getFormatTime(user.getCreatedTime(), "yyyy-MM-dd HH:mm:ss"));
                jsonObject.put("rox_install_time", user.getInstallTime());
                jsonObject.put("rox_install_time_text", TimeUtil.getFormatTime(user.getInstallTime(), "yyyy-MM-dd"));
                jsonObject.put("rox_install_time_text_full", TimeUtil.getFormatTime(user.getInstallTime(), "yyyy-MM-dd HH:mm:ss"));
                String gmailAccount = PlayWellUserManager.getInstance().getGmailAccount(context);
                jsonObject.put("login_mail", gmailAccount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setProfileOnce(jsonObject);
        // Always runs, using the account creation time as the base for user_life_time and user_lt.
        setTime(context, user.getCreatedTime());
    }

    public static void setUserInfo(UserInfo userInfo) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_User");
        // A null userInfo sends nothing.
        if (userInfo != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", userInfo.userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setProfileOnce(jsonObject);
        }
    }

    public static void setUserAssets(int coinHistory, int coinCurrent, int ticketHistory, int ticketCurrent) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_UserAssets, coinHistory: " + coinHistory + ", coinCurrent: " + coinCurrent + ", ticketHistory: " + ticketHistory + ", ticketCurrent:" + ticketCurrent);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("coin_history", coinHistory);
            jsonObject.put("coin_current", coinCurrent);
            jsonObject.put("ticket_history", ticketHistory);
            jsonObject.put("ticket_current", ticketCurrent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    public static void setUserTag(JSONObject userTagInfo) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_UserTag, userTagInfo: " + userTagInfo);
        Iterator<String> keys = userTagInfo.keys();
        JSONObject result = new JSONObject();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = userTagInfo.opt(key);
            // Every key gets the prefix "user_tag_". For example, {"vip":1} becomes user_tag_vip =
            // 1.
            String newKey = "user_tag_" + key;
            LogUtil2.debug("RangersAppLogHelper", "setProfile_UserTag, key: " + newKey + ", value: " + value);
            try {
                result.put(newKey, value);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        // All tags go through setProfile together, so blacklisted tag keys are removed before
        // sending.
        setProfile(result);
    }

    public static void setUserUniqueId(String userId) {
        // Three gates in order: the switch must be on, the stored initial version code must be at
        // least 22605, and the PlayWell UID must be non-empty. Only then is the SDK's unique id
        // set.
        if (SwitchConfig.getInstance().isEnabled()) {
            if (UserInfoHelper.getInitAppVerCode(HabitGiftApp.getAppContext()) < 22605) {
                return;
            }
            String playWellUId = "";
            try {
                // A throwable from the lookup leaves the id empty, so the call ends without
                // setting an id.
                playWellUId = PlayWellUserManager.getInstance().getPlayWellUId(HabitGiftApp.getAppContext());
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(playWellUId)) {
                LogUtil2.debug("RangersAppLogHelper", "setUserUniqueID: " + playWellUId);
                com.bytedance.applog.AppLog.setUserUniqueID(playWellUId);
            }
        }
    }

    /**
     * 获取 ANDROID_ID 的前缀
     *
     * @param context
     * @return ANDROID_ID 的首字符, 为空时返回空字符串
     */
    public static String getAndroidIdPrefix(Context context) {
        String androidId = DeviceUtil.getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            // Only the first character is returned. For example, an id beginning "a3" yields "a".
            // It serves as the bucket key for LegacyEventHelper.meetControl.
            return androidId.substring(0, 1);
        }
        return "";
    }

    /**
     * 获取 rangersapplog 的设备 id
     *
     * @return
     */
    public static String getRangersDeviceId() {
        try {
            // Any Exception or Error from the SDK is swallowed, and "" is returned instead.
            return com.bytedance.applog.AppLog.getDid();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 初始化 RangersAppLog
     *
     * @param context
     * @param channel
     */

    public static void initRangersAppLog(final Context context, String appID, String
            appName, String channel, boolean serverRequest) {

        LogUtil2.debug("RangersAppLogHelper", "initRangersAppLog Global [" + getRangersDeviceId() +
                "], appId: " + appID + ", appName: " + appName + ", channel: " + channel);
        try {
            // A null or empty channel is replaced with "UnKnown" before the config is built.
            if (TextUtils.isEmpty(channel)) {
                channel = "UnKnown";
            }

            InitConfig config = new InitConfig(appID, channel);
            config.setAppName(appName);
            config.setUriConfig(1);
            config.setAbEnable(true);
            // The Picker needs an Application, which the application context is on Android.
            config.setPicker(new com.bytedance.applog.picker.Picker((Application) context.getApplicationContext(), config));
            // serverRequest only decides whether SDK log lines are routed to LogUtil2.
            if (serverRequest) {
                config.setLogger(new ILogger() {
                    @Override
                    public void log(String s, Throwable throwable) {
                        LogUtil2.debug("RangersAppLogHelper", s);
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                    }
                });
            }
            config.setAutoStart(true);
            config.setAutoTrackEnabled(false);
            config.setH5CollectEnable(false);
            config.setProcess(1);
            // Set before AppLog.init so that it applies to the started SDK, which auto-starts
            // because of setAutoStart(true).
            com.bytedance.applog.AppLog.setEncryptAndCompress(true);

            // The observer only logs the loaded and changed device, install and ssid ids. The
            // config callbacks are left empty.
            com.bytedance.applog.AppLog.addDataObserver(new com.bytedance.applog.IDataObserver() {

                @Override
                public void onIdLoaded(String s, String s1, String s2) {
                    LogUtil2.debug("RangersAppLogHelper", "onIdLoaded, did: " + s + ", iid: " + s1 + ", ssid: " + s2);
                }

                @Override
                public void onRemoteAbConfigGet(boolean b, JSONObject jsonObject) {
                }

                @Override
                public void onRemoteConfigGet(boolean b, JSONObject jsonObject) {
                }

                @Override
                public void onRemoteIdGet(boolean b, String s, String s1, String s2, String s3, String s4, String s5) {
                    LogUtil2.debug("RangersAppLogHelper", "onRemoteIdGet, changed: " + b + ", oldDid: " + s + ", newDid: "
                            + s1 + ", oldIid: " + s2 + ", newIid: " + s3 + ", oldssid: " + s4 + ", newssid: " + s5);
                }

                @Override
                public void onAbVidsChange(String s, String s1) {
                }
            });

            com.bytedance.applog.AppLog.init(context, config);
            // The GAID is fetched on the background executor, and setGaid then writes it as a
            // once-only profile key.
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String gaid = GaidCache.fetchGaid(context);
                    LogUtil2.debug("RangersAppLogHelper", "gaid: " + gaid);
                    setGaid(gaid);
                }
            });
            CustomUAEventHelper.initUA(context);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断事件是否需要被过滤
     *
     * @return 是否需要过滤
     */
    public static boolean blockEvent(Context context, String eventName) {
        // The blacklist is read from remote config on each call. A null list blocks nothing.
        EventBlackList eventBlackList = RemoteConfigHelper.getInstance().getEventBlackList(context);
        if (eventBlackList != null && eventBlackList.isEventBlocked(eventName)) {
            LogUtil2.debug("RangersAppLogHelper", "blockEvent: " + eventName);
            return true;
        }
        return false;
    }

    /**
     * 判断属性是否需要被过滤
     *
     * @return 是否需要过滤
     */
    public static boolean blockProp(Context context, String propName) {
        EventBlackList eventBlackList = RemoteConfigHelper.getInstance().getEventBlackList(context);
        if (eventBlackList != null && eventBlackList.isPropBlocked(propName)) {
            LogUtil2.debug("RangersAppLogHelper", "blockProp: " + propName);
            return true;
        }
        return false;
    }

    // 解析成功状态
    public static boolean isSuccessResponse(JSONObject response) {
        // A "res" key is checked first and means success only when it equals 1; a missing or
        // non-numeric value falls back to -1. "res_bool" is consulted only when "res" is absent. A
        // null response, or one with neither key, yields true.
        if (response != null) {
            if (response.has("res")) {
                return response.optInt("res", -1) == 1;
            } else if (response.has("res_bool")) {
                return response.optBoolean("res_bool", false);
            }
        }
        return true;
    }

    /**
     * 过滤 prop
     *
     * @param eventProp
     */
    public static void removeBlockedProps(Context context, JSONObject eventProp) {

        // Keys are gathered first and removed after the loop, because removing from the JSONObject
        // while its key iterator is live would disturb that iterator.
        List<String> needRemoveKeys = new ArrayList<>();
        Iterator<String> keys = eventProp.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (blockProp(context, key)) {
                needRemoveKeys.add(key);
            }
        }

        if (!needRemoveKeys.isEmpty()) {
            for (String key : needRemoveKeys) {
                eventProp.remove(key);
            }
        }
    }

    public static void reportEvent(Context context, String eventName) {
        // Passes a null value object to the SDK.
        reportEventWithValue(context, eventName, null);
    }

    public static void reportEventWithMap(Context context, String eventName, Map<String, Object> values) {
        JSONObject eventValue = new JSONObject();
        // A null map still produces an empty JSON object, so reportEventWithMap(null) sends {}
        // where reportEvent sends null.
        if (values != null) {
            Set<String> keys = values.keySet();
            for (String key : keys) {
                try {
                    eventValue.put(key, values.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        reportEventWithValue(context, eventName, eventValue);
    }

    /**
     * 上报带参事件
     *
     * @param eventName
     * @param eventValue
     */
    public static void reportEventWithValue(Context context, String eventName, JSONObject eventValue) {
        // The event count is bumped only when the event actually reaches AppLog.
        // CustomUAEventHelper receives the event whether or not any gate passed.
        LogUtil2.debug("RangersAppLogHelper", "reportEvent, eventName: " + eventName + ", eventValue: " + eventValue);

        // 添加黑名单控制
        if (!blockEvent(context, eventName)) {
            // 通过通用接口计数校验
            if (LegacyEventHelper.meetControl(context, eventName, getAndroidIdPrefix(context))) {
                // 通过云控开关控制
                if (SwitchConfig.getInstance().isEnabled()) {
                    LegacyEventHelper.addEventCount(context, eventName);
                    com.bytedance.applog.AppLog.onEventV3(eventName, eventValue);
                }
            }
        }

        // 额外上报 Event 到 UA
        CustomUAEventHelper.reportCustomEvent(context, eventName, eventValue);
    }

    public static void setProfileValue(String key, Object value) {
        // Header info is written only while the switch is on.
        if (SwitchConfig.getInstance().isEnabled()) {
            com.bytedance.applog.AppLog.setHeaderInfo(key, value);
        }
    }

    public static void sendProfileValues(JSONObject profiles, boolean isFirst) {
        if (SwitchConfig.getInstance().isEnabled()) {
            // isFirst picks profileSetOnce, the once path; otherwise profileSet overwrites.
            if (isFirst) {
                com.bytedance.applog.AppLog.profileSetOnce(profiles);
            } else {
                com.bytedance.applog.AppLog.profileSet(profiles);
            }
        }
    }

    public static void setProfile(JSONObject profiles) {
        JSONObject realProfiles = EventPropsUtil.filterChangedProps(HabitGiftApp.getAppContext(), profiles);
        LogUtil2.debug("RangersAppLogHelper", "setProfile result: " + profiles);
        // Blocked keys are removed before the emptiness check, so a profile whose only key is
        // blacklisted sends nothing at all.
        removeBlockedProps(HabitGiftApp.getAppContext(), realProfiles);
        if (!realProfiles.keys().hasNext()) {
            return;
        }
        LogUtil2.debug("profile_test", "set profile : " + realProfiles);
        // Each surviving key is sent twice: once in the profileSet batch, and again as header info
        // through setProfileValue. CustomUAEventHelper is flushed afterwards.
        sendProfileValues(realProfiles, false);
        Iterator<String> keys = realProfiles.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = realProfiles.opt(key);
            setProfileValue(key, value);
        }
        CustomUAEventHelper.flush(HabitGiftApp.getAppContext());
    }

    public static void setProfileOnce(JSONObject profiles) {
        JSONObject realProfiles = EventPropsUtil.filterChangedProps(HabitGiftApp.getAppContext(), profiles);
        LogUtil2.debug("RangersAppLogHelper", "setProfileOnce result: " + realProfiles);
        // An empty filtered result returns before the once-profile send, the header writes and the
        // flush.
        if (!realProfiles.keys().hasNext()) {
            return;
        }
        sendProfileValues(realProfiles, true);
        Iterator<String> keys = realProfiles.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = realProfiles.opt(key);
            setProfileValue(key, value);
        }
        CustomUAEventHelper.flush(HabitGiftApp.getAppContext());
    }

    public static void setAppsFlyerProfile(String campaign, String creative) {
        // The adjust_uid value is the ad id from LocalCacheManager.
        String userId = LocalCacheManager.instance.getAdId(HabitGiftApp.getAppContext());
        LogUtil2.debug("RangersAppLogHelper", "setProfile_AppsFlyer, userId: " + userId + ", campaign: " + campaign);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adjust_uid", userId);
            jsonObject.put("campaign", campaign);
            jsonObject.put("creative", creative);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    public static void setAegisId(String aegisId) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_Aegis, aegisId: " + aegisId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("aegis_id", aegisId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    public static void setAppBaseInfo(Context context) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_AppBaseInfo");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_ver_name", AppUtil2.getVersionName(context));
            jsonObject.put("app_ver_code", AppUtil2.getVersionCode(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    public static void setAppMetaPurchaseUser() {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_AppMetaPurchaseUser");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appmeta_purchase_user", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    public static void setAppMetaRev(float realValue) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_AppMetaRev, rev: " + realValue);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appmeta_rev", realValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    public static void setBlockUser(boolean blockUser) {
        // The Boolean is compared after unboxing, which is safe because the null case is checked
        // first. The flag resets when the process restarts, so the value is sent again once after
        // each restart.
        if (blockUserFlag == null || blockUserFlag != blockUser) {
            LogUtil2.debug("RangersAppLogHelper", "setProfile_BlockUser, blockUser: " + blockUser);
            blockUserFlag = blockUser;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("block_user", blockUser);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setProfile(jsonObject);
        }
    }

    public static void setConsecutiveLoginDays(int loginDays) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_ConsecutiveLoginDays, days: " + loginDays);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("consecutive_login_days", loginDays);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    public static void setDiamondValue(int diamondValue) {
        // Not logged, unlike most setters. It uses the ordinary setProfile path.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("diamond_value", diamondValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    public static void setDiamondHistory(int diamondValue) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("diamond_history", diamondValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    public static void setDrinkTag() {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_DrinkTag");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("has_drink", "done");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    public static void setFirebaseInstanceId(String firebaseInstanceId) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_FirebaseInstanceId, instanceId: " + firebaseInstanceId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("firebase_instance_id", firebaseInstanceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    public static void setFirebaseToken(String fcmToken) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_FirebaseToken, token: " + fcmToken);
        JSONObject jsonObject = new JSONObject();
        try {
            // This setter alone catches Exception and Error around put, so any failure there still
            // leads to the setProfile call.
            jsonObject.put("fcm_token", fcmToken);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }

    public static void setIpGeoOverride(boolean ipGeoOverride) {
        LogUtil2.debug("RangersAppLogHelper", "setProfile_IpGeoOverride, override: " + ipGeoOverride);
        JSONObject jsonObject = new JSONObject();
        try {
            // The value is stored as a JSON boolean and sent through setProfile.
            jsonObject.put("ip_geo_override", ipGeoOverride);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProfile(jsonObject);
    }
}
