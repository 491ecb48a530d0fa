/*
 * Shows the full-screen daily sign-in reward dialog and claims the day's reward when the user taps
 * it. The caller must set the reward record, reward table and source through the setters before
 * show(), because onCreate sizes the window and then calls initReward, which reads all three.
 * initReward saves the record to the server and the local cache as soon as the content is built,
 * then wires the close button and the reward tap. The tap picks a Reward by day of week, submits
 * it, and updates the views on the main thread when the result arrives.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.dailysign;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.cash.RewardTaskController;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailyTaskCache;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter2;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ScreenUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.BaseDialog;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ThrottledClickListener;
import com.sweat.now.record.daily.fun.R;

public class DailySignDialog extends BaseDialog {

    private static final String TAG = "DailySignDialog";

    /**
     * DailySignManager has already stamped this record with the corrected time and raised its
     * count; it is saved as JSON when the dialog builds.
     */
    public DailySignRewardInfo rewardInfo;

    /**
     * Reward table from remote config; its rewardList is searched by day of week when the reward
     * is tapped.
     */
    public DailySign dailySign;

    public TextView persistText;
    public TextView persistUnitText;

    public View rewardLayout;

    /**
     * receiveIcon and progressBar swap visibility: the icon shows while idle and the spinner while
     * a claim is in flight.
     */
    public ImageView receiveIcon;
    public ContentLoadingProgressBar progressBar;

    /**
     * Passed to each event report in this dialog so the reports can tell where it was opened from.
     */
    public String source;

    public DailySignDialog(Context context) {
        super(context);
    }

    /**
     * Builds the content and wires the claim flow; onCreate calls it once.
     */
    private void initReward() {
        // Missing input dismisses the dialog before any layout is set or anything is saved.
        if (rewardInfo == null || dailySign == null || dailySign.rewardList == null) {
            dismiss();
            return;
        }
        EventReporter2.showDailySign2(getContext(), source);
        // The record is stored before any claim, so closing without claiming still counts as
        // today's show. The server copy read by tryShow and the local copy read by isShownToday
        // both carry the new lastShowTime.
        RichOxManager.getInstance().saveUserData2("rox_daily_sign_info",
                new Gson().toJson(rewardInfo), new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LogUtil2.debug(TAG, "Save success");
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        LogUtil2.debug(TAG, "Save failed: " + i + ", " + s);
                    }
                });
        // The local copy is written whatever the server save returns, so shouldShow and tryShow
        // skip the dialog for the rest of the day even when the server save fails.
        DailyTaskCache.INSTANCE.setDailySignInfo(getContext(), new Gson().toJson(rewardInfo));
        setContentView(R.layout.dialog_daily_sign_reward);

        persistText = (TextView) findViewById(R.id.daily_persist);
        persistUnitText = (TextView) findViewById(R.id.daily_persist_unit);

        rewardLayout = findViewById(R.id.daily_sign_reward_layout);
        receiveIcon = (ImageView) findViewById(R.id.daily_sign_receive);
        progressBar = (ContentLoadingProgressBar) findViewById(R.id.progress_start);

        // Start idle: receive icon visible, spinner hidden.
        receiveIcon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        findViewById(R.id.daily_sign_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter2.closeDailySign2(getContext(), source);
                dismiss();
            }
        });

        persistText.setText(NumberFormatUtil.formatInteger(rewardInfo.showTimes));
        // The plural unit is used only above 1, so showTimes 1 reads as day and 2 as days.
        if (rewardInfo.showTimes > 1) {
            persistUnitText.setText(R.string.daily_sign_persist_unit_days);
        } else {
            persistUnitText.setText(R.string.daily_sign_persist_unit_day);
        }

        rewardLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                EventReporter2.clickDailySign2(getContext(), source);
                // The day of week comes from lastShowTime, the corrected time stamped when this
                // show began, not from the moment of the tap.
                int weekIndex = DailySignManager.getInstance().getWeekIndex(rewardInfo.lastShowTime);
                DailySign.Reward reward = null;
                // The first matching range wins and ranges are inclusive. With entries 1-5 and
                // 6-7, a Wednesday (4) picks the first and a Friday (6) the second.
                for (DailySign.Reward item : dailySign.rewardList) {
                    if (weekIndex >= item.start && weekIndex <= item.end) {
                        reward = item;
                        break;
                    }
                }
                // No range covers the day, so no claim is submitted and the dialog is not
                // dismissed here.
                if (reward == null) {
                    LogUtil2.debug(TAG, "Unbelievable ... , not config");
                    reset();
                    return;
                }

                // Show the spinner while the claim is pending; both result callbacks restore the
                // icon.
                receiveIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                // Submit
                new RewardTaskController().claimMissionWrapped(reward.tid, reward.amount, new ResultCallback() {
                    @Override
                    public void onFailed(int code, String msg) {
                        // The failure is reported with the code and message as received, before
                        // the view work is posted to the main thread.
                        EventReporter2.dailySignRewardResult2(getContext(), source, false, code, msg);
                        ThreadUtil2.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                receiveIcon.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                // A non-retryable code ends the attempt with a come-back-tomorrow
                                // toast and closes the dialog. A retryable one keeps the dialog
                                // open with a network toast so the user can tap again.
                                if (!RichOxManager.getInstance().isRetryableCode(code)) {
                                    ToastUtil2.showToast(getContext(), R.string.task_toast_tomorrow);
                                    dismiss();
                                } else {
                                    ToastUtil2.showToast(getContext(), R.string.task_common_failed_network_desc);
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Object o) {
                        ThreadUtil2.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                receiveIcon.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                // Success is reported with code 0 and an empty message, then the
                                // dialog closes.
                                EventReporter2.dailySignRewardResult2(getContext(), source, true, 0, "");
                                reset();
                                dismiss();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removing the decor padding and window background and sizing the window to the screen's
        // width and height lets the layout fill the whole screen.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(null);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtil2.getScreenWidth(getContext());
        layoutParams.height = ScreenUtil2.getScreenHeight(getContext());
        window.setAttributes(layoutParams);

        // Neither back nor an outside touch closes the dialog. It closes only through the close
        // button, a successful claim, a non-retryable failure, or missing input.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // This runs after the window is configured, and the setters must have been called by now.
        initReward();
    }

    public void setDailySign(DailySign dailySign) {
        this.dailySign = dailySign;
    }

    public void setRewardInfo(DailySignRewardInfo rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
