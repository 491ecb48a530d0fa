/*
 * Reads two integers from the newbie reward ticket JSON in RemoteConfigHelper. Each getter parses
 * the string afresh on every call, so it reflects the current remote value, and both use -1 for an
 * empty string, invalid JSON or an absent key.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.text.TextUtils;

import org.json.JSONObject;

public class GameRewardConfig {

    public static GameRewardConfig instance;

    public GameRewardConfig() {
    }

    public static GameRewardConfig getInstance() {
        if (instance == null) {
            synchronized (GameRewardConfig.class) {
                if (instance == null) {
                    instance = new GameRewardConfig();
                }
            }
        }
        return instance;
    }

    public int getFinishedGames() {
        String config = RemoteConfigHelper.getInstance().getNewbieRewardTicket();
        if (TextUtils.isEmpty(config)) {
            return -1;
        }
        int val = -1;
        try {
            JSONObject jsonObject = new JSONObject(config);
            // A key present with a non-numeric value also gives -1 through the fallback, while a
            // numeric string such as "3" is coerced to 3 by optInt.
            val = jsonObject.optInt("finished_games", -1);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return val;
    }

    public int getRewardAmount() {
        String config = RemoteConfigHelper.getInstance().getNewbieRewardTicket();
        if (TextUtils.isEmpty(config)) {
            return -1;
        }
        int reward = -1;
        try {
            JSONObject jsonObject = new JSONObject(config);
            reward = jsonObject.optInt("reward_amount", -1);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return reward;
    }
}
