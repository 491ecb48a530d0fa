/*
 * Gson-mapped bonus task config: the base reward fields plus an icon name, a reward background and
 * the reward items whose task ids DailySurveyManager claims.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BonusTaskInfo extends CheckInBaseInfo{

    @SerializedName("icon_name")
    public String iconName;

    @SerializedName("reward_bg")
    public String rewardBg;

    @SerializedName("reward_list")
    public List<MultiRewardItem> rewardList;
}
