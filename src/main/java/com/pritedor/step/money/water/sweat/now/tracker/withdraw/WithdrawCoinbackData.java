/*
 * Gson-mapped record pairing an id with a task id, both kept as strings.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawCoinbackData implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("task_id")
    public String taskId;

}
