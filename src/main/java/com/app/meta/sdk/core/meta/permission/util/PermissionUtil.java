package com.app.meta.sdk.core.meta.permission.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.app.meta.sdk.core.meta.permission.PermissionHelper;
import com.app.meta.sdk.core.util.LogUtil;

/**
 * Requests a special permission in the system settings. While the settings are open it checks the
 * permission every second; once granted it starts the back intent, which brings the user back.
 */
public class PermissionUtil {

    private static final String TAG = "PermissionUtil";

    // The types of MetaPermissionManager
    private static final int PERMISSION_USAGE = 0;
    private static final int PERMISSION_ALERT = 1;
    private static final int PERMISSION_NOTIFICATION = 2;

    private static final long CHECK_INTERVAL = 1000L;
    private static final long CHECK_TIMEOUT = 2 * 60 * 1000L;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static Context appContext;
    private static int requestType = -1;
    private static Intent backIntent;
    private static long requestTime;

    private static final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            if (requestType < 0 || appContext == null) {
                return;
            }
            if (isGranted(appContext, requestType)) {
                LogUtil.d(TAG, "permission granted, type: " + requestType);
                Intent intent = backIntent;
                init();
                if (intent != null) {
                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        appContext.startActivity(intent);
                    } catch (Exception | Error e) {
                        LogUtil.e(TAG, "start back intent: " + e);
                    }
                }
            } else if (System.currentTimeMillis() - requestTime < CHECK_TIMEOUT) {
                handler.postDelayed(this, CHECK_INTERVAL);
            } else {
                LogUtil.d(TAG, "check timeout, type: " + requestType);
                init();
            }
        }
    };

    /**
     * Forgets the pending request and stops checking.
     */
    public static void init() {
        handler.removeCallbacks(checkRunnable);
        requestType = -1;
        backIntent = null;
    }

    /**
     * Opens the system settings of the permission of the type and starts checking it.
     */
    public static void startRequest(Context context, int type, Intent back) {
        LogUtil.d(TAG, "startRequest, type: " + type);
        Intent intent = createSettingsIntent(context, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception | Error e) {
            LogUtil.e(TAG, "startRequest: " + e);
            return;
        }
        init();
        appContext = context.getApplicationContext();
        requestType = type;
        backIntent = back;
        requestTime = System.currentTimeMillis();
        handler.postDelayed(checkRunnable, CHECK_INTERVAL);
    }

    /**
     * Called when the user is back: stops checking if the pending permission was granted.
     */
    public static void checkPermission() {
        if (requestType >= 0 && appContext != null && isGranted(appContext, requestType)) {
            LogUtil.d(TAG, "checkPermission, granted, type: " + requestType);
            init();
        }
    }

    private static Intent createSettingsIntent(Context context, int type) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        switch (type) {
            case PERMISSION_ALERT:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
            case PERMISSION_NOTIFICATION:
                return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            case PERMISSION_USAGE:
            default:
                return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        }
    }

    private static boolean isGranted(Context context, int type) {
        switch (type) {
            case PERMISSION_ALERT:
                return PermissionHelper.hasFloatWindowPermission(context);
            case PERMISSION_NOTIFICATION:
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                return manager != null && manager.areNotificationsEnabled();
            case PERMISSION_USAGE:
            default:
                return PermissionHelper.hasUsagePermission(context);
        }
    }
}
