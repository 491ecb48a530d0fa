/*
 * A Gson-mapped benefit configuration: an enable flag plus a list of configs, each tied to a
 * window of time since the user registered. getConfig measures the time that has passed since
 * registration against the server time and picks the first config whose window contains it. When
 * the registration time is unknown, it falls back to the first config. isEnable is the gate that
 * PrivilegeBenefitManager checks before it calls getConfig.
 */
package com.app.meta.sdk.ui.privilege.benefits;

import android.content.Context;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.util.LogUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PrivilegeBenefit {

    public final String tag = "PrivilegeBenefit";

    @SerializedName("enable")
    private boolean enabled;
    @SerializedName("config_list")
    private ArrayList<Config> configList;

    public ArrayList<Config> getConfigList() {
        return configList;
    }

    /**
     * The flag alone is not enough: a missing or empty list also counts as disabled.
     */
    public boolean isEnable() {
        return enabled && configList != null && !configList.isEmpty();
    }

    public Config getConfig(Context context) {
        long registerTime = PlayWellUserManager.getInstance().getCreatedTime(context);
        // The elapsed time is the server time minus the registration time, and it is logged as
        // milliseconds.
        if (registerTime > 0) {
            long current = MetaSDK.getInstance().getServerTime();
            long registerPassTime = current - registerTime;
            LogUtil.d(tag, "registerPassTime: " + registerPassTime + "ms");
            for (Config config : configList) {
                if (config.meetTime(registerPassTime)) {
                    return config;
                }
            }
            // When the registration time is known but no window matches, the result is null rather
            // than the first config, so no dialog is offered.
            return null;
        }

        // A registration time of zero or below is treated as unknown and falls back to the first
        // config, or null if the list is missing or empty.
        return configList != null && !configList.isEmpty() ? configList.get(0) : null;
    }


    @Override
    public String toString() {
        return "PrivilegeBenefit{" +
                "mEnable=" + enabled +
                ", mConfigList=" + configList +
                '}';
    }

    public static class Config {
        @SerializedName("start_time")
        private long startTime;
        @SerializedName("end_time")
        private long endTime;
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("local_image_index")
        private int localImageIndex;
        @SerializedName("level")
        private int level;
        @SerializedName("valid_time")
        private long validTime;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getLocalImageIndex() {
            return localImageIndex;
        }

        public int getLevel() {
            return level;
        }

        public long getValidTime() {
            return validTime;
        }

        /**
         * The window is half-open. For example, with start 0 and end 86400000, an elapsed time of
         * 3600000 matches, while exactly 86400000 does not and falls to the next config.
         */
        public boolean meetTime(long registerPassTime) {
            return registerPassTime >= startTime && registerPassTime < endTime;
        }

        @Override
        public String toString() {
            return "Config{" +
                    "mStartTime=" + startTime +
                    ", mEndTime=" + endTime +
                    ", mImageUrl='" + imageUrl + '\'' +
                    ", mLocalImageIndex=" + localImageIndex +
                    ", mLevel=" + level +
                    ", mValidTime=" + validTime +
                    '}';
        }
    }
}
