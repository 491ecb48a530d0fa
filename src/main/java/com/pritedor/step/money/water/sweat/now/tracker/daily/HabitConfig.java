/*
 * Gson-mapped settings for one daily habit, read from JSON keys such as task_id, internal and max;
 * HabitConfigManager builds these and stores them by name.
 */
package com.pritedor.step.money.water.sweat.now.tracker.daily;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HabitConfig implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("task_id")
    public String taskId;
    @SerializedName("double_task_id")
    public String doubleTaskId;
    @SerializedName("internal")
    public long internalTime;
    @SerializedName("max")
    public int maxCount;
    @SerializedName("reward")
    public int reward;
    /**
     * Gson creates this class through its no-argument constructor, so a config with no totals key
     * keeps 80.
     */
    @SerializedName("totals")
    public int totals = 80;
}
