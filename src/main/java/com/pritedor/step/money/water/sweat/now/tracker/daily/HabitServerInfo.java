/*
 * Gson-mapped server-side habit record carrying only a finished-times count.
 */
package com.pritedor.step.money.water.sweat.now.tracker.daily;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HabitServerInfo implements Serializable {
    @SerializedName("finishTimes")
    public int finishTimes;

}
