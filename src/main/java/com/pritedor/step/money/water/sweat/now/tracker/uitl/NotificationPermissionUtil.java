package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;

/**
 * Asks once for the permission to post notifications (Android 13 and later).
 */
public class NotificationPermissionUtil {

    public static final int REQUEST_CODE = 1001;

    public static void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }
        Activity activity = AppContextHolder.getCurrentActivity();
        if (activity == null) {
            return;
        }
        LocalCacheManager cacheManager = LocalCacheManager.instance;
        if (cacheManager.isNotificationPermissionRequested(activity)
                || activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
        cacheManager.setNotificationPermissionRequestStatus(activity, true);
    }
}
