package com.app.meta.sdk.core.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.meta.sdk.core.util.LogUtil;

public class CacheCleaner {

    public static final CacheCleaner INSTANCE = new CacheCleaner();

    public final String TAG = "AegisCache";
    public final String PREF_NAME = "aegis_cache_pref";
    public SharedPreferences prefs;

    public CacheCleaner() {
    }

    public void clear2(Context context) {
        LogUtil.d(TAG, "clearCache");
        getPrefs(context).edit().clear().commit();
        prefs = null;
    }

    public void setAegisId(Context context, String str) {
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

    public final synchronized SharedPreferences getPrefs(Context context) {
        if (this.prefs == null) {
            this.prefs = context.getSharedPreferences(this.PREF_NAME, 0);
        }
        return this.prefs;
    }
}
