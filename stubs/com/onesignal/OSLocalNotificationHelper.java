// Stand-in for the helper in package com.onesignal (shrunk to com.onesignal.e4 in the code; its own name is
// lost) through which the base SDK turns a notification it cached into a OneSignal received event: the event's
// constructor is package-private in OneSignal 4. The app hands the event to its own OSNotificationServiceExtension,
// which completes it; the result's message says why no event was made.
package com.onesignal;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class OSLocalNotificationHelper {

    public static Result createReceivedEvent(Context context, OSNotification notification, Object additionalData) {
        if (OneSignal.getAppContext() == null) {
            return new Result("OneSignal is not initialized", null);
        }
        if (notification == null) {
            return new Result("no notification", null);
        }
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return new Result("notifications are disabled", null);
        }
        OneSignal.log("local notification " + notification.getNotificationId() + ", additional data: " + additionalData);
        return new Result("", new OSNotificationReceivedEvent(new OSNotificationController(context), notification));
    }

    public static class Result {
        private final String message;
        private final OSNotificationReceivedEvent event;

        Result(String message, OSNotificationReceivedEvent event) {
            this.message = message;
            this.event = event;
        }

        public String getMessage() {
            return message;
        }

        public OSNotificationReceivedEvent getEvent() {
            return event;
        }
    }
}
