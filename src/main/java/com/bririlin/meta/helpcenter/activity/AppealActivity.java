/*
 * Runs a help-center question as a step-by-step flow. The launching intent carries a QuestionItem
 * and a Feedback, and the first action in the item's list is shown first. Each yes/no button
 * passes its Action to handleAction, which either moves to the next QuestionAction or logs an
 * event, opens another screen and closes this one. A record icon is visible while AppealManager's
 * shared appeal list is non-empty, and tapping it opens AppealRecordActivity. onCreate must load
 * the extras before initViews and bindListeners, because both read questionItem.
 */
package com.bririlin.meta.helpcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.app.meta.sdk.playwell.appeal.AppealRecord;
import com.bririlin.meta.helpcenter.HelpCenter;
import com.bririlin.meta.helpcenter.R;
import com.bririlin.meta.helpcenter.appeal.AppealManager;
import com.bririlin.meta.helpcenter.bean.Action;
import com.bririlin.meta.helpcenter.bean.Feedback;
import com.bririlin.meta.helpcenter.bean.QuestionAction;
import com.bririlin.meta.helpcenter.bean.QuestionItem;
import com.bririlin.meta.helpcenter.util.EventTracker;
import com.bririlin.meta.helpcenter.util.HelpCenterLog;
import com.bririlin.meta.helpcenter.util.QuestionActionFinder;
import com.bririlin.meta.helpcenter.util.ScreenUtils;

import java.util.HashMap;
import java.util.List;

public class AppealActivity extends HelpCenterBaseActivity {

    public QuestionItem questionItem;
    public Feedback feedback;
    /**
     * The step now on screen. Both button listeners read it at click time, so when handleAction
     * replaces it, the buttons act on the new step without being registered again.
     */
    public QuestionAction currentAction;

    public View emptyMarginView;

    public ImageView recordImage;
    public TextView questionTitle;

    public LinearLayout actionLayout;
    public TextView actionTitle;
    public TextView tipsYes;
    public TextView tipsNo;

    /**
     * The keys must match the ones written by start. A missing extra leaves its field null.
     */
    private void loadIntentExtras(){
        questionItem = (QuestionItem) getIntent().getSerializableExtra("question_item");
        feedback = (Feedback)  getIntent().getSerializableExtra("feedback");
    }

