/*
 * Picks one cached push notification to show locally when a scene such as "unlock", "user_active"
 * or "app_live" fires, and keeps the channel, per-scene and per-notification counters that gate
 * that choice. triggerScene throttles repeated triggers and checks notification permission, then
 * posts trigger, which runs triggerSceneImpl. That method checks the channel limits, then loads
 * and prunes the notification cache held by CacheManager2. It sorts the cache by priority and
 * tries each entry against scene limits, notification config and custom config. The first entry
 * that passes has its counters updated and is posted for display. cacheNotification and
 * updateNotificationCache write the cache, replacing the entry with the same SceneConfig id, and
 * the static lastTriggerTime is shared by every trigger.
 */
package com.callevex.base.sdk.onesignal.scene;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OSLocalNotificationHelper;
import com.onesignal.OSNotification;
import com.callevex.base.sdk.cache.CacheManager2;
import com.callevex.base.sdk.onesignal.OSAdditionalData;
import com.callevex.base.sdk.onesignal.OSNotificationServiceExtension;
import com.callevex.base.sdk.onesignal.OneSignalHelper;
import com.callevex.base.sdk.onesignal.channel.ChannelConfig;
import com.callevex.base.sdk.onesignal.channel.ChannelRecord;
import com.callevex.base.sdk.onesignal.listener.OneSignalEventListener;
import com.callevex.base.sdk.util.Logger;
import com.callevex.base.sdk.util.thread.MainHandler;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static, and the synchronized methods lock on the SceneHelper class, so
 * triggerScene, triggerSceneImpl, checkUserActive and cacheNotification never run at the same time
 * as each other.
 */
public class SceneHelper {
    private static final String TAG = "OSSceneHelper";
    /**
     * Time in milliseconds of the last accepted triggerScene call; it starts at 0, so the first
     * call passes the throttle.
     */
    public static long lastTriggerTime;
    /**
     * Minimum gap between accepted triggerScene calls; triggerSceneImpl subtracts it from
     * lastTriggerTime so that a fallback scene can pass the throttle at once.
     */
    public static long triggerIntervalMillis = 5000L;

    /**
     * Runs the selection directly, with no throttle or permission check; triggerScene reaches it
     * through MainHandler only after those checks.
     */
    public static void trigger(final Context context, final String sceneId) {
        triggerSceneImpl(context, sceneId);
    }

    /**
     * 是否符合用户自定义配置限制
     */
    public static DealResult isMeetCustomConfig(final Context context, OSNotification notification,
                                                OSAdditionalData additionalData) {
        // Delegates wholly to OneSignalHelper.meetsCustomConfig; a false result becomes a failed
        // DealResult whose message triggerSceneImpl passes to the listener under "custom_config".
        Logger.info(TAG, "== isMeetCustomConfig: " + notification.getAdditionalData());
        if (!OneSignalHelper.meetsCustomConfig(context, notification, additionalData)) {
            return new DealResult().setMessage("don't meet Custom Config");
        }
        return new DealResult().setSuccess(true);
    }

