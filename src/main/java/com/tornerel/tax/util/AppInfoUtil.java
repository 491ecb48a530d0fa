/*
 * Reads facts about the running app and other packages from PackageManager. getFirstInstallTime,
 * getVersionCode and getVersionName share getPackageInfo7, which looks up this app's own package
 * and returns null if that fails. Each maps that null to 0 or null.
 */
package com.tornerel.tax.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    /**
     * Any failure leaves the "" default, including a label that is a styled CharSequence and so
     * fails the cast to String.
     */
    public static String getAppName(Context ctx) {
        String appName = "";

        try {
            PackageManager packageManager = ctx.getPackageManager();
            appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(ctx.getPackageName(), 0));
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        return appName;
    }

    /**
     * True only when the package is found and its enabled setting is not explicitly DISABLED; the
     * default state counts as enabled. Any lookup exception is treated as not installed.
     */
    public static boolean isAppInstalled(Context context, String pkgName) {
        if (context == null) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;

        try {
            info = pm.getPackageInfo(pkgName, 0);
        } catch (Exception e) {

        }

        if (info == null) {
            return false;
        }

        // Reached only after getPackageInfo succeeded, so the package is known to exist when its
        // enabled setting is queried.
        if (pm.getApplicationEnabledSetting(pkgName)
                == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            return false;
        }

        return true;
    }

    public static long getFirstInstallTime(Context ctx) {
        PackageInfo packageInfo = getPackageInfo7(ctx);
        return packageInfo != null ? packageInfo.firstInstallTime : 0;
    }

    public static PackageInfo getPackageInfo7(Context ctx) {
        PackageInfo packageInfo = null;
        try {
            // firstInstallTime, versionCode and versionName are filled whatever flag is passed;
            // GET_CONFIGURATIONS only adds configuration data.
            packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught here; a null ctx throws to the caller.
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static int getVersionCode(Context ctx) {
        PackageInfo packageInfo = getPackageInfo7(ctx);
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    public static String getVersionName(Context ctx) {
        PackageInfo packageInfo = getPackageInfo7(ctx);
        return packageInfo != null ? packageInfo.versionName : null;
    }
}
