package com.drarotec.sdk_oversea.internal.network.helper.env.check;

import android.content.Context;

public class InstallerUtil {

    /**
     * The package that installed this app, or "" when unknown.
     */
    public static String getInstaller(Context context) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (Exception | Error e) {
            e.printStackTrace();
            return "";
        }
    }
}
