package com.app.meta.sdk.richox.withdraw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The amount the user holds of one asset (coin, ticket, diamond).
 */
public class AssetStock implements Serializable {

    @SerializedName("asset_name")
    public String mAssetName;

    @SerializedName("asset_amount")
    public double mAssetAmount;

    @Override
    public String toString() {
        return "AssetStock{" +
                "mAssetName='" + mAssetName + '\'' +
                ", mAssetAmount=" + mAssetAmount +
                '}';
    }
}