    private void bindListeners(){
        // With no question or no action list there is nothing to show, so the screen closes before
        // any listener is attached.
        if (questionItem==null||questionItem.mActionList==null){
            finish();
            return;
        }
        currentAction = questionItem.mActionList.get(0);
        showAction(currentAction);
        tipsYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(currentAction.mPositive);
            }
        });
        tipsNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(currentAction.mOpposite);
            }
        });
        // The activity is the lifecycle owner, so updates stop with this screen. A null or empty
        // list hides the record icon.
        AppealManager.getInstance().getAppealRecords().observe(this, new Observer<List<AppealRecord>>() {
            @Override
            public void onChanged(List<AppealRecord> appealRecords) {
                if (appealRecords != null&&appealRecords.size()>0){
                    recordImage.setVisibility(View.VISIBLE);
                }else {
                    recordImage.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initViews(){
        emptyMarginView = findViewById(R.id.empty_margin);
        // The cast requires the spacer to sit inside a ConstraintLayout. It is sized to the status
        // bar height so content below clears the bar. If the height is 0 or less, the layout's own
        // height is kept.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) emptyMarginView.getLayoutParams();
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            layoutParams.height = statusBarHeight;
            emptyMarginView.setLayoutParams(layoutParams);
        }
        findViewById(R.id.message_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        questionTitle =  findViewById(R.id.question_title);
        // The title is only set when a question arrived. Without one, bindListeners closes the
        // screen.
        if (questionItem != null) {
            questionTitle.setText(questionItem.mTitle);
        }

        actionLayout =  findViewById(R.id.action_layout);
        actionTitle = findViewById(R.id.action_title);
        tipsYes =  findViewById(R.id.tips_action_yes);
        tipsNo =  findViewById(R.id.tips_action_no);
        recordImage = findViewById(R.id.help_center_record_image);
        recordImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppealRecordActivity.start(AppealActivity.this);
            }
        });
    }

    /**
     * Sets the step title and button labels, and hides any button whose Action is null. It then
     * picks horizontal or vertical button placement once layout has run.
     */
    public final void showAction(QuestionAction action){
        actionTitle.setText(action.mTitle);
        if (action.mPositive!=null){
            tipsYes.setVisibility(View.VISIBLE);
            tipsYes.setText(action.mPositive.mAction);
        }else {
            tipsYes.setVisibility(View.GONE);
        }

        if (action.mOpposite!=null){
            tipsNo.setVisibility(View.VISIBLE);
            tipsNo.setText(action.mOpposite.mAction);
        }else {
            tipsNo.setVisibility(View.GONE);
        }

        int mPositiveLen, mOppositeLen, mLayoutLen;
        float empty;

        // These sizes are read before the new labels are laid out, so they may still describe the
        // previous step. They are only logged, and the posted runnable makes the real decision.
        mPositiveLen = tipsYes.getRight() - tipsYes.getLeft();
        mOppositeLen = tipsNo.getRight() - tipsNo.getLeft();
        empty = getResources().getDimension(R.dimen.help_center_question_empty_size);
        mLayoutLen = actionLayout.getRight()-actionLayout.getLeft();

        HelpCenterLog.debug("test_len", "mPositive len : "+ mPositiveLen);
        HelpCenterLog.debug("test_len", "mOpposite len : "+ mOppositeLen);
        HelpCenterLog.debug("test_len", "empty : "+ empty);
        HelpCenterLog.debug("test_len", "mOpposite len : "+ mLayoutLen);
        // Once laid out, stack the buttons vertically if they do not fit side by side
        actionLayout.post(new Runnable() {
            @Override
            public void run() {
                int mPositiveLen, mOppositeLen,empty, mLayoutLen;

                mPositiveLen = tipsYes.getRight() - tipsYes.getLeft();
                mOppositeLen = tipsNo.getRight() - tipsNo.getLeft();
                empty = (int)getResources().getDimension(R.dimen.help_center_question_empty_size);
                mLayoutLen = actionLayout.getRight()-actionLayout.getLeft();

                // The buttons are stacked when both widths plus the gap exceed the row. For
                // example, widths 300 and 250 with a gap of 40 give 590, which is over a 560 row,
                // so the layout is vertical. With a 600 row it stays horizontal.
                if (mPositiveLen+mOppositeLen+empty>mLayoutLen){
                    actionLayout.setOrientation(LinearLayout.VERTICAL);
                }else {
                    actionLayout.setOrientation(LinearLayout.HORIZONTAL);
                }
                HelpCenterLog.debug("test_len", "mPositive len : "+ mPositiveLen);
                HelpCenterLog.debug("test_len", "mOpposite len : "+ mOppositeLen);
                HelpCenterLog.debug("test_len", "empty : "+ empty);
                HelpCenterLog.debug("test_len", "mOpposite len : "+ mLayoutLen);
            }
        });
    }

    /**
     * Dispatches on the Action type. Type 2 moves to the next step and stays on this screen. Types
     * 1 and 3 to 6 each log handleQuestionEvent with the question's tag and a result word, then
     * finish. Any other type does nothing.
     */
    public final void handleAction(Action action){
        int type = action.mType;

        HashMap<String,Object> values = new HashMap<String,Object>();
        values.put("type",questionItem.mTag);
        switch (type){
            case 1:
                values.put("result","back");
                EventTracker.trackEventWithParams(this, EventTracker.handleQuestionEvent, values);
                finish();
                break;
            case 2:
                // The next step is looked up in the same question by the action's mNext reference
                // and becomes the new currentAction. No event is logged for this move.
                currentAction = QuestionActionFinder.getInstance().findAction(questionItem,action.mNext);
                showAction(currentAction);
                break;
            case 3:
                values.put("result","appeal");
                EventTracker.trackEventWithParams(this, EventTracker.handleQuestionEvent, values);
                AppealSubmitActivity.start(this);
                finish();
                break;
            case 4:
                values.put("result","email");
                EventTracker.trackEventWithParams(this, EventTracker.handleQuestionEvent, values);
                EmailHelpActivity.start(this,null,feedback);
                finish();
                break;
            case 5:
                values.put("result","permission");
                EventTracker.trackEventWithParams(this, EventTracker.handleQuestionEvent, values);
                try {
                    // The settings screen is first opened for this package. If that throws, the
                    // generic usage-access screen is tried. The activity finishes whether or not
                    // either attempt succeeds.
                    Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS,
                            Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }catch (Exception | Error e){
                    e.printStackTrace();
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        startActivity(intent);
                    }catch (Exception | Error e1){
                        e1.printStackTrace();
                    }
                }
                finish();
                break;
            case 6:
                values.put("result","terminology");
                EventTracker.trackEventWithParams(this, EventTracker.handleQuestionEvent, values);
                HelpCenter.getInstance().openTerminologyCenter(this);
                finish();
                break;
        }
    }

    /**
     * Puts both objects into the intent under the keys that loadIntentExtras reads.
     */
    public static void start(Context context,QuestionItem questionItem,Feedback feedback){
        Intent intent = new Intent(context, AppealActivity.class);
        intent.putExtra("question_item", questionItem);
        intent.putExtra("feedback", feedback);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_center_activity_reward_appeal);
        loadIntentExtras();
        initViews();
        bindListeners();
    }


}
