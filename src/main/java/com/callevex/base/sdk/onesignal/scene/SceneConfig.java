/*
 * Gson-mapped scene configuration. It holds a daily minutes window, a count cap, an interval in
 * minutes, a stop-on-click flag, a dated validity period and a list of scenes. The config, each
 * Scene and each Scene.TimeRange all test their windows through the shared static
 * isInWindowMinutes. ValidPeriod parses its date strings either in UTC or in the device's default
 * zone.
 */
package com.callevex.base.sdk.onesignal.scene;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.callevex.base.sdk.util.TimeUtil2;

import java.util.ArrayList;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class SceneConfig {

    @SerializedName("version")
    private int mVersion;
    @SerializedName("id")
    private int mId;
    @SerializedName("start_time")
    private int mStartTime;
    @SerializedName("end_time")
    private int mEndTime;
    @SerializedName("max_count")
    private int mMaxCount;
    @SerializedName("interval")
    private int mInterval;
    @SerializedName("stop_when_click")
    private boolean mStopWhenClick;

    @SerializedName("valid_period")
    private ValidPeriod mValidPeriod;

    @SerializedName("scene")
    private ArrayList<Scene> mSceneList;

    /**
     * Forwards to isInWindowMinutes and is used by Scene and TimeRange.
     */
    public static boolean isInWindow(int startTime, int endTime) {
        return isInWindowMinutes(startTime, endTime);
    }

    // Times are minutes since the start of today; a negative start or non-positive end means no limit.
    public static boolean isInWindowMinutes(int openTime, int closeTime) {
        // Both bounds are inclusive and measured from TimeUtil2.getDayStart for now. For example,
        // 480 and 1320 allow 08:00 through 22:00. When close is below open, no time passes both
        // tests, so the result is always false.
        if (openTime >= 0 && closeTime > 0) {
            long nowDay = TimeUtil2.getDayStart(System.currentTimeMillis());
            long now = System.currentTimeMillis();
            if (now < nowDay + openTime * 60L * 1000L) {
                return false;
            } else if (now > nowDay + closeTime * 60L * 1000L) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public int getId() {
        return mId;
    }

    /**
     * Minutes are converted in long arithmetic so large values don't overflow int. For example, 30
     * minutes gives 1,800,000 ms.
     */
    public long getIntervalMillis() {
        return mInterval * 60L * 1000L;
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    /**
     * Returns the first scene whose id matches, or null if the list is missing or nothing matches.
     */
    public Scene findScene(String id) {
        if (mSceneList != null) {
            for (Scene can : mSceneList) {
                if (TextUtils.equals(can.getId(), id)) {
                    return can;
                }
            }
        }
        return null;
    }

    public ValidPeriod getValidPeriod() {
        return mValidPeriod;
    }

    /**
     * Applies only the config-level start and end minutes; the validity period is checked
     * separately.
     */
    public boolean isValidNow() {
        return isInWindowMinutes(mStartTime, mEndTime);
    }

    public boolean isStopWhenClick() {
        return mStopWhenClick;
    }

    @Override
    public String toString() {
        return "OSSceneConfig{" +
                "mVersion=" + mVersion +
                ", mId=" + mId +
                ", mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime +
                ", mMaxCount=" + mMaxCount +
                ", mInterval=" + mInterval +
                ", mStopWhenClick=" + mStopWhenClick +
                ", mValidPeriod=" + mValidPeriod +
                ", mSceneList=" + mSceneList +
                '}';
    }

    /**
     * An absolute date range given as strings in the pattern yyyy-MM-dd_HH:mm:ss, interpreted in
     * the zone named by time_zone.
     */
    public static class ValidPeriod {

        @SerializedName("time_zone")
        private String mTimeZone;
        @SerializedName("start_time")
        private String mStartTime;
        @SerializedName("end_time")
        private String mEndTime;

        /**
         * Only the exact lowercase value "utc" selects UTC; any other value, including null, uses
         * the device default zone. An empty string yields 0.
         */
        public final long parseTime(String timeStr) {
            TimeZone timeZone = TimeZone.getDefault();
            if ("utc".equals(mTimeZone)) {
                timeZone = new SimpleTimeZone(0, "UTC");
            }
            return TextUtils.isEmpty(timeStr) ? 0 : TimeUtil2.parseTime(timeStr, "yyyy-MM-dd_HH:mm:ss", timeZone);
        }

        public long getEndMillis() {
            return parseTime(mEndTime);
        }

        public long getStartMillis() {
            return parseTime(mStartTime);
        }

        public boolean isInPeriod() {
            long now = System.currentTimeMillis();
            long start = getStartMillis();
            long end = getEndMillis();

            // A missing or non-positive start or end counts as outside the period, not as
            // unbounded.
            if (start <= 0 || end <= 0) {
                return false;
            }

            // Both ends are inclusive.
            if (now < start || now > end) {
                return false;
            }

            return true;
        }

        /**
         * Ignores the start, so it also holds before the period begins. A missing end gives false.
         */
        public boolean isBeforeEnd() {
            long now = System.currentTimeMillis();
            long end = getEndMillis();

            if (end <= 0) {
                return false;
            }

            return now <= end;
        }

        @Override
        public String toString() {
            return "ValidPeriod{" +
                    "mTimeZone='" + mTimeZone + '\'' +
                    ", mStartTime='" + mStartTime + '\'' +
                    ", mEndTime='" + mEndTime + '\'' +
                    '}';
        }
    }

    /**
     * A named scene with its own count cap and interval in minutes. The active time is taken from
     * time_list when present, otherwise from the deprecated start and end minutes.
     */
    public static class Scene {

        @SerializedName("id")
        private String mId;
        @SerializedName("start_time")
        @Deprecated
        private int mStartTime;
        @SerializedName("end_time")
        @Deprecated
        private int mEndTime;
        @SerializedName("max_count")
        private int mMaxCount;
        @SerializedName("interval")
        private int mInterval;
        @SerializedName("time_list")
        private ArrayList<TimeRange> mTimeList;

        public String getId() {
            return mId;
        }

        public long getIntervalMillis() {
            return mInterval * 60L * 1000L;
        }

        public int getMaxCount() {
            return mMaxCount;
        }

        public boolean isActiveNow() {
            if (mTimeList == null
                    || mTimeList.isEmpty()) {
                // Falls back to the deprecated fields only when time_list is null or empty. Zero
                // values there mean no limit, so the scene is then always active.
                return SceneConfig.isInWindow(mStartTime, mEndTime);
            }
            // Any single active range is enough. A non-empty list where none is active gives
            // false.
            for (TimeRange time : mTimeList) {
                if (time.isActiveNow()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            return "Scene{" +
                    "mId='" + mId + '\'' +
                    ", mStartTime=" + mStartTime +
                    ", mEndTime=" + mEndTime +
                    ", mMaxCount=" + mMaxCount +
                    ", mInterval=" + mInterval +
                    ", mTimeList=" + mTimeList +
                    '}';
        }

        /**
         * Start and end are minutes since the start of the day, with the same no-limit rules as
         * isInWindowMinutes.
         */
        public static class TimeRange {

            @SerializedName("start")
            private int mStart;
            @SerializedName("end")
            private int mEnd;

            public boolean isActiveNow() {
                return SceneConfig.isInWindow(mStart, mEnd);
            }

            @Override
            public String toString() {
                return "Time{" +
                        "mStart=" + mStart +
                        ", mEnd=" + mEnd +
                        '}';
            }
        }

    }

}
