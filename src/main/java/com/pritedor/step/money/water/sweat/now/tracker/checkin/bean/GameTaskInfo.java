/*
 * Game task config that adds only a max_time limit to the base fields.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.bean;

import com.google.gson.annotations.SerializedName;

public class GameTaskInfo extends CheckInBaseInfo{
    @SerializedName("max_time")
    public int maxTime;

}
