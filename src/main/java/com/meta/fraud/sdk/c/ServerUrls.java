package com.meta.fraud.sdk.c;

import com.meta.fraud.sdk.a.FraudCore;

public final class ServerUrls {
    public static final String REPORT_URL = "https://api.fraud-check.example/fraud/report/";
    public static final String TEST_REPORT_URL = "https://test.fraud-check.example/fraud/report/";
    public static final String REPORT_PATH = "fraud/report/";

    /** The server the app sets (ending in "/"), or null for the SDK's own. */
    public static String serverUrl;

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static String getReportUrl() {
        if (serverUrl != null) {
            return serverUrl + REPORT_PATH;
        }
        return FraudCore.getInstance().testMode ? TEST_REPORT_URL : REPORT_URL;
    }
}
