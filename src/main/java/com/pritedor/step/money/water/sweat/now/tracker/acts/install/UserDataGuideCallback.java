/*
 * Close listener for a guide dialog tied to a RewardGrantCallback. Closing it records the claim
 * through the manager, using that callback's data server time and the original caller's callback.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.install;

import com.pritedor.step.money.water.sweat.now.tracker.acts.guide.TaskGuideDialog;

/**
 * @Desc : 获取数据弹窗展示结束后回调
 */
public class UserDataGuideCallback implements TaskGuideDialog.OnCloseListener {

    public final RewardGrantCallback grantCallback;

    public UserDataGuideCallback(RewardGrantCallback grantCallback) {
        this.grantCallback = grantCallback;
    }

    @Override
    public void onClose() {

        UserDataCallback userDataCallback = grantCallback.userDataCallback;

        InstallActiveV2Manager.getInstance()
                .claimReward(userDataCallback.context,
                        grantCallback.data.getServerTime(),
                        userDataCallback.callback);
    }
}
