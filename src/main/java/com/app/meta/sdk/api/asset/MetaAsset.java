/*
 * Holds an asset snapshot parsed by Gson from the "total_asset" and "today_asset" JSON keys and
 * exposed through getters only. Both fields stay 0 when a key is absent.
 */
package com.app.meta.sdk.api.asset;

import com.google.gson.annotations.SerializedName;

public class MetaAsset {

    @SerializedName("total_asset")
    private float totalAsset;
    public float getTodayAsset() {
        return todayAsset;
    }
    public float getTotalAsset() {
        return totalAsset;
    }

    @SerializedName("today_asset")
    private float todayAsset;

    @Override
    public String toString() {
        return "AppMetaAsset{" +
                "mTotalAsset=" + totalAsset +
                ", mTodayAsset=" + todayAsset +
                '}';
    }

}
