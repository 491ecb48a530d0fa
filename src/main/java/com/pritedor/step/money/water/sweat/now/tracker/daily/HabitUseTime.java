/*
 * Gson-mapped response pairing a current_time value with a task_list of UseTimeItem entries.
 */
package com.pritedor.step.money.water.sweat.now.tracker.daily;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HabitUseTime implements Serializable {

    @SerializedName("current_time")
    public long currentTime;
    @SerializedName("task_list")
    public List<UseTimeItem> taskList;
}
