/*
 * Step task config that adds a max_reward cap to the base reward fields.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.bean;

import com.google.gson.annotations.SerializedName;

public class StepTaskInfo extends CheckInBaseInfo{
    @SerializedName("max_reward")
    public int maxReward;
}
