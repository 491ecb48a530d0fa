/*
 * Gson-mapped daily offer task record from the server: a list of ids plus an update time and a
 * date, both held as long numbers.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DailyOfferTaskServerInfo implements Serializable {
    @SerializedName("update_time")
    public long updateTime;
    @SerializedName("id_list")
    public List<String> idList;
    @SerializedName("date")
    public long date;
}
