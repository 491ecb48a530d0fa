/*
 * Handles the result of fetching the saved step-reward record from the server. It fills the
 * manager's rewardInfo, then re-runs its step update with the step count captured when the request
 * began. On success the server JSON is used, a blank record stands in if none parsed, and the
 * local cache is seeded only when empty. On failure the locally cached JSON is used instead, a
 * cache that fails to parse is cleared, and the step update is retried after a second. Both paths
 * clear the manager's requesting flag, which requestServerSteps sets to block overlapping fetches.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.model;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.richox.toolkits.userdata.UserData;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.application.HabitGiftApp;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.StepRewardInfo;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;

public class RewardSyncCallback implements ResultCallback<UserData>{
    public final StepCheckInManager manager;
    /**
     * Step count passed to requestServerSteps, replayed into the manager once the fetch ends.
     */
    public final int steps;

    public RewardSyncCallback(StepCheckInManager manager, int step){
        this.manager = manager;
        this.steps = step;
    }

    @Override
    public void onFailed(int i, String s) {
        // Cleared first so the delayed retry may start a new fetch if rewardInfo is still null.
        StepCheckInManager.setRequesting(manager, false);
        Context context = StepCheckInManager.getContext(manager) != null ? StepCheckInManager.getContext(manager) : HabitGiftApp.getAppContext();
        String json = DailyTaskCache.INSTANCE.getStepRewardLocalInfo(context);
        try {
            if (!TextUtils.isEmpty(json)) StepCheckInManager.setRewardInfo(manager, new Gson().fromJson(json, StepRewardInfo.class));
        }catch (Exception | Error e){
            e.printStackTrace();
            // A cache that fails to parse is emptied so later failures do not parse it again.
            DailyTaskCache.INSTANCE.setStepRewardLocalInfo(StepCheckInManager.getContext(manager), "");
        }
        // If nothing was loaded, rewardInfo stays null and this retry issues another fetch, so
        // failures repeat about once a second.
        ThreadUtil2.runOnBackgroundDelayed(new RetryRefreshRunnable(this), 1000L);
    }

    @Override
    public void onSuccess(UserData userData) {
        if (userData != null) {
            String json = userData.getValue();
            if (!TextUtils.isEmpty(json)) {
                // Parse errors are only logged, and the blank fallback below then applies.
                try {
                    StepCheckInManager.setRewardInfo(manager, new Gson().fromJson(json, StepRewardInfo.class));
                }catch (Exception | Error e){e.printStackTrace();}
            }
            // Ensures a non-null record whenever the server answered, which recordSteps
            // dereferences.
            if (StepCheckInManager.getRewardInfo(manager) == null) StepCheckInManager.setRewardInfo(manager, new StepRewardInfo());
            Context context = StepCheckInManager.getContext(manager) != null
                    ? StepCheckInManager.getContext(manager) : HabitGiftApp.getAppContext();
            String localJson = DailyTaskCache.INSTANCE.getStepRewardLocalInfo(context);
            // Only an empty local cache is seeded, so an existing local copy is not replaced with
            // the server value here.
            if (TextUtils.isEmpty(localJson)) DailyTaskCache.INSTANCE.setStepRewardLocalInfo(context, new Gson().toJson(StepCheckInManager.getRewardInfo(manager)));
        }
        // Also runs for a null userData; rewardInfo may then stay null, and the refresh below
        // starts another fetch.
        StepCheckInManager.setRequesting(manager, false);
        ThreadUtil2.runOnMainThread(new RefreshRunnable(this));
    }
}
