/*
 * Holds form-task settings read once from RemoteConfigHelper when the singleton is created. The
 * field initializers are the values used when the config string is empty or not valid JSON.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.text.TextUtils;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

import org.json.JSONObject;

public class FormTaskConfig {

    public static FormTaskConfig instance;
    public boolean enable = false;
    public int maxSloganReward = 10000;
    public int rewardAmount = 2;
    public int taskFinished = 3;
    public int frequency = 3;
    public String withdraw = "";


    public FormTaskConfig() {
        loadConfig();
    }
    public static FormTaskConfig getInstance() {
        if (instance == null) {
            synchronized (FormTaskConfig.class) {
                if (instance == null) {
                    instance = new FormTaskConfig();
                }
            }
        }
        return instance;
    }

    public final void loadConfig() {
        String config = RemoteConfigHelper.getInstance().getFormAdvertiserConfig();
        LogUtil2.debug("FormTaskHelper", "the form config: " + config);
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(config);
            enable = jsonObject.optBoolean("enable", false);
            // optInt without a fallback yields 0 for a missing or non-numeric key, so a valid
            // object that omits "max_slogan_reward" sets it to 0 instead of keeping 10000. The
            // same holds for the next three ints, and optString gives an empty string for a
            // missing "withdraw".
            maxSloganReward = jsonObject.optInt("max_slogan_reward");
            rewardAmount = jsonObject.optInt("reward_amount");
            taskFinished = jsonObject.optInt("task_finished");
            frequency = jsonObject.optInt("frequency");
            withdraw = jsonObject.optString("withdraw");
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }


    public boolean isEnable() {
        return enable;
    }
}
