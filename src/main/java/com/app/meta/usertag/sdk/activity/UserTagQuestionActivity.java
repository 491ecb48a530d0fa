package com.app.meta.usertag.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.app.meta.usertag.sdk.UserTagConfig;
import com.app.meta.usertag.sdk.UserTagInfo;
import com.app.meta.usertag.sdk.UserTagSdk;
import com.app.meta.usertag.sdk.util.LogUtil;
import com.app.meta.usertag.sdk.widget.UserTagView;

import org.json.JSONObject;

/**
 * Asks the user-tag questions of {@link UserTagSdk#getActivityConfig()} full screen and hands the answers
 * to {@link UserTagSdk#getActivityListener()}. Apps may extend it.
 */
public class UserTagQuestionActivity extends Activity {

    public final String logTag = "UserTagQuestionActivity";

    public UserTagConfig config;
    public UserTagSdk.Listener listener;
    public UserTagView userTagView;
    public boolean finished;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserTagQuestionActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = UserTagSdk.getInstance().getActivityConfig();
        listener = UserTagSdk.getInstance().getActivityListener();
        LogUtil.d(logTag, "onCreate, config: " + config);
        if (config == null || config.getQuestionList().isEmpty()) {
            callFinish(null, null);
            finish();
            return;
        }

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);

        userTagView = new UserTagView(this);
        userTagView.setQuestionList(config.getQuestionList());
        content.addView(userTagView);

        Button submitButton = new Button(this);
        submitButton.setText(android.R.string.ok);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        content.addView(submitButton);

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);

        if (listener != null) {
            listener.onShow();
        }
    }

    public final void submit() {
        userTagView.finishUserTag(new UserTagView.FinishListener() {
            @Override
            public void onFinish(boolean done, UserTagInfo info, JSONObject jsonObject) {
                LogUtil.d(logTag, "submit, finished: " + done);
                if (done) {
                    callFinish(info, jsonObject);
                    finish();
                }
            }
        });
    }

    /**
     * Leaving without answering is allowed only when the config enables skipping.
     */
    @Override
    public void onBackPressed() {
        if (config != null && !config.isEnableSkip()) {
            return;
        }
        callFinish(null, null);
        super.onBackPressed();
    }

    public final void callFinish(UserTagInfo info, JSONObject jsonObject) {
        if (finished) {
            return;
        }
        finished = true;
        if (listener != null) {
            listener.onFinish(this, info, jsonObject);
        }
    }
}
