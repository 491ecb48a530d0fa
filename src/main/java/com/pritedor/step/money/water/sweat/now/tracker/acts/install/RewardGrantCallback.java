/*
 * Final step of the coin grant. On success it shows the `offer_get_reward` guide with the granted
 * amount, and `UserDataGuideCallback` carries this callback onward. On failure it passes the error
 * to the original caller, shows a retry toast and reports the failed result.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.install;

import com.app.meta.sdk.richox.toolkits.userdata.UserData;
import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.pritedor.step.money.water.sweat.now.tracker.acts.guide.GuideDialogManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppGlobals;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter2;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtils;
import com.sweat.now.record.daily.fun.R;

public class RewardGrantCallback implements ResultCallback<MissionResult> {
    public final UserData data;
    public final UserDataCallback userDataCallback;

    public RewardGrantCallback(UserDataCallback callback, UserData data) {
        this.userDataCallback = callback;
        this.data = data;
    }

    @Override
    public void onSuccess(MissionResult result) {
        // The casting of `mDeltaPrizeAmount` to int drops any fractional part before it is shown
        // in the guide.
        GuideDialogManager.INSTANCE.showGuide(AppGlobals.getContext(), "offer_get_reward", (int) result.mDeltaPrizeAmount, 0, new UserDataGuideCallback(this));
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        // Unlike `UserDataCallback.onFailed`, the mission's own error code is passed through
        // unchanged.
        userDataCallback.callback.onFailed(errorCode, errorMsg);
        ToastUtils.showToast(userDataCallback.context, R.string.common_try_again);
        EventReporter2.installActiveRewardResult2(userDataCallback.context, false, errorCode, errorMsg);
    }
}
