/*
 * Daily task config that adds an interval and a max_time limit to the base reward fields.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.bean;

import com.google.gson.annotations.SerializedName;

public class DailyTaskInfo extends CheckInBaseInfo{

    @SerializedName("interval")
    public long interval;

    @SerializedName("max_time")
    public int maxTime;

}
