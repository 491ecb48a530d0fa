package com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.reward;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * newbie_reward_config: the coin and ticket tasks that reward a new user.
 */
public class NewbieAssetReward implements Serializable {
    @SerializedName("reward_list")
    private List<RewardItem> rewardList;

    public List<RewardItem> getRewardList() {
        return rewardList != null ? rewardList : new ArrayList<>();
    }

    public static class RewardItem implements Serializable {
        @SerializedName("task_id")
        private String taskId;
        @SerializedName("asset_name")
        private String assetName;
        @SerializedName("amount")
        private int amount;

        public String getTaskId() {
            return taskId;
        }

        public String getAssetName() {
            return assetName;
        }

        public int getAmount() {
            return amount;
        }
    }
}
