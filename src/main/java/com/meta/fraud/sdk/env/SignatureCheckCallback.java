package com.meta.fraud.sdk.env;

import com.lahm.library.VirtualCheckCallback;
import com.meta.fraud.sdk.d.FraudLog;

public final class SignatureCheckCallback implements VirtualCheckCallback {
    @Override
    public void findSuspect() {
        FraudLog.log("VirtualCheck", "suspect found by local server socket");
    }
}
