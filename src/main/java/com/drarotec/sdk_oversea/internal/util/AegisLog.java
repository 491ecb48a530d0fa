package com.drarotec.sdk_oversea.internal.util;

import android.util.Log;

public class AegisLog {
    public static boolean debugMode = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void debug(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
