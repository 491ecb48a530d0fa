/*
 * Collects identifiers for device reports: a cached Android ID, plus two user ids read from the
 * "lucky_health_local_pref" preferences file. The user ids come back as empty strings when
 * missing; the Android ID can be null.
 */
package com.bririlin.meta.helpcenter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import org.json.JSONObject;

public class UserIdUtils {
    public static String androidId;

    /**
     * Synchronized so concurrent first calls share one lookup; a failed lookup leaves the field
     * null, so the next call tries again.
     */
    public synchronized static String getAndroidId(Context context) {
        if (androidId == null) {
            try {
                androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }

        return androidId;
    }

    public static String getMetaUserId(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences("lucky_health_local_pref",
                Context.MODE_PRIVATE);

        return sp.getString("meta_local_user_id", "");
    }

    public static String getUserId (Context context) {
        SharedPreferences sp = context.getSharedPreferences("lucky_health_local_pref",
                Context.MODE_PRIVATE);
        // user_info holds a JSON object whose "id" field is returned; a missing value, an empty id
        // or JSON that fails to parse all yield "".
        String user = sp.getString("user_info", "");
        if (!TextUtils.isEmpty(user)) {
            try {
                JSONObject userJson = new JSONObject(user);
                String id = userJson.optString("id");
                if (!TextUtils.isEmpty(id)) {
                    return id;
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
