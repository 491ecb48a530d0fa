/*
 * Gson maps enable to enabled and ad_list to a list of AdvertiserItem; absent keys leave false or
 * null.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.hangingdialog;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HangingInfo implements Serializable {
    @SerializedName("enable")
    public boolean enabled;

    @SerializedName("ad_list")
    public List<AdvertiserItem> adList;
}
