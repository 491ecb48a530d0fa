package com.app.meta.usertag.sdk.util;

import android.util.Log;

/**
 * Log helper of the user-tag SDK. Debug logs are written only when the "UserTagSdk" tag is loggable at DEBUG.
 */
public class LogUtil {

    public static final String TAG = "UserTagSdk";

    public static boolean isEnable() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String tag, String msg) {
        if (isEnable()) {
            Log.d(TAG + "-" + tag, String.valueOf(msg));
        }
    }
}
