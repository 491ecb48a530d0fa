/*
 * Shows a survey dialog built from a SurveyTaskInfo: reward amounts for coins and tickets, and a
 * UserTagView filled with the survey's questions. The caller must set the task info before the
 * dialog is first shown, because onCreate sizes the window and builds the views from it. Missing
 * info makes the dialog dismiss itself. Results go to the optional SurveyResultListener: onCancel
 * from the close button, and onSurveyCompleted once the tag view reports a finished survey. Every
 * dismiss records in LocalCacheManager that the user-tag dialog was shown.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.meta.usertag.sdk.UserTagInfo;
import com.app.meta.usertag.sdk.widget.UserTagView;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.MultiRewardItem;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.SurveyTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.SurveyResultListener;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ScreenUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.FullWidthDialog;
import com.bririlin.meta.helpcenter.R;

import org.json.JSONObject;

public class UserTagDialog extends FullWidthDialog {
    public final String logTag = "UserTagDialog";
    public UserTagView userTagView;
    public SurveyTaskInfo taskInfo;

    public TextView coinsText;
    public TextView ticketText;

    public SurveyResultListener listener;

    public void setListener(SurveyResultListener listener) {
        this.listener = listener;
    }
    public UserTagDialog(Context context) {
        super(context);
    }

    public void setTaskInfo(SurveyTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public static SurveyResultListener getListener(UserTagDialog userTagDialog){
        return userTagDialog.listener;
    }

    public static UserTagView getUserTagView(UserTagDialog userTagDialog){
        return userTagDialog.userTagView;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        LocalCacheManager.instance.setUserTagShownStatus(getContext(), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(null);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 90% of the screen, so 1080 px gives 972. The decor padding and background
        // were cleared above, so the layout itself defines the dialog's edges.
        layoutParams.width = (int)(ScreenUtil2.getScreenWidth(getContext()) * 0.9);
        window.setAttributes(layoutParams);

        setContentView(com.sweat.now.record.daily.fun.R.layout.dialog_user_tag_notice);

        initViews();
    }

    private void initViews() {
        findView(R.id.imageView_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog dismisses before notifying, so the shown flag is already saved when
                // onCancel runs.
                dismiss();
                if (getListener(UserTagDialog.this) != null) getListener(UserTagDialog.this).onCancel();
            }
        });
        // Without task info, survey content or a reward list, the dialog closes at once and none
        // of the views below are bound.
        if (taskInfo == null || taskInfo.surveyContent == null || taskInfo.rewardList == null ) {
            dismiss();
            return;
        }
        findView(com.sweat.now.record.daily.fun.R.id.user_tag_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserTagView(UserTagDialog.this).finishUserTag(new UserTagView.FinishListener() {
                    @Override
                    public void onFinish(boolean b, UserTagInfo userTagInfo, JSONObject jsonObject) {
                        // The tag view decides whether the survey is complete. An unfinished
                        // survey only shows a toast and keeps the dialog open.
                        if (b) {
                            dismiss();
                            if (getListener(UserTagDialog.this) != null) {
                                getListener(UserTagDialog.this).onSurveyCompleted(userTagInfo, jsonObject);
                                LogUtil2.debug(logTag, "the json is " + jsonObject);
                                LogUtil2.debug(logTag, "the tag is " + userTagInfo);
                            }
                        } else {
                            ToastUtil2.showToast(getContext(), com.sweat.now.record.daily.fun.R.string.user_tag_not_finished);
                        }
                    }
                });
            }
        });

        coinsText = (TextView) findView(com.sweat.now.record.daily.fun.R.id.reward_coins);
        ticketText = (TextView) findView(com.sweat.now.record.daily.fun.R.id.reward_ticket);

        // Only entries named exactly "coin" or "ticket" are shown. Amounts are truncated to int,
        // so 12.9 shows 12, and a later entry with the same name overwrites an earlier one.
        for (MultiRewardItem item : taskInfo.rewardList) {
            if (item.assetName.equals("coin")) {
                coinsText.setText(NumberFormatUtil.formatInteger((int) item.assetAmount));
            } else if (item.assetName.equals("ticket")) {
                ticketText.setText(NumberFormatUtil.formatInteger((int) item.assetAmount));
            }
        }

        // Assigned after the yes-button listener is set; that listener reads it only when the
        // button is clicked.
        userTagView = (UserTagView) findView(com.sweat.now.record.daily.fun.R.id.user_tag_view);
        userTagView.setQuestionList(taskInfo.surveyContent.getQuestionList());
    }
}
