/*
 * Stores device-level ids (Aegis id, Aegis net code, sm id) in the "aegis_cache_pref" preferences
 * through a shared instance, and the account's Aegis UId in a separate "account_cache_pref" file
 * through the nested AccountCacheHelper. Every getter returns "" when nothing is stored. The
 * helper's device methods delegate to INSTANCE, while its clear wipes only the account file, so
 * device ids survive an account clear; clear2 is what wipes the device file.
 */
package com.app.meta.sdk.core.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.meta.sdk.core.util.LogUtil;

public class CacheCleaner {

    public static final CacheCleaner INSTANCE = new CacheCleaner();

    public final String TAG = "AegisCache";
    public final String PREF_NAME = "aegis_cache_pref";
    /**
     * Opened lazily by getPrefs and reset to null by clear2, so the next access opens the file
     * again.
     */
    public SharedPreferences prefs;

    public CacheCleaner() {
    }

    public void clear2(Context context) {
        LogUtil.d(TAG, "clearCache");
        // commit writes synchronously, unlike the apply used by the setters, so the clear has
        // finished before the reference is dropped.
        getPrefs(context).edit().clear().commit();
        prefs = null;
    }

    public void setAegisId(Context context, String str) {
        // apply updates the in-memory value at once and writes to disk in the background.
        getPrefs(context).edit().putString("device_cache_aegis_id", str).apply();
    }

    public String getAegisId(Context context) {
        return getPrefs(context).getString("device_cache_aegis_id", "");
    }

    public void setAegisNetCode(Context context, String str) {
        getPrefs(context).edit().putString("device_cache_aegis_net_code", str).apply();
    }

    public String getAegisNetCode(Context context) {
        return getPrefs(context).getString("device_cache_aegis_net_code", "");
    }

    public void setSmId(Context context, String str) {
        getPrefs(context).edit().putString("device_cache_sm_id", str).apply();
    }

    public String getSmId(Context context) {
        return getPrefs(context).getString("device_cache_sm_id", "");
    }

    /**
     * Synchronized so that concurrent first calls open the file once; mode 0 is private to the
     * app.
     */
    public final synchronized SharedPreferences getPrefs(Context context) {
        if (this.prefs == null) {
            this.prefs = context.getSharedPreferences(this.PREF_NAME, 0);
        }
        return this.prefs;
    }

    /**
     * The ids of the account and its device: the Aegis UId of the account (cleared with the account),
     * and the ShuMeng id, Aegis id and Aegis net code of the device, kept by {@link CacheCleaner}.
     */
    public static class AccountCacheHelper {

        private static final String PREF_NAME = "account_cache_pref";
        private static final String KEY_AEGIS_UID = "account_cache_aegis_uid";

        private static SharedPreferences getPrefs(Context context) {
            // Uses the application context on every call instead of keeping a reference.
            return context.getApplicationContext().getSharedPreferences(PREF_NAME, 0);
        }

        public static void saveAegisUId(Context context, String aegisUId) {
            getPrefs(context).edit().putString(KEY_AEGIS_UID, aegisUId).apply();
        }

        public static String getAegisUId(Context context) {
            return getPrefs(context).getString(KEY_AEGIS_UID, "");
        }

        public static void saveShuMengId(Context context, String shuMengId) {
            INSTANCE.setSmId(context, shuMengId);
        }

        public static String getShuMengId(Context context) {
            return INSTANCE.getSmId(context);
        }

        public static void saveAegisId(Context context, String aegisId) {
            INSTANCE.setAegisId(context, aegisId);
        }

        public static String getCachedAegisId(Context context) {
            return INSTANCE.getAegisId(context);
        }

        public static String getNetCode(Context context) {
            return INSTANCE.getAegisNetCode(context);
        }

        public static void clear(Context context) {
            LogUtil.d(INSTANCE.TAG, "AccountCacheHelper clear");
            // Clears only the account file; device ids kept through INSTANCE are untouched.
            getPrefs(context).edit().clear().apply();
        }
    }
}
