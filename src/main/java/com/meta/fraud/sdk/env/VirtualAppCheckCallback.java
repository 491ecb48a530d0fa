package com.meta.fraud.sdk.env;

import com.lahm.library.VirtualCheckCallback;
import com.meta.fraud.sdk.d.FraudLog;

public final class VirtualAppCheckCallback implements VirtualCheckCallback {
    @Override
    public void findSuspect() {
        FraudLog.log("VirtualCheck", "suspect found by origin apk package name");
    }
}
