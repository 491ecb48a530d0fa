// Stand-in for ByteDance's DataRangers AppLog (com.bytedance.applog:RangersAppLog), which the registry does not
// serve: keeps the events, profile, header info and user unique id in memory (nothing is sent), makes the device
// id at init and tells the data observers, and writes what it records to the config's logger.
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppLog {
    private static final List<IDataObserver> dataObservers = new CopyOnWriteArrayList<>();
    private static final List<JSONObject> events = new ArrayList<>();
    private static final Map<String, Object> headerInfo = new HashMap<>();
    private static final JSONObject profile = new JSONObject();
    private static InitConfig initConfig;
    private static String did = "";
    private static String userUniqueId;

    private AppLog() {
    }

    public static void init(Context context, InitConfig config) {
        synchronized (AppLog.class) {
            initConfig = config;
            SharedPreferences prefs = context.getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
            did = prefs.getString("device_id", null);
            if (did == null) {
                did = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device_id", did).apply();
            }
        }
        log("init, " + config + ", did: " + did);
        for (IDataObserver observer : dataObservers) {
            observer.onIdLoaded(did, "", "");
        }
    }

    public static void addDataObserver(IDataObserver observer) {
        dataObservers.add(observer);
    }

    public static synchronized String getDid() {
        return did;
    }

    public static synchronized void setUserUniqueID(String id) {
        userUniqueId = id;
        log("setUserUniqueID: " + id);
    }

    // Nothing is sent anywhere, so there is nothing to encrypt or compress.
    public static void setEncryptAndCompress(boolean enable) {
        log("setEncryptAndCompress: " + enable);
    }

    public static synchronized void setHeaderInfo(String key, Object value) {
        if (value == null) {
            headerInfo.remove(key);
        } else {
            headerInfo.put(key, value);
        }
        log("setHeaderInfo: " + headerInfo);
    }

    public static void onEventV3(String event, JSONObject params) {
        JSONObject record = new JSONObject();
        synchronized (AppLog.class) {
            try {
                record.put("event", event);
                record.put("params", params);
                record.put("user_unique_id", userUniqueId);
                record.put("local_time_ms", System.currentTimeMillis());
            } catch (JSONException e) {
                log("onEventV3 " + event + ": " + e);
            }
            events.add(record);
        }
        log("onEventV3: " + record);
    }

    public static void profileSet(JSONObject jsonObject) {
        putProfile(jsonObject, true);
    }

    public static void profileSetOnce(JSONObject jsonObject) {
        putProfile(jsonObject, false);
    }

    private static void putProfile(JSONObject values, boolean overwrite) {
        if (values == null) {
            return;
        }
        synchronized (AppLog.class) {
            Iterator<String> keys = values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (overwrite || !profile.has(key)) {
                    try {
                        profile.put(key, values.opt(key));
                    } catch (JSONException e) {
                        log("profile " + key + ": " + e);
                    }
                }
            }
        }
        log("profile: " + profile);
    }

    private static void log(String message) {
        InitConfig config;
        synchronized (AppLog.class) {
            config = initConfig;
        }
        if (config != null && config.logger != null) {
            config.logger.log(message, null);
        }
    }
}
