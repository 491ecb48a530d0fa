/*
 * Closing the guide dialog shown after a failed mission call records the reward claim through the
 * manager singleton. It uses the server time captured by the earlier user-data query.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.install;

import com.pritedor.step.money.water.sweat.now.tracker.acts.guide.TaskGuideDialog;

public class ClaimFailGuideCallback implements TaskGuideDialog.OnCloseListener {
    public final RewardClaimCallback claimCallback;

    public ClaimFailGuideCallback(RewardClaimCallback claimCallback) {
        this.claimCallback = claimCallback;
    }

    @Override
    public void onClose() {
        RewardQueryCallback queryCallback = claimCallback.queryCallback;
        UserDataCallback userDataCallback = queryCallback.userDataCallback;
        // This is the same claim as the success path, so the local claim is recorded whatever the
        // mission result was.
        InstallActiveV2Manager.getInstance()
                .claimReward(userDataCallback.context,
                        queryCallback.userData.getServerTime(),
                        userDataCallback.callback);
    }
}
