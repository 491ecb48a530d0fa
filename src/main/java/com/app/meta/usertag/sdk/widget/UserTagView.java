package com.app.meta.usertag.sdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.meta.usertag.sdk.UserTagConfig;
import com.app.meta.usertag.sdk.UserTagInfo;
import com.app.meta.usertag.sdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the user-tag questions one after another: the first question, then the question that the
 * answer leads to ({@link UserTagConfig.Question#getNextQuestionTag}), and collects the answers.
 */
public class UserTagView extends LinearLayout {

    public final String logTag = "UserTagView";

    public List<UserTagConfig.Question> questionList = new ArrayList<>();
    /**
     * The questions shown, in order, and the answers given to each.
     */
    public final List<UserTagConfig.Question> shownQuestions = new ArrayList<>();
    public final List<List<String>> answers = new ArrayList<>();

    public UserTagView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public UserTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public UserTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setQuestionList(List<UserTagConfig.Question> questionList) {
        this.questionList = questionList != null ? questionList : new ArrayList<UserTagConfig.Question>();
        shownQuestions.clear();
        answers.clear();
        removeAllViews();
        if (!this.questionList.isEmpty()) {
            showQuestion(this.questionList.get(0));
        }
    }

    public final UserTagConfig.Question findQuestion(String tag) {
        for (UserTagConfig.Question question : questionList) {
            if (question.getTag() != null && question.getTag().equals(tag)) {
                return question;
            }
        }
        return null;
    }

    public final void showQuestion(final UserTagConfig.Question question) {
        final int index = shownQuestions.size();
        shownQuestions.add(question);
        final List<String> answer = new ArrayList<>();
        answers.add(answer);

        LinearLayout questionLayout = new LinearLayout(getContext());
        questionLayout.setOrientation(VERTICAL);

        TextView titleView = new TextView(getContext());
        titleView.setText(question.getTitle());
        questionLayout.addView(titleView);

        List<String> contents = question.getContent() != null ? question.getContent() : new ArrayList<String>();
        final List<String> values = question.getAnswer() != null ? question.getAnswer() : contents;
        if (question.isMultiSelectType()) {
            for (int i = 0; i < contents.size(); i++) {
                final String value = i < values.size() ? values.get(i) : contents.get(i);
                CheckBox checkBox = new CheckBox(getContext());
                checkBox.setText(contents.get(i));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            answer.add(value);
                        } else {
                            answer.remove(value);
                        }
                        onAnswerChanged(index);
                    }
                });
                questionLayout.addView(checkBox);
            }
        } else {
            RadioGroup radioGroup = new RadioGroup(getContext());
            for (int i = 0; i < contents.size(); i++) {
                final String value = i < values.size() ? values.get(i) : contents.get(i);
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setId(View.generateViewId());
                radioButton.setText(contents.get(i));
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            answer.clear();
                            answer.add(value);
                            onAnswerChanged(index);
                        }
                    }
                });
                radioGroup.addView(radioButton);
            }
            questionLayout.addView(radioGroup);
        }
        addView(questionLayout);
    }

    /**
     * The questions after the changed one depend on its answer: drop them and show the one it leads to.
     */
    public final void onAnswerChanged(int index) {
        while (shownQuestions.size() > index + 1) {
            int last = shownQuestions.size() - 1;
            shownQuestions.remove(last);
            answers.remove(last);
            removeViewAt(last);
        }
        UserTagConfig.Question question = shownQuestions.get(index);
        List<String> answer = answers.get(index);
        if (answer.isEmpty() || !question.hasNextQuestion()) {
            return;
        }
        String nextTag = question.getNextQuestionTag(TextUtils.join(",", answer));
        UserTagConfig.Question next = findQuestion(nextTag);
        LogUtil.d(logTag, "onAnswerChanged, question: " + question.getTag() + ", next: " + nextTag);
        if (next != null && !shownQuestions.contains(next)) {
            showQuestion(next);
        }
    }

    /**
     * Whether every question shown has an answer (the last one leading to no further question).
     */
    public boolean isFinished() {
        if (shownQuestions.isEmpty()) {
            return false;
        }
        for (List<String> answer : answers) {
            if (answer.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hands the answers to the listener: {tag: answer} for a single choice, {tag: [answers]} for a multiple one.
     */
    public void finishUserTag(FinishListener listener) {
        if (!isFinished()) {
            LogUtil.d(logTag, "finishUserTag: not finished");
            if (listener != null) {
                listener.onFinish(false, null, null);
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < shownQuestions.size(); i++) {
                UserTagConfig.Question question = shownQuestions.get(i);
                List<String> answer = answers.get(i);
                if (question.isMultiSelectType()) {
                    jsonObject.put(question.getTag(), new JSONArray(answer));
                } else {
                    jsonObject.put(question.getTag(), answer.get(0));
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtil.d(logTag, "finishUserTag: " + jsonObject);
        if (listener != null) {
            listener.onFinish(true, UserTagInfo.fromJson(jsonObject), jsonObject);
        }
    }

    public interface FinishListener {
        void onFinish(boolean finished, UserTagInfo info, JSONObject jsonObject);
    }
}
