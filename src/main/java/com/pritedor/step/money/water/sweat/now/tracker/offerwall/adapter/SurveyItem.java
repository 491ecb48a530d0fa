package com.pritedor.step.money.water.sweat.now.tracker.offerwall.adapter;

/**
 * Footer item of the offer wall's list: the daily survey task, empty id when there is none.
 */
public class SurveyItem {
    public String surveyId = "";
}
