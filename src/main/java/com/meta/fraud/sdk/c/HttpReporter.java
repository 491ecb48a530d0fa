package com.meta.fraud.sdk.c;

import java.util.HashMap;

/**
 * Sends one kind of report to its endpoint under the report url, through the http package's reporter.
 */
public final class HttpReporter {
    public interface ReportCallback {
        void onSendResult(String res);

        void onSendFailed(int code);
    }

    public static void send(String reportType, String reportUrl, String data, final ReportCallback callback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        com.meta.fraud.sdk.http.HttpReporter.send(reportUrl + reportType, header, data,
                new com.meta.fraud.sdk.http.HttpReporter.ReportCallback() {
                    @Override
                    public void onSuccess(String res) {
                        if (callback != null) {
                            callback.onSendResult(res);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (callback != null) {
                            callback.onSendFailed(errorCode);
                        }
                    }
                });
    }
}
