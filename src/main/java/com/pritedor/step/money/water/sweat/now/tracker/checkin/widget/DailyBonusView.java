/*
 * Shows the rewards of the daily survey bonus task and lets the user start it. A status observer
 * on DailySurveyManager's LiveData drives the view: statuses 0 and 1 reveal reward icons through
 * bindRewardItems and showReward, and status 2 schedules removal of check-in task 20. The latest
 * status is kept in the status field. The click handler on the reward panel reads that field to
 * start the survey tasks, show a come-back-tomorrow toast, or do nothing. Every outcome of a
 * survey run asks the manager to refresh its status, which comes back to this view through the
 * same observer.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.widget;

import android.content.Context;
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
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInTask;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.BonusTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.MultiRewardItem;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.TaskRewardListener;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailySurveyManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ThrottledClickListener;
import com.sweat.now.record.daily.fun.R;

import java.util.List;

public class DailyBonusView extends ConstraintLayout {

    public ImageView coinIcon;
    public TextView coinAmountView;

    public ImageView ticketIcon;
    public TextView ticketAmountView;

    public ContentLoadingProgressBar progressBar;
    public View rewardPanel;
    public TextView rewardView;
    /**
     * Last status delivered by the survey LiveData, read by both the click handler and
     * bindRewardItems. It starts at 1, so a click before any update starts the survey tasks.
     */
    public int status = 1;
    /**
     * Created once in setupListeners and reused for every observe and removeObserver call, so
     * detaching removes the same instance that was registered.
     */
    private Observer<Integer> statusObserver;

    public DailyBonusView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public DailyBonusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DailyBonusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public DailyBonusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {

        inflate(context, R.layout.layout_earn_coin_bonus, this);
        coinIcon = findViewById(R.id.reward_coin);
        coinAmountView = findViewById(R.id.reward_coin_amount);

        ticketIcon = findViewById(R.id.reward_ticket);
        ticketAmountView = findViewById(R.id.reward_ticket_amount);

        // All four reward views start hidden, and only showReward makes them visible, so no reward
        // shows until a status of 0 or 1 has been delivered.
        coinIcon.setVisibility(GONE);
        coinAmountView.setVisibility(GONE);
        ticketIcon.setVisibility(GONE);
        ticketAmountView.setVisibility(GONE);

        rewardPanel = findViewById(R.id.earn_coin_status_reward_panel);
        progressBar = findViewById(R.id.progress_start);
        rewardView = findViewById(R.id.earn_coin_status_reward);
        // setupListeners registers the observer at once, and LiveData may deliver its current
        // value right away, so the views above must already be found.
        setupListeners();
    }


    public void refresh(int status) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the observer on attach. It is removed on detach, so the view follows status
        // changes only while it is in a window.
        DailySurveyManager.getInstance().getStatusLiveData().observe(AppContextHolder.getLifecycleOwner(), statusObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DailySurveyManager.getInstance().getStatusLiveData().removeObserver(statusObserver);
    }

    private void setupListeners() {

        statusObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Stored before the switch so that later clicks act on the newest status.
                status = integer;
                switch (status) {
                    case 0:
                    case 1:

                        // Statuses 0 and 1 both show the reward text, hide the spinner and reveal
                        // reward items. bindRewardItems reads status to tell the two apart.
                        rewardView.setVisibility(VISIBLE);
                        progressBar.setVisibility(GONE);
                        bindRewardItems();
                        break;
                    case 2:
                        rewardView.setVisibility(VISIBLE);
                        progressBar.setVisibility(GONE);

                        // For status 2, check-in task 20 is removed from CheckInManager after a
                        // 100 ms delay on the main thread. Any status other than 0, 1 or 2 leaves
                        // the view unchanged.
                        ThreadUtil2.runOnMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CheckInManager.getInstance().removeTask(new CheckInTask(20));
                            }
                        }, 100L);

                        break;

                }
            }
        };
        DailySurveyManager.getInstance().getStatusLiveData().observe(AppContextHolder.getLifecycleOwner(), statusObserver);
        rewardPanel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {

                // Status 0 or 1 starts the survey tasks and returns early. Status 2 breaks out to
                // the tomorrow toast below. Any other value only calls reset.
                switch (status) {
                    case 0:
                    case 1:
                        // All three outcomes are handled the same way: reset, then ask the manager
                        // to refresh its status, which reaches this view again through
                        // statusObserver.
                        DailySurveyManager.getInstance().startSurveyTasks(getContext(), new TaskRewardListener() {
                            @Override
                            public void onPartialSuccess() {

                                reset();
                                DailySurveyManager.getInstance().refreshStatus(getContext());
                            }

                            @Override
                            public void onFailed(int errorCode, String error) {
                                reset();
                                DailySurveyManager.getInstance().refreshStatus(getContext());
                            }

                            @Override
                            public void onSuccess() {
                                reset();
                                DailySurveyManager.getInstance().refreshStatus(getContext());
                            }
                        });
                        return;
                    case 2:
                        break;
                    default:
                        reset();
                        return;

                }

                // Only reached for status 2, because every other branch returns first.
                ToastUtil2.showToast(getContext(), R.string.habit_task_do_tomorrow);
                reset();
            }
        });
    }


    /**
     * Picks a reward slot by asset name: "coin" fills the coin icon and amount, "ticket" fills the
     * ticket ones, and any other name is ignored. The amount is shown as a formatted whole number
     * followed by a space. Each slot holds a single amount, so a second item with the same asset
     * name overwrites the first.
     */
    public final void showReward(MultiRewardItem rewardItem) {
        if (rewardItem.assetName.equals("coin")) {
            coinIcon.setVisibility(VISIBLE);
            coinAmountView.setVisibility(VISIBLE);
            coinAmountView.setText(NumberFormatUtil.formatInteger((int) rewardItem.assetAmount) + " ");
        } else if (rewardItem.assetName.equals("ticket")) {
            ticketIcon.setVisibility(VISIBLE);
            ticketAmountView.setVisibility(VISIBLE);
            ticketAmountView.setText(NumberFormatUtil.formatInteger((int) rewardItem.assetAmount) + " ");
        }
    }

    /**
     * Chooses which rewards to show from the bonus task info and the pending task ids. It returns
     * without change when there is no info or the reward list is empty. Views are only turned on
     * here, never off.
     */
    public final void bindRewardItems() {

        List<String> pendingTaskLists = DailySurveyManager.getInstance().getPendingTaskIdList();

        BonusTaskInfo bonusTaskInfo = DailySurveyManager.getInstance().getBonusTaskInfo();
        if (bonusTaskInfo == null) {
            return;
        }

        List<MultiRewardItem> rewardItemList = bonusTaskInfo.rewardList;
        if (rewardItemList == null || rewardItemList.size() == 0) {
            return;
        }

        for (MultiRewardItem rewardItem : rewardItemList) {

            // Status 0 shows every reward. Otherwise a reward shows only if its taskId is in the
            // pending list, and a null or empty pending list shows all of them. Example: status 1,
            // rewards with task ids "a" and "b", pending list ["b"], so only the reward for "b" is
            // shown.
            if (status == 0) {
                showReward(rewardItem);
            } else {
                if (pendingTaskLists == null || pendingTaskLists.size() == 0) {
                    showReward(rewardItem);
                } else {
                    if (pendingTaskLists.contains(rewardItem.taskId)) {
                        showReward(rewardItem);
                    }
                }
            }

        }


    }
}
