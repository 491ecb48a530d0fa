package com.pritedor.step.money.water.sweat.now.tracker.acts.withdrawreward;

import android.content.Context;

import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.TaskConfig;

import java.util.List;

public class ExtraRewardConfig {
    /**
     * Checks if the user is eligible to claim an extra reward.
     * @param context Android Context.
     * @param missionId The ID of the current mission.
     * @return True if eligible, false otherwise.
     */
    public static boolean isEligible(Context context, String missionId) {
        List<String> missions = TaskConfig.getInstance().getTaskFilter();
        if (missions == null) return false;
        if (!missions.contains(missionId)) return false;
        boolean enabled = TaskConfig.getInstance().isEnabled();
        int times = ExtraRewardPrefs.instance.getRewardTime(context);
        return enabled && times < getMaxRewardTimes();
    }

    /**
     * Returns the maximum allowed times to claim extra reward.
     * @return Max reward times.
     */
    public static int getMaxRewardTimes() {
        return TaskConfig.getInstance().getLimit();
    }

    /**
     * Returns the configured mission id for extra reward.
     * @return Mission id.
     */
    public static String getMissionId() {
        return TaskConfig.getInstance().getTaskId();
    }
}
