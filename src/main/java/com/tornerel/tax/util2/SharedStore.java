package com.tornerel.tax.util2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's shared preferences.
 */
public class SharedStore {
    public static final String PREFS_NAME = "tornerel_tax_store";
    public static final String KEY_LIST = "key_list";

    public static final SharedStore INSTANCE = new SharedStore();

    public static SharedStore getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }
}
