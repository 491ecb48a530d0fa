// Stand-in for the OneSignal SDK 4's NotificationBundleProcessor (com.onesignal:OneSignal), which the registry does
// not serve: the part of the OneSignal service that takes a push payload as it arrives ({"title", "alert",
// "custom": {"i", "u", "a"}}), finds the app's service extension named by the manifest's meta-data
// com.onesignal.NotificationServiceExtension and hands it the received event; with no extension the push is shown as
// it came.
package com.onesignal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.json.JSONObject;

public class NotificationBundleProcessor {
    static final String EXTENSION_META_DATA = "com.onesignal.NotificationServiceExtension";

    public static void processPayload(Context context, JSONObject payload) throws Exception {
        OSNotification notification = new OSNotification(payload);
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(new OSNotificationController(context), notification);
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        String extension = info.metaData == null ? null : info.metaData.getString(EXTENSION_META_DATA);
        if (extension == null) {
            OneSignal.log("no " + EXTENSION_META_DATA + " in the manifest: notification shown as it came");
            event.complete(notification);
            return;
        }
        OneSignal.OSRemoteNotificationReceivedHandler handler = (OneSignal.OSRemoteNotificationReceivedHandler)
                Class.forName(extension).getDeclaredConstructor().newInstance();
        handler.remoteNotificationReceived(context.getApplicationContext(), event);
    }
}
