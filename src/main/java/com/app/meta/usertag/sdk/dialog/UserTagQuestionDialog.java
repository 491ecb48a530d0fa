package com.app.meta.usertag.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.app.meta.usertag.sdk.UserTagConfig;
import com.app.meta.usertag.sdk.UserTagInfo;
import com.app.meta.usertag.sdk.util.LogUtil;
import com.app.meta.usertag.sdk.widget.UserTagView;

import java.util.List;

import org.json.JSONObject;

/**
 * Asks the user-tag questions in a dialog; the listener gets the answers once all are given.
 */
public class UserTagQuestionDialog extends Dialog {

    public final String logTag = "UserTagQuestionDialog";

    public List<UserTagConfig.Question> questionList;
    public FinishListener listener;
    public UserTagView userTagView;

    public UserTagQuestionDialog(Activity activity) {
        super(activity);
    }

    public UserTagQuestionDialog setQuestionList(List<UserTagConfig.Question> questionList) {
        this.questionList = questionList;
        return this;
    }

    public UserTagQuestionDialog setListener(FinishListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);

        userTagView = new UserTagView(getContext());
        userTagView.setQuestionList(questionList);
        content.addView(userTagView);

        Button submitButton = new Button(getContext());
        submitButton.setText(android.R.string.ok);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        content.addView(submitButton);

        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(content);
        setContentView(scrollView);
    }

    public final void submit() {
        userTagView.finishUserTag(new UserTagView.FinishListener() {
            @Override
            public void onFinish(boolean finished, UserTagInfo info, JSONObject jsonObject) {
                LogUtil.d(logTag, "submit, finished: " + finished);
                if (finished && listener != null) {
                    listener.onFinish(info, jsonObject);
                }
            }
        });
    }

    public interface FinishListener {
        void onFinish(UserTagInfo info, JSONObject jsonObject);
    }
}
