/*
 * Stores the local extra reward count in a private SharedPreferences file, which is cached in
 * prefs after the first lookup. setRewardTime either writes the value it is given or, for a
 * negative argument, increments the stored value; a missing value reads as 0.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.withdrawreward;

import android.content.Context;
import android.content.SharedPreferences;

public class ExtraRewardPrefs {
    public static final ExtraRewardPrefs instance = new ExtraRewardPrefs();
    public SharedPreferences prefs;
    public final String cacheName = "ExtraRewardCache";
    public final String prefsName = "lucky_health_extra_reward_pref";

    public int getRewardTime(Context context) {
        return getPreferences(context).getInt("extra_reward_reward_time", 0);
    }

    /**
     * Synchronized so that concurrent first calls open the preferences only once. Later calls
     * reuse that instance no matter which Context they pass.
     */
    public final synchronized SharedPreferences getPreferences(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public void setRewardTime(Context context, int delta) {
        int time = delta;
        // Example: with 2 stored, -1 writes 3; an argument of 5 writes 5 whatever was stored.
        if (delta < 0) {
            // a negative value increments the stored count
            time = getRewardTime(context) + 1;
        }
        getPreferences(context).edit().putInt("extra_reward_reward_time", time).apply();
    }
}
