/*
 * Close listener for the guide dialog that is shown when the reward query returns no mission
 * value. Closing it records the claim directly, using the query's server time as the claim time.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.install;

import com.pritedor.step.money.water.sweat.now.tracker.acts.guide.TaskGuideDialog;

public class RewardGuideCallback implements TaskGuideDialog.OnCloseListener {
    public final RewardQueryCallback queryCallback;

    public RewardGuideCallback(RewardQueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }

    @Override
    public void onClose() {
        UserDataCallback userDataCallback = queryCallback.userDataCallback;
        InstallActiveV2Manager.getInstance()
                .claimReward(userDataCallback.context,
                        queryCallback.userData.getServerTime(),
                        userDataCallback.callback);
    }
}
