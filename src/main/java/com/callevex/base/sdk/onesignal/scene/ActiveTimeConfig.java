package com.callevex.base.sdk.onesignal.scene;

import com.google.gson.annotations.SerializedName;

/**
 * 用户活跃时间配置（单位: 分钟）
 */
public class ActiveTimeConfig {

    // 两次活跃的间隔超过该值时，算作新的活跃周期
    @SerializedName("active_interval")
    private int mActiveInterval;
    // 活跃时间的保存期限
    @SerializedName("expire_duration")
    private int mExpireDuration;
    // 活跃时间之前多久可触发
    @SerializedName("before")
    private int mBefore;
    // 活跃时间之后多久可触发
    @SerializedName("after")
    private int mAfter;

    public long getActiveInterval() {
        return mActiveInterval * 60L * 1000L;
    }

    public long getExpireDuration() {
        return mExpireDuration * 60L * 1000L;
    }

    public long getBeforeMillis() {
        return mBefore * 60L * 1000L;
    }

    public long getAfterMillis() {
        return mAfter * 60L * 1000L;
    }

    @Override
    public String toString() {
        return "OSActiveTimeConfig{" +
                "mActiveInterval=" + mActiveInterval +
                ", mExpireDuration=" + mExpireDuration +
                ", mBefore=" + mBefore +
                ", mAfter=" + mAfter +
                '}';
    }
}
