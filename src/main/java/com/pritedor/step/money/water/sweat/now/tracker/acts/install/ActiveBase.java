/*
 * Gson fills rewardTime from the JSON key reward_time; a missing key leaves it zero.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.install;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActiveBase implements Serializable {
    @SerializedName("reward_time")
    public long rewardTime;
}
