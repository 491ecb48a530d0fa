/*
 * Decides when to send one-time custom user-acquisition reports. A host sets a token list, a
 * callback and a register time. It then calls checkEvent for each tracked event, or checkProps to
 * recheck without one. Both run on a pooled thread under a class-wide lock, fetch each unreported
 * token's config from the callback, accept only JSON objects of type "event_v2", and pass them to
 * checkJsonObjectEvent. That method drops expired configs and, on a match, calls
 * reportCustomUAEvent, which forwards to the callback and marks the token in CacheManager2 so
 * later checks skip it.
 */
package com.callevex.base.sdk.event.custom_ua;

import android.content.Context;
import android.text.TextUtils;

import com.callevex.base.sdk.cache.CacheManager2;
import com.callevex.base.sdk.util.Logger;
import com.callevex.base.sdk.util.threadpool.ThreadPoolManager;

import java.util.List;

import org.json.JSONObject;

public class CustomUaReporter {

    /**
     * Shared instance for callers; the checks lock on the class rather than the instance, so runs
     * from every instance are serialized.
     */
    public static final CustomUaReporter INSTANCE = new CustomUaReporter();

    public final String LOG_TAG = "CustomUAReport";

    public CustomUaReporter() {}

    public static CustomUaReporter getInstance() {
        return INSTANCE;
    }

    //要监控的事件列表
    public List<String> eventList;
    //判定定时事件的参考时间
    public long registerTime;
    //事件控制回调
    public CustomUaCallback callback;

    //上报自定义统计
    public final void reportCustomUAEvent(Context context, String adjustToken, final String originName, final String eventName) {
        // 是否上报过
        if (CacheManager2.getInstance().hasReportCue(context, adjustToken)) {
            Logger.warn(LOG_TAG, "hasReportCustomUAEvent: " + adjustToken + ", originName: " + originName + ", platform: " + eventName);
            return;
        }

        // The token is marked only after the callback returns, so if report throws, the token
        // stays unmarked and can be reported on a later check.
        Logger.debug(LOG_TAG, "report CustomUAEvent: " + adjustToken + ", platform: " + eventName);
        if(callback!=null){
            callback.report(adjustToken, eventName);
        }

        // 记录上报
        CacheManager2.getInstance().markReportCue(context, adjustToken);
    }

    /**
     * A period of zero or less means the config never expires. Otherwise registerPassTime is
     * compared with it directly, so both use the same unit: with period 86400000 and
     * registerPassTime 90000000 the method returns without matching. On a match, the config's
     * platform becomes the event name passed to the callback.
     */
    public final void checkJsonObjectEvent(Context context, String adjustToken, JSONObject config, String originEvent, JSONObject originEventValue, long registerPassTime) {
        CustomUAEventV2 eventConfig = CustomUAEventV2.parse(config);
        long period = eventConfig.getPeriod();
        // 超过配置的有效期则不再检查
        if (period > 0L && registerPassTime > period) {
            Logger.warn(LOG_TAG, "checkJSONObjectEventV2: registerPassTime > period");
            return;
        }
        if (eventConfig.matches(context, originEvent, originEventValue, registerPassTime)) {
            Logger.debug(LOG_TAG, "checkJSONObjectEventV2: find Event Match: " + originEvent);
            reportCustomUAEvent(context, adjustToken, originEvent, eventConfig.getPlatform());
        }
    }

