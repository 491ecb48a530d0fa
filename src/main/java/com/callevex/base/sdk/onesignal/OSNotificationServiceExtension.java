/*
 * Decides what happens to each incoming OneSignal push before it is shown. The custom data is
 * parsed into OSAdditionalData, and without it the notification is dropped. A push without a scene
 * record is completed with null, so it is not displayed: its scene config may be cached by
 * SceneHelper, it may be stored as a message, and user activity is rechecked. A push that carries
 * a scene record is shown through handleSceneNotification, which may force the Android
 * notification id and, in debug mode, rewrites the text to show scene counters. Completing the
 * event with null suppresses display; completing it with the mutable copy shows that copy.
 */
package com.callevex.base.sdk.onesignal;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.onesignal.OSMutableNotification;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationController;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import com.callevex.base.sdk.onesignal.listener.OneSignalEventListener;
import com.callevex.base.sdk.onesignal.scene.OneSignalSceneInfo;
import com.callevex.base.sdk.onesignal.scene.SceneConfig;
import com.callevex.base.sdk.onesignal.scene.SceneHelper;
import com.callevex.base.sdk.util.Logger;

import java.lang.reflect.Field;

public class OSNotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent receivedEvent) {

        if (OneSignalHelper.getInstance().isDebugMode()) {
            Logger.debug("OSNotificationServiceExtension", "===== receivedEvent: " + receivedEvent);
            try {
                // In debug mode the event's private controller field is read by reflection only to
                // log it; a missing field or denied access is rethrown as a RuntimeException.
                Field field = OSNotificationReceivedEvent.class.getDeclaredField("controller");
                field.setAccessible(true);
                OSNotificationController value = (OSNotificationController) field.get(receivedEvent);

                Logger.debug("OSNotificationServiceExtension", "controller: " + value);
            } catch (NoSuchFieldException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        final OSNotification notification = receivedEvent.getNotification();
        Logger.debug("OSNotificationServiceExtension", "===== remoteNotificationReceived: " + notification.toJSONObject());
        Logger.debug("OSNotificationServiceExtension", "AdditionalData: " + (notification.getAdditionalData()));

        // parse returns null for a missing or malformed payload, and the scene config and scene
        // record are then null as well.
        final OSAdditionalData additionalData = OSAdditionalData.parse(notification);
        final SceneConfig sceneConfig = additionalData != null ? additionalData.getSceneConfig() : null;

        Logger.debug("OSNotificationServiceExtension", "sceneConfig: " + sceneConfig);

        final OneSignalSceneInfo sceneInfo = additionalData != null ? additionalData.getSceneRecord() : null;

        Logger.debug("OSNotificationServiceExtension", "sceneRecord: " + sceneInfo);

        final OneSignalEventListener listener = OneSignalHelper.getInstance().getListener();

        if (listener != null) {
            listener.onNotificationError(notification);
        }

        // 配置非法时，不显示通知
        if (additionalData == null) {
            // Completing with null tells OneSignal not to display this notification.
            receivedEvent.complete(null);
            return;
        }

        // 无方案id，缓存当场景参数
        if (sceneInfo == null) {
            Logger.debug("OSNotificationServiceExtension", "OneSignal Notification: Cache Config");
            boolean cache = false;
            if (sceneConfig != null) {
                // The listener hears of a dismissal only when SceneHelper reports that the
                // notification was cached.
                cache = SceneHelper.cacheNotification(context, notification, additionalData, sceneConfig);
                if (cache && listener != null) {
                    listener.onNotificationDismissed(notification);
                }
            }
            // The event is completed with null before the message cache and the activity check
            // run, so display stays suppressed whatever those later steps do.
            receivedEvent.complete(null);
            if (additionalData.isAsMsg()) {
                Logger.debug("OSNotificationServiceExtension", "cache AsMsg");
                OneSignalHelper.getInstance().cacheNotification(context, additionalData);
            }
            SceneHelper.checkUserActive(context);

        } else {
            Logger.debug("OSNotificationServiceExtension", "Scene Notification: Directly Send Notification");
            if (listener != null) {
                listener.onNotificationReceived(notification);
            }
            handleSceneNotification(context, receivedEvent, notification, additionalData, sceneInfo);
        }

    }

    /**
     * A non-zero id from the scene record overrides a non-zero id from the additional data,
     * because it is set second; for example, data id 5 and record id 9 give 9. When both ids are
     * zero, the copy keeps its own id.
     */
    public final void handleSceneNotification(Context context, OSNotificationReceivedEvent receivedEvent, final OSNotification notification, final OSAdditionalData additionalData, final OneSignalSceneInfo sceneInfo) {

        try {
            final OSMutableNotification builder = notification.mutableCopy();

            if (additionalData != null) {

                // 检查是否设置了固定的 id
                if (additionalData.getAndroidNotificationId() != 0) {
                    // 设置了 id
                    builder.setAndroidNotificationId(additionalData.getAndroidNotificationId());
                }
            }
            if (sceneInfo != null) {
                Logger.debug("OSNotificationServiceExtension", "OSSceneRecord: " + sceneInfo);
                if (sceneInfo.getNotificationId() != 0) {
                    // 设置了 id
                    builder.setAndroidNotificationId(sceneInfo.getNotificationId());
                }

                // debug模式下，增加调试内容
                if (OneSignalHelper.getInstance().getInitConfig().isDebugMode()) {
                    // The title gets a prefix with the total count, and the body is replaced with
                    // the config id, the per-scene count/limit and the overall count/limit; for
                    // example, count 3, title "Sale", id 12, scene "open" at 1/2 and total 3/5
                    // give "[Debug 3] Sale" and "[id 12, open 1/2, All 3/5]".
                    builder.setExtender(new NotificationCompat.Extender() {
                        @Override
                        public NotificationCompat.Builder extend(NotificationCompat.Builder notificationBuilder) {
                            notificationBuilder.setContentTitle("[Debug " + sceneInfo.getCount() + "] " + builder.getTitle());
                            OneSignalSceneInfo rideInfo = sceneInfo.getRecord(sceneInfo.getScene());
                            notificationBuilder.setContentText("[id " + additionalData.getSceneConfig().getId() + ", " + sceneInfo.getScene() + " " + rideInfo.getCount() + "/" + rideInfo.getLimit() + ", All " + sceneInfo.getCount() + "/" + sceneInfo.getLimit() + "]");
                            return notificationBuilder;
                        }
                    });
                }
            }
            receivedEvent.complete(builder);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
