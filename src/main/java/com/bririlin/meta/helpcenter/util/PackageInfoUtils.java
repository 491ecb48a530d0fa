/*
 * Reads this app's name, version code and version name from PackageManager, falling back to "", 0
 * or null when a lookup fails. getVersionCode and getVersionName both go through
 * getCurrentPackageInfo, which passes the app's own package to getPackageInfo6.
 */
package com.bririlin.meta.helpcenter.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageInfoUtils {

    public static PackageInfo getPackageInfo6(Context context, String packageName) {
        try {
            // A NameNotFoundException maps to null, which the version getters then turn into their
            // defaults.
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            // Any failure here, including the cast, leaves the empty-string default.
            appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), 0));
        } catch (Exception | Error e) {
        }
        return appName;
    }

    public static PackageInfo getCurrentPackageInfo(Context context) {
        return getPackageInfo6(context, context.getPackageName());
    }

    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getCurrentPackageInfo(context);
        // A missing package reports version code 0.
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getCurrentPackageInfo(context);
        return packageInfo != null ? packageInfo.versionName : null;
    }
}
