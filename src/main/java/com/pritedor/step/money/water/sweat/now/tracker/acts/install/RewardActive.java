/*
 * ActiveBase plus the Gson field `reward_amount`, used when the config's rule is the reward rule.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.install;

import com.google.gson.annotations.SerializedName;

public class RewardActive extends ActiveBase {
    @SerializedName("reward_amount")
    public int rewardAmount;
}
