/*
 * Reward fields shared by the check-in task configs, mapped from snake_case JSON keys by Gson;
 * being Serializable, every subclass can also be passed as a serialized object.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckInBaseInfo implements Serializable {
    @SerializedName("reward_level")
    public int rewardLevel;

    @SerializedName("asset_type")
    public String assetType;

    @SerializedName("title")
    public String title;

    @SerializedName("reward_amount")
    public int rewardAmount;

    @SerializedName("task_id")
    public String taskId;

    @SerializedName("description")
    public String description;
}
