package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * newbie_creative_restrict: ad creatives whose users get no newbie offer config.
 */
public class AdCreativeFilter {
    public static AdCreativeFilter instance;
    public boolean enable = false;
    public List<String> creatives = new ArrayList<>();

    public AdCreativeFilter() {
        loadConfig();
    }

    public static AdCreativeFilter getInstance() {
        if (instance == null) {
            synchronized (AdCreativeFilter.class) {
                if (instance == null) {
                    instance = new AdCreativeFilter();
                }
            }
        }
        return instance;
    }

    public final void loadConfig() {
        String json = RemoteConfigHelper.getInstance().getNewbieCreativeRestrict();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            enable = jsonObject.optBoolean("enable", false);
            JSONArray array = jsonObject.optJSONArray("creatives");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    String creative = array.optString(i);
                    if (!TextUtils.isEmpty(creative)) {
                        creatives.add(creative.toLowerCase());
                    }
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public boolean isFiltered(String creative) {
        if (!enable || TextUtils.isEmpty(creative)) {
            return false;
        }
        String lower = creative.toLowerCase();
        for (String item : creatives) {
            if (lower.contains(item)) {
                return true;
            }
        }
        return false;
    }
}
