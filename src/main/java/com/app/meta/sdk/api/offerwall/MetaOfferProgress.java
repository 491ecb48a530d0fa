/*
 * Gson-mapped stage of an offer: offer id, stage number, stage duration and a float stage reward.
 * Rewards are shown as ints truncated from the float, either raw or scaled by the current user's
 * privilege asset ratio. The string getters format them with the default locale's digit grouping.
 */
package com.app.meta.sdk.api.offerwall;

import android.app.Application;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.user.MetaUserManager;
import com.app.meta.sdk.api.user.MetaUserPrivilege;
import com.google.gson.annotations.SerializedName;

import java.text.NumberFormat;
import java.util.Locale;

public class MetaOfferProgress {
    @SerializedName("offer_id")
    private long offerId;
    @SerializedName("stage")
    private int stage;
    @SerializedName("stage_duration")
    private int stageDuration;
    @SerializedName("stage_reward")
    private float stageReward;

    /**
     * Combines offer and stage into one id: offer 42, stage 3 gives 42003. The result is unique
     * only while the stage stays within 0..999.
     */
    public long getOfferId() {
        return offerId * 1000 + stage;
    }

    public int getPrivilegeStageReward() {
        Application context = MetaSDK.getInstance().getContext();
        int reward = getStageReward();
        // Without an SDK context the privilege cannot be looked up, so the unscaled reward is
        // returned.
        if (context == null) {
            return reward;
        }
        MetaUserPrivilege privilege = MetaUserManager.getInstance().getPrivilege(context);
        if (privilege == null || !privilege.isEnableStatus()) {
            return reward;
        }
        MetaUserPrivilege.Config config = privilege.getConfig(privilege.getCurrentLevel());
        if (config != null) {
            float assetRatio = config.getAssetRatio();
            // A ratio of 0 or below is ignored. Otherwise the product is truncated: reward 15 with
            // ratio 1.5 gives 22.
            if (assetRatio > 0) {
                int baseCoins = (int) (reward * assetRatio);
                return baseCoins;
            }
        }
        return reward;
    }

    public String getPrivilegeStageRewardString() {
        return NumberFormat.getInstance(Locale.getDefault()).format(getPrivilegeStageReward());
    }

    public int getStage() {
        return stage;
    }

    public int getStageDuration() {
        return stageDuration;
    }

    /**
     * The cast truncates toward zero, so 12.9 becomes 12.
     */
    public int getStageReward() {
        return (int) stageReward;
    }

    public String getStageRewardString() {
        return NumberFormat.getInstance(Locale.getDefault()).format(getStageReward());
    }

    @Override
    public String toString() {
        return "Offer" +
                "{mOfferId=" + offerId +
                ", mStage=" + stage +
                ", mStageDuration=" + stageDuration +
                ", mStageReward=" + stageReward +
                '}';
    }
}
