/*
 * Process-wide holder that sets up OneSignal and keeps the configuration objects and event
 * listener that the notification code reads, all in public fields reached through an eagerly
 * created singleton. init creates the open handler, the broadcast receiver, the periodic activity
 * check and the per-resume time tracking; none of these exist until it runs with a valid app id.
 * Opened notifications are parsed and counted against their scene before the listener is told.
 * Static helpers check notification permission, ask the listener whether a notification may
 * display, and rebuild an OSNotification from stored JSON.
 */
package com.callevex.base.sdk.onesignal;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.callevex.base.sdk.cache.CacheManager2;
import com.callevex.base.sdk.onesignal.channel.ChannelConfig;
import com.callevex.base.sdk.onesignal.creative.CreativeLibrary;
import com.callevex.base.sdk.onesignal.listener.ListenerMarker;
import com.callevex.base.sdk.onesignal.listener.OneSignalEventListener;
import com.callevex.base.sdk.onesignal.scene.ActiveTimeConfig;
import com.callevex.base.sdk.onesignal.scene.OneSignalSceneInfo;
import com.callevex.base.sdk.onesignal.scene.SceneHelper;
import com.callevex.base.sdk.onesignal.scene.SceneLimit;
import com.callevex.base.sdk.onesignal.scene.ULBroadcastReceiver;
import com.callevex.base.sdk.util.Logger;
import com.callevex.base.sdk.util.threadpool.ThreadPoolManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class OneSignalHelper {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same fields.
     */
    public static OneSignalHelper instance = new OneSignalHelper();

    /**
     * Read on each activity resume; while it is null, no active time is recorded.
     */
    public ActiveTimeConfig sceneManager;

    public ChannelConfig channelConfig;
    public CreativeLibrary creativeLibrary;
    public OneSignalEventListener listener;
    public SceneLimit sceneLimit;
    public InitConfig initConfig;
    public Timer timer;

    /**
     * Setup values for init: an empty appId makes init return without doing anything, and
     * debugMode turns on verbose OneSignal logging and the debug notification text.
     */
    public static class InitConfig {
        public String appId;
        public boolean debugMode;

        public String getAppId() {
            return appId;
        }

        public boolean isDebugMode() {
            return debugMode;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
        }

        @Override
        public String toString() {
            return "InitConfig{" +
                    "mAppId='" + appId + '\'' +
                    ", mDebugMode=" + debugMode +
                    '}';
        }
    }

    public static OneSignalHelper getInstance() {
        return instance;
    }

    /**
     * On Android 13 (TIRAMISU) and later, the runtime POST_NOTIFICATIONS grant decides; earlier
     * versions ask NotificationManager whether the app's notifications are on. Any exception
     * leaves the default of true.
     */
    public static boolean areNotificationsEnabled2(Context context) {
        boolean has = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                int status = ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS");
                has = status == PackageManager.PERMISSION_GRANTED;
            } else {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                has = notificationManager.areNotificationsEnabled();
            }
        } catch (Exception | Error e) {
             e.printStackTrace();
        }
        return has;
    }

    /**
     * With no listener set, every notification may display; otherwise canDisplay decides.
     * additionalData is only logged, and context is not read.
     */
    public static boolean meetsCustomConfig(Context context, OSNotification notification, OSAdditionalData additionalData) {
        Logger.debug("OSHelper", "isMeetCustomConfig: " + additionalData);
        OneSignalHelper.getInstance().getDefaultListener();

        OneSignalEventListener listener = OneSignalHelper.getInstance().getListener();
        if (listener != null) {
            boolean enable = listener.canDisplay(notification);
            Logger.debug("OSHelper", "isMeetCustomConfig: " + enable);
            return enable;
        }
        return true;
    }

    /**
     * Notifications with unparsable data or without a scene record are skipped; otherwise
     * SceneHelper updates the cache for the record's scene.
     */
    public final void addClickCount(Context context, OSNotification notification) {
        Logger.debug("OSHelper", "addClickCount...");
        OSAdditionalData additionalData = OSAdditionalData.parse(notification);
        if (additionalData == null) {
            return;
        }
        Logger.debug("OSHelper", "sceneConfig: " + additionalData.getSceneConfig());

        OneSignalSceneInfo sceneInfo = additionalData.getSceneRecord();
        if (sceneInfo == null) {
            return;
        }
        SceneHelper.updateNotificationCache(context, 1, sceneInfo.getScene(), notification, additionalData);
    }

    /**
     * Messages with neither a title nor a body are not stored. The receive time is stamped on the
     * calling thread before the write, and the write runs on the shared thread pool using the
     * application context.
     */
    public void cacheNotification(Context context, OSAdditionalData additionalData) {
        if (additionalData.hasContent()) {
            additionalData.setReceiveTime(System.currentTimeMillis());
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        CacheManager2.getInstance().addMessage(context.getApplicationContext(), additionalData);
                    }
                }
            });
        }
    }

    public ListenerMarker getDefaultListener() {
        return null;
    }

    public ChannelConfig getChannelConfig() {
        return channelConfig;
    }

    /**
     * Never returns null: before init a fresh default config is returned on each call, so debug
     * checks on it read false.
     */
    public InitConfig getInitConfig() {
        return initConfig == null ? new InitConfig() : initConfig;
    }

    public CreativeLibrary getCreativeLibrary() {
        return creativeLibrary;
    }

    public OneSignalEventListener getListener() {
        return listener;
    }

    /**
     * Rebuilds a notification from JSON holding a rawPayload string and an additionalData object.
     * Returns null when json or rawPayload is missing, when rawPayload is not valid JSON, or when
     * construction fails; if only the setter call fails, the notification comes back without its
     * additional data.
     */
    public static OSNotification parseNotification(JSONObject json) {
        if (json == null) return null;

        String rawPayload = json.optString("rawPayload");
        if (TextUtils.isEmpty(rawPayload)) {
            return null;
        }
        JSONObject payload = null;
        try {
            payload = new JSONObject(rawPayload);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        if (payload == null) {
            return null;
        }

        // Rebuild the notification through its non-public constructor and additional-data setter
        OSNotification notification = null;
        try {
            Constructor<OSNotification> constructor = OSNotification.class.getDeclaredConstructor(JSONObject.class);
            constructor.setAccessible(true);
            notification = constructor.newInstance(payload);

            Method method = OSNotification.class.getDeclaredMethod("setAdditionalData", JSONObject.class);
            method.setAccessible(true);
            method.invoke(notification, json.optJSONObject("additionalData"));
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return notification;
    }

    /**
     * Linear search by item id; TextUtils.equals lets a null id match an item whose id is null.
     * Returns null when no limit is set or nothing matches.
     */
    public SceneLimit.SceneLimitItem findScene(String id) {
        if (sceneLimit != null) {
            for (SceneLimit.SceneLimitItem item : sceneLimit.getItems()) {
                if (TextUtils.equals(item.getItemId(), id)) {
                    return item;
                }
            }
        }
        return null;
    }

    public ActiveTimeConfig getSceneManager() {
        return sceneManager;
    }

    /**
     * A null config or an empty appId returns before initConfig is stored or OneSignal is touched.
     */
    public void init(final Application application, InitConfig config) {
        Logger.debug("OSHelper", "init, config: " + config);
        if (config == null) {
            return;
        }
        String appId = config.getAppId();
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        initConfig = config;

        // Enable verbose OneSignal logging to debug issues if needed.
        if (config.isDebugMode()) {
            // The first level applies to logcat output; the second, NONE, keeps on-screen alert
            // logging off.
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        }

        OneSignal.initWithContext(application);
        OneSignal.setAppId(appId);

        OneSignal.setNotificationOpenedHandler(new OneSignal.OSNotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenedResult result) {
                // Exceptions are printed and swallowed, so a failure in click counting or in the
                // listener does not escape the handler.
                try {
                    OSNotification notification = result.getNotification();
                    Logger.debug("OSHelper", "notificationOpened, LauncherUrl: " + notification.getLaunchURL());
                    Logger.debug("OSHelper", "notificationOpened, Message: " + notification.getAdditionalData());
                    addClickCount(application, notification);

                    if (listener != null) {
                        listener.onNotificationOpened(notification);
                    }
                } catch (Exception | Error e) {
                     e.printStackTrace();
                }
            }
        });

        ULBroadcastReceiver.register(application);

        timer = new Timer();
        // The first check runs after 5000 ms and then every 600000 ms, that is every ten minutes,
        // on the Timer's own background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SceneHelper.checkUserActive(application);
            }
        }, 5000, 600000);

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            // Each resume of any activity records the current time through CacheManager2, but only
            // once a sceneManager has been set.
            @Override
            public void onActivityResumed(Activity activity) {
                Logger.debug("OSHelper", "onActivityResumed");
                ActiveTimeConfig sceneManager = getSceneManager();
                if (sceneManager != null) {
                    CacheManager2.getInstance().addOneSignalUserActiveTime(activity.getApplicationContext(), sceneManager, System.currentTimeMillis());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


    public boolean isDebugMode() {
        // Unlike getInitConfig, this reads the field directly and stays false until init stores a
        // config.
        return initConfig != null && initConfig.isDebugMode();
    }

    public void setChannelConfig(ChannelConfig channelConfig) {
        Logger.debug("OSHelper", "setChannelConfig: " + channelConfig);
        this.channelConfig = channelConfig;
    }

    public void setCreativeLibrary(CreativeLibrary creativeLibrary) {
        Logger.debug("OSHelper", "setCreativeLibrary: " + creativeLibrary);
        this.creativeLibrary = creativeLibrary;
    }

    public void setListener(OneSignalEventListener listener) {
        this.listener = listener;
    }

    public void setSceneLimit(SceneLimit sceneLimit) {
        Logger.debug("OSHelper", "setSceneLimit: " + sceneLimit);
        this.sceneLimit = sceneLimit;
    }

    /**
     * Null or empty ids are ignored and not sent to OneSignal.
     */
    public void setExternalUserId(String id) {
        if (!TextUtils.isEmpty(id)) {
            Logger.debug("OSHelper", "setExternalUserId: " + id);
            OneSignal.setExternalUserId(id);
        }
    }

    /**
     * Sends the tag without any check; the key and value are logged first.
     */
    public void setUserTag(String key, String value) {
        Logger.debug("OSHelper", "setUserTag, " + key + ": " + value);
        OneSignal.sendTag(key, value);
    }
}
