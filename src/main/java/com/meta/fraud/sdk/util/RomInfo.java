package com.meta.fraud.sdk.util;

import android.text.TextUtils;

import com.meta.fraud.sdk.detect.RootAndHookDetector;

/**
 * The ROM names (each with the brand/manufacturer names that mark it) and the ROM version properties.
 */
public final class RomInfo {
    public static final String[] ROM_HUAWEI = {"huawei"};
    public static final String[] ROM_VIVO = {"vivo"};
    public static final String[] ROM_XIAOMI = {"xiaomi"};
    public static final String[] ROM_OPPO = {"oppo"};
    public static final String[] ROM_LEECO = {"leeco", "letv"};
    public static final String[] ROM_360 = {"360", "qiku"};
    public static final String[] ROM_ZTE = {"zte"};
    public static final String[] ROM_ONEPLUS = {"oneplus"};
    public static final String[] ROM_NUBIA = {"nubia"};
    public static final String[] ROM_COOLPAD = {"coolpad", "yulong"};
    public static final String[] ROM_LG = {"lg", "lge"};
    public static final String[] ROM_GOOGLE = {"google"};
    public static final String[] ROM_SAMSUNG = {"samsung"};
    public static final String[] ROM_MEIZU = {"meizu"};
    public static final String[] ROM_LENOVO = {"lenovo"};
    public static final String[] ROM_SMARTISAN = {"smartisan", "deltainno"};
    public static final String[] ROM_HTC = {"htc"};
    public static final String[] ROM_SONY = {"sony"};
    public static final String[] ROM_GIONEE = {"gionee", "amigo"};
    public static final String[] ROM_MOTOROLA = {"motorola"};

    public static RomDetails cachedRomDetails;

    public static class RomDetails {
        public String romName;
        public String romVersion;
    }

    public static boolean isRom(String brand, String manufacturer, String[] names) {
        for (String name : names) {
            if (name.equals(brand) || name.equals(manufacturer)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The value of the build property, else android.os.Build.DISPLAY; "unknown" when both are empty.
     */
    public static String getRomVersion(String property) {
        String version = "";
        if (!TextUtils.isEmpty(property)) {
            version = RootAndHookDetector.getSystemProperty(property);
        }
        if (TextUtils.isEmpty(version)) {
            version = android.os.Build.DISPLAY;
        }
        return TextUtils.isEmpty(version) ? "unknown" : version;
    }
}
