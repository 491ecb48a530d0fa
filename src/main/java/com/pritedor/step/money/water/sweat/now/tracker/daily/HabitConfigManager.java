/*
 * Loads daily-habit settings from a remote-config JSON array into an in-memory map and answers
 * lookups from it. The constructor runs the first load when the lazily created instance is built.
 * getConfig loads again whenever the map is still empty, so settings missing at startup can still
 * appear later. An empty or absent string, an empty array or a parse failure just returns. A
 * failure partway through keeps the entries already added.
 */
package com.pritedor.step.money.water.sweat.now.tracker.daily;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HabitConfigManager {

    public HashMap<String, HabitConfig> habitConfigs = new HashMap<>();
    public HashMap<String, String> taskIdMap = new HashMap<>();
    public HashMap<String, String> doubleTaskIdMap = new HashMap<>();

    public static HabitConfigManager instance;

    public static HabitConfigManager getInstance() {
        if (instance == null) {
            synchronized (HabitConfigManager.class) {
                if (instance == null) {
                    instance = new HabitConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds to the map rather than clearing it first, so a repeated load overwrites matching names
     * and keeps all others.
     */
    public final void loadConfigs() {
        String configs = RemoteConfigHelper.getInstance().getDailyHabits();

        if (TextUtils.isEmpty(configs)) {
            return;
        }

        try {
            JSONArray array = new JSONArray(configs);
            if (array.length() <= 0) {
                return;
            }

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = (JSONObject) array.get(i);
                HabitConfig config = new Gson().fromJson(object.toString(), HabitConfig.class);
                // The key is each entry's name field, and a later element with the same name
                // replaces the earlier one.
                habitConfigs.put(config.name, config);
            }

        } catch (Exception | Error e) {
        }

    }

    /**
     * Looks up by the key used in loadConfigs (the name field). It returns null when nothing
     * matches, including when the remote string is still empty after the retry.
     */
    public HabitConfig getConfig(String taskId) {
        if (habitConfigs.size() == 0) {
            loadConfigs();
        }

        if (habitConfigs.containsKey(taskId)) {
            return habitConfigs.get(taskId);
        } else {
            return null;
        }
    }
    public final void init(){
        loadConfigs();
    }
    public HabitConfigManager(){
        init();
    }
}
