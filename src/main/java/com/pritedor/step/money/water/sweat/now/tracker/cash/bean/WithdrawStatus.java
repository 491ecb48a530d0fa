/*
 * Serializable Gson data holder with an update time and a withdrawn flag stored under the JSON key
 * status.
 */
package com.pritedor.step.money.water.sweat.now.tracker.cash.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawStatus implements Serializable {
    @SerializedName("updateTime")
    public long updateTime;

    @SerializedName("status")
    public boolean withdrawn = false;


}
