package com.pritedor.step.money.water.sweat.now.tracker.checkin.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the newbie guides (play a game, get the reward) have been gone through.
 */
public class GuideStateModel {

    public static final GuideStateModel instance = new GuideStateModel();

    public final String PREF_NAME = "guide_state_pref";

    public final String recordPlayGuideKey = "record_play_guide";

    public final String recordRewardGuideKey = "record_reward_guide";

    public SharedPreferences prefs;

    public final synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public boolean hasRecordPlayGuide(Context context) {
        return getPrefs(context).getBoolean(recordPlayGuideKey, false);
    }

    public void setRecordPlayGuide(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(recordPlayGuideKey, value).apply();
    }

    public boolean hasRecordRewardGuide(Context context) {
        return getPrefs(context).getBoolean(recordRewardGuideKey, false);
    }

    public void setRecordRewardGuide(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(recordRewardGuideKey, value).apply();
    }
}
