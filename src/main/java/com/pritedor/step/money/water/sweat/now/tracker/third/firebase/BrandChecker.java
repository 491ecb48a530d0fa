/*
 * Reports whether the device brand from Build.BRAND matches, ignoring case, any name in the JSON
 * array that RemoteConfigHelper selects from brand_config for the current media source, with one
 * lazily created shared instance exposing the check.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONArray;

public class BrandChecker {
    public static BrandChecker instance;

    public BrandChecker() {}

    public static BrandChecker getInstance() {
        if (instance == null) {
            synchronized (BrandChecker.class) {
                if (instance == null) {
                    instance = new BrandChecker();
                }
            }
        }
        return instance;
    }


    public boolean isBrandListed() {
        String brandConfig = RemoteConfigHelper.getInstance().getBrandConfig();
        if (TextUtils.isEmpty(brandConfig)) {
            return false;
        }
        try {
            JSONArray array = new JSONArray(brandConfig);
            String brandName = Build.BRAND;
            for (int i = 0; i < array.length(); i++) {
                // A non-string element makes the cast throw, so the check ends in false without
                // looking at later entries; an empty or missing config also gives false.
                String vi = (String) array.get(i);
                if (brandName.equalsIgnoreCase(vi)) {
                    return true;
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return false;
    }
}
