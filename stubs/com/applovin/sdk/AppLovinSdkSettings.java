// Stand-in for the AppLovin MAX SDK's settings (com.applovin:applovin-sdk), which the registry does not serve:
// verbose logging turns on the stand-ins' own log lines.
package com.applovin.sdk;

import android.util.Log;

public class AppLovinSdkSettings {
    private static volatile boolean verboseLogging;

    AppLovinSdkSettings() {
    }

    public void setVerboseLogging(boolean isVerboseLoggingEnabled) {
        verboseLogging = isVerboseLoggingEnabled;
    }

    public static void log(String message) {
        if (verboseLogging) {
            Log.v("AppLovinSdk", message);
        }
    }
}
