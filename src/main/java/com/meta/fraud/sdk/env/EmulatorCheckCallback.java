package com.meta.fraud.sdk.env;

import com.meta.fraud.sdk.d.FraudLog;

public final class EmulatorCheckCallback implements com.lahm.library.EmulatorCheckCallback {
    @Override
    public void findEmulator(String emulatorInfo) {
        FraudLog.log("EmulatorCheck", "find emulator: " + emulatorInfo);
    }
}