    public void checkEvent(Context context, final String originEvent, final JSONObject originEventValue) {

        // A null context is ignored; the work itself runs later on the pool thread, so this method
        // returns at once.
        if (context == null) return;

        final Context appContext = context.getApplicationContext();

        ThreadPoolManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                synchronized (CustomUaReporter.class)
                {
                    // With no tokens, the run ends here; without a callback, it falls through and
                    // ends without counting the event.
                    List<String> list = eventList;
                    if (list == null || list .isEmpty()) {
                        return;
                    }

                    if(callback!=null) {
                        // Elapsed time since registration in milliseconds, e.g. registerTime 1000
                        // and now 61000 give 60000. If setUserRegisterTime was never called,
                        // registerTime is 0, the result is the current epoch time, and any
                        // positive period is already exceeded.
                        long registerPassTime = System.currentTimeMillis() - registerTime;

                        //拿到类型event的事件次数
                        int hasTriggerTimes = CacheManager2.getInstance().incrementEventReportTimes(context, originEvent);
                        // The per-event counter is incremented once per call, before any token is
                        // checked, even when nothing matches; here its value is only logged.
                        Logger.debug(LOG_TAG, "checkEvent, originEvent: " + originEvent + ", originEventValue: " + originEventValue + ", hasTriggerTimes: " + hasTriggerTimes + ", registerPassTime: " + registerPassTime + "ms");

                        for (String adjustToken : eventList) {
                            // Already-reported tokens are skipped before their config is fetched,
                            // so the callback is not queried for them.
                            if (CacheManager2.getInstance().hasReportCue(appContext, adjustToken)) {
                                Logger.warn(LOG_TAG, "hasReportCustomUAEvent: " + adjustToken);
                                continue;
                            }

                            String config = callback.getConfig(adjustToken);
                            if (TextUtils.isEmpty(config)) {
                                continue;
                            }
                            JSONObject jsonObject = null;
                            // Only brace-wrapped strings are parsed; a parse failure, including an
                            // Error, leaves jsonObject null and the token is skipped with only a
                            // stack trace.
                            if (config.startsWith("{") && config.endsWith("}")) {
                                try {
                                    jsonObject = new JSONObject(config);
                                } catch (Exception | Error e) {
                                    e.printStackTrace();
                                }
                                if (jsonObject != null) {
                                    String type = jsonObject.optString("type");
                                    // optString returns an empty string for a missing "type", so
                                    // such configs fall into the unsupported branch instead of
                                    // failing.
                                    if ("event_v2".equals(type)) {
                                        checkJsonObjectEvent(context, adjustToken, jsonObject, originEvent, originEventValue, registerPassTime);
                                    } else {
                                        Logger.warn(LOG_TAG, "Don't support non V2 config: " + config);
                                    }
                                }
                            } else {
                                Logger.warn(LOG_TAG, "Don't support non JSONObject config: " + config);
                            }
                        }
                        return;
                    }
                }
            }
        });
    }

    /**
     * Rechecks every unreported token without a triggering event, for configs whose conditions can
     * match on their own; unlike checkEvent, it increments no event counter.
     */
    public void checkProps(Context context){
        if (context == null) return;

        final Context appContext = context.getApplicationContext();

        ThreadPoolManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                synchronized (CustomUaReporter.class)
                {
                    List<String> list = eventList;
                    if (list == null || list .isEmpty()) {
                        return;
                    }

                    if(callback!=null) {

                        long registerPassTime = System.currentTimeMillis() - registerTime;
                        Logger.debug(LOG_TAG, "checkProps, registerPassTime: " + registerPassTime + "ms");

                        for (String adjustToken : eventList) {
                            if (CacheManager2.getInstance().hasReportCue(appContext, adjustToken)) {
                                Logger.warn(LOG_TAG, "hasReportCustomUAEvent: " + adjustToken);
                                continue;
                            }

                            String config = callback.getConfig(adjustToken);
                            if (TextUtils.isEmpty(config)) {
                                continue;
                            }
                            JSONObject jsonObject = null;
                            if (config.startsWith("{") && config.endsWith("}")) {
                                try {
                                    jsonObject = new JSONObject(config);
                                } catch (Exception | Error e) {
                                    e.printStackTrace();
                                }
                                if (jsonObject != null) {
                                    String type = jsonObject.optString("type");
                                    if ("event_v2".equals(type)) {
                                        // An empty event name and a null value are passed, so only
                                        // conditions that do not depend on an incoming event can
                                        // match.
                                        checkJsonObjectEvent(appContext, adjustToken, jsonObject, "",null, registerPassTime);
                                    } else {
                                        Logger.warn(LOG_TAG, "Don't support non V2 config: " + config);
                                    }
                                }
                            } else {
                                Logger.warn(LOG_TAG, "Don't support non JSONObject config: " + config);
                            }
                        }
                        return;
                    }
                }
            }
        });
    }



    public void setEventList(List<String> eventList){
        Logger.debug(LOG_TAG, "setCustomUAEventList: " + eventList);
        // The caller's list is stored as given, so later changes to it are seen by the next check.
        this.eventList = eventList;
    }

    public void setCallback(CustomUaCallback callback){
        this.callback = callback;
    }

    public void setUserRegisterTime(long userRegisterTime){
        Logger.debug(LOG_TAG, "setUserRegisterTime: " + userRegisterTime);
        // Expected in epoch milliseconds, the same clock as System.currentTimeMillis used to
        // compute the elapsed time.
        this.registerTime = userRegisterTime;
    }

   /**
    * Supplies per-token config strings through getConfig and receives each report as the token
    * plus the config's platform name.
    */
   public interface CustomUaCallback {

        abstract void report(String adjustToken,String eventName);

        abstract String getConfig(String adjustToken);
    }
}
