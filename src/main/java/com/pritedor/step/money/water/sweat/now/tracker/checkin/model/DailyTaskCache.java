/*
 * Wraps one private SharedPreferences file that holds daily task progress, guide-shown flags,
 * sign-in info, step reward info, survey reward status and a start counter. getPrefs opens the
 * file on first use and caches it, so the Context passed to later calls is not used. Keyed entries
 * append a task type or survey id to a fixed prefix, which gives one entry per type or survey.
 * Reads return a default when nothing is stored: an empty string for text, false for flags, 0 for
 * the start count, and -1 for the next show time and for survey status.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.model;

import android.content.Context;
import android.content.SharedPreferences;

public class DailyTaskCache {
    public final String CACHE_TAG = "DailyCacheManager";

    /**
     * The single instance that every caller uses, so the cached prefs handle is shared.
     */
    public static final DailyTaskCache INSTANCE = new DailyTaskCache();

    public SharedPreferences prefs;

    public String getDailyTaskLocalInfoJson(Context context, int type) {
        SharedPreferences pref = getPrefs(context);
        // Type 20, for example, is stored under daily_task_local_info_20.
        String key = "daily_task_local_info_" + type;
        return pref.getString(key, "");
    }

    public void setDailyTaskLocalInfoJson(Context context, int type, String data) {
        String key = "daily_task_local_info_" + type;
        // commit writes to disk before it returns, while the apply calls in the other setters
        // write in the background; both update the in-memory values at once.
        getPrefs(context).edit().putString(key,data).commit();
    }

    public boolean isAdvPlayGameGuideShown(Context context) {
        SharedPreferences pref = getPrefs(context);
        return pref.getBoolean("guide_show_adv_play_game", false);
    }

    public void setAdvPlayGameGuideShown(Context context, boolean value) {
        SharedPreferences pref = getPrefs(context);
        pref.edit().putBoolean("guide_show_adv_play_game", value).apply();
    }

    public boolean isAdvTimeTaskGuideShown(Context context) {
        SharedPreferences pref = getPrefs(context);
        return pref.getBoolean("guide_show_adv_time_task", false);
    }

    public void setAdvTimeTaskGuideShown(Context context, boolean value) {
        SharedPreferences pref = getPrefs(context);
        pref.edit().putBoolean("guide_show_adv_time_task", value).apply();
    }

    public boolean isOfferWallGuideShown(Context context) {
        SharedPreferences pref = getPrefs(context);
        return pref.getBoolean("guide_show_offer_wall", false);
    }

    public void setOfferWallGuideShown(Context context, boolean value) {
        SharedPreferences pref = getPrefs(context);
        pref.edit().putBoolean("guide_show_offer_wall", value).apply();
    }

    public String getDailySignInfo(Context context) {
        SharedPreferences pref = getPrefs(context);
        return pref.getString("daily_sign_local_info", "");
    }

    public void setDailySignInfo(Context context, String value) {
        SharedPreferences pref = getPrefs(context);
        pref.edit().putString("daily_sign_local_info", value).apply();
    }

    public long getInstallActiveShowTimeNext(Context context) {
        SharedPreferences pref = getPrefs(context);
        return pref.getLong("install_active_show_time_next", -1L);
    }

    public void setInstallActiveShowTimeNext(Context context, long time) {
        SharedPreferences pref = getPrefs(context);
        pref.edit().putLong("install_active_show_time_next", time).apply();
    }

    //app创建后启动的次数
    public int getAppStartTimeFromCreate(Context context) {
        SharedPreferences pref = getPrefs(context);
        return pref.getInt("app_start_time_from_create", 0);
    }

    /**
     * The count stops growing at 999999: when the next value would be 1000000, the method returns
     * without writing.
     */
    public void increaseAppStartTime(Context context) {
        int time = getAppStartTimeFromCreate(context) + 1;
        if (time > 999999) {
            return;
        }
        SharedPreferences pref = getPrefs(context);
        pref.edit().putInt("app_start_time_from_create", time).apply();
    }

    public String getStepRewardLocalInfo(Context context) {
        SharedPreferences pref = getPrefs(context);
        return pref.getString("step_reward_local_info", "");
    }

    public void setStepRewardLocalInfo(Context context, String value) {
        SharedPreferences pref = getPrefs(context);
        pref.edit().putString("step_reward_local_info", value).apply();
    }

    public int getSurveyRewardStatus(Context context, String surveyId) {
        SharedPreferences pref = getPrefs(context);
        String key = "survey_reward_status_" + surveyId;
        // -1 means no status is stored for this survey id.
        return pref.getInt(key, -1);
    }

    public void setSurveyRewardStatus(Context context, String surveyId, int value) {
        SharedPreferences pref = getPrefs(context);
        String key = "survey_reward_status_" + surveyId;
        pref.edit().putInt(key, value).apply();
    }

    public void setSurveyWithdrawShown(Context context, boolean value) {
        SharedPreferences pref = getPrefs(context);
        pref.edit().putBoolean("survey_withdraw_shown", value).apply();
    }

    public String getTaskRewardList(Context context, int type) {
        SharedPreferences pref = getPrefs(context);
        String key = "task_reward_list_" + type;

        return pref.getString(key, "");
    }

    public void setTaskRewardList(Context context, int type, String value) {
        SharedPreferences pref = getPrefs(context);
        String key = "task_reward_list_" + type;
        pref.edit().putString(key, value).apply();
    }

    public final String PREF_NAME = "daily_task_local_pref";

    /**
     * synchronized so that concurrent first calls open and cache the file only once.
     */
    public final synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
