/*
 * Plain Gson-mapped data for one advertiser: the JSON keys id, name, icon_url, reward and weight
 * fill the public fields, and Serializable lets instances pass through Java serialization.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.hangingdialog;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdvertiserItem implements Serializable {
    @SerializedName("id")
    public long advertiserId;

    @SerializedName("name")
    public String advertiserName;

    @SerializedName("icon_url")
    public String iconUrl;

    @SerializedName("reward")
    public int reward;

    @SerializedName("weight")
    public int weight;
}
