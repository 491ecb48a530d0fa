/*
 * Gson-mapped, serializable configuration for the install activity. The `rule` string chooses
 * between two lists of `Rule` entries, `reward_rule` and `lt_rule`. Each `Rule` carries a
 * start/end pair, a wait `interval` and the `RewardInfo` items it pays out. Each `RewardInfo` has
 * a type, an amount and a reward id.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.install;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InstallActiveV3 implements Serializable {
    @SerializedName("rule")
    public String rule;
    @SerializedName("enable")
    public boolean enabled;
    @SerializedName("install_count_end")
    public int installCountEnd;
    @SerializedName("reward_rule")
    public List<Rule> rewardRule;
    @SerializedName("lt_rule")
    public List<Rule> ltRule;

    /**
     * The match ignores case, and `rule` must be non-null or this throws.
     */
    public boolean isRewardRule() {
        return rule.equalsIgnoreCase("reward_rule");
    }

    public static class Rule implements Serializable {
        @SerializedName("start")
        public int start;
        @SerializedName("end")
        public int end;
        @SerializedName("interval")
        public long interval;
        @SerializedName("reward_list")
        public List<RewardInfo> rewardList;
    }

    public static class RewardInfo implements Serializable {
        @SerializedName("type")
        public String type;
        @SerializedName("amount")
        public int amount;
        @SerializedName("tid")
        public String rewardId;
    }
}