    /**
     * 是否符合通知配置的限制
     */
    public static DealResult isMeetNotificationConfig(Context context, OSNotification notification,
                                                      OSAdditionalData additionalData, String sceneId) {
        // Applies the notification's own SceneConfig rules in a fixed order and returns at the
        // first failure, so the message names only the first rule broken; additionalData is
        // expected to carry both a scene record and a scene config.
        Logger.info(TAG, "== isMeetNotificationConfig: " + additionalData);
        OneSignalSceneInfo record = additionalData.getSceneRecord();
        assert record != null;
        Logger.info(TAG, "record: " + record);
        SceneConfig sceneConfig = additionalData.getSceneConfig();
        assert sceneConfig != null;
        Logger.info(TAG, "sceneConfig: " + sceneConfig);

        // 1. 通知配置的可用期限
        SceneConfig.ValidPeriod inPeriod = sceneConfig.getValidPeriod();
        if (inPeriod != null) {
            if (!inPeriod.isInPeriod()) {
                Logger.warn(TAG, "don't in Period Time");
                return new DealResult().setMessage("don't in Period Time");
            }
        }

        // 2. 检查当前时间是否在通知的有效期内
        if (!sceneConfig.isValidNow()) {
            return new DealResult().setMessage("don't meet start&end Time");
        }

        // 3. 通知每日展示的上限
        if (record.getTodayCount() >= sceneConfig.getMaxCount()) {
            return new DealResult().setMessage("has reach Today MaxCount");
        }

        // 4. 通知触发的时间间隔
        if (System.currentTimeMillis() - record.getLastTime() < sceneConfig.getIntervalMillis()) {
            return new DealResult().setMessage("don't pass Interval");
        }

        // 5. 当用户点击后，停止展示该通知

        if (sceneConfig.isStopWhenClick()) {
            // Clicks are counted in a separate record, so one click today stops this notification
            // from showing again for the rest of the day.
            OneSignalSceneInfo clickSceneRecord = record.getClickRecord();
            Logger.info(TAG, "check stopWhenClick: " + clickSceneRecord);
            if (clickSceneRecord.getTodayCount() >= 1) {
                return new DealResult().setMessage("stop when click");
            }
        }

        // 6. 检查 scene 对应的配置
        // scene不同，Scene的配置也不同, scene 的配置对应的状态也要确定
        SceneConfig.Scene scene = sceneConfig.findScene(sceneId);
        if (scene == null) {
            return new DealResult().setMessage("Scene is not match");
        }
        // With no per-scene record yet, meaning this scene has never shown the notification, the
        // scene count and interval checks are skipped.
        OneSignalSceneInfo sceneRecord = record.findSceneRecord(sceneId);
        Logger.info(TAG, "sceneRecord: " + sceneRecord);
        if (sceneRecord != null) {
            // 1、scene today max count
            if (scene.getMaxCount() > 0 && sceneRecord.getTodayCount() >= scene.getMaxCount()) {
                return new DealResult().setMessage("has reach Today Scene MaxCount");
            }
            // 2、scene strategy time interval
            if (scene.getIntervalMillis() > 0 && (System.currentTimeMillis() - sceneRecord.getLastTime())
                    < scene.getIntervalMillis()) {
                return new DealResult().setMessage("don't pass Scene Interval");
            }
        }

        // 7. 检查当前时间是否在 scene 的有效期内
        if (!scene.isActiveNow()) {
            return new DealResult().setMessage("don't meet Scene start&end Time");
        }

        return new DealResult().setSuccess(true);
    }

    /**
     * 是否符合场景限制配置
     */
    @SuppressWarnings("all")
    public static DealResult isMeetSceneLimit(final Context context,
                                              OSAdditionalData additionalData,
                                              String sceneId) {
        // Checks the limit per scene that is shared by all notifications: the SceneLimitItem comes
        // from OneSignalHelper and its usage from the SceneLimitRecord list cached by
        // CacheManager2. If either is missing the scene is unlimited and the check passes. The
        // notification's scene record is read here only for logging.
        Logger.info(TAG, "== isMeetSceneLimit: " + additionalData);
        OneSignalSceneInfo record = additionalData.getSceneRecord();
        assert record != null;
        Logger.info(TAG, "record: " + record);

        ArrayList<SceneLimitRecord> recordList = CacheManager2.getInstance().getSceneLimitRecord(context);
        SceneLimitRecord limitRecord = findSceneLimitRecord(context, recordList, sceneId);
        SceneLimit.SceneLimitItem sceneLimitItem = OneSignalHelper.getInstance().findScene(sceneId);
        Logger.info(TAG, "sceneLimitItem: " + sceneLimitItem);
        Logger.info(TAG, "limitRecord: " + limitRecord);
        if (sceneLimitItem != null && limitRecord != null) {
            // 1、触发的间隔
            if ((System.currentTimeMillis() - limitRecord.getLastTime())
                    < sceneLimitItem.getIntervalMillis()) {
                return new DealResult().setMessage("don't meet SceneLimit Interval");
            }

            // 2、每日展示的上限
            if (limitRecord.getTodayCount() >= sceneLimitItem.getMaxCount()) {
                return new DealResult().setMessage("don't meet SceneLimit MaxCount");
            }
        }

        return new DealResult().setSuccess(true);
    }

    /**
     * Searches linearly by scene id using TextUtils.equals, so a null sceneId matches a record
     * whose id is null; it returns the first match or null, and the context argument is not used.
     */
    public static SceneLimitRecord findSceneLimitRecord(Context context,
                                                        ArrayList<SceneLimitRecord> recordList,
                                                        String sceneId) {
        if (recordList != null) {
            for (SceneLimitRecord record : recordList) {
                if (TextUtils.equals(record.getSceneId(), sceneId)) {
                    return record;
                }
            }
        }
        return null;
    }

