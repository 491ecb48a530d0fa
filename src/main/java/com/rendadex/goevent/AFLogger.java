package com.rendadex.goevent;

import android.util.Log;

/**
 * GoEvent's log, under the SDK's tag.
 */
public final class AFLogger {
    public static final String TAG = "GoEvent_2.3.7.1";

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logWarn(String msg) {
        Log.w(TAG, msg);
    }

    public static void logError(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }
}
