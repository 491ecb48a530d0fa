/*
 * Gson-mapped step-habit record with a step count, a finished-times count and an update timestamp.
 */
package com.pritedor.step.money.water.sweat.now.tracker.daily;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HabitStepInfo implements Serializable {
    @SerializedName("steps")
    public int steps;
    @SerializedName("finishTimes")
    public int finishTimes;
    @SerializedName("updateTime")
    public long updateTime;
}