    /*
     * 创建通知的初始统计数据
     */
    public static OneSignalSceneInfo createSceneRecord(OSNotification notification,
                                                       OSAdditionalData additionalData) {
        // Prefers the id stored in the additional data and falls back to the notification's
        // Android id when that id is 0.
        int id = additionalData.getAndroidNotificationId();
        if (id == 0) {
            id = notification.getAndroidNotificationId();
        }
        return new OneSignalSceneInfo(id);
    }

    /*
     * 获取缓存的通知信息
     */
    @SuppressWarnings("all")
    public static ArrayList<OSNotification> getCachedNotifications(Context context) {
        // Reads the cached JSON array string and parses each object with
        // OneSignalHelper.parseNotification. Entries that throw or parse to null are dropped one
        // by one. An empty string, an empty array or a top-level parse failure gives an empty
        // list, so callers never receive null.
        try {
            String notificationData = CacheManager2.getInstance().getOneSignalSceneNotify(context);
            if (TextUtils.isEmpty(notificationData)) {
                return new ArrayList<>();
            }
            JSONArray jsonArray = new JSONArray(notificationData);
            if (jsonArray.length() > 0) {
                ArrayList<OSNotification> notifications = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject object = jsonArray.optJSONObject(i);
                        OSNotification notify = OneSignalHelper.parseNotification(object);
                        if (notify != null) {
                            notifications.add(notify);
                        }
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
                return notifications;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @SuppressWarnings("all")
    public static synchronized void triggerSceneImpl(final Context context, final String sceneId) {
        // Each rejection is reported through listener.onNotificationDisplayed with a reason key
        // (channel_config, no_cache, scene_limit, notification_config, custom_config or
        // onesignal_local), and at most one notification is posted per call because the loop
        // breaks once hasSend is set.
        Logger.info(TAG, "triggerSceneImpl, sceneId: " + sceneId);
        final OneSignalEventListener listener = OneSignalHelper.getInstance().getListener();
        // 1. 渠道的限制管理
        DealResult dealResult = isMeetChannelConfig(context);
        if (!dealResult.isSuccess()) {
            Logger.warn(TAG, "dealResult: " + dealResult);
            if (listener != null) {
                listener.onNotificationDisplayed(sceneId, null, "channel_config", dealResult.getMessage());
            }
            return;
        }
        // 2. 获取缓存的通知
        ArrayList<OSNotification> notificationList = getCachedNotifications(context);
        int size = notificationList.size();
        Logger.info(TAG, "cached Notification size: " + size);
        // Pruning works on the in-memory list; the store is rewritten only when the size taken
        // before pruning differs, which means something was removed.
        deleteInvalidCache(notificationList);
        Logger.info(TAG, "new cached Notification size: " + notificationList.size());
        if (size != notificationList.size()) {
            CacheManager2.getInstance().saveOneSignalSceneNotify(context, notificationList);
        }
        if (notificationList.isEmpty()) {
            Logger.warn(TAG, "getCachedNotification, no cache");
            if (listener != null) {
                listener.onNotificationDisplayed(sceneId, null, "no_cache", "");
            }
            return;
        }
        // 3.按优先级降序排序
        sortByPriority(notificationList);
        // 4. 遍历缓存的通知，找到符合条件的通知
        boolean hasSend = false;
        for (OSNotification notification : notificationList) {
            Logger.info(TAG, "===== Start check notification: " + notification);
            OSAdditionalData additionalData = OSAdditionalData.parse(notification);
            // Entries whose additional data can't be parsed are skipped without any listener
            // callback.
            if (additionalData == null) {
                continue;
            }

            // 4.1 不符合场景限制
            dealResult = isMeetSceneLimit(context, additionalData, sceneId);
            if (!dealResult.isSuccess()) {
                Logger.warn(TAG, "dealResult: " + dealResult);
                if (listener != null) {
                    listener.onNotificationDisplayed(sceneId, notification, "scene_limit", dealResult.getMessage());
                }
                continue;
            }

            // 4.2 不符合通知配置的限制
            dealResult = isMeetNotificationConfig(context, notification, additionalData, sceneId);
            if (!dealResult.isSuccess()) {
                Logger.warn(TAG, "dealResult: " + dealResult);
                if (listener != null) {
                    listener.onNotificationDisplayed(sceneId, notification, "notification_config", dealResult.getMessage());
                }
                continue;
            }

            // 4.3 不符合用户自定义配置
            dealResult = isMeetCustomConfig(context, notification, additionalData);
            if (!dealResult.isSuccess()) {
                Logger.warn(TAG, "dealResult: " + dealResult);
                if (listener != null) {
                    listener.onNotificationDisplayed(sceneId, notification, "custom_config", dealResult.getMessage());
                }
                continue;
            }

            // 检查通过
            Logger.info(TAG, "dealResult: " + dealResult);

            // 5. 更新数据信息 (Show信息)
            // 因为从缓存的通知中去发送，所以Show的信息是在缓存中获取并更新的
            updateNotificationCache(context, UpdateType.Show, sceneId, notification, additionalData);
            // A null event means the notification is not displayed; the result's message is then
            // passed to the listener under "onesignal_local".
            OSLocalNotificationHelper.Result result = OSLocalNotificationHelper.createReceivedEvent(context, notification, additionalData);
            OSNotificationReceivedEvent event = result.getEvent();
            if (listener != null) {
                if (event != null) {
                    listener.onNotificationAction(sceneId, notification, "");
                } else {
                    listener.onNotificationDisplayed(sceneId, notification, "onesignal_local", result.getMessage());
                }
            }

            // 6. 发送通知
            if (event != null) {
                // The delay comes from the scene's SceneLimitItem delay in seconds; without an
                // item the runnable is posted with 0 ms.
                long delayMillis = 0;
                SceneLimit.SceneLimitItem item = OneSignalHelper.getInstance().findScene(sceneId);
                if (item != null) {
                    delayMillis = item.getDelayMillis();
                }
                Logger.info(TAG, "sendLocalNotification, delay " + delayMillis + "ms");
                // The channel and scene-limit counters are updated now, when the notification is
                // scheduled, not when the delayed runnable runs.
                updateChannelRecord(context);
                updateSceneLimitRecord(context, sceneId);
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new OSNotificationServiceExtension().remoteNotificationReceived(context, event);
                    }
                }, delayMillis);
                hasSend = true;
            }
            Logger.info(TAG, "===== End check");
            if (hasSend) {
                break;
            }
        }
        Logger.info(TAG, "hasSend: " + hasSend);
        // When nothing was shown, "unlock" falls back to checkUserActive, which tries
        // "user_active" or "app_live", and "user_active" falls back to "app_live", which has no
        // fallback of its own. lastTriggerTime is moved back one interval so triggerScene's
        // throttle lets the follow-up through. Example: T becomes T-5000, so a follow-up a few ms
        // after T sees a gap just over 5000. The follow-up re-enters on this thread and is itself
        // posted to MainHandler.
        if (!hasSend) {
            // 没有找到符合条件的通知，尝试触发其他场景
            // 回退上次触发时间，使下一次触发不受触发间隔限制
            if (sceneId.equals("unlock")) {
                lastTriggerTime = lastTriggerTime - triggerIntervalMillis;
                checkUserActive(context);
            } else if (sceneId.equals("user_active")) {
                lastTriggerTime = lastTriggerTime - triggerIntervalMillis;
                triggerScene(context, "app_live");
            }
        }
    }

