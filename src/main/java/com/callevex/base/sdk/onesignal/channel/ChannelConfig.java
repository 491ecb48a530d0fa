/*
 * Gson-mapped per-channel limits read from the "interval" and "max_count_day" keys and exposed
 * read-only. toString labels the interval with "ms".
 */
package com.callevex.base.sdk.onesignal.channel;

import com.google.gson.annotations.SerializedName;

public class ChannelConfig {

    @SerializedName("interval")
    private int mInterval;
    @SerializedName("max_count_day")
    private int mMaxCountDay;

    public int getInterval() {
        return mInterval;
    }

    public int getMaxCountDay() {
        return mMaxCountDay;
    }

    @Override
    public String toString() {
        return "OSChannelConfig{" +
                "mMaxCountDay=" + mMaxCountDay +
                ", mInterval=" + mInterval + "ms" +
                '}';
    }
}
