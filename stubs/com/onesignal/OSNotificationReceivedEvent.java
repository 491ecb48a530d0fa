// Stand-in for the OneSignal SDK 4's OSNotificationReceivedEvent (com.onesignal:OneSignal), which the registry
// does not serve: a received notification handed to the app's handler, which completes it with the notification
// to show (or null to show none).
package com.onesignal;

public class OSNotificationReceivedEvent {
    private final OSNotificationController controller;
    private final OSNotification notification;
    private boolean isComplete;

    OSNotificationReceivedEvent(OSNotificationController controller, OSNotification notification) {
        this.controller = controller;
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public synchronized void complete(OSNotification notificationToDisplay) {
        if (isComplete) {
            OneSignal.log("OSNotificationReceivedEvent already completed");
            return;
        }
        isComplete = true;
        controller.processNotification(notification, notificationToDisplay);
    }
}
