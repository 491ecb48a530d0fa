/*
 * Second step of the claim flow, run with the stored record value and the user data. On success it
 * either shows the guide dialog at once or runs a follow-up mission; on failure it reports back to
 * the original caller. Every dialog path ends in claimReward when the dialog closes.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.install;

import android.text.TextUtils;

import com.app.meta.sdk.richox.toolkits.userdata.UserData;
import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.pritedor.step.money.water.sweat.now.tracker.acts.guide.TaskGuideManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter2;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.sweat.now.record.daily.fun.R;

public class RewardQueryCallback implements ResultCallback<MissionResult> {
    public final UserDataCallback userDataCallback;
    /**
     * Value passed to doMissionWithAmount; when it is empty, the follow-up mission is skipped.
     */
    public final String value;
    public final UserData userData;
    public final int amount;

    public RewardQueryCallback(final UserDataCallback userDataCallback, String value, final UserData userData, int amount) {
        this.userDataCallback = userDataCallback;
        this.value = value;
        this.userData = userData;
        this.amount = amount;
    }

    @Override
    public void onSuccess(MissionResult missionResult) {
        int showCount = (int) missionResult.mDeltaPrizeAmount;
        // Without a value no second mission runs. The dialog gets 0 plus this call's prize delta,
        // and the int cast turns a delta of 2.9 into 2.
        if (TextUtils.isEmpty(this.value)) {
            TaskGuideManager.INSTANCE.showDialog(AppContextHolder.getCurrentActivity(),
                    "offer_get_reward",
                    0, showCount, new RewardGuideCallback(this));
        } else {
            RichOxManager.getInstance()
                    .doMissionWithAmount(userDataCallback.context, value,
                            amount, new RewardClaimCallback(this, showCount));
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        // The caller's failure callback runs first, then a retry toast and a failure event; this
        // path records no claim.
        userDataCallback.callback.onFailed(errorCode, errorMsg);

        ToastUtil2.showToast(userDataCallback.context,
                R.string.common_try_again);
        EventReporter2.installActiveRewardResult2(userDataCallback.context, false, errorCode, errorMsg);
    }
}
