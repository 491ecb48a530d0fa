// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android), which the registry does not serve: keeps the
// config, the tracked events and the push token in memory (nothing is sent), gives a device adid kept in
// preferences, and calls the app's listeners back on the main thread; with no attribution server every
// install is attributed "Organic".
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Adjust {
    private static final String TAG = "Adjust";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final List<AdjustEvent> trackedEvents = new ArrayList<>();

    private static AdjustConfig config;
    private static String pushToken;

    public static synchronized void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.d(TAG, "initSdk: " + config);
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        if (config == null) {
            warn("Adjust not initialized yet, event " + event.eventToken + " is dropped");
            return;
        }
        trackedEvents.add(event);
        Log.d(TAG, "trackEvent: " + event);
    }

    public static synchronized void setPushToken(String token, Context context) {
        pushToken = token;
        Log.d(TAG, "setPushToken: " + pushToken);
    }

    public static void getAdid(final OnAdidReadListener listener) {
        final String adid = readAdid();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdidRead(adid);
            }
        });
    }

    public static void getAttribution(final OnAttributionReadListener listener) {
        final AdjustAttribution attribution = new AdjustAttribution("Organic", "", "", "");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAttributionRead(attribution);
            }
        });
    }

    private static synchronized String readAdid() {
        if (config == null) {
            warn("Adjust not initialized yet, no adid");
            return null;
        }
        SharedPreferences prefs = config.context.getSharedPreferences("adjust_preferences", Context.MODE_PRIVATE);
        String adid = prefs.getString("adid", null);
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("adid", adid).apply();
        }
        return adid;
    }

    private static void warn(String message) {
        Log.w(TAG, message);
    }
}
