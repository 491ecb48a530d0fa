/*
 * Gson-mapped list of integer rewards with its update time; the list starts empty, so a newly
 * built object never holds a null list.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DailyRewardList implements Serializable {
    @SerializedName("updateTime")
    public long updateTime;

    @SerializedName("reward_list")
    public ArrayList<Integer> rewardList = new ArrayList<>();
}
