/*
 * Keeps two push-related timestamps in a private SharedPreferences file reached through the static
 * instance. getPrefs opens the file on its first call and caches the handle. Each getter returns
 * -1 when its key has never been written. Each setter overwrites its key with commit, so the write
 * has finished when the method returns.
 */
package com.pritedor.step.money.water.sweat.now.tracker.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储 Push 推送的时间
 */
public class PushCache {
    public static final PushCache instance = new PushCache();
    public final String tag = "CachePush";
    public final String prefsName = "fit_gift_local_push_sp";
    public SharedPreferences prefs;

    public final synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public long getCoinCashed(Context context) {
        return getPrefs(context).getLong("push_coin_cashed_80000", -1);
    }

    public long getCoinNotCashed(Context context) {
        return getPrefs(context).getLong("push_coin_not_cashed_80000", -1);
    }

    public void setCoinCashed(Context context, long time) {
        getPrefs(context).edit().putLong("push_coin_cashed_80000", time).commit();
    }

    public void setCoinNotCashed(Context context, long time) {
        getPrefs(context).edit().putLong("push_coin_not_cashed_80000", time).commit();
    }
}
