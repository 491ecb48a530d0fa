/*
 * A Gson and Serializable record that holds a list of string ids together with two long values
 * read from the update_time and date JSON keys.
 */
package com.pritedor.step.money.water.sweat.now.tracker.healthy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HabitOldGameServerInfo implements Serializable {
    @SerializedName("id_list")
    public List<String> idList;
    @SerializedName("update_time")
    public long updateTime;
    @SerializedName("date")
    public long date;
}
