/*
 * Reads a JSON rule from the Remote Config filter-country value into this singleton's two flags
 * and GAID list, and answers whether the current device passes it. The constructor loads once.
 * Each getter calls ensureLoaded, which reloads only while rawJson is still empty, so a value that
 * arrives after construction is picked up on a later query. isEligible combines both flags with a
 * lookup of the cached GAID in the list.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.text.TextUtils;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.gaid.GaidCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Remote-Config-driven eligibility filter.
 *
 * Config JSON: { "enable": true, "status": true, "filter": ["gaid1", "gaid2"] }
 *
 * Logic:
 *   isEligible() = enable && status && !filterList.contains(gaid)
 *
 * Default: enable=false, status=false -> not eligible until the config enables both.
 */
public class AdFilterConfig {
    public static AdFilterConfig instance;
    public boolean enable = false;
    public boolean status = false;
    public List<String> filterList = new ArrayList<>();
    /**
     * Last string read from Remote Config; while it is null or empty, ensureLoaded treats the
     * config as not loaded and reads it again.
     */
    public String rawJson;

    public AdFilterConfig() {
        this.init();
    }

    public static AdFilterConfig getInstance() {
        if (instance == null) {
            synchronized (AdFilterConfig.class) {
                if (instance == null) {
                    instance = new AdFilterConfig();
                }
            }
        }

        return instance;
    }

    public final void init() {
        this.loadConfig();
    }

    public void loadConfig() {
        String json = RemoteConfigHelper.getInstance().getFilterCountry();
        this.rawJson = json;
        // On an empty value every field keeps its earlier contents, so the flags stay false until
        // a real config is read.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject config = new JSONObject(this.rawJson);
                this.enable = config.optBoolean("enable", false);
                this.status = config.optBoolean("status", false);
                JSONArray filterArray = config.optJSONArray("filter");
                // A missing or empty filter array leaves the existing list as it is instead of
                // clearing it.
                if (filterArray != null && filterArray.length() > 0) {
                    this.filterList.clear();
                    int length = filterArray.length();

                    for(int i = 0; i < length; ++i) {
                        this.filterList.add(filterArray.getString(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }

        }
    }

    public boolean isEnabled() {
        this.ensureLoaded();
        return this.enable;
    }

    public boolean isStatusOn() {
        this.ensureLoaded();
        return this.status;
    }

    public List<String> getFilterList() {
        this.ensureLoaded();
        return this.filterList;
    }

    public final void ensureLoaded() {
        if (TextUtils.isEmpty(this.rawJson)) {
            this.loadConfig();
        }
    }

    public boolean isEligible() {
        // Example: both flags true, list [a, b] and cached GAID c gives true, while GAID a gives
        // false; an empty list lets any device through.
        return this.isEnabled() && this.isStatusOn() && (this.getFilterList() == null || this.getFilterList().size() <= 0 || !this.getFilterList().contains(GaidCache.getGaid()));
    }
}
