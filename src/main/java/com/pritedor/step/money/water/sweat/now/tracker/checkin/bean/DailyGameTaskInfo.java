/*
 * Game task config that adds the number of games needed and a max_time limit to the base reward
 * fields.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.bean;

import com.google.gson.annotations.SerializedName;

public class DailyGameTaskInfo extends CheckInBaseInfo{
    @SerializedName("game_needed")
    public int gameNeeded;
    @SerializedName("max_time")
    public int maxTime;
}
