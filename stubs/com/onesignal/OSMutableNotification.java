// Stand-in for the OneSignal SDK 4's OSMutableNotification (com.onesignal:OneSignal), which the registry does
// not serve: a copy of a notification whose Android id and NotificationCompat extender the app may set.
package com.onesignal;

import androidx.core.app.NotificationCompat;

public class OSMutableNotification extends OSNotification {

    OSMutableNotification(OSNotification notification) {
        super(notification);
    }

    public void setExtender(NotificationCompat.Extender extender) {
        this.notificationExtender = extender;
    }

    public void setAndroidNotificationId(int id) {
        this.androidNotificationId = id;
    }
}
