/*
 * Tracks when something was last shown and how many times that happened today. The count is reset
 * lazily on read whenever the stored last show time is not on the same day as now.
 */
package com.callevex.base.sdk.onesignal.channel;

import com.google.gson.annotations.SerializedName;
import com.callevex.base.sdk.util.TimeUtil2;

public class ChannelRecord {

    @SerializedName("last_time")
    private long mLastShowTime;
    @SerializedName("today_count")
    private int mTodayShowCount;

    /**
     * Compares the given time with the current time, not with the stored last show time.
     */
    public final boolean isSameDay(long time) {
        return TimeUtil2.isSameDay(time, System.currentTimeMillis());
    }

    public void recordShow() {
        // Going through getTodayCount first drops a stale count from an earlier day, so a record
        // last shown yesterday with count 3 becomes 1 here.
        mTodayShowCount = getTodayCount() + 1;
        mLastShowTime = System.currentTimeMillis();
    }

    public long getLastTime() {
        return mLastShowTime;
    }

    public int getTodayCount() {
        if (!isSameDay(mLastShowTime)) {
            mTodayShowCount = 0;
        }
        return mTodayShowCount;
    }

    @Override
    public String toString() {
        return "OSRecord{" +
                "mLastShowTime=" + TimeUtil2.formatTime(mLastShowTime, "yyyy-MM-dd HH:mm:ss") +
                ", mTodayShowCount=" + mTodayShowCount +
                '}';
    }
}