    /**
     * 删除缓存通知的失效缓存
     */
    @SuppressWarnings("all")
    public static void deleteInvalidCache(ArrayList<OSNotification> notifications) {
        // Removes from the list every entry whose additional data can't be parsed or for which
        // needDeleteCache is true. Entries are collected first and removed with removeAll
        // afterwards, which avoids changing the list while iterating it. A null list is ignored.
        ArrayList<OSNotification> deleteList = new ArrayList<>();
        if (notifications != null) {
            for (OSNotification notification : notifications) {
                OSAdditionalData additionalData = OSAdditionalData.parse(notification);
                if (additionalData == null) {
                    deleteList.add(notification);
                    continue;
                }
                if (needDeleteCache(notification, additionalData)) {
                    deleteList.add(notification);
                }
            }
            notifications.removeAll(deleteList);
        }
        Logger.info(TAG, "deleteCache, deleteList size: " + deleteList.size());
    }

    /**
     * Two notifications count as the same when their SceneConfig ids compare equal with ==; a
     * cached notification without parsable data or without a config never matches.
     */
    public static boolean isSameConfig(SceneConfig sceneConfig, OSNotification notification) {
        OSAdditionalData additionalData1 = OSAdditionalData.parse(notification);
        if (additionalData1 != null) {
            SceneConfig sceneConfig1 = additionalData1.getSceneConfig();
            if (sceneConfig1 != null && sceneConfig1.getId() == sceneConfig.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否可触发用户活动场景
     */
    public static synchronized void checkUserActive(final Context context) {
        // Removes expired active times, then tests whether now lies within [time - before, time +
        // after] for each stored user active time, and the first hit triggers "user_active" and
        // returns. With no ActiveTimeConfig, no stored times or no hit, "app_live" is triggered
        // instead. Example: with before set to 30 minutes and after set to 60 minutes, a stored
        // time t matches from t-1800000 to t+3600000 ms.
        Logger.info(TAG, "activeCheck");
        ActiveTimeConfig userActive = OneSignalHelper.getInstance().getSceneManager();
        Logger.info(TAG, "activeCheck, userActive: " + userActive);
        if (userActive != null) {
            CacheManager2.getInstance().removeExpiredUserActiveTime(context, userActive);
            ArrayList<Long> timeList = CacheManager2.getInstance().getUserActiveTimes(context);
            Logger.info(TAG, "activeCheck, userActive timeList: " + timeList);
            if (timeList != null) {
                for (Long time : timeList) {
                    long startTime = time - userActive.getBeforeMillis();
                    long endTime = time + userActive.getAfterMillis();
                    if (System.currentTimeMillis() >= startTime && System.currentTimeMillis() <= endTime) {
                        triggerScene(context, "user_active");
                        return;
                    }
                }
            }
            Logger.warn(TAG, "don't match user active time");
        }
        /*
         * 如果没有配置用户活动时间
         * 或者当前不在任何用户活动时间范围内
         * 再判断为app活动场景
         */
        triggerScene(context, "app_live");
    }

    /**
     * 是否符合渠道配置的限制
     */
    public static DealResult isMeetChannelConfig(Context context) {
        // The limits across all scenes come from OneSignalHelper's ChannelConfig and the cached
        // ChannelRecord, and the check passes if either is missing. The interval test also rejects
        // when the elapsed time equals the interval, unlike the < comparisons used for scenes.
        ChannelConfig channelConfig = OneSignalHelper.getInstance().getChannelConfig();
        Logger.info(TAG, "== isMeetChannelConfig: " + channelConfig);
        ChannelRecord channelRecord = CacheManager2.getInstance().getChannelRecord(context);
        Logger.info(TAG, "Channel Record: " + channelRecord);
        if (channelConfig != null && channelRecord != null) {
            // 1. 触发的间隔
            if ((System.currentTimeMillis() - channelRecord.getLastTime()) <= channelConfig.getInterval()) {
                return new DealResult().setMessage("don't meet Channel Interval");
            }

            // 2. 每日的上限
            if (channelRecord.getTodayCount() >= channelConfig.getMaxCountDay()) {
                return new DealResult().setMessage("don't meet Channel MaxCount");
            }
        }
        return new DealResult().setSuccess(true);
    }

    /**
     * 更新场景限制统计数据
     */
    @SuppressWarnings("all")
    public static void updateSceneLimitRecord(Context context, String sceneId) {
        // Loads the cached list and creates the list or this scene's record when it is absent. It
        // bumps the record with recordTrigger and saves the whole list back; the record is changed
        // inside the list object that gets saved.
        ArrayList<SceneLimitRecord> recordList = CacheManager2.getInstance().getSceneLimitRecord(context);
        SceneLimitRecord sceneLimitRecord = null;
        if (recordList != null) {
            sceneLimitRecord = findSceneLimitRecord(context, recordList, sceneId);
        } else {
            Logger.info(TAG, "no recordList, create list");
            recordList = new ArrayList<>();
        }
        if (sceneLimitRecord == null) {
            Logger.info(TAG, "no sceneLimitRecord, create record");
            sceneLimitRecord = new SceneLimitRecord(sceneId);
            recordList.add(sceneLimitRecord);
        }
        sceneLimitRecord.recordTrigger();
        Logger.info(TAG, "updateSceneLimitRecord: " + sceneLimitRecord);
        CacheManager2.getInstance().saveSceneLimitRecord(context, recordList);
    }

    public static void sortByPriority(ArrayList<OSNotification> notificationList) {
        // Sorts the list in place by the integer "priority" key of the additional data, highest
        // first; a missing key, null data or null notification counts as 0. List.sort is stable,
        // so equal priorities keep their cached order.
        notificationList.sort(new Comparator<OSNotification>() {
            private int getPriority(OSNotification notification) {
                JSONObject jo = null;
                if (notification != null) {
                    jo = notification.getAdditionalData();
                }
                if (jo != null) {
                    return jo.optInt("priority");
                }
                return 0;
            }

            @Override
            public int compare(OSNotification n1, OSNotification n2) {
                return -Integer.compare(getPriority(n1), getPriority(n2));
            }
        });
    }

    /**
     * 是否应该删除对应的缓存
     */
    public static boolean needDeleteCache(OSNotification notification, OSAdditionalData additionalData) {
        // A cached entry is dropped when it has no SceneConfig, or when its ValidPeriod reports
        // that it is no longer before its end; entries without a ValidPeriod are kept.
        Logger.info(TAG, "===== needDeleteCache");
        SceneConfig sceneConfig = additionalData.getSceneConfig();
        if (sceneConfig == null) {
            Logger.warn(TAG, "sceneConfig is null, delete cache");
            return true;
        }
        SceneConfig.ValidPeriod validPeriod = sceneConfig.getValidPeriod();
        // 有效期结束，即触发时间不能大于有效期结束时间
        if (validPeriod != null && !validPeriod.isBeforeEnd()) {
            Logger.warn(TAG, "validPeriod is inValid, delete cache");
            return true;
        }
        return false;
    }

    /**
     * 更新渠道统计数据
     */
    public static void updateChannelRecord(Context context) {
        // Creates a new ChannelRecord when none is cached, counts one show and saves it;
        // isMeetChannelConfig reads this record on the next trigger.
        ChannelRecord record = CacheManager2.getInstance().getChannelRecord(context);
        if (record == null) {
            record = new ChannelRecord();
        }
        record.recordShow();
        CacheManager2.getInstance().saveChannelRecord(context, record);
        Logger.info(TAG, "update Channel Record: " + record);
    }

    /**
     * 缓存通知，相同配置的旧通知被替换并沿用其统计数据
     */
    public static synchronized boolean cacheNotification(Context context, OSNotification notification,
                                                         OSAdditionalData additionalData,
                                                         SceneConfig sceneConfig) {
        // Removes the first cached entry with the same SceneConfig id and appends the new
        // notification at the end. When replacing, the old entry's scene record is serialized with
        // Gson and put as "scene_record" into the new notification's additional data, so the
        // counts carry over; otherwise a fresh record is created. JSON failures are only logged,
        // which leaves the notification cached without "scene_record". The method always returns
        // true.
        Logger.info(TAG, "===== cacheNotification: " + additionalData);
        ArrayList<OSNotification> notifications = getCachedNotifications(context);
        Logger.info(TAG, "origin cache size: " + notifications.size());
        OSNotification sameNotify = null;
        for (OSNotification notify : notifications) {
            if (isSameConfig(sceneConfig, notify)) {
                sameNotify = notify;
                break;
            }
        }
        if (sameNotify != null) {
            Logger.warn(TAG, "hasSameConfig, update cache: " + sameNotify.getAdditionalData());
            notifications.remove(sameNotify);
            try {
                OSAdditionalData oldData = OSAdditionalData.parse(sameNotify);
                JSONObject object = new JSONObject(new Gson().toJson(oldData.getSceneRecord()));
                notification.getAdditionalData().put("scene_record", object);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        } else {
            OneSignalSceneInfo record = createSceneRecord(notification, additionalData);
            Logger.info(TAG, "create SceneRecord: " + record);
            try {
                JSONObject object = new JSONObject(new Gson().toJson(record));
                notification.getAdditionalData().put("scene_record", object);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        notifications.add(notification);
        Logger.info(TAG, "new cache size: " + notifications.size());
        Logger.info(TAG, "cache Notification" + notification.getAdditionalData());
        CacheManager2.getInstance().saveOneSignalSceneNotify(context, notifications);
        return true;
    }

    /*
    * 在场景中触发
     */
    public static synchronized void triggerScene(final Context context, final String sceneId) {
        // A trigger is accepted only if more than triggerIntervalMillis has passed since the last
        // accepted one. The time is stored before the permission check, so a trigger denied for
        // lack of permission still blocks others for the interval. Example: with 5000 ms and an
        // acceptance at T, a trigger at T+3000 is dropped without a callback and one at T+6000
        // proceeds. onSceneChanged fires only for accepted triggers.
        Logger.info(TAG, "triggerScene, sceneId: " + sceneId);
        if ((System.currentTimeMillis() - lastTriggerTime) > triggerIntervalMillis) {
            lastTriggerTime = System.currentTimeMillis();
        } else {
            Logger.warn(TAG, "don't trigger again in 10s");
            return;
        }
        // 获取回调
        final OneSignalEventListener listener = OneSignalHelper.getInstance().getListener();
        if (listener != null) {
            listener.onSceneChanged(sceneId);
        }
        if (!OneSignalHelper.areNotificationsEnabled2(context)) {
            Logger.warn(TAG, "don't has Notification Permission");
            if (listener != null) {
                listener.onNotificationDisplayed(sceneId, null,
                        "permission", "don't has Notification Permission");
            }
            return;
        }
        // Posting to MainHandler defers the selection, so this method returns before any
        // notification is chosen or shown.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                trigger(context, sceneId);
            }
        });
    }

    /**
     * 更新Notification缓存的统计数据
     */
    public static void updateNotificationCache(Context context, int updateType, String sceneId,
                                               OSNotification notification, OSAdditionalData additionalData) {
        // Updates the scene record carried in additionalData, bumping the show record or, for
        // Click, the click record. It writes the record back as "scene_record" and replaces the
        // first cached entry with the same SceneConfig id with this notification. Other update
        // types still rewrite the cache with the record unchanged, and a missing record returns
        // without touching the cache.
        Logger.info(TAG, "===== updateNotificationCache, updateType: "
                + UpdateType.getString(updateType) + ", additionalData" + additionalData);
        SceneConfig sceneConfig = additionalData.getSceneConfig();
        OneSignalSceneInfo record = additionalData.getSceneRecord();
        if (record == null) {
            return;
        }
        Logger.info(TAG, "before record: " + record);
        if (updateType == UpdateType.Show) {
            record.recordTrigger(sceneId);
        } else if (updateType == UpdateType.Click) {
            record.getClickRecord().recordTrigger(sceneId);
        }
        Logger.info(TAG, "updated record: " + record);

        try {
            JSONObject object = new JSONObject(new Gson().toJson(record));
            notification.getAdditionalData().put("scene_record", object);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        ArrayList<OSNotification> notifications = getCachedNotifications(context);
        Logger.info(TAG, "origin cache size: " + notifications.size());
        OSNotification oldNotify = null;
        for (OSNotification notify : notifications) {
            if (isSameConfig(sceneConfig, notify)) {
                oldNotify = notify;
                Logger.info(TAG, "find old Notification: " + notify.getAdditionalData());
                break;
            }
        }
        if (oldNotify != null) {
            Logger.info(TAG, "remove old Notification");
            notifications.remove(oldNotify);
        }
        notifications.add(notification);
        Logger.info(TAG, "new cache size: " + notifications.size());
        CacheManager2.getInstance().saveOneSignalSceneNotify(context, notifications);
    }

    /**
     * Outcome of one check: a new instance is a failure with a null message until setSuccess(true)
     * is called, and the setters return this so each check builds its result in one expression.
     */
    public static class DealResult {
        public boolean mSuccess;
        public String mMessage;

        public String getMessage() {
            return mMessage;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        public DealResult setMessage(String message) {
            mMessage = message;
            return this;
        }

        public DealResult setSuccess(boolean success) {
            mSuccess = success;
            return this;
        }

        @Override
        public String toString() {
            return "DealResult{" +
                    "mSuccess=" + mSuccess +
                    ", mMessage='" + mMessage + '\'' +
                    '}';
        }
    }

    /**
     * Int constants that select which counter updateNotificationCache bumps; getString gives the
     * log label and returns an empty string for any other value.
     */
    public interface UpdateType {
        int Show = 0;
        int Click = 1;

        static String getString(int updateType) {
            switch (updateType) {
                case Show:
                    return "Show";
                case Click:
                    return "Click";

            }
            return "";
        }
    }
}
