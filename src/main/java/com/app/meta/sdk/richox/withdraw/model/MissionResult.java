package com.app.meta.sdk.richox.withdraw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of a RichOX mission: the asset and the amount it added.
 */
public class MissionResult implements Serializable {

    @SerializedName("delta_asset_name")
    public String mDeltaAssetName;

    @SerializedName("delta_prize_amount")
    public double mDeltaPrizeAmount;

    @Override
    public String toString() {
        return "MissionResult{" +
                "mDeltaAssetName='" + mDeltaAssetName + '\'' +
                ", mDeltaPrizeAmount=" + mDeltaPrizeAmount +
                '}';
    }
}
