/*
 * Gson-mapped record of drink progress: an update timestamp plus one flag for each 20-percent step
 * from 0 to 100, each stored under its percent_NN key.
 */
package com.pritedor.step.money.water.sweat.now.tracker.drink;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DrinkProgressStatus implements Serializable {

    @SerializedName("update_time")
    public long updateTime;
    @SerializedName("percent_00")
    public boolean percent00;
    @SerializedName("percent_20")
    public boolean percent20;
    @SerializedName("percent_40")
    public boolean percent40;
    @SerializedName("percent_60")
    public boolean percent60;
    @SerializedName("percent_80")
    public boolean percent80;
    @SerializedName("percent_100")
    public boolean percent100;
}
