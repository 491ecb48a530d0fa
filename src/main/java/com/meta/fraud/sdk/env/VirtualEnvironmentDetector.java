package com.meta.fraud.sdk.env;

import android.content.Context;
import android.os.Build;

import com.meta.fraud.sdk.detect.RootAndHookDetector;

import java.io.File;

/**
 * Tells an emulator by the QEMU traces it leaves: its device files, the ro.kernel.qemu property and its hardware name.
 */
public final class VirtualEnvironmentDetector {
    public static final String[] QEMU_FILES = {
            "/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props"
    };

    public static boolean isVirtualEnvironment(Context context) {
        for (String path : QEMU_FILES) {
            if (new File(path).exists()) {
                return true;
            }
        }
        if ("1".equals(RootAndHookDetector.getSystemProperty("ro.kernel.qemu"))) {
            return true;
        }
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE.toLowerCase();
        return hardware.contains("goldfish") || hardware.contains("ranchu");
    }
}
