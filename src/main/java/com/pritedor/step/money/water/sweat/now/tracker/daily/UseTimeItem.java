/*
 * Gson-mapped entry of a task list: an offer id, play time, name, icon URL, reward, status string
 * and duration, each read from the snake_case key named in its annotation.
 */
package com.pritedor.step.money.water.sweat.now.tracker.daily;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UseTimeItem implements Serializable {
    @SerializedName("offer_id")
    public long offerId;
    @SerializedName("play_time")
    public long playTime;
    @SerializedName("name")
    public String name;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("reward")
    public int reward;
    @SerializedName("status")
    public String status;
    @SerializedName("duration")
    public long duration;
}
