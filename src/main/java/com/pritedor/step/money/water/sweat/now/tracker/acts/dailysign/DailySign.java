/*
 * Remote reward table for the daily sign-in, read by Gson. Each Reward covers an inclusive
 * day-of-week range from start to end, and its tid and amount are passed to the claim.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.dailysign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DailySign implements Serializable {

    public static class Reward implements Serializable {
        @SerializedName("start")
        public int start;

        @SerializedName("end")
        public int end;

        @SerializedName("tid")
        public String tid;

        @SerializedName("amount")
        public int amount;

    }

    @SerializedName("reward_list")
    public List<Reward> rewardList;

}
