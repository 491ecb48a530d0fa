/*
 * Holds recommendation settings that Gson fills from the JSON keys named in the SerializedName
 * annotations, and that TaskRecommendManager and RecommendView then read. Most getters return the
 * raw field, but two supply defaults: the display interval falls back to 30000 when it is not
 * positive, and a null or empty tag becomes an empty string. isKeepPlayingFirst combines the
 * nested KeepPlaying settings with the user's creation time from PlayWellUserManager. Its result
 * decides whether the manager asks for keep-playing offers or for ordinary offer-wall offers.
 */
package com.app.meta.sdk.ui.recommend;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.google.gson.annotations.SerializedName;

/**
 * 推荐设置
 */
public class RecommendConfig {

    /**
     * 是否展示
     */
    @SerializedName("enable")
    private boolean enabled;

    /**
     * offerwallId
     */
    @SerializedName("offer_wall_id")
    private String offerWallId;

    /**
     * offerwall tag
     */
    @SerializedName("tag")
    private String tag;

    /**
     * 用于区分推荐管理器的点位
     */
    @SerializedName("point")
    private String point;

    /**
     * 每次拉取偏移量
     */
    @SerializedName("offset")
    private int offset;

    /**
     * 每次拉取列表数
     */
    @SerializedName("count")
    private int count;

    /**
     * 自动刷新时间
     */
    @SerializedName("refresh")
    private long refreshInterval;

    /**
     * 是否需要重试
     **/
    @SerializedName("enable_retry")
    private boolean enableRetry;

    /**
     * 最大重试次数
     **/
    @SerializedName("max_retry_count")
    private int maxRetryCount;

    /**
     * 展示间隔
     **/
    @SerializedName("display_interval")
    private long displayInterval;

    /**
     * 保活配置
     **/
    @SerializedName("keep_playing")
    private KeepPlaying keepPlaying;

    public int getCount() {
        return count;
    }

    /**
     * A missing or non-positive "display_interval" gives 30000, so an absent key (Gson leaves 0)
     * yields 30000. RecommendView uses this value as the postDelayed delay in milliseconds between
     * random advertiser switches.
     */
    public long getDisplayInterval() {
        if (displayInterval <= 0) {
            return 30000;
        }
        return displayInterval;
    }

    public KeepPlaying getKeepPlaying() {
        return keepPlaying;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public String getOfferWallId() {
        return offerWallId;
    }

    public int getOffset() {
        return offset;
    }

    public String getPoint() {
        return point;
    }

    /**
     * Returned as stored; TaskRecommendManager treats zero or a negative value as turning periodic
     * refresh off.
     */
    public long getRefreshInterval() {
        return refreshInterval;
    }

    public String getTag() {
        // Null and empty both map to "", so the tag passed into the request parameters is never
        // null.
        if (!TextUtils.isEmpty(tag)) {
            return tag;
        }
        return "";
    }

    public boolean isEnable() {
        return enabled;
    }

    public boolean isEnableRetry() {
        return enableRetry;
    }

    /**
     * 保活是否优先
     **/
    public boolean isKeepPlayingFirst(Context context) {
        // The result is true only when KeepPlaying is present and enabled and the time since the
        // user's creation time is at least registerPassTime. For example, created at 1000 and now
        // 5000 with a pass time of 3000 gives 4000 >= 3000, which is true. The comparison is
        // against System.currentTimeMillis, so register_pass_time must use the same unit as the
        // creation time.
        if (keepPlaying != null && keepPlaying.isEnable()) {
            long time = System.currentTimeMillis();

            return time - PlayWellUserManager.getInstance().getCreatedTime(context) >= keepPlaying.getRegisterPassTime();
        }
        return false;
    }

    @Override
    public String toString() {
        // Prints the raw displayInterval rather than the defaulted value from getDisplayInterval.
        return "RecommendConfig{" +
                "mEnable=" + enabled +
                ", mOfferWallId=" + offerWallId +
                ", mTag=" + tag +
                ", mPoint='" + point + '\'' +
                ", mOffset=" + offset +
                ", mCount=" + count +
                ", mRefreshInterval=" + refreshInterval +
                ", mEnableRetry=" + enableRetry +
                ", mMaxRetryCount=" + maxRetryCount +
                ", mDisplayInterval=" + displayInterval +
                ", mKeepPlaying=" + keepPlaying +
                '}';
    }

    /**
     * Filled from the "keep_playing" JSON object. When that object is absent, the field stays
     * null, which isKeepPlayingFirst checks.
     */
    public static class KeepPlaying {
        /**
         * 是否启用
         **/
        @SerializedName("enable")
        private boolean enabled;

        /**
         * 注册后固定保活时间
         **/
        @SerializedName("register_pass_time")
        private long registerPassTime;

        public long getRegisterPassTime() {
            return registerPassTime;
        }

        public boolean isEnable() {
            return enabled;
        }

        @Override
        public String toString() {
            return "KeepPlaying{" +
                    "mEnable=" + enabled +
                    ", mRegisterPassTime=" + registerPassTime +
                    '}';
        }
    }
}
