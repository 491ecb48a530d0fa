package com.pritedor.step.money.water.sweat.now.tracker.healthy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Gson-mapped, Serializable reward record. Each field is filled from the JSON key named in its
 * annotation, and a missing key leaves the Java default, for example 0 for amount or null for
 * taskId.
 */
public class HabitRewardInfo implements Serializable{
    @SerializedName("type")
    public int type;
    @SerializedName("ratio")
    public float ratio;
    @SerializedName("amount")
    public int amount;
    @SerializedName("taskId")
    public String taskId;
    @SerializedName("taskId_double")
    public String taskIdDouble;
    @SerializedName("asset_type")
    public String assetType;
    @SerializedName("restrict_time")
    public long restrictTime;
    @SerializedName("restrict_max")
    public int restrictMax;
}
