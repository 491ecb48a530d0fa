/*
 * Per-day counter plus the time of the last send, stored as JSON through Gson. The count is reset
 * lazily when it is read on a later day.
 */
package com.callevex.base.sdk.event.comm;

import com.google.gson.annotations.SerializedName;
import com.callevex.base.sdk.util.TimeUtil2;

public class EventRecord {

    @SerializedName(value = "last_time")
    private long mLastTime;
    @SerializedName(value = "today_count")
    private int mTodayCount;

    public void recordEvent() {
        mTodayCount = getTodayCount() + 1;
        mLastTime = System.currentTimeMillis();
    }

    public long getLastTime() {
        return mLastTime;
    }

    /**
     * Changes the count while reading it, so recordEvent on a new day starts from 1. A fresh
     * record with a last time of 0 reads as 0.
     */
    public int getTodayCount() {
        // 跨天后计数清零
        if (!TimeUtil2.isSameDay(mLastTime, System.currentTimeMillis())) {
            mTodayCount = 0;
        }
        return mTodayCount;
    }

    @Override
    public String toString() {
        return "EventRecord{" +
                "mLastTime=" + mLastTime +
                ", mTodayCount=" + mTodayCount +
                '}';
    }
}
