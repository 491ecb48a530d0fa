package com.callevex.base.sdk.util;

import android.util.Log;

import com.callevex.base.sdk.PlayBaseSdk;

/**
 * 基础Sdk日志
 */
public class Logger {

    public static final String TAG_PREFIX = "[PlayBase]";

    public static boolean isLoggable() {
        PlayBaseSdk.InitConfig config = PlayBaseSdk.getConfig();
        if (config != null && config.isDebugMode()) {
            return true;
        }
        return Log.isLoggable("PlayBase", Log.DEBUG);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void debug(String tag, String message) {
        if (isLoggable()) {
            Log.d(TAG_PREFIX + tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (isLoggable()) {
            Log.i(TAG_PREFIX + tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (isLoggable()) {
            Log.w(TAG_PREFIX + tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (isLoggable()) {
            Log.e(TAG_PREFIX + tag, message);
        }
    }
}
