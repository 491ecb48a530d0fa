/*
 * Holds a lazily created on/off flag read once from the use_data_ranger entry for the device's
 * media source; the flag is true when the entry is empty or unparsable or has no enable field.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.text.TextUtils;

import org.json.JSONObject;

public class SwitchConfig {

    public static SwitchConfig instance;
    /**
     * Computed only in the constructor, so later remote config updates do not change it for the
     * life of the instance.
     */
    public boolean enabled;

    public SwitchConfig() {
        loadConfig();
    }

    public static SwitchConfig getInstance() {
        if (instance == null) {
            synchronized (SwitchConfig.class) {
                if (instance == null) {
                    instance = new SwitchConfig();
                }
            }
        }
        return instance;
    }

    public final void loadConfig() {
        String json = RemoteConfigHelper.getInstance().getUseDataRanger();
        if (TextUtils.isEmpty(json)) {
            this.enabled = true; // 默认值为true
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            this.enabled = jsonObject.optBoolean("enable", true);
        } catch (Exception | Error e) {
            this.enabled = true; // 解析失败时使用默认值
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
}
