/*
 * Links the report sequence: it carries the device and extra info maps built together with the
 * master report. When the master send succeeds, it schedules both on FraudCore's main-thread
 * handler. When the master send fails, it only logs, so the other two maps are never sent.
 */
package com.meta.fraud.sdk.a;

import com.meta.fraud.sdk.c.HttpReporter;
import com.meta.fraud.sdk.c.ServerUrls;
import com.meta.fraud.sdk.d.FraudLog;
import com.meta.fraud.sdk.util.InfoGenerator;

import java.util.Map;

public final class MasterInfoCallback implements HttpReporter.ReportCallback{

    public final Map deviceInfo;
    public final Map extraInfo;
    public final FraudCore fraudCore;

    public MasterInfoCallback(FraudCore fraudCore, Map deviceInfo, Map extraInfo) {
        this.fraudCore = fraudCore;
        this.deviceInfo = deviceInfo;
        this.extraInfo = extraInfo;
    }

    @Override
    public void onSendResult(String res) {
        FraudLog.log("d", "send master info result : " + res);

        // The delay is 1 * 60 * 1000 = 60000 ms. Both sends use their own callbacks, which only
        // log.
        fraudCore.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HttpReporter.send(ReportTypes.DEVICE_INFO, ServerUrls.getReportUrl(), InfoGenerator.changeMapToJson(deviceInfo).toString(), new DeviceInfoCallback());
                HttpReporter.send(ReportTypes.EXTRA_INFO, ServerUrls.getReportUrl(), InfoGenerator.changeMapToJson(extraInfo).toString(), new ExtraInfoCallback());
            }
        }, 1 * 60 * 1000);
    }

    @Override
    public void onSendFailed(int code) {
        FraudLog.log("d", "send master info failed : " + code);
    }
}
