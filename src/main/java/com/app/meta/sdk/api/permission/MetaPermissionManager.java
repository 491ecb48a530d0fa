/*
 * Entry point for checking and requesting three permissions, identified by the codes 0, 1 and 2.
 * Each request method first reports the start to the MetaLogger listener. It then hands the code
 * and an optional return intent to PermissionHolder.PermissionUtil.startRequest; the one-argument
 * overloads pass null. The overlay and usage checks go to PermissionHelper, while the notification
 * check is done here. Two static helpers decide whether the overlay request may be skipped, based
 * on a cached request time, and whether the device supports overlays at all.
 */
package com.app.meta.sdk.api.permission;

import android.Manifest;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.app.meta.sdk.api.logger.MetaLogger;
import com.app.meta.sdk.core.cache.CacheManager;
import com.app.meta.sdk.core.meta.permission.PermissionHelper;
import com.app.meta.sdk.core.meta.permission.PermissionHolder;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.TimeUtil;

public class MetaPermissionManager {
    /**
     * These codes go both to the listener callback and to startRequest, so changing a value
     * changes what both receive.
     */
    public static final  int PERMISSION_USAGE = 0;
    public static final int PERMISSION_ALERT = 1;
    public static final int PERMISSION_NOTIFICATION = 2;

    public static MetaPermissionManager getInstance() {
        return INSTANCE;
    }

    public static final MetaPermissionManager INSTANCE = new MetaPermissionManager();

    /**
     * request alert window permission
     * @param context the context to request alert window permission
     */
    public void requestAlertWindowPermission(Context context)  {
        requestAlertWindowPermission(context, null);
    }

    /**
     * request usage window permission
     * @param context the context to request usage window permission
     */
    public  void requestUsagePermission(Context context)  {
        requestUsagePermission(context, null);
    }
    /**
     * backIntent is forwarded unchanged to startRequest and is null when called through the
     * one-argument overload.
     */
    public void requestAlertWindowPermission(Context context, Intent backIntent)  {
        MetaLogger.getInstance().getListener().onPermissionRequestStart(context, PERMISSION_ALERT);
        PermissionHolder.PermissionUtil.startRequest(context, PERMISSION_ALERT, backIntent);
    }

    public  void requestUsagePermission(Context context, Intent backIntent) {
        MetaLogger.getInstance().getListener().onPermissionRequestStart(context, PERMISSION_USAGE);
        PermissionHolder.PermissionUtil.startRequest(context, PERMISSION_USAGE, backIntent);
    }

    /**
     * has alert window permission
     */
    public  boolean hasAlertWindowPermission(Context context)  {
        return PermissionHelper.hasFloatWindowPermission(context);
    }

    /**
     * Compares now with the cached time of the last overlay request. A request 10 hours ago gives
     * 36,000,000 ms, which is within 86,400,000, so it returns true. A request 25 hours ago
     * returns false. A stored time of 0 gives a gap equal to the current epoch millis, so it
     * returns false. A time in the future gives a negative gap, so it returns true.
     */
    public static boolean canSkipAlertPermission(Context context) {
        long lastAlertRequestTime = CacheManager.INSTANCE.getLastAlertRequestTime(context);
        LogUtil.d("MetaPermissionManager", "last request Alert Time: " + TimeUtil.getFormatTime(lastAlertRequestTime, "yyyy-MM-dd HH:mm:ss"));
        long timeGap = System.currentTimeMillis() - lastAlertRequestTime;
        // 24 * 60 * 60 * 1000 is 86,400,000, which fits in an int before it is widened for the
        // long comparison.
        boolean canSkip = timeGap <= 24 * 60 * 60 * 1000;
        LogUtil.d("MetaPermissionManager", "canSkipAlertPermission: " + canSkip);
        return canSkip;
    }

    /**
     * has usage permission
     *
     * @return boolean
     */
    public  boolean hasUsagePermission(Context context)  {
        return PermissionHelper.hasUsagePermission(context);
    }

    /**
     * Check notification permission
     */
    public boolean hasNotificationPermission(Context context) {
        try {
            // On API 33 and later, posting notifications is a runtime permission, so its grant
            // state is checked. Older versions have no such permission, so the app-level enabled
            // switch decides. Any exception makes the method return false.
            if (Build.VERSION.SDK_INT >= 33) {
                return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED;
            }
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager.areNotificationsEnabled();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Request notification permission
     */
    public void requestNotificationPermission(Context context, Intent intent) {
        MetaLogger.getInstance().getListener().onPermissionRequestStart(context, PERMISSION_NOTIFICATION);
        PermissionHolder.PermissionUtil.startRequest(context, PERMISSION_NOTIFICATION, intent);
    }

    /**
     * Returns true below Android 10. On Android 10 and later, it returns true only when the device
     * is not flagged as low-RAM.
     */
    public static boolean isAlertPermissionFeatureAvailable(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !am.isLowRamDevice();
    }

}
