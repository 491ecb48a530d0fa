/*
 * Posts local notifications through one shared instance that holds the application context. Each
 * send builds the notification against the channel id "Game". It then calls createDefaultChannel
 * so that the system service and the channel exist before notify runs. The manager and channel are
 * cached in fields and reused on later calls. Failures in either step are caught and logged, not
 * thrown to the caller.
 */
package com.app.meta.sdk.api.offerwall.time_check;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.core.util.LogUtil;

public class NotificationSender {

    public static NotificationSender instance;
    public Context context;
    public NotificationManager notificationManager;
    public NotificationChannel channel;
    /**
     * Creates the instance from the application context on first use, so no activity context is
     * kept. Later calls return the same object.
     */
    public static NotificationSender getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationSender.class) {
                instance = new NotificationSender(context.getApplicationContext());
            }
        }
        return instance;
    }

    public NotificationSender(Context context) {
        this.context = context;
    }

    /**
     * Fetches the notification manager and registers the "Game" channel only while the cached
     * fields are null, so repeat calls do nothing. The channel has high importance, lights on, and
     * no vibration or sound.
     */
    public final synchronized void createDefaultChannel() {
        try {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            if (channel ==null) {
                channel = new NotificationChannel("Game", "Game", NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(false);
                channel.enableLights(true);
                channel.setSound(null, null);
                if (notificationManager != null) notificationManager.createNotificationChannel(channel);
            }
        } catch (Exception | Error e) {
            LogUtil.d("NotificationSender","createDefaultChannel");
        }
    }

    public void sendNotification(int id, String title, String text, PendingIntent intent) {
        LogUtil.d("NotificationSender", "sendNotification: " + id + ", title: " + title + ", message: " + text);
        try {
            // The channel id here must match the one registered in createDefaultChannel, or the
            // notification has no valid channel.
            Notification notification = new NotificationCompat.Builder(context, "Game")
                    .setSmallIcon(DrawableIds.meta_sdk_notification_small_icon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(intent)
                    .setDefaults(1)
                    .setAutoCancel(true)
                    .setPriority(Notification.VISIBILITY_PRIVATE)
                    .build();
            // This runs after the build and before notify, so notificationManager is set by the
            // time notify uses it. If it is still null, the exception lands in the catch below.
            createDefaultChannel();
            notificationManager.notify(id, notification);
        }catch (Exception | Error e) {
            LogUtil.e("NotificationSender","notify error");
            e.printStackTrace();
        }
    }
}
