/*
 * Replays the step count saved in a sync callback into its manager's step handling; the callback's
 * success path posts it on the main thread.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.model;

public class RefreshRunnable implements Runnable{
    public final RewardSyncCallback callback;

    public RefreshRunnable(RewardSyncCallback rewardSyncCallback) {
        this.callback = rewardSyncCallback;
    }

    @Override
    public void run() {
        StepCheckInManager.updateStepCount(callback.manager, callback.steps);
    }
}
