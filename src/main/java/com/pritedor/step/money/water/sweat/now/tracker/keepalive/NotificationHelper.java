/*
 * Posts one fixed-id notification that shows a custom RemoteViews layout and opens the app's
 * launch activity when tapped. getInstance hands out a shared helper. ensureChannel lazily gets
 * the NotificationManager and registers the "Default" channel, and the builders post to that same
 * channel id. showNotification calls ensureChannel before posting, but updateNotification only
 * fetches the manager, so on systems that use channels it depends on an earlier showNotification
 * or ensureChannel call. Every failure in these methods is caught and dropped silently.
 */
package com.pritedor.step.money.water.sweat.now.tracker.keepalive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.sweat.now.record.daily.fun.R;

public class NotificationHelper {

    public Context context;
    public static NotificationHelper instance;
    public NotificationChannel notificationChannel;
    public NotificationManager notificationManager;

    /**
     * Whichever context is passed on the first call is the one stored. Later calls return the
     * existing instance and ignore their context argument.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                instance = new NotificationHelper(context);
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so instances created directly do not share state with the
     * singleton.
     */
    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Safe to call repeatedly. The manager and channel are only created while their fields are
     * null, so later calls do nothing.
     */
    public final void ensureChannel() {
        try {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }

            if (notificationChannel == null) {

                // This channel id must match the "Default" id passed to NotificationCompat.Builder
                // below, or the notification has no channel to post to.
                notificationChannel = new NotificationChannel("Default", "Default", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableVibration(false);
                notificationChannel.enableLights(true);
                notificationChannel.setSound(null, null);
                // If the system service came back null, the channel object is still kept in the
                // field. Later calls will not try to register it again.
                if (null != notificationManager) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
        } catch (Exception e) {

        }
    }

    public void showNotification() {
        try {
            ensureChannel();
            Intent intent = new Intent();

            // If the package has no launch intent, this throws a NullPointerException, which the
            // catch below swallows, and nothing gets posted.
            ComponentName componentName = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent();
            intent.setComponent(componentName);
            // The opened activity receives the "notify" extra, which lets it tell that it was
            // started from this notification.
            intent.putExtra("notify", "notify");

            int flag = PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent pendingIntent;
            // From API 31 on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // added. Both branches make the same getActivity call, and only the flags differ.
            if (Build.VERSION.SDK_INT >= 31) {
                flag |= PendingIntent.FLAG_IMMUTABLE;
                pendingIntent = PendingIntent.getActivity(context, 11452, intent, flag);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 11452, intent, flag);
            }

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_coins_layout);

            // The channel id here has to match the one created in ensureChannel.
            Notification notification = new NotificationCompat.Builder(context, "Default")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setCustomContentView(remoteViews)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setContentIntent(pendingIntent)
                    .setDefaults(1)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .build();

            // The notification id is fixed, so each call replaces the one existing notification
            // instead of adding a new one.
            notificationManager.notify(32584722, notification);
        } catch (Exception e) {
        } catch (Error e) {
        }
    }

    /**
     * Rebuilds and reposts the same notification, using the same fixed request code and
     * notification id as showNotification. This replaces the shown notification in place.
     */
    public void updateNotification(long steps) {
        try {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // A new RemoteViews is inflated from the layout on every call, so the posted content
            // is whatever that layout defines.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_coins_layout);
            Intent intent = new Intent();

            ComponentName componentName = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent();
            intent.setComponent(componentName);
            intent.putExtra("notify", "notify");

            PendingIntent pendingIntent;
            int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= 31) {
                pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
                pendingIntent = PendingIntent.getActivity(context, 11452, intent, pendingFlags);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 11452, intent, pendingFlags);
            }


            Notification notification = new NotificationCompat.Builder(context, "Default")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setCustomContentView(remoteViews)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setContentIntent(pendingIntent)
                    .setDefaults(1)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .build();

            notificationManager.notify(32584722, notification);

        } catch (Exception e) {

        }
    }

    public void updateProgress(int progress, float coin) {
    }

}
