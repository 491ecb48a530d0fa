package com.pritedor.step.money.water.sweat.now.tracker.healthy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Gson-mapped, Serializable drink record that holds times, the current capacity, add and sub
 * counters, and two achievement flags.
 */
public class HealthDrinkInfo implements Serializable {
    @SerializedName("drink_time")
    public long mDrinkTime;
    @SerializedName("reward_time")
    public long mRewardTime;

    @SerializedName("capacity_current")
    public int mCapacityCurrent = 0;
    @SerializedName("add_times")
    public int mCurrentAddTimes = 0;
    /**
     * Because the initializer runs before Gson fills the fields, JSON without sub_times keeps this
     * at 5, while the other counters default to 0.
     */
    @SerializedName("sub_times")
    public int mCurrentSubTimes = 5;
    @SerializedName("achieve_half")
    public boolean mAchieveHalf = false;
    @SerializedName("achieve_total")
    public boolean mAchieveTotal = false;
    @SerializedName("last_update_time")
    public long mLastUpdateTime;

    @Override
    public String toString() {
        // The output includes the times and the three counters but leaves out both achieve flags
        // and mLastUpdateTime. Fields after mRewardTime are joined without a separating comma.
        return "{" +
                ", mDrinkTime='" + mDrinkTime + '\'' +
                ", mRewardTime='" + mRewardTime +
                '\''+
                "mCapacityCurrent='" + mCapacityCurrent + '\'' +
                "mCurrentAddTimes='" + mCurrentAddTimes + '\'' +
                "mCurrentSubTimes='" + mCurrentSubTimes + '\'' +
                '}';
    }
}
