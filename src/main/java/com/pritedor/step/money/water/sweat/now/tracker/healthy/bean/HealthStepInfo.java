package com.pritedor.step.money.water.sweat.now.tracker.healthy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Gson-mapped, Serializable step record: one update time plus six boolean flags, each tied to
 * its own JSON key.
 */
public class HealthStepInfo implements Serializable {

    @SerializedName("step_update_time")
    public long mStepUpdateTime;

    /**
     * All six flags start false, so a flag is only true when the JSON sets it to true or when code
     * sets it after parsing.
     */
    @SerializedName("step_less_one_thousand")
    public boolean mLessOneThousand = false;

    @SerializedName("step_less_two_thousand")
    public boolean mLessTwoThousand = false;

    @SerializedName("step_more_one_thousand")
    public boolean mMoreOneThousand = false;

    @SerializedName("achieve_half")
    public boolean mAchieveHalf = false;

    @SerializedName("achieve_seventy_percent")
    public boolean mAchieveSeventyPercent = false;

    @SerializedName("achieve_total")
    public boolean mAchieveTotal = false;

    @Override
    public String toString() {
        // Lists the update time and all six flags, each value wrapped in single quotes.
        return "{" +
                "mStepUpdateTime='" + mStepUpdateTime + '\'' +
                ", mLessOneThousand='" + mLessOneThousand + '\'' +
                ", mLessTwoThousand='" + mLessTwoThousand + '\'' +
                ", mMoreOneThousand='" + mMoreOneThousand + '\'' +
                ", mAchieveHalf='" + mAchieveHalf + '\'' +
                ", mAchieveSeventyPercent='" + mAchieveSeventyPercent + '\'' +
                ", mAchieveTotal='" + mAchieveTotal + '\'' +
                '}';
    }
}
