package com.callevex.base.sdk.onesignal.listener;

import com.onesignal.OSNotification;

/**
 * Event listener for OneSignal events and custom actions.
 */
public interface OneSignalEventListener {

    /**
     * Called when a notification scene is about to be displayed.
     *
     * @param sceneId The sceneId that wants to start displaying
     */
    void onSceneChanged(String sceneId);

    /**
     * Determines whether a notification is allowed to be displayed.
     *
     * @param notification The notification and related data
     * @return true to display, false to block the notification
     */
    boolean canDisplay(OSNotification notification);

    /**
     * Called when a push notification is displayed to the user.
     *
     * @param sceneId The sceneId
     * @param notification The receive data
     * @param channelId The resolved channel id
     * @param channelName The resolved channel name
     */
    void onNotificationDisplayed(String sceneId, OSNotification notification, String channelId, String channelName);

    /**
     * Called when a push notification is received by the app.
     * @param notification The receive data
     */
    void onNotificationReceived(OSNotification notification);

    /**
     * Called when a push notification is dismissed.
     * @param notification The receive data
     */
    void onNotificationDismissed(OSNotification notification);

    /**
     * Called when a notification error occurs.
     * @param notification The receive data
     */
    void onNotificationError(OSNotification notification);

    /**
     * Invoked when a user interacts with a notification.
     *
     * @param sceneId The sceneId
     * @param notification The receive data
     * @param action The action string of the interacted action button
     */
    void onNotificationAction(String sceneId, OSNotification notification, String action);

    /**
     * Called when a push notification is opened by the user.
     * @param notification The receive data
     */
    void onNotificationOpened(OSNotification notification);

}
