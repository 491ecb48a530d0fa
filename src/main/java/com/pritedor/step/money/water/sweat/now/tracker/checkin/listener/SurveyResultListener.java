/*
 * Survey callback: either completed with the tag info and a JSON result, or cancelled.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.listener;

import com.app.meta.usertag.sdk.UserTagInfo;

import org.json.JSONObject;

public interface SurveyResultListener {
    void onSurveyCompleted(UserTagInfo userTagInfo, JSONObject result);

    void onCancel();
}
