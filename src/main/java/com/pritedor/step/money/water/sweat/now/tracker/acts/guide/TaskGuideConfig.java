/*
 * Per-point settings, read by Gson from the serialized field names, that tell TaskGuideManager
 * whether to request an offer wall for a point, which wall id and tag to send, how many entries to
 * ask for and how long a fetched list stays cached.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.guide;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 积分墙广告列表请求配置
 */
public class TaskGuideConfig {

    @SerializedName("enable")
    private boolean enabled;


    @SerializedName("tag")
    private String tag;

    @SerializedName("offer_wall_id")
    private String offerWallId;

    // 广告列表数量
    @SerializedName("count")
    private int count;

    // 广告列表数据时间间隔
    @SerializedName("time_interval")
    private long timeInterval;


    public boolean isEnabled() {
        return enabled;
    }

    public String getOfferWallId() {
        return offerWallId;
    }

    /**
     * A value of 0 or less is not sent as is: TaskGuideManager falls back to 6 entries.
     */
    public int getCount() {
        return count;
    }

    public String getTag() {
        // Null and empty both map to "", so the request builder never receives a null tag.
        return TextUtils.isEmpty(tag) ? "" : tag;
    }

    /**
     * Added directly to System.currentTimeMillis() by TaskGuideManager, so it is a cache lifetime
     * in milliseconds.
     */
    public long getTimeInterval() {
        return timeInterval;
    }

    @Override
    public String toString() {
        return "TaskGuide{" +
                "mEnable=" + enabled +
                ", mTag='" + tag + '\'' +
                ", mOfferWallId=" + offerWallId +
                ", mTimeInterval=" + timeInterval +
                '}';
    }
}
