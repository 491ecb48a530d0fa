/*
 * Keeps received push messages in SharedPreferences as one JSON array string under a single key.
 * addMessage reads the stored string, appends one serialized message and writes the whole array
 * back. clear stores an empty string, and getMessageList returns the raw string that
 * MessageViewModel parses. All three go through getPrefs, which creates the preferences object on
 * first use and reuses it afterwards.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.third.onesignal.PushMessage;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息缓存，表现形式为JSONArray序列化，每一项均经历Model->String->JSONObject。
 */
public class MessageCache {
    /**
     * Callers use this shared instance, so the lazily created prefs field is shared by all of
     * them.
     */
    public static final MessageCache INSTANCE = new MessageCache();

    public final String TAG = "MessageCache";

    public final String PREFS_NAME = "message_cache_pref";
    private static final String KEY_MESSAGE_LIST = "message_list";

    public SharedPreferences prefs;

    public void addMessage(Context context, PushMessage message) {
        LogUtil2.debug(TAG, "addMessage: " + message);
        if (message == null) {
            return;
        }

        JSONObject messageJson = null;
        // message -> json
        try {
            messageJson = new JSONObject(new Gson().toJson(message));
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // A null message or a failed conversion leaves the stored list unchanged.
        if (messageJson == null) {
            return;
        }

        JSONArray jsonArray;
        // 加载缓存
        String messageList = getMessageList(context);
        if (TextUtils.isEmpty(messageList)) {
            jsonArray = new JSONArray();
        } else {
            // If the stored text does not parse as a JSON array, a fresh array is used instead.
            // Earlier entries are then lost when this write replaces the stored string.
            try {
                jsonArray = new JSONArray(messageList);
            } catch (Exception | Error e) {
                e.printStackTrace();
                jsonArray = new JSONArray();
            }
        }

        // The new entry goes at the end, with no limit and no duplicate check. For example, a
        // stored [{a}] becomes [{a},{m}].
        jsonArray.put(messageJson);
        LogUtil2.debug(TAG, "addMessage result: " + jsonArray);

        // 保存缓存
        SharedPreferences prefs = getPrefs(context);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later getMessageList sees the new list.
        prefs.edit().putString(KEY_MESSAGE_LIST, jsonArray.toString()).apply();
    }

    public void clear(Context context) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(KEY_MESSAGE_LIST, "").apply();
    }

    public String getMessageList(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(KEY_MESSAGE_LIST, "");
    }

    /**
     * Synchronized so that threads calling at the same time end up with one instance. The context
     * passed in only matters on the first call.
     */
    public final synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
