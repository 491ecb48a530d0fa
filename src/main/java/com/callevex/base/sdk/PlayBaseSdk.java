/*
 * Holds one process-wide InitConfig, which init stores and logs and getConfig returns. The only
 * setting is a debug flag. The field stays null until init or a direct write sets it, and a later
 * init replaces the earlier config outright.
 */
package com.callevex.base.sdk;

import com.callevex.base.sdk.util.Logger;

/**
 * 基础Sdk
 */

public class PlayBaseSdk {

    public static InitConfig config;

    public static InitConfig getConfig() {
        return config;
    }

    public static void init(InitConfig config) {
        PlayBaseSdk.config = config;
        Logger.log("PlayBase","init: " + config);
    }

    public static class InitConfig {

        public boolean mDebugMode;

        public boolean isDebugMode() {
            return mDebugMode;
        }

        public void setDebugMode(boolean debug) {
            mDebugMode = debug;
        }

        @Override
        public String toString() {
            return "InitConfig{" +
                    "mDebugMode=" + mDebugMode +
                    '}';
        }
    }
}
