/*
 * Survey task config: its own id under the JSON key id, an icon, reward items, a weight and the
 * survey content as a UserTagConfig, on top of the base reward fields.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.bean;

import com.app.meta.usertag.sdk.UserTagConfig;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyTaskInfo extends CheckInBaseInfo{
    @SerializedName("id")
    public String surveyTaskId;

    @SerializedName("icon_name")
    public String iconName;

    @SerializedName("reward_list")
    public List<MultiRewardItem> rewardList;

    @SerializedName("weight")
    public int weight;

    @SerializedName("survey_content")
    public UserTagConfig surveyContent;

}
