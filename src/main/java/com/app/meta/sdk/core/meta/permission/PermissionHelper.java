package com.app.meta.sdk.core.meta.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.app.meta.sdk.core.util.LogUtil;

/**
 * Checks the special permissions that the offer wall asks for: usage access and drawing over other apps.
 */
public class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    /**
     * @return Whether the app has usage access (PACKAGE_USAGE_STATS).
     */
    public static boolean hasUsagePermission(Context context) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                    context.getPackageName())
                    : appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                    context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception | Error e) {
            LogUtil.e(TAG, "hasUsagePermission: " + e);
            return false;
        }
    }

    /**
     * @return Whether the app may draw over other apps (SYSTEM_ALERT_WINDOW).
     */
    public static boolean hasFloatWindowPermission(Context context) {
        try {
            return Settings.canDrawOverlays(context);
        } catch (Exception | Error e) {
            LogUtil.e(TAG, "hasFloatWindowPermission: " + e);
            return false;
        }
    }
}
