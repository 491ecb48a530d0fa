package com.meta.fraud.sdk.d;

import android.util.Log;

/**
 * The fraud SDK's log: written when the "Fraud" tag is loggable at VERBOSE (adb shell setprop log.tag.Fraud VERBOSE).
 */
public class FraudLog {
    public static final String TAG = "Fraud";

    public static void log(String tag, String msg) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.d(TAG, tag + ": " + msg);
        }
    }
}
