package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.util.Log;

/**
 * App log helper: every line goes under the "[HabitGift]" prefix.
 */
public class LogUtil2 {

    public static final String PREFIX = "[HabitGift]";

    public static void debug(String tag, String message) {
        Log.d(PREFIX + tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(PREFIX + tag, String.valueOf(message));
    }

    public static void errorWithThrowable(String tag, String message, Throwable tr) {
        Log.e(PREFIX + tag, String.valueOf(message), tr);
    }
}
