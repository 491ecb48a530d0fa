/*
 * Per-type daily progress that DailyTaskBase stores as JSON: a finish count, a reward time, and an
 * update time that decides when the record rolls over to a new day.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DailyTaskLocalInfo implements Serializable {

    @SerializedName("finishTimes")
    public int finishTimes;

    @SerializedName("updateTime")
    public long updateTime;

    @SerializedName("rewardTime")
    public long rewardTime;

}
