/*
 * Replays the step count saved in a sync callback into its manager's step handling; the callback's
 * failure path posts it on a background thread after one second.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.model;

public class RetryRefreshRunnable implements Runnable{
    public final RewardSyncCallback callback;

    public RetryRefreshRunnable(RewardSyncCallback rewardSyncCallback) {
        this.callback = rewardSyncCallback;
    }

    @Override
    public void run() {
        StepCheckInManager.updateStepCount(callback.manager, callback.steps);
    }
}
