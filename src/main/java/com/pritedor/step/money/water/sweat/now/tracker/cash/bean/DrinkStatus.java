/*
 * Serializable Gson data holder for a drink count, an update time and a reward time, under the
 * JSON keys shown.
 */
package com.pritedor.step.money.water.sweat.now.tracker.cash.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DrinkStatus implements Serializable {

    @SerializedName("updateTime")
    public long updateTime;

    /**  次数 */
    @SerializedName("times")
    public int times =0;

    @SerializedName("rewardTime")
    public long rewardTime;
}
