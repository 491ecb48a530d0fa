// Stand-in for the OneSignal SDK 4's OSNotificationOpenedResult (com.onesignal:OneSignal), which the registry
// does not serve: the notification the user opened.
package com.onesignal;

public class OSNotificationOpenedResult {
    private final OSNotification notification;

    OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
