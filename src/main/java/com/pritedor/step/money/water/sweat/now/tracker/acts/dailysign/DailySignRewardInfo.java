/*
 * Daily sign-in show record, stored as JSON; lastShowTime holds epoch milliseconds, showTimes the
 * count of shows.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.dailysign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DailySignRewardInfo implements Serializable {

    @SerializedName("last_show_time")
    public long lastShowTime;

    @SerializedName("show_times")
    public int showTimes;

}
