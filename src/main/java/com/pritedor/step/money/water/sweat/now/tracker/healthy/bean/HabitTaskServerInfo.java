package com.pritedor.step.money.water.sweat.now.tracker.healthy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Gson and Serializable record with three values taken from JSON: a begin time, a reward amount,
 * and an update time.
 */
public class HabitTaskServerInfo implements Serializable {
    @SerializedName("begin_time")
    public long beginTime;
    @SerializedName("reward_amount")
    public int rewardAmount;
    @SerializedName("update_time")
    public long updateTime;
}
