package com.pritedor.step.money.water.sweat.now.tracker.step;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The step counter's settings (gender, height, weight, step length, target).
 */
public class PrefsUtil {

    public static final String PREFS_NAME = "step_count_pref";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static float getFloat(Context context, String key, float defValue) {
        return getPrefs(context).getFloat(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }
}
