/*
 * Gson target for a notification task entry holding a title, a maximum reminder count and a task
 * id.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class NotifyGetCoinTask {
    @SerializedName("title")
    private String title;
    /**
     * 最大提醒次数
     */
    @SerializedName("max_count")
    private int maxCount;

    @SerializedName("task_id")
    private String taskId;

    // Returns 0 when "max_count" is absent, since Gson leaves the int at its default.
    public int getMaxCount() {
        return maxCount;
    }

    public String getTaskId() {
        return taskId;
    }

    @Override
    public String toString() {
        return "NotifyGetCoin{" +
                "mTitle='" + title + '\'' +
                ", mMaxCount=" + maxCount +
                ", mTaskId='" + taskId + '\'' +
                '}';
    }
}
