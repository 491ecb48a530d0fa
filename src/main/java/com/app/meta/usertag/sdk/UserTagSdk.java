/*
 * Shows the user-tag questionnaire either as a full-screen activity or as a dialog over an
 * existing activity. The activity route stores the config and listener in the shared singleton,
 * since the Intent it starts carries no extras; they are read back through getActivityConfig and
 * getActivityListener. The dialog route checks canShow and builds a UserTagQuestionDialog from the
 * enabled questions. When the dialog finishes, it is dismissed and the result goes to the caller's
 * Listener.
 */
package com.app.meta.usertag.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.meta.usertag.sdk.activity.UserTagQuestionActivity;
import com.app.meta.usertag.sdk.dialog.UserTagQuestionDialog;
import com.app.meta.usertag.sdk.util.LogUtil;

import java.util.List;

import org.json.JSONObject;

public class UserTagSdk {
    /**
     * A single shared instance. Each show call overwrites the fields below, so a later call
     * replaces the config and listener of an earlier one.
     */
    public static final UserTagSdk instance = new UserTagSdk();
    public UserTagConfig activityConfig;
    public Listener activityListener;

    public UserTagQuestionDialog questionDialog;

    /**
     * 展示用户标签问题-Activity
     *
     * @param context Context
     * @param config  配置
     * @param cls     该Activity需要继承{@link UserTagQuestionActivity}
     */
    public void showActivity(Context context, UserTagConfig config, Class<? extends UserTagQuestionActivity> cls, Listener listener) {
        // Set before the activity starts, so the getters return them once it runs.
        activityConfig = config;
        activityListener = listener;
        context.startActivity(new Intent(context, cls));
    }

    /**
     * 展示用户标签问题-Activity
     *
     * @param context Context
     * @param config  配置
     */
    public void showActivity(Context context, UserTagConfig config, Listener listener) {
        activityConfig = config;
        activityListener = listener;
        UserTagQuestionActivity.start(context);
    }


    /**
     * 展示用户标签问题-弹窗
     *
     * @param activity Activity
     * @param config   配置
     * @param point    埋点
     */
    public void showDialog(Activity activity, UserTagConfig config, String point) {
        showDialog(activity, config, point, null);
    }

    /**
     * 展示用户标签问题-弹窗
     *
     * @param activity Activity
     * @param config   配置
     * @param point    埋点
     */
    public void showDialog(Activity activity, UserTagConfig config, String point, Listener listener) {
        // When showing is not allowed, the listener still gets onFinish with null info and a null
        // object, so callers receive a completion callback either way.
        if (!canShow(config, point)) { // onFinish
            if (listener != null) {
                listener.onFinish(activity, null, null);
            }
            return;
        }
        LogUtil.d("UserTagSdk", "config: " + config);
        List<UserTagConfig.Question> questionList = null;
        if (config != null) {
            questionList = config.getQuestionList();
        }

        if (questionList != null && !questionList.isEmpty()) {
            showQuestionDialog(activity, questionList, listener);
        } else { // onFinish
            if (listener != null) {
                listener.onFinish(activity, null, null);
            }
        }
    }

    /**
     * 判断是否可以展示用户标签问题
     *
     * @param config 配置
     * @param point  埋点
     * @return 是否可以展示用户标签问题
     */
    public boolean canShow(UserTagConfig config, String point) {
        // Requires a config that is enabled, lists this point and has at least one enabled
        // question; getQuestionList has already dropped the disabled ones.
        return config != null && config.isEnable() && config.isPointEnable(point) && !config.getQuestionList().isEmpty();
    }

    public final void dismissDialog() {
        if (questionDialog != null) {
            questionDialog.dismiss();
            // Cleared so that the next showQuestionDialog builds a new dialog instead of returning
            // early.
            questionDialog = null;
        }
    }

    public final void showQuestionDialog(Activity activity, List<UserTagConfig.Question> questions, Listener listener) {
        // If a dialog is already visible, the call does nothing, and the listener gets neither
        // onShow nor onFinish.
        if (questionDialog != null && questionDialog.isShowing()) {
            return;
        }

        questionDialog = new UserTagQuestionDialog(activity)
                .setQuestionList(questions)
                .setListener(new UserTagQuestionDialog.FinishListener() {
                    @Override
                    public void onFinish(UserTagInfo info, JSONObject jsonObject) {
                        LogUtil.d("UserTagSdk", "showQuestionDialog onFinish: " + info + ", object: " + jsonObject);
                        // Dismissed first, so the dialog is gone and questionDialog is null by the
                        // time the caller's onFinish runs.
                        dismissDialog();
                        if (listener != null) {
                            listener.onFinish(activity, info, jsonObject);
                        }
                    }
                });
        LogUtil.d("UserTagSdk", "showQuestionDialog");
        questionDialog.show();

        // onShow fires only after show() has been called on the new dialog.
        if (listener != null) {
            listener.onShow();
        }
    }

    public interface Listener {
        void onShow();

        void onFinish(Activity activity, UserTagInfo info, JSONObject jsonObject);
    }

    public static UserTagSdk getInstance() {
        return instance;
    }

    public UserTagConfig getActivityConfig() {
        return activityConfig;
    }

    public Listener getActivityListener() {
        return activityListener;
    }
}
