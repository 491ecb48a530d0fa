/*
 * Persists SDK state in one private SharedPreferences file through a single shared instance:
 * notification channel and scene-limit records, received notifications, per-scene lists of shown
 * creative ids, user active timestamps, pushed messages, event records, report counters and flags,
 * and user properties. Every accessor goes through getPrefs, which opens the file once and then
 * reuses it. Structured values are stored as JSON strings, written with Gson or org.json and read
 * back with Gson, and every write uses apply(). Read-modify-write methods such as addMessage,
 * addOneSignalCreativeDisplay and addOneSignalUserActiveTime load the current JSON, change it in
 * memory and overwrite the whole key.
 */
package com.callevex.base.sdk.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OSNotification;
import com.callevex.base.sdk.onesignal.OSAdditionalData;
import com.callevex.base.sdk.onesignal.channel.ChannelRecord;
import com.callevex.base.sdk.onesignal.scene.ActiveTimeConfig;
import com.callevex.base.sdk.onesignal.scene.SceneLimitRecord;
import com.callevex.base.sdk.event.comm.EventRecord;
import com.callevex.base.sdk.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CacheManager2 {

    /**
     * Name of the preferences file that getPrefs opens in private mode.
     */
    public final String PREF_NAME = "playbase_pref";

    public final String KEY_UPDATE_REMINDER_TIME = "app_update_last_reminder_time";

    // key for report retention
    public final String KEY_REPORT_RETENTION = "report_retention";

    public final String KEY_UA_REVENUE = "taichi_3.0_ua_revenue";

    /**
     * Takes one %s filled with the event name by hasReportCue and markReportCue, so event "open"
     * gives key "has_report_cue_open".
     */
    public final String KEY_REPORT_CUE_FORMAT = "has_report_cue_%s";

    /**
     * Prefix joined to the event name by eventReportTimesKey to build the key of that event's int
     * counter.
     */
    public final String KEY_EVENT_REPORT_TIMES_PREFIX = "event_report_times_";

    /**
     * Filled with the property name by saveEventUserProp and getEventUserProp; String.format
     * renders a null name as "null".
     */
    public final String KEY_EVENT_USER_PROPS_FORMAT = "event_user_props_%s";

    public final String KEY_EVENT_USER_PROPS_PREFIX = "event_user_props_";

    /**
     * Starts out null and is set on the first getPrefs call, so read it through getPrefs rather
     * than directly.
     */
    public SharedPreferences prefs;
    /**
     * Created eagerly when the class loads; the synchronized methods all lock on this single
     * object.
     */
    public static final CacheManager2 instance = new CacheManager2();
    public final String TAG = "CacheManager";

    public final String KEY_ONESIGNAL_CHANNEL_RECORD = "onesignal_channel_record";
    public final String KEY_ONESIGNAL_SCENE_LIMIT = "onesignal_scene_limit_record";
    public final String KEY_ONESIGNAL_SCENE_NOTIFY = "onesignal_scene_notify";
    public final String KEY_ONESIGNAL_USER_ACTIVE_TIME = "onesignal_user_active_time";
    /**
     * Takes the scene id as %d, so creativeDisplayKey(7) gives "onesignal_creative_display_7".
     */
    public final String KEY_ONESIGNAL_CREATIVE_DISPLAY_FORMAT = "onesignal_creative_display_%d";
    public final String KEY_INSTALL_REFERRER_URL = "install_referrer_url";

    public static CacheManager2 getInstance() {
        return instance;
    }

    /**
     * 保存渠道历史渠道信息
     */
    public void saveChannelRecord(Context context, ChannelRecord channelRecord) {
        // Serializes the record with Gson and overwrites the stored one; unlike most methods here,
        // any failure is rethrown wrapped in a RuntimeException instead of being logged.
        try {
            String record = new Gson().toJson(channelRecord);
            if (!TextUtils.isEmpty(record)) {
                getPrefs(context).edit().putString(KEY_ONESIGNAL_CHANNEL_RECORD, record).apply();
            }
        } catch (Exception | Error e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Replaces the whole stored scene-limit list with the Gson JSON of sceneList, rethrowing any
     * failure as a RuntimeException; getSceneLimitRecord reads it back.
     */
    public void saveSceneLimitRecord(Context context, ArrayList<SceneLimitRecord> sceneList) {
        try {
            String record = new Gson().toJson(sceneList);
            if (!TextUtils.isEmpty(record)) {
                getPrefs(context).edit().putString(KEY_ONESIGNAL_SCENE_LIMIT, record).apply();
            }
        } catch (Exception | Error e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Overwrites the stored list with a JSON array built from each notification's toJSONObject(),
     * so an empty list stores "[]"; list must not be null because its size is logged first, and
     * the method is synchronized on the singleton.
     */
    public synchronized void saveOneSignalSceneNotify(Context context, ArrayList<OSNotification> list) {
        Logger.log(TAG, "updateOSSceneNotification, list size: " + list.size());
        JSONArray array = new JSONArray();
        for (OSNotification item: list) {
            array.put(item.toJSONObject());
        }
        Logger.log(TAG, "updateOSSceneNotification, value: " + array);
        getPrefs(context).edit().putString(KEY_ONESIGNAL_SCENE_NOTIFY, array.toString()).apply();
    }

    /**
     * Opens the file only on the first call and caches it, so later calls ignore which Context
     * they are given; synchronized so two threads cannot both open it and race on the field.
     */
    public final synchronized SharedPreferences getPrefs(Context context) {
        if(prefs == null){
            prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public final String creativeDisplayKey(int sceneId) {
        return String.format(KEY_ONESIGNAL_CREATIVE_DISPLAY_FORMAT, sceneId);
    }

    public final String eventReportTimesKey(String event) {
        return KEY_EVENT_REPORT_TIMES_PREFIX.concat(event);
    }

    /**
     * Reads the counter (0 when absent), adds one and writes it back, returning the new value: the
     * first call for an event returns 1 and the next returns 2.
     */
    public int incrementEventReportTimes(Context context, String event) {
        String key = eventReportTimesKey(event);
        int times = getEventReportTimes(context, event) + 1;
        getPrefs(context).edit().putInt(key, times).apply();
        return times;
    }

    /**
     * Appends one message to the JSON array stored under "message_list"; the message passes
     * through Gson and then JSONObject so it can sit in an org.json array, and a null message or a
     * failed conversion leaves storage unchanged.
     */
    public void addMessage(Context context, OSAdditionalData message) {
        Logger.log(TAG, "addMessage: " + message);
        if (message == null) {
            return;
        }
        String messageJson = null;
        try {
            messageJson = new Gson().toJson(message);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(messageJson)) {
            return;
        }

        JSONObject messageObj = null;
        try {
            messageObj = new JSONObject(messageJson);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        if (messageObj == null) {
            return;
        }

        // An empty or unparsable stored list is replaced by a new array, so a corrupt value is
        // dropped and only this message is kept.
        String localList = getMessageList(context);
        JSONArray messageArray = null;
        if (TextUtils.isEmpty(localList)) {
            messageArray = new JSONArray();
        } else {
            try {
                messageArray = new JSONArray(localList);
            } catch (Exception | Error e) {
                e.printStackTrace();
                messageArray = new JSONArray();
            }
        }
        messageArray.put(messageObj);
        Logger.log(TAG, "addMessage result: " + messageArray);
        getPrefs(context).edit().putString("message_list", messageArray.toString()).apply();
    }

    /**
     * Appends the id to this scene's list and rewrites the list; duplicates are not filtered, so
     * adding "a" twice stores ["a","a"].
     */
    public void addOneSignalCreativeDisplay(Context context, int sceneId, String id) {
        ArrayList<String> local = getOneSignalCreativeDisplay(context, sceneId);
        local.add(id);
        String result = new Gson().toJson(local);
        Logger.log(TAG, "addOneSignalCreativeDisplay: " + result);
        getPrefs(context).edit().putString(creativeDisplayKey(sceneId), result).apply();
    }

    /**
     * 通知一次用户活跃，添加用户活跃时间
     */
    public synchronized void addOneSignalUserActiveTime(Context context, ActiveTimeConfig model, long activeTime) {
        // Synchronized, so concurrent calls do not interleave their read and rewrite of the list.
        // A time is recorded only when the list is empty or the time is more than
        // model.getActiveInterval() after the last stored one: with a last time of 1,000 and an
        // interval of 300,000, activeTime 250,000 is skipped and 301,001 is added. A gap exactly
        // equal to the interval is skipped, and the list is rewritten even when nothing was added.
        ArrayList<Long> localList = getUserActiveTimes(context);
        Logger.log(TAG, "addOneSignalUserActiveTime, before: " + localList);
        // getUserActiveTimes returns null when nothing is stored or the JSON cannot be parsed.
        if (localList == null) {
            localList = new ArrayList<>();
        }
        // 上次活跃时间与这次活跃时间间隔大于 model.getActiveInterval(), 说明为新的活跃周期
        // 例如上次活跃: 1点8分. 这次活跃: 1点18分. 如果为5分钟为一个周期. 则为新周期
        if (localList.isEmpty()) {
            localList.add(activeTime);
        } else if ((activeTime - localList.get(localList.size() - 1)) > model.getActiveInterval()) {
            localList.add(activeTime);
        }
        Logger.log(TAG, "addOneSignalUserActiveTime, result: " + localList);
        String json = new Gson().toJson(localList);
        getPrefs(context).edit().putString(KEY_ONESIGNAL_USER_ACTIVE_TIME, json).apply();
    }

    /**
     * Stores an empty string, which getOneSignalCreativeDisplay treats as no entry and turns into
     * an empty list.
     */
    public void clearOneSignalCreativeDisplay(Context context, int sceneId) {
        getPrefs(context).edit().putString(creativeDisplayKey(sceneId), "").apply();
    }

    /**
     * Reads a Gson-serialized EventRecord under the exact key given, as written by saveEventData;
     * returns null when the key is absent or empty or its value fails to parse.
     */
    public EventRecord getEventData(Context context, String eventKey) {
        String recordJson = getPrefs(context).getString(eventKey, "");
        if (!TextUtils.isEmpty(recordJson)) {
            try {
                EventRecord record = new Gson().fromJson(recordJson, EventRecord.class);
                return record;
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same as getEventData, but the key comes from String.format: format "event_%s" with value
     * "login" reads key "event_login", so pass the same pair given to saveFormattedEventData.
     */
    public EventRecord getFormattedEventData(Context context, String keyFormat, String keyValue) {
        String eventKey = String.format(keyFormat, keyValue);
        String recordJson = getPrefs(context).getString(eventKey, "");
        if (!TextUtils.isEmpty(recordJson)) {
            try {
                EventRecord record = new Gson().fromJson(recordJson, EventRecord.class);
                return record;
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns 0 for an event that has never been incremented.
     */
    public int getEventReportTimes(Context context, String event) {
        String key = eventReportTimesKey(event);
        return getPrefs(context).getInt(key, 0);
    }

    public String getEventUserProp(Context context, String name) {
        String keyFormat = KEY_EVENT_USER_PROPS_FORMAT;
        String eventKey = String.format(keyFormat, name);
        String value = getPrefs(context).getString(eventKey, "");
        return value;
    }

    public String getInstallReferrerUrl(Context context) {
        return getPrefs(context).getString(KEY_INSTALL_REFERRER_URL, "");
    }

    public String getMessageList(Context context) {
        // Raw JSON array text written by addMessage, or an empty string when nothing has been
        // stored.
        return getPrefs(context).getString("message_list", "");
    }

    public String getOneSignalSceneNotify(Context context) {
        return getPrefs(context).getString(KEY_ONESIGNAL_SCENE_NOTIFY, "");
    }

    /**
     * 获取渠道历史消息记录
     */
    public ChannelRecord getChannelRecord(Context context) {
        // Returns null when nothing is stored or parsing fails, so callers must handle a missing
        // record.
        try {
            String recordJson = getPrefs(context).getString(KEY_ONESIGNAL_CHANNEL_RECORD, "");
            if (!TextUtils.isEmpty(recordJson)) {
                ChannelRecord record = new Gson().fromJson(recordJson, ChannelRecord.class);
                return record;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<String> getOneSignalCreativeDisplay(Context context, int sceneId) {
        // An absent, cleared or unparsable value yields a new empty mutable list, which
        // addOneSignalCreativeDisplay then appends to.
        String result = getPrefs(context).getString(creativeDisplayKey(sceneId), "");
        Logger.log(TAG, "getOneSignalCreativeDisplay: " + result);
        if (!TextUtils.isEmpty(result)) {
            try {
                ArrayList<String> list = new Gson().fromJson(result, new TypeToken<ArrayList<String>>() {
                }.getType());
                return list;
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    public ArrayList<SceneLimitRecord> getSceneLimitRecord(Context context) {
        // Returns null rather than an empty list when nothing is stored or the JSON fails to
        // parse.
        try {
            String recordJson = getPrefs(context).getString(KEY_ONESIGNAL_SCENE_LIMIT, "");
            if (!TextUtils.isEmpty(recordJson)) {
                ArrayList<SceneLimitRecord> list = new Gson().fromJson(recordJson, new TypeToken<ArrayList<SceneLimitRecord>>() {
                }.getType());
                return list;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取本地保存的用户活跃时间数组
     */
    public ArrayList<Long> getUserActiveTimes(Context context) {
        // Returns the stored timestamps in the order they were appended, or null when none are
        // stored or parsing fails.
        String localJson = getPrefs(context).getString(KEY_ONESIGNAL_USER_ACTIVE_TIME, "");
        if (!TextUtils.isEmpty(localJson)) {
            try {
                ArrayList<Long> localList = new Gson().fromJson(localJson, new TypeToken<ArrayList<Long>>() {
                }.getType());
                return localList;
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean hasReportCue(Context context, String event) {
        // False until markReportCue has been called for the same event name.
        String key = String.format(KEY_REPORT_CUE_FORMAT, event);
        return getPrefs(context).getBoolean(key, false);
    }

    /**
     * 清理过期的用户活跃时间
     */
    public void removeExpiredUserActiveTime(Context context, ActiveTimeConfig model) {
        // Drops every timestamp more than model.getExpireDuration() before now and rewrites the
        // list; with a duration of 86,400,000, a time from 90,000,000 ms ago is removed and one
        // from 1,000 ms ago stays. A null or empty list leaves storage untouched.
        ArrayList<Long> localList = getUserActiveTimes(context);
        Logger.log(TAG, "removeExpiredOneSignalUserActiveTime, before: " + localList);
        ArrayList<Long> removeList = new ArrayList<>();
        if (localList != null && !localList.isEmpty()) {
            for (long time : localList) {
                if ((System.currentTimeMillis() - time) > model.getExpireDuration()) {
                    removeList.add(time);
                }
            }
            // Expired times are collected first and removed after the loop, because removing from
            // the list inside the for-each would throw ConcurrentModificationException.
            localList.removeAll(removeList);
            Logger.log(TAG, "removeExpiredOneSignalUserActiveTime, expiredList: " + removeList);
            Logger.log(TAG, "removeExpiredOneSignalUserActiveTime, result: " + localList);
            String json = new Gson().toJson(localList);
            getPrefs(context).edit().putString(KEY_ONESIGNAL_USER_ACTIVE_TIME, json).apply();
        }
    }

    public void saveEventData(Context context, String eventKey, EventRecord record) {
        // Overwrites the value at eventKey with the Gson JSON of record; getEventData reads it
        // back under the same key.
        String json = new Gson().toJson(record);
        getPrefs(context).edit().putString(eventKey, json).apply();
    }

    public void saveFormattedEventData(Context context, String keyFormat, String keyValue, EventRecord record) {
        String eventKey = String.format(keyFormat, keyValue);
        String json = new Gson().toJson(record);
        getPrefs(context).edit().putString(eventKey, json).apply();
    }

    public void saveEventUserProp(Context context, String name, String value) {
        String keyFormat = KEY_EVENT_USER_PROPS_FORMAT;
        String eventKey = String.format(keyFormat, name);
        getPrefs(context).edit().putString(eventKey, value).apply();
    }

    public void markReportCue(Context context, String event) {
        // Sets the flag that hasReportCue reads; nothing in this class clears it again.
        String key = String.format(KEY_REPORT_CUE_FORMAT, event);
        getPrefs(context).edit().putBoolean(key, true).apply();
    }
}
