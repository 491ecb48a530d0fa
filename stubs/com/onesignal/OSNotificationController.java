// Stand-in for the OneSignal SDK 4's OSNotificationController (com.onesignal:OneSignal), which the registry does
// not serve: shows the notification the app completed a received event with, in the notification shade through
// NotificationCompat, and when the user opens it hands it to OneSignal's opened handler.
package com.onesignal;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OSNotificationController {
    private static final String CHANNEL_ID = "fcm_fallback_notification_channel";
    private static final String ACTION_OPENED = ".onesignal.NOTIFICATION_OPENED";
    private static final String EXTRA_ANDROID_NOTIFICATION_ID = "androidNotificationId";
    private static final Map<Integer, OSNotification> shownNotifications = new ConcurrentHashMap<>();

    private final Context context;

    OSNotificationController(Context context) {
        this.context = context.getApplicationContext();
    }

    static void listenForOpens(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                OSNotification notification = shownNotifications.remove(intent.getIntExtra(EXTRA_ANDROID_NOTIFICATION_ID, 0));
                if (notification != null) {
                    OneSignal.handleNotificationOpened(notification);
                }
            }
        };
        IntentFilter filter = new IntentFilter(context.getPackageName() + ACTION_OPENED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    void processNotification(OSNotification originalNotification, OSNotification notificationToDisplay) {
        if (notificationToDisplay == null) {
            OneSignal.log("Notification " + originalNotification.getNotificationId() + " not displayed: completed with null");
            return;
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!manager.areNotificationsEnabled()) {
            OneSignal.log("Notification " + originalNotification.getNotificationId() + " not displayed: notifications are disabled");
            return;
        }
        if (notificationToDisplay.androidNotificationId == 0) {
            notificationToDisplay.androidNotificationId = new SecureRandom().nextInt(Integer.MAX_VALUE - 1) + 1;
        }
        int id = notificationToDisplay.androidNotificationId;

        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName("Miscellaneous")
                .build());
        Intent openIntent = new Intent(context.getPackageName() + ACTION_OPENED)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_ANDROID_NOTIFICATION_ID, id);
        int smallIcon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon != 0 ? smallIcon : android.R.drawable.ic_dialog_info)
                .setContentTitle(notificationToDisplay.getTitle())
                .setContentText(notificationToDisplay.getBody())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, openIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (notificationToDisplay.getNotificationExtender() != null) {
            builder.extend(notificationToDisplay.getNotificationExtender());
        }
        try {
            manager.notify(id, builder.build());
            shownNotifications.put(id, notificationToDisplay);
        } catch (SecurityException e) {
            OneSignal.log("Notification " + id + " not displayed: " + e);
        }
    }
}
