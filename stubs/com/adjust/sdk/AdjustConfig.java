// Stand-in for the Adjust SDK's AdjustConfig (com.adjust.sdk:adjust-android), which the registry does not
// serve: the app token, environment, log level and Facebook app id the app sets.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    final Context context;
    private final String appToken;
    private final String environment;
    private LogLevel logLevel;
    private String fbAppId;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context.getApplicationContext();
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setFbAppId(String fbAppId) {
        this.fbAppId = fbAppId;
    }

    @Override
    public String toString() {
        return "AdjustConfig{appToken='" + appToken + "', environment='" + environment + "', logLevel=" + logLevel
                + ", fbAppId='" + fbAppId + "'}";
    }
}
