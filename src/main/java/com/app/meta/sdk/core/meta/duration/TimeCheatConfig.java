/*
 * Carries time-cheat detection settings that Gson fills from the JSON keys enable, static_time and
 * screen_touch, where screen_touch is a nested ScreenTouch object keyed enable, no_action_time and
 * cache_period. Keys missing from the JSON keep Java defaults, so flags read false, times read 0
 * and screenTouch stays null. The outer class can be changed through setters after parsing, while
 * ScreenTouch offers getters only.
 */
package com.app.meta.sdk.core.meta.duration;

import com.google.gson.annotations.SerializedName;

/**
 * 时间作弊检测配置
 */
public final class TimeCheatConfig {

    @SerializedName(value = "enable")
    private boolean isEnable;
    @SerializedName(value = "static_time")
    private long staticTime;
    /**
     * Null whenever the JSON omits screen_touch or setScreenTouch(null) is called, so callers must
     * check it before reading the nested values.
     */
    @SerializedName(value = "screen_touch")
    private ScreenTouch screenTouch;

    public final ScreenTouch getScreenTouch() {
        return screenTouch;
    }

    public final long getStaticTime() {
        return staticTime;
    }

    public final boolean isEnable() {
        return isEnable;
    }

    public final void setEnable(boolean enable) {
        isEnable = enable;
    }

    public final void setScreenTouch(ScreenTouch screenTouch) {
        this.screenTouch = screenTouch;
    }

    public final void setStaticTime(long staticTime) {
        this.staticTime = staticTime;
    }

    @Override
    public String toString() {
        return "TimeCheatConfig{" +
                "isEnable=" + isEnable +
                ", staticTime=" + staticTime +
                ", screenTouch=" + screenTouch +
                '}';
    }

    /**
     * Has no setters, so its values come from deserialization and can't be adjusted afterwards
     * through this class.
     */
    public static final class ScreenTouch {

        @SerializedName(value = "enable")
        private boolean isEnabled;
        @SerializedName(value = "no_action_time")
        private long noActionTime;
        @SerializedName(value = "cache_period")
        private long cachePeriod;

        public final long getCachePeriod() {
            return cachePeriod;
        }

        public final long getNoActionTime() {
            return noActionTime;
        }

        public final boolean isEnabled() {
            return isEnabled;
        }

        @Override
        public String toString() {
            return "ScreenTouch{" +
                    "isEnable=" + isEnabled +
                    ", noActionTime=" + noActionTime +
                    ", cachePeriod=" + cachePeriod +
                    '}';
        }
    }
}
