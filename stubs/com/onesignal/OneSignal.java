// Stand-in for the OneSignal SDK 4 (com.onesignal:OneSignal), which the registry does not serve: keeps the app
// id, external user id and tags in memory (there is no OneSignal server), and hands a notification that was
// shown and then opened to the opened handler the app registered.
package com.onesignal;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class OneSignal {
    private static final String TAG = "OneSignal";

    private static final Map<String, String> tags = new HashMap<>();
    private static LOG_LEVEL logCatLevel = LOG_LEVEL.NONE;
    private static Context appContext;
    private static String appId;
    private static String externalUserId;
    private static OSNotificationOpenedHandler notificationOpenedHandler;

    public enum LOG_LEVEL {
        NONE, VERBOSE
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }

    public static void setLogLevel(LOG_LEVEL inLogCatLevel, LOG_LEVEL inVisualLogLevel) {
        logCatLevel = inLogCatLevel;
    }

    public static synchronized void initWithContext(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
            OSNotificationController.listenForOpens(appContext);
        }
        log("initWithContext");
    }

    public static synchronized void setAppId(String newAppId) {
        appId = newAppId;
        log("setAppId: " + appId);
    }

    public static synchronized void setNotificationOpenedHandler(OSNotificationOpenedHandler callback) {
        notificationOpenedHandler = callback;
    }

    public static synchronized void setExternalUserId(String externalId) {
        externalUserId = externalId;
        log("setExternalUserId: " + externalUserId);
    }

    public static synchronized void sendTag(String key, String value) {
        if (value == null || value.isEmpty()) {
            tags.remove(key);
        } else {
            tags.put(key, value);
        }
        log("tags: " + tags);
    }

    static synchronized Context getAppContext() {
        return appContext;
    }

    static void handleNotificationOpened(OSNotification notification) {
        OSNotificationOpenedHandler handler;
        synchronized (OneSignal.class) {
            handler = notificationOpenedHandler;
        }
        log("notification opened: " + notification.getNotificationId());
        if (handler != null) {
            handler.notificationOpened(new OSNotificationOpenedResult(notification));
        }
    }

    static void log(String message) {
        if (logCatLevel == LOG_LEVEL.VERBOSE) {
            Log.v(TAG, message);
        }
    }
}
