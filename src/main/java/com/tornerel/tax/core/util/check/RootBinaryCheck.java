package com.tornerel.tax.core.util.check;

import android.os.Build;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Root traces: an su binary, a test-keys build, or the debug build properties of a rooted ROM.
 */
public class RootBinaryCheck {
    public static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
            "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
    };

    public static boolean hasSuFile() {
        for (String path : SU_PATHS) {
            try {
                if (new File(path).exists()) {
                    return true;
                }
            } catch (Exception | Error e) {
            }
        }
        return false;
    }

    public static boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    /**
     * ro.debuggable=1 or ro.secure=0.
     */
    public static boolean hasDangerousProps() {
        return "1".equals(getProperty("ro.debuggable")) || "0".equals(getProperty("ro.secure"));
    }

    public static String getProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception | Error e) {
            return "";
        }
    }
}
