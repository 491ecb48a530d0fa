/*
 * Gson-mapped record of one survey id and the time it was finished.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SurveyServerInfo implements Serializable {
    @SerializedName("survey_id")
    public String surveyId;

    @SerializedName("finished_time")
    public long finishedTime;
}
