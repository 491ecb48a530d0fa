/*
 * Handles the result of the mission call made after a reward query. In both outcomes it shows the
 * offer_get_reward guide dialog, and closing that dialog records the claim through a success or a
 * failure close listener. The dialog gets the mission's prize delta on success and 0 on failure.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.install;

import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.pritedor.step.money.water.sweat.now.tracker.acts.guide.TaskGuideManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;

/**
 * @Desc : 奖励领取
 */
public class RewardClaimCallback implements ResultCallback<MissionResult> {
    public final RewardQueryCallback queryCallback;
    /**
     * Prize delta from the earlier query, passed to the dialog as its second count.
     */
    public final int amount;

    public RewardClaimCallback(RewardQueryCallback queryCallback, int amount) {
        this.queryCallback = queryCallback;
        this.amount = amount;
    }

    @Override
    public void onSuccess(MissionResult missionResult) {
        int showCount = (int) missionResult.mDeltaPrizeAmount;
        TaskGuideManager.INSTANCE.showDialog(AppContextHolder.getCurrentActivity(),
                "offer_get_reward",
                showCount, amount, new ClaimSuccessGuideCallback(this));
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        TaskGuideManager.INSTANCE.showDialog(AppContextHolder.getCurrentActivity(),
                "offer_get_reward",
                0, amount, new ClaimFailGuideCallback(this));
    }
}
