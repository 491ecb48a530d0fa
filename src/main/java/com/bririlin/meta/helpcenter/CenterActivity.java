package com.bririlin.meta.helpcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririlin.meta.helpcenter.activity.EmailHelpActivity;
import com.bririlin.meta.helpcenter.activity.HelpCenterBaseActivity;
import com.bririlin.meta.helpcenter.adapter.QuestionAdapter;
import com.bririlin.meta.helpcenter.bean.Feedback;
import com.bririlin.meta.helpcenter.bean.HelpInfo;
import com.bririlin.meta.helpcenter.bean.QuestionItem;
import com.bririlin.meta.helpcenter.util.HelpCenterLog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心首页：help data 中的问题列表（点击进入申诉页），以及邮件反馈入口
 */
public class CenterActivity extends HelpCenterBaseActivity {

    private static final String TAG = "CenterActivity";

    public HelpInfo helpInfo;
    public Feedback feedback;
    public QuestionAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_center_activity_center);
        helpInfo = (HelpInfo) getIntent().getSerializableExtra(HelpCenter.HELP_INFO);
        feedback = (Feedback) getIntent().getSerializableExtra(HelpCenter.FEEDBACK);

        findViewById(R.id.message_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.help_center_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmailHelpActivity.start(CenterActivity.this, helpInfo, feedback);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.help_center_question_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuestionAdapter();
        adapter.setFeedback(feedback);
        recyclerView.setAdapter(adapter);
        adapter.setQuestions(parseQuestions(helpInfo == null ? null : helpInfo.mHelpData));
    }

    /**
     * help data: {"question_list": [QuestionItem...]}
     */
    public static List<QuestionItem> parseQuestions(String helpData) {
        List<QuestionItem> questions = new ArrayList<>();
        if (TextUtils.isEmpty(helpData)) {
            return questions;
        }
        try {
            JsonObject data = new Gson().fromJson(helpData, JsonObject.class);
            List<QuestionItem> list = new Gson().fromJson(data.get("question_list"), new TypeToken<List<QuestionItem>>() {
            }.getType());
            if (list != null) {
                questions.addAll(list);
            }
        } catch (Exception | Error e) {
            HelpCenterLog.error(TAG, "parseQuestions failed: " + helpData, e);
        }
        return questions;
    }
}
