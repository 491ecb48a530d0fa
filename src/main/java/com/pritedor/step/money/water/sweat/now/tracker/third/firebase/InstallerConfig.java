/*
 * Maps an enable flag and a list of package names from JSON with Gson. Instances are built through
 * fromJson2, which logs the input and never returns null.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class InstallerConfig {
    @SerializedName("enable")
    private boolean enable;
    @SerializedName("package_list")
    private List<String> packageList;

    public static InstallerConfig fromJson2(String jsonString) {
        LogUtil2.debug("InstallerConfig", "fromJson: " + jsonString);
        InstallerConfig config = null;
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                config = new Gson().fromJson(jsonString, InstallerConfig.class);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // Empty input, a parse failure or a null Gson result all yield a default instance with
        // enable false and no packages.
        return config != null ? config : new InstallerConfig();
    }

    public List<String> getPackageList() {
        // The empty list is a new object on each call, so adding to it does not change this
        // config.
        return packageList != null ? packageList : new ArrayList<>();
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public String toString() {
        return "InstallerConfig{" +
                "mEnable=" + enable +
                ", mPackageList=" + packageList +
                '}';
    }
}
