package com.drarotec.sdk_oversea.internal.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Aegis device id and the SM id in the SDK's own preferences.
 */
public class AegisStorage {
    public static final AegisStorage INSTANCE = new AegisStorage();

    public static final String PREFS_NAME = "aegis_sdk";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_SM_ID = "sm_id";

    public SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getDeviceId(Context context) {
        return getPrefs(context).getString(KEY_DEVICE_ID, "");
    }

    public void saveDeviceId(Context context, String deviceId) {
        getPrefs(context).edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public String getSmId(Context context) {
        return getPrefs(context).getString(KEY_SM_ID, "");
    }

    public void saveSmId(Context context, String smId) {
        getPrefs(context).edit().putString(KEY_SM_ID, smId).apply();
    }
}
