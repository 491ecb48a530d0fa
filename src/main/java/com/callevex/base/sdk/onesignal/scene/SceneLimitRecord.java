/*
 * Gson-persisted usage counter for one scene id: recordTrigger bumps the daily count and stamps
 * the time, and getTodayCount resets the count when TimeUtil2 says lastTime is not on the same day
 * as now.
 */
package com.callevex.base.sdk.onesignal.scene;

import com.google.gson.annotations.SerializedName;
import com.callevex.base.sdk.util.TimeUtil2;

public class SceneLimitRecord {
    @SerializedName("id")
    private String sceneId;
    @SerializedName("last_time")
    private long lastTime;
    @SerializedName("today_count")
    private int todayCount;

    public SceneLimitRecord(String sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * Goes through getTodayCount, so a count left from an earlier day restarts at 1 instead of
     * continuing.
     */
    public void recordTrigger() {
        todayCount = getTodayCount() + 1;
        lastTime = System.currentTimeMillis();
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getSceneId() {
        return sceneId;
    }

    public int getTodayCount() {
        // Reading can change state: the reset is stored in the field, while toString prints the
        // raw field without resetting it.
        if (!TimeUtil2.isSameDay(lastTime, System.currentTimeMillis())) {
            todayCount = 0;
        }
        return todayCount;
    }

    @Override
    public String toString() {
        return "OSSceneLimitRecord{" +
                "mSceneId='" + sceneId + '\'' +
                ", mLastTime=" +  TimeUtil2.formatTime(lastTime, "yyyy-MM-dd HH:mm:ss") +
                ", mTodayCount=" + todayCount +
                '}';
    }
}
