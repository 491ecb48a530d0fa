/*
 * Reads one enable flag from RemoteConfigHelper when the singleton is first built. It stays false
 * when the string is empty, is not valid JSON or lacks "enable".
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.text.TextUtils;

import org.json.JSONObject;

public class SwitchConfig2 {

    public static SwitchConfig2 instance;
    public boolean enable = false;

    public SwitchConfig2() {
        loadConfig();
    }
    public static SwitchConfig2 getInstance() {
        if (instance == null) {
            synchronized (SwitchConfig2.class) {
                if (instance == null) {
                    instance = new SwitchConfig2();
                }
            }
        }
        return instance;
    }

    /**
     * Public and final, so it can be called again to refresh the flag. An empty string on a later
     * call leaves the previous value in place.
     */
    public final void loadConfig() {
        String config = RemoteConfigHelper.getInstance().getKeepPlayConfig();
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(config);
            enable = jsonObject.optBoolean("enable", false);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }


    public boolean isEnable() {
        return enable;
    }
}
