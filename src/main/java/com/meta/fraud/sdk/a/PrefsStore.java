/*
 * Lazily created singleton around the fraud_meta_sdk_pref SharedPreferences file, which holds the
 * last report time and the cached config event id and name.
 */
package com.meta.fraud.sdk.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * store the conf to sp
 */

public final class PrefsStore {

    public static PrefsStore instance;
    public SharedPreferences prefs;

    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls create a single object. After that the context
     * argument is ignored and the cached object is returned. Mode 0 is MODE_PRIVATE.
     */
    public final synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("fraud_meta_sdk_pref", 0);
        }
        return prefs;
    }

    /**
     * apply writes to disk in the background, but readers of this same SharedPreferences object
     * see the new value at once.
     */
    public final void saveLastUpdateTime(Context context, long nowTime) {
        getPrefs(context).edit().putLong("last_update_time", nowTime).apply();
    }

    public final void saveEventId(Context context, String eventId)  {
        getPrefs(context).edit().putString("conf_event_id", eventId).apply();
    }

    public final void saveEventName(Context context, String eventName)  {
        getPrefs(context).edit().putString("conf_event_name", eventName).apply();
    }

}
