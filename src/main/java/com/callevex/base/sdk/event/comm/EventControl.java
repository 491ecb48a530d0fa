/*
 * Holds a daily reporting policy read from JSON by Gson and decides whether an event may be
 * reported now. canSend checks the policy in a fixed order: sampling rules by user tag, then the
 * overall daily cap against a count the caller passes in, then a per-event daily cap and minimum
 * interval found by event name. The caller supplies the counts and the EventRecord, so the policy
 * keeps no counters of its own. The nested SingleEventControl and Sample types hold the per-event
 * and sampling rules.
 */
package com.callevex.base.sdk.event.comm;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.callevex.base.sdk.util.Logger;

import java.util.ArrayList;

public class EventControl {

    /**
     * Cap on all events per day. When the key is absent, Gson leaves it at 0, and canSend then
     * rejects every event.
     */
    @SerializedName(value = "daily_max_count")
    private int mDailyMaxCount;

    /**
     * Default per-event daily cap. canSend replaces it with a SingleEventControl's own cap when
     * that cap is positive.
     */
    @SerializedName(value = "daily_max_count_single_event")
    private int mDailyMaxCountSingleEvent;

    @SerializedName(value = "single_event_control")
    private ArrayList<SingleEventControl> mSingleEventControlList;

    @SerializedName(value = "sample")
    private ArrayList<Sample> mSampleList;


    public int getDailyMaxCount() {
        return mDailyMaxCount;
    }

    public int getDailyMaxCountSingleEvent() {
        return mDailyMaxCountSingleEvent;
    }

    /**
     * Linear search that returns the first entry whose name equals eventName, so with duplicate
     * names only the first is used. A null or empty list gives null.
     */
    public SingleEventControl getSingleEventControl(String eventName) {
        if (mSingleEventControlList == null || mSingleEventControlList.isEmpty()) {
            return null;
        }
        for (SingleEventControl singleEventControl : mSingleEventControlList) {
            if (TextUtils.equals(singleEventControl.getEventName(), eventName)) {
                return singleEventControl;
            }
        }
        return null;
    }

    public synchronized boolean canSend(Context context, String event, int allEventCount,
                                        EventRecord singleEventRecord, String userTag) {
        Logger.debug("EventHelper_EventControl", "=== canSend: " + event
                + ", allCount: " + allEventCount + ", singleEventRecord: " + singleEventRecord
                + ", userTag: " + userTag);

        // 判断是否符合采样条件
        if (!TextUtils.isEmpty(userTag) && mSampleList != null) {
            // Every sample must accept the event, and one refusal rejects it. Sampling is skipped
            // entirely when the user tag is empty or no samples are configured.
            for (Sample sample : mSampleList) {
                Logger.debug("EventHelper_EventControl", "sample: " + sample);
                if (!sample.matches(event, userTag)) {
                    Logger.error("EventHelper_EventControl", "can't sample");
                    return false;
                }
            }
        }

        // 判断总上限是否达到
        if (allEventCount >= getDailyMaxCount()) {
            Logger.error("EventHelper_EventControl", "hasReach Max All Count");
            return false;
        }

        // 如果没有单个事件记录，则判定可以打点
        if (singleEventRecord == null) {
            // A null record means the event has no stored history, so neither the per-event cap
            // nor the interval is checked.
            return true;
        }

        // 判断是否有自定义的Control
        SingleEventControl control = getSingleEventControl(event);
        Logger.debug("EventHelper_EventControl", "singleEventControl: " + control);

        // 判断单个上限是否达到
        int maxCount = getDailyMaxCountSingleEvent();
        // A positive per-event cap overrides the default. For example, with a default of 5, a
        // control cap of 3 and a today count of 3, the event is rejected; without the control it
        // could still be sent twice more.
        if (control != null && control.getDailyMaxCount() > 0) {
            maxCount = control.getDailyMaxCount();
        }

        if (singleEventRecord.getTodayCount() >= maxCount) {
            Logger.error("EventHelper_EventControl", "hasReach Max Single Count");
            return false;
        }

        // 判断singleEventControl是否符合条件
        if (control == null) {
            return true;
        }
        // Re-applies the control's own cap and enforces its minimum interval since the last
        // recorded send.
        if (!control.canSend(event, singleEventRecord)) {
            Logger.error("EventHelper_EventControl", "don't meet singleEventControl");
            return false;
        }
        return true;
    }


