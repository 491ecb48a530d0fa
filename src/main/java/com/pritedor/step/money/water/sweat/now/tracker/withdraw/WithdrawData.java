/*
 * Withdraw option mapped by Gson from snake_case keys. It carries asset and cash amounts,
 * frequency fields, a login flag and reward fields, and is Serializable.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 提现数据模型
 */
public class WithdrawData implements Serializable {

    @SerializedName("asset_amount")
    public int assetAmount;

    @SerializedName("asset_name")
    public String assetName;

    @SerializedName("task_id")
    public String taskId;

    @SerializedName("cash_amount")
    public float cashAmount;

    @SerializedName("frequency")
    public int frequency;

    @SerializedName("frequency_type")
    public int frequencyType;

    /**
     * An int from the JSON rather than a boolean.
     */
    @SerializedName("need_login")
    public int needLogin;

    @SerializedName("type")
    public String type;

    @SerializedName("discount")
    public int discount;

    @SerializedName("asset_orin")
    public int assetOrigin;

    @SerializedName("reward_task_id")
    public String rewardTaskId;

    @SerializedName("finish_number")
    public int finishNumber;

    @SerializedName("reward_type")
    public int rewardType;

    @SerializedName("reward_amount")
    public int rewardAmount;

    @SerializedName("channel")
    public String channel;

    /**
     * Gson uses this no-arg constructor, so the defaults 2, 1 and 100 remain when the JSON omits
     * finish_number, reward_type or reward_amount.
     */
    public WithdrawData() {
        finishNumber = 2;
        rewardType = 1;
        rewardAmount = 100;
    }
}
