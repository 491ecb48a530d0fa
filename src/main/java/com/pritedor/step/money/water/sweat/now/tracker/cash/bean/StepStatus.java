/*
 * Serializable Gson data holder pairing an update time with three milestone flags, read and
 * written under the JSON keys five, fifty and hundred.
 */
package com.pritedor.step.money.water.sweat.now.tracker.cash.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StepStatus implements Serializable {

    @SerializedName("updateTime")
    public long updateTime;

    @SerializedName("five")
    public boolean reachedFive;

    @SerializedName("fifty")
    public boolean reachedFifty;

    @SerializedName("hundred")
    public boolean reachedHundred;
}
