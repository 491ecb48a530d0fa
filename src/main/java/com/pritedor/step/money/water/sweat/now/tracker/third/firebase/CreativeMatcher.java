/*
 * Rewrites a creative string using a JSON map read from RemoteConfigHelper, held behind a lazily
 * created singleton. findCreative picks the entry keyed by the creative itself, or the "default"
 * entry when that key is absent. Only when that entry's "switch" is true does it scan
 * "creative_list" for the first item that starts with the given sign. Every miss, disabled entry
 * or parse failure returns the input unchanged, so the result can be used directly.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreativeMatcher {

    public List<String> creatives;
    public static CreativeMatcher instance;

    public CreativeMatcher() {
        creatives = new ArrayList<>();
    }

    public static CreativeMatcher getInstance() {
        if (instance == null) {
            synchronized (CreativeMatcher.class) {
                if (instance == null) {
                    instance = new CreativeMatcher();
                }
            }
        }
        return instance;
    }

    public String findCreative(String creative, String sign) {
        if (TextUtils.isEmpty(sign) || TextUtils.isEmpty(creative)) {
            return creative;
        }
        String config = RemoteConfigHelper.getInstance().getMediaSourceChangeConfig();
        if (TextUtils.isEmpty(config)) {
            return creative;
        }
        try {
            JSONObject configJson = new JSONObject(config);
            JSONObject creativeJson = null;
            // A key that is present but whose value is not a JSON object yields null here, and the
            // method then returns the input; it does not fall back to "default".
            if (configJson.has(creative)) {
                creativeJson = configJson.optJSONObject(creative);
            } else {
                creativeJson = configJson.optJSONObject("default");
            }

            if (creativeJson == null || creativeJson.length() == 0) {
                return creative;
            }

            if (!creativeJson.optBoolean("switch", false)) {
                return creative;
            }

            JSONArray creativeList = creativeJson.optJSONArray("creative_list");
            if (creativeList != null && creativeList.length() > 0) {
                // Example: entry {"switch":true,"creative_list":["ab_1","cd_2"]} with sign "cd"
                // returns "cd_2". List order decides between several matches, and no prefix match
                // falls through to the input.
                for (int i = 0, len = creativeList.length(); i < len; i++) {
                    String item = creativeList.getString(i);
                    if (item.startsWith(sign)) {
                        return item;
                    }
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return creative;
    }
}
