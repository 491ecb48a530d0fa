/*
 * Serializable Gson data holder with an update time and two flags, stored under the JSON keys
 * eighty_percent and all.
 */
package com.pritedor.step.money.water.sweat.now.tracker.cash.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HealthStatus implements Serializable {
    @SerializedName("updateTime")
    public long updateTime;

    @SerializedName("eighty_percent")
    public boolean eightyPercent;

    @SerializedName("all")
    public boolean allDone;

}
