/*
 * Gson-mapped drink-habit record: a count of times plus the last update and reward timestamps.
 */
package com.pritedor.step.money.water.sweat.now.tracker.daily;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HabitDrinkInfo implements Serializable {
    @SerializedName("times")
    public int times = 0;
    @SerializedName("updateTime")
    public long updateTime;
    @SerializedName("rewardTime")
    public long rewardTime;
}
