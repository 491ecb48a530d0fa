/*
 * Parses a JSON string from RemoteConfigHelper once, when the singleton is first built. It keeps
 * an enable flag and the inner "config" object, turned back into a string.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.text.TextUtils;

import org.json.JSONObject;

public class ExtraConfig {

    public static ExtraConfig instance;
    public boolean enable;
    public String config;

    public ExtraConfig() {
        loadConfig();
    }
    public static ExtraConfig getInstance() {
        if (instance == null) {
            synchronized (ExtraConfig.class) {
                if (instance == null) {
                    instance = new ExtraConfig();
                }
            }
        }
        return instance;
    }

    public final void loadConfig() {
        String config = RemoteConfigHelper.getInstance().getV2HelperCenter();
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(config);
            enable = jsonObject.optBoolean("enable", false);
            // When "config" is missing or not an object, toString throws and the catch swallows
            // it. config then stays null, while enable keeps the value just read.
            this.config = jsonObject.optJSONObject("config").toString();
        } catch (Exception | Error e) {
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public String getConfig() {
        return config;
    }
}
