package com.meta.fraud.sdk.c;

import com.meta.fraud.sdk.a.FraudCore;

public final class ServerUrls {
    public static final String REPORT_URL = "https://api.fraud-check.example/fraud/report/";
    public static final String TEST_REPORT_URL = "https://test.fraud-check.example/fraud/report/";

    public static String getReportUrl() {
        return FraudCore.getInstance().testMode ? TEST_REPORT_URL : REPORT_URL;
    }
}
