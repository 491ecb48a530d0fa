// Stand-in for EasyProtector (com.lahm.library, github.com/lamster2018/EasyProtector), which the registry does
// not serve: tells an emulator by the build properties that emulators report.
package com.lahm.library;

import android.content.Context;
import android.os.Build;

public class EasyProtectorLib {
    private static final String[] EMULATOR_MARKS = {
            "generic", "unknown", "emulator", "goldfish", "ranchu", "vbox86", "sdk_gphone", "google_sdk",
            "android sdk built for x86", "genymotion", "nox", "ttvm", "andy", "droid4x", "bluestacks"
    };

    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        String info = "fingerprint=" + Build.FINGERPRINT + ", model=" + Build.MODEL + ", manufacturer=" + Build.MANUFACTURER
                + ", brand=" + Build.BRAND + ", device=" + Build.DEVICE + ", product=" + Build.PRODUCT
                + ", hardware=" + Build.HARDWARE;
        String props = info.toLowerCase();
        boolean emulator = false;
        for (String mark : EMULATOR_MARKS) {
            if (props.contains("=" + mark)) {
                emulator = true;
                break;
            }
        }
        if (emulator && callback != null) {
            callback.findEmulator(info);
        }
        return emulator;
    }
}
