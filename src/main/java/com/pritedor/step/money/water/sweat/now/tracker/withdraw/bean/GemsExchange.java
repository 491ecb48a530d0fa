/*
 * Gson-mapped, Serializable description of one gem exchange offer: originType selects the source
 * asset (1 coins, 2 tickets), originAmount is its cost, exchangeAmount is the number of gems
 * received, and taskId carries task_id.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GemsExchange implements Serializable {
    // 1 coin 2 ticket
    @SerializedName("origin_type")
    public int originType;
    // amount
    @SerializedName("origin_amount")
    public int originAmount;
    @SerializedName("exchange_amount")
    public int exchangeAmount;
    @SerializedName("task_id")
    public String taskId;



}