    @Override
    public String toString() {
        return "EventControl{" +
                "mDailyMaxCount=" + mDailyMaxCount +
                ", mDailyMaxCountSingleEvent=" + mDailyMaxCountSingleEvent +
                ", mSingleEventControlList=" + mSingleEventControlList +
                ", mSampleList=" + mSampleList +
                '}';
    }


    /**
     * Per-event rule keyed by event name: an optional daily cap and a minimum gap in milliseconds
     * between sends. A zero or negative value turns that check off.
     */
    public static class SingleEventControl {
        public final String TAG = "EventHelper_EventControl_SingleEventControl";
        @SerializedName(value = "event_name")
        private String mEventName;

        @SerializedName(value = "interval_ms")
        private long mInterval;

        @SerializedName(value = "daily_max_count")
        private int mDailyMaxCount;


        public String getEventName() {
            return mEventName;
        }

        public long getInterval() {
            return mInterval;
        }

        public int getDailyMaxCount() {
            return mDailyMaxCount;
        }

        @Override
        public String toString() {
            return "SingleEventControl{" +
                    "mEventName='" + mEventName + '\'' +
                    ", mInterval=" + mInterval +
                    ", mDailyMaxCount=" + mDailyMaxCount +
                    '}';
        }

        /**
         * Rejects when a positive cap is reached, or when no more than the interval has passed
         * since the last send. For example, an interval of 60000 with the last send 30000 ms ago
         * gives 30000 <= 60000, so it returns false. eventRecord must not be null.
         */
        public boolean canSend(String eventName, EventRecord eventRecord) {
            Logger.debug(TAG, "=== canSend: " + eventName + ", record" + eventRecord);

            // 判断单个事件上限是否达到
            if (getDailyMaxCount() > 0 && eventRecord.getTodayCount() >= getDailyMaxCount()) {
                Logger.error(TAG, "hasReach Max Single Count");
                return false;
            }

            // 打点间隔不满足条件
            if (getInterval() > 0 &&
                    System.currentTimeMillis() - eventRecord.getLastTime() <= getInterval()) {
                Logger.error(TAG, "don't pass interval");
                return false;
            }
            return true;
        }
    }


    /**
     * Sampling rule: events listed in event_list_v2 pass only for user tags contained in the
     * configured user_tag string, and unlisted events always pass.
     */
    public static class Sample {
        @SerializedName(value = "event_list_v2")
        private ArrayList<String> mEventList;
        @SerializedName(value = "user_tag")
        private String mUserTag;

        public boolean matches(String eventName, String userTag1) {
            try {
                Logger.debug("EventHelper_EventControl", "canSample: " + eventName + ", userTag: " + userTag1);
                if (mEventList != null && mEventList.contains(eventName)) {
                    Logger.debug("EventHelper_EventControl", "check userTag");
                    // String.contains matches substrings, so tag "ab" passes against a configured
                    // "abc". A null configured tag throws, and the catch below then returns true.
                    return mUserTag.contains(userTag1);
                }
                Logger.debug("EventHelper_EventControl", "no event config, or event not in config, can send");
                return true;
            } catch (Exception | Error e) {
                e.printStackTrace();
                // 异常处理，直接返回true
                return true;
            }

        }

        @Override
        public String toString() {
            return "Sample{" +
                    "mEventList=" + mEventList +
                    ", mUserTag='" + mUserTag + '\'' +
                    '}';
        }
    }
}
