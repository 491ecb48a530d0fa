package com.tornerel.tax.core.util.check;

import java.io.File;

/**
 * Tells whether a root manager (SuperSU, Superuser, Magisk, KingRoot) left its files on the device.
 */
public class RootCheck {
    public static final String[] ROOT_MANAGER_FILES = {
            "/system/app/Superuser.apk", "/system/app/SuperSU.apk", "/system/app/SuperSU/SuperSU.apk",
            "/system/app/Kinguser.apk", "/sbin/magisk", "/data/adb/magisk", "/cache/magisk.log"
    };

    public static boolean check() {
        for (String path : ROOT_MANAGER_FILES) {
            try {
                if (new File(path).exists()) {
                    return true;
                }
            } catch (Exception | Error e) {
            }
        }
        return false;
    }
}
