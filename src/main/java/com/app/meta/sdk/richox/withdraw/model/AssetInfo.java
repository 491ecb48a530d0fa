package com.app.meta.sdk.richox.withdraw.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The user's assets of a strategy: the stock of each asset and the withdraw records.
 */
public class AssetInfo implements Serializable {

    @SerializedName("asset_stocks")
    private List<AssetStock> assetStocks;

    @SerializedName("withdraw_records")
    private List<WithdrawRecord> withdrawRecords;

    public List<AssetStock> getAssetStocks() {
        return assetStocks;
    }

    public List<WithdrawRecord> getWithdrawRecords() {
        return withdrawRecords;
    }

    /**
     * The newest withdraw record of the mission, or null.
     */
    public WithdrawRecord findWithdrawRecord(String missionId) {
        WithdrawRecord found = null;
        if (withdrawRecords != null && !TextUtils.isEmpty(missionId)) {
            for (WithdrawRecord record : withdrawRecords) {
                if (missionId.equals(record.mMissionId)
                        && (found == null || record.mRequestTimeStamp > found.mRequestTimeStamp)) {
                    found = record;
                }
            }
        }
        return found;
    }

    @Override
    public String toString() {
        return "AssetInfo{" +
                "mAssetStocks=" + assetStocks +
                ", mWithdrawRecords=" + withdrawRecords +
                '}';
    }
}
