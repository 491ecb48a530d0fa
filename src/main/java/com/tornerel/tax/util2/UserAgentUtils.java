package com.tornerel.tax.util2;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

public class UserAgentUtils {
    public static String userAgent;

    /**
     * The WebView's user agent, else the system's http.agent.
     */
    public static String getUserAgent(Context context) {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception | Error e) {
            userAgent = System.getProperty("http.agent", "");
        }
        return userAgent;
    }
}
