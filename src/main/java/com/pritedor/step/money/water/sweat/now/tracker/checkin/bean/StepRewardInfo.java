/*
 * Gson-mapped step reward record holding total steps, the reward amount and the reward time.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StepRewardInfo implements Serializable {

    @SerializedName("total_step")
    public int totalStep;

    @SerializedName("reward_amount")
    public int rewardAmount;

    @SerializedName("reward_time")
    public long rewardTime;
}
