/*
 * One entry in a reward list: an asset name, its amount as a double, and the task id that
 * DailySurveyManager claims for it.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MultiRewardItem implements Serializable {
    @SerializedName("asset_name")
    public String assetName;

    @SerializedName("asset_amount")
    public double assetAmount;

    @SerializedName("task_id")
    public String taskId;
}
