package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.text.TextUtils;

import com.app.meta.sdk.ui.recommend.RecommendConfig;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * recommend_config: the offer recommend view's config of each scene ("home", "withdraw", ...).
 */
public class RecommendConfigManager {
    public static final RecommendConfigManager instance = new RecommendConfigManager();

    public static RecommendConfigManager getInstance() {
        return instance;
    }

    public RecommendConfig getConfig(String scene) {
        String json = RemoteConfigHelper.getInstance().getRecommendConfig();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject sceneConfig = new JSONObject(json).optJSONObject(scene);
            if (sceneConfig != null) {
                return new Gson().fromJson(sceneConfig.toString(), RecommendConfig.class);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }
}
