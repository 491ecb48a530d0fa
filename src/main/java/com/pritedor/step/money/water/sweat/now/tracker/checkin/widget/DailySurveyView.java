/*
 * Shows one survey check-in task as a card with coin and ticket rewards and a go, claim or
 * finished state. Callers set surveyId and then call refresh. refresh registers one observer on
 * the DailySurveyManager2 task LiveData; it reads a cached reward status from DailyTaskCache into
 * the shared status field and switches the visible views to match. The click handler on the status
 * panel reads the same field to decide whether to start the task, claim a ticket, claim coins or
 * show a toast. The observer is removed on each refresh and on detach, and added again when the
 * view is reattached.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;

import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.KeyedCheckInTask;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.MultiRewardItem;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.SurveyTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.TaskRewardListener;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailySurveyManager2;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailyTaskCache;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ThrottledClickListener;
import com.sweat.now.record.daily.fun.R;

import java.util.List;

public class DailySurveyView extends ConstraintLayout {

    /**
     * Must be set through setSurveyId before refresh; null or empty hides the whole card. Tasks in
     * the LiveData list are matched against it ignoring case.
     */
    public String surveyId;

    public ImageView rewardCoinIcon;
    public TextView rewardCoinAmount;

    public ImageView rewardTicketIcon;
    public TextView rewardTicketAmount;

    public View taskStatusPanel;
    public View rewardPanel;

    public ContentLoadingProgressBar progressBar;

    public TextView goView;
    public TextView rewardView;

    public TextView finishedView;

    /**
     * Holds the last reward status read by the observer and is shared with the click handler. It
     * starts at 0, so clicks before any match take the start-task path. It is only overwritten
     * when a task with a matching id is found, so otherwise the previous value is kept.
     */
    public int status = 0;

    /**
     * The one observer this view keeps registered; refresh replaces it, and the window attach and
     * detach callbacks use it to register and remove it again.
     */
    private Observer<List<SurveyTaskInfo>> taskObserver;

    public DailySurveyView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public DailySurveyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DailySurveyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public DailySurveyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Inflates the survey layout into this view and caches its children. All reward icons and
     * amounts start hidden, and bindRewards shows only those whose asset appears in the task's
     * list.
     */
    private void initViews(Context context) {
        View.inflate(context, R.layout.layout_earn_coin_survey, this);

        rewardCoinIcon = findViewById(R.id.reward_coin);
        rewardCoinAmount = findViewById(R.id.reward_coin_amount);

        rewardTicketIcon = findViewById(R.id.reward_ticket);
        rewardTicketAmount = findViewById(R.id.reward_ticket_amount);
        rewardCoinIcon.setVisibility(GONE);
        rewardCoinAmount.setVisibility(GONE);

        rewardTicketIcon.setVisibility(GONE);
        rewardTicketAmount.setVisibility(GONE);

        taskStatusPanel = findViewById(R.id.earn_coin_task_status_panel);
        rewardPanel = findViewById(R.id.earn_coin_status_reward_panel);
        progressBar = findViewById(R.id.progress_start);

        goView = findViewById(R.id.earn_coin_status_go);

        rewardView = findViewById(R.id.earn_coin_status_reward);

        finishedView = findViewById(R.id.earn_coin_status_finished);
    }

    /**
     * Shows the coin or ticket row for each item whose assetName is exactly "coin" or "ticket" and
     * ignores other names. Rows are only ever made visible here, never hidden. A null or empty
     * list leaves the views as they are.
     */
    public final void bindRewards(List<MultiRewardItem> rewardList) {
        if (rewardList == null || rewardList.size() <= 0) {
            return;
        }

        for (MultiRewardItem item : rewardList) {
            if (item.assetName.equals("coin")) {
                rewardCoinIcon.setVisibility(VISIBLE);
                rewardCoinAmount.setVisibility(VISIBLE);
                // The amount is cast to int before formatting, so a coin item of 1500.9 is shown
                // as formatInteger(1500) followed by a space.
                rewardCoinAmount.setText(NumberFormatUtil.formatInteger((int) item.assetAmount) + " ");
            } else if (item.assetName.equals("ticket")) {
                rewardTicketIcon.setVisibility(VISIBLE);
                rewardTicketAmount.setVisibility(VISIBLE);
                rewardTicketAmount.setText(NumberFormatUtil.formatInteger((int) item.assetAmount) + " ");
            }
        }
    }

    public void refresh(int fsStatus) {

        // With no id the card is hidden and no observer or click handler is installed.
        if (TextUtils.isEmpty(surveyId)) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        // The task and its reward list are looked up once, here. Later LiveData updates change the
        // state views but reuse this captured list.
        SurveyTaskInfo task = DailySurveyManager2.getInstance().findTaskById(surveyId);

        final List<MultiRewardItem> rewardList = task != null ? task.rewardList : null;

        // The previous observer is removed first, so repeated refresh calls never leave more than
        // one observer on the shared LiveData.
        if (taskObserver != null) {
            DailySurveyManager2.getInstance().getTaskLiveData().removeObserver(taskObserver);
        }
        taskObserver = new Observer<List<SurveyTaskInfo>>() {
            @Override
            public void onChanged(List<SurveyTaskInfo> surveyTaskInfos) {

                if (surveyTaskInfos != null && surveyTaskInfos.size() > 0) {
                    for (SurveyTaskInfo taskInfo : surveyTaskInfos) {
                        // The first case-insensitive match wins. Its status comes from
                        // DailyTaskCache, keyed by the list entry's own id.
                        if (taskInfo.surveyTaskId.equalsIgnoreCase(surveyId)) {
                            status = DailyTaskCache.INSTANCE.getSurveyRewardStatus(getContext(), taskInfo.surveyTaskId);
                            break;
                        }
                    }
                }

                // Status -1 or 0 shows the go button with the rewards and hides the reward panel,
                // claim button and finished label.
                if (status == -1 || status == 0) {
                    bindRewards(rewardList);
                    goView.setVisibility(VISIBLE);
                    rewardPanel.setVisibility(GONE);
                    rewardView.setVisibility(GONE);
                    finishedView.setVisibility(GONE);
                } else if (status == 11) {
                    bindRewards(rewardList);
                    goView.setVisibility(GONE);
                    rewardPanel.setVisibility(VISIBLE);
                    rewardView.setVisibility(VISIBLE);
                    finishedView.setVisibility(GONE);
                } else if (status == 12) {
                    rewardTicketIcon.setVisibility(GONE);
                    rewardTicketAmount.setVisibility(GONE);
                    goView.setVisibility(GONE);
                    rewardPanel.setVisibility(VISIBLE);
                    rewardView.setVisibility(VISIBLE);
                    finishedView.setVisibility(GONE);

                    if (rewardList != null && rewardList.size() > 0) {
                        for (MultiRewardItem item : rewardList) {
                            if (item.assetName.equals("coin")) {
                                rewardCoinIcon.setVisibility(VISIBLE);
                                rewardCoinAmount.setVisibility(VISIBLE);
                                rewardCoinAmount.setText(NumberFormatUtil.formatInteger((int) item.assetAmount));
                            }
                        }
                    }
                } else if (status == 21) {
                    bindRewards(rewardList);
                    goView.setVisibility(GONE);
                    rewardPanel.setVisibility(GONE);
                    rewardView.setVisibility(GONE);
                    finishedView.setVisibility(VISIBLE);

                    ThreadUtil2.runOnMainThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CheckInManager.getInstance().removeTask(new KeyedCheckInTask(2, task != null ? task.surveyTaskId : surveyId));
                        }
                    }, 2 * 1000);
                }
            }
        };
        // The observer is registered with the owner from AppContextHolder rather than this view's
        // lifecycle, so it is removed by hand in refresh and onDetachedFromWindow. If the LiveData
        // already holds a value, the new observer receives it while the owner is active, so the
        // state views update right after refresh.
        DailySurveyManager2.getInstance().getTaskLiveData().observe(AppContextHolder.getAppContext(), taskObserver);

        // The handler reads status when the click happens, not when refresh ran, and looks the
        // task up by id again on each click.
        taskStatusPanel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {

                SurveyTaskInfo taskInfo = DailySurveyManager2.getInstance().findTaskById(surveyId);

                // Start state: runs the task through runCheckinWidget. On failure it shows the
                // error toast for the returned code and brings the claim button back. A missing
                // task shows the error toast for the fixed code 10000000.
                if (status == -1 || status == 0) {

                    if (taskInfo != null) {
                        DailySurveyManager2.getInstance().runCheckinWidget(getContext(), taskInfo, new TaskRewardListener() {
                            @Override
                            public void onPartialSuccess() {
                                reset();
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {
                                DailySurveyManager2.getInstance().showTaskErrorToast(getContext(), errorCode);

                                reset();
                                showRewardPanelOnUiThread();
                            }

                            @Override
                            public void onSuccess() {
                                reset();
                            }
                        });
                    } else {
                        DailySurveyManager2.getInstance().showTaskErrorToast(getContext(), 10000000);
                        reset();
                    }
                } else if (status == 11) {
                    if (taskInfo != null) {
                        rewardView.setVisibility(GONE);
                        progressBar.setVisibility(VISIBLE);
                        DailySurveyManager2.getInstance().claimTicketReward(getContext(), taskInfo, new TaskRewardListener() {
                            @Override
                            public void onPartialSuccess() {
                                reset();
                                showGoButtonOnUiThread();
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {
                                DailySurveyManager2.getInstance().showTaskErrorToast(getContext(), errorCode);

                                reset();
                                showRewardPanelOnUiThread();
                            }

                            @Override
                            public void onSuccess() {
                                reset();
                                showGoButtonOnUiThread();
                            }
                        });
                    } else {
                        // No task with this id is found, so the user only gets the do-tomorrow
                        // toast.
                        ToastUtil2.showToast(getContext(), R.string.habit_task_do_tomorrow);
                        reset();
                    }
                } else if (status == 12) {
                    if (taskInfo != null) {
                        rewardView.setVisibility(GONE);
                        progressBar.setVisibility(VISIBLE);
                        DailySurveyManager2.getInstance().claimCoinReward(getContext(), taskInfo, new TaskRewardListener() {
                            @Override
                            public void onPartialSuccess() {
                                reset();
                                showGoButtonOnUiThread();
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {
                                DailySurveyManager2.getInstance().showTaskErrorToast(getContext(), errorCode);

                                reset();
                                showRewardPanelOnUiThread();
                            }

                            @Override
                            public void onSuccess() {
                                reset();
                                showGoButtonOnUiThread();
                            }
                        });
                    } else {
                        ToastUtil2.showToast(getContext(), R.string.habit_task_do_tomorrow);
                        reset();
                    }
                    reset();
                } else if (status == 21) {
                    ToastUtil2.showToast(getContext(), R.string.habit_task_do_tomorrow);
                    reset();
                } else {
                    reset();
                }
            }
        });
    }


    /**
     * Puts the claim button back and hides the progress bar. The work is posted through
     * ThreadUtil2.runOnMainThread, so the view changes run on the main thread whatever thread the
     * reward callback uses.
     */
    public final void showRewardPanelOnUiThread() {
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                rewardView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the go button and hides the progress bar, posted to the main thread like
     * showRewardPanelOnUiThread.
     */
    private void showGoButtonOnUiThread() {
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                goView.setVisibility(VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only stores the id; nothing on screen changes until refresh is called.
     */
    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    /**
     * Registers the kept observer again after a reattach. Before the first refresh there is no
     * observer, so this does nothing.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (taskObserver != null) {
            DailySurveyManager2.getInstance().getTaskLiveData().observe(AppContextHolder.getAppContext(), taskObserver);
        }
    }

    /**
     * Removes the observer on detach so the long-lived owner stops sending updates to a view that
     * is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (taskObserver != null) {
            DailySurveyManager2.getInstance().getTaskLiveData().removeObserver(taskObserver);
        }
    }
}
