/*
 * Public entry point of the SDK: a lazily created singleton that hands setup and the test-mode
 * flag to FraudCore and sends a one-off fingerprint report tied to a request id from the caller.
 * initSDK must run first so the core holds its context and app id. reportFPInfo builds its own
 * payload from the given context and posts it with an FpInfoCallback that only logs the outcome.
 */
package com.meta.fraud.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meta.fraud.sdk.a.FpInfoCallback;
import com.meta.fraud.sdk.a.FraudCore;
import com.meta.fraud.sdk.a.ReportTypes;
import com.meta.fraud.sdk.c.HttpReporter;
import com.meta.fraud.sdk.c.ServerUrls;
import com.meta.fraud.sdk.d.FraudLog;
import com.meta.fraud.sdk.util.InfoGenerator;

import java.util.HashMap;

public class MetaFraud {
        public static MetaFraud instance;

        /**
         * Double-checked lazy creation, so every caller shares one instance.
         */
        public static MetaFraud getInstance() {
            if (instance == null) {
                synchronized (MetaFraud.class) {
                    if (instance == null) {
                        instance = new MetaFraud();
                    }
                }
            }
            return instance;
        }

        public void initSDK(Context context, String appID) {
            FraudCore.getInstance().init(context, appID);
        }

        public void reportFPInfo(Context context, String requestID) {
            FraudCore.getInstance();
            // Nothing is sent when the request id is null or empty or the context is null.
            // Otherwise the payload holds rt_id plus dev_info, which is the fingerprint map
            // already turned into JSON.
            if (!TextUtils.isEmpty(requestID) && context != null) {
                try {
                    HashMap<String, Object> fpInfo2 = new HashMap<>();
                    fpInfo2.put("rt_id", requestID);
                    fpInfo2.put("dev_info", InfoGenerator.changeMapToJson(InfoGenerator.generateFPInfo(context)));
                    FraudLog.log("d", "info : " + InfoGenerator.changeMapToJson(fpInfo2));
                    HttpReporter.send(ReportTypes.FP_INFO, ServerUrls.getReportUrl(), InfoGenerator.changeMapToJson(fpInfo2).toString(), new FpInfoCallback());
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        }

        public void setTestMode(Boolean testMode) {
            FraudCore.getInstance().testMode = testMode;
        }
}
