/*
 * Gson-mapped local habit record holding update and reward timestamps and a finished-times count.
 */
package com.pritedor.step.money.water.sweat.now.tracker.daily;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HabitLocalInfo implements Serializable {

    @SerializedName("updateTime")
    public long updateTime;
    @SerializedName("rewardTime")
    public long rewardTime;
    @SerializedName("finishTimes")
    public int finishTimes;
}
