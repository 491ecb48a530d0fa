package com.tornerel.tax.log;

import android.util.Log;

public class LogUtil {
    public static boolean debug = false;

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    /**
     * Verbose log, for long texts such as ad markup.
     */
    public static void iv(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }
}
