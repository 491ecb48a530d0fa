/*
 * Completion handler for extra-info reports that only logs the server response or the failure code
 * and starts no further sends.
 */
package com.meta.fraud.sdk.a;

import com.meta.fraud.sdk.c.HttpReporter;
import com.meta.fraud.sdk.d.FraudLog;

public final class ExtraInfoCallback implements HttpReporter.ReportCallback {

    @Override
    public void onSendResult(String res) {
        FraudLog.log("d", "send extra info result : " + res);
    }

    @Override
    public void onSendFailed(int code) {
        FraudLog.log("d", "send extra info failed : " + code);
    }

}
