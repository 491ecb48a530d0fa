// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which the registry does not serve: gives the
// AppsFlyer install id ("<install time>-<random>"), made once and kept in the app's preferences; keeps the dev key,
// debug flag and logged events; on start tells the conversion listener of an organic install.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String devKey;
    private boolean debugLog;
    private AppsFlyerConversionListener conversionListener;
    private boolean started;
    private final List<String> loggedEvents = new ArrayList<>();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new SecureRandom().nextLong());
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    /** Starts the SDK once: the conversion listener hears of an organic first launch. */
    public void start(Context context) {
        if (started) {
            return;
        }
        started = true;
        getAppsFlyerUID(context);
        if (conversionListener != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("af_status", "Organic");
            data.put("is_first_launch", true);
            conversionListener.onConversionDataSuccess(data);
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        synchronized (loggedEvents) {
            loggedEvents.add(eventName);
        }
    }
}
