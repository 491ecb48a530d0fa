/*
 * Shows the daily step task, where counted steps can be turned into coins. A status observer on
 * StepCheckInManager's LiveData sets state and switches between the permission prompt (5), the
 * convert panel (3) and the finished view (4). A step callback, also on StepCheckInManager,
 * updates the step and coin figures only while state is 3. It also stores the step count that a
 * click later passes to convertStepsToCash. The status observer is created by refresh, not by the
 * constructors, and it is removed on detach and added back on attach.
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

import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.TaskRewardListener;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailySurveyManager2;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.StepCheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ThrottledClickListener;
import com.sweat.now.record.daily.fun.R;

public class DailyStepView extends ConstraintLayout {

    protected TextView mTitleView;
    public TextView authorView;
    public View taskStatusPanel;

    public View rewardPanel;
    public ContentLoadingProgressBar progressBar;
    public TextView rewardView;
    public TextView finishedView;

    public View stepPanel;
    public TextView rewardStepUnit;
    public TextView rewardCoinUnit;

    public TextView finishedStepView;
    public TextView authorDescView;

    protected ImageView mIcon;

    /**
     * Steps last seen while state was 3. This is the amount sent for conversion on click.
     */
    public int stepCount;
    /**
     * Defaults to 0, which neither the click handler nor the status observer handles. Clicks
     * therefore do nothing until a status arrives.
     */
    public int state;

    private Observer<Integer> mStatusObserver;

    public DailyStepView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public DailyStepView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DailyStepView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public DailyStepView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {

        inflate(context, R.layout.layout_earn_coin_step, this);
        mIcon = findViewById(R.id.earn_coin_icon);
        mTitleView = findViewById(R.id.earn_coin_title);
        stepPanel= findViewById(R.id.daily_step_panel);
        rewardStepUnit= findViewById(R.id.reward_step_unit);
        rewardCoinUnit= findViewById(R.id.reward_coin_unit);
        // Both figures read 0 until the step callback or status 5 sets them.
        rewardStepUnit.setText(NumberFormatUtil.formatInteger(0));
        rewardCoinUnit.setText(NumberFormatUtil.formatInteger(0));
        finishedStepView= findViewById(R.id.daily_step_finished);
        authorView = findViewById(R.id.earn_coin_status_author);

        rewardView = findViewById(R.id.earn_coin_status_reward);
        rewardPanel = findViewById(R.id.earn_coin_status_reward_panel);
        progressBar = findViewById(R.id.progress_start);
        finishedView= findViewById(R.id.earn_coin_status_finished);

        authorDescView= findViewById(R.id.step_author_desc);
        taskStatusPanel = findViewById(R.id.earn_coin_task_status_panel);
        taskStatusPanel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {

                // State 3 converts the stored steps, 4 shows the tomorrow toast, and 5 requests
                // activity permission. Any other state ignores the click and does not call reset.
                switch (state){
                    case 3:
                        // 点击转换
                        rewardView.setVisibility(GONE);
                        progressBar.setVisibility(VISIBLE);
                        StepCheckInManager.getInstance().convertStepsToCash(stepCount, new TaskRewardListener() {
                            @Override
                            public void onSuccess() {
                                reset();
                                refreshStepViews();
                            }

                            @Override
                            public void onFailed(int errorCode, String error) {
                                // A failure also shows an error toast for the code, then gets the
                                // same cleanup as success.
                                DailySurveyManager2.getInstance().showTaskErrorToast(getContext(),errorCode);
                                reset();
                                refreshStepViews();
                            }

                            @Override
                            public void onPartialSuccess() {
                                reset();
                                refreshStepViews();
                            }
                        });
                        break;
                    case 4:
                        ToastUtil2.showToast(getContext(), R.string.habit_task_do_tomorrow);
                        reset();
                        break;
                    case 5:
                        // 获取权限
                        StepCheckInManager.getInstance().requestActivityPermission(taskStatusPanel.getContext());
                        reset();
                        break;
                }

            }
        });

        StepCheckInManager.getInstance().setStepCallback(new StepCheckInManager.StepUpdateListener() {
            @Override
            public void onStepUpdate(int curStepCount) {
                // Negative counts are ignored. Outside state 3 the update is dropped and stepCount
                // keeps its earlier value.
                if(curStepCount < 0){
                    return;
                }

                if(state == 3){
                    // Zero steps get the unrewarded background. Coins are steps divided by 5 with
                    // integer division, so 1234 steps show 246 coins and 4 steps show 0.
                    if(curStepCount <= 0){
                        rewardPanel.setBackgroundResource(R.drawable.earn_coin_unreward_status);
                    } else {
                        rewardPanel.setBackgroundResource(R.drawable.earn_coin_reward_status);
                    }
                    rewardStepUnit.setText(NumberFormatUtil.formatInteger(curStepCount));
                    rewardCoinUnit.setText(NumberFormatUtil.formatInteger(curStepCount / 5));

                    stepCount = curStepCount;
                }
            }
        });

    }

    private void bindStepObservers() {

        // Any earlier observer is removed first, so repeated refresh calls leave one observer
        // registered instead of stacking them.
        if (mStatusObserver != null) {
            StepCheckInManager.getInstance().getStatusLiveData().removeObserver(mStatusObserver);
        }
        mStatusObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer statusValue) {
                state = statusValue;

                // Status 5 shows the author text and a zeroed step panel. Status 3 shows the
                // reward panel with the spinner hidden. Status 4 shows only the finished views.
                // Other values change nothing but state.
                switch (state){
                    case 5:
                        authorView.setVisibility(VISIBLE);
                        authorDescView.setVisibility(VISIBLE);
                        rewardView.setVisibility(GONE);
                        rewardPanel.setVisibility(GONE);
                        finishedView.setVisibility(GONE);
                        finishedStepView.setVisibility(GONE);
                        stepPanel.setVisibility(VISIBLE);
                        rewardStepUnit.setText(NumberFormatUtil.formatInteger(0));
                        rewardCoinUnit.setText(NumberFormatUtil.formatInteger(0));
                        break;
                    case 3:

                        authorView.setVisibility(GONE);
                        authorDescView.setVisibility(GONE);
                        finishedView.setVisibility(GONE);
                        finishedStepView.setVisibility(GONE);

                        rewardView.setVisibility(VISIBLE);
                        rewardPanel.setVisibility(VISIBLE);
                        progressBar.setVisibility(GONE);
                        stepPanel.setVisibility(VISIBLE);
                        break;

                    case 4:
                        authorView.setVisibility(GONE);
                        authorDescView.setVisibility(GONE);
                        rewardView.setVisibility(GONE);
                        rewardPanel.setVisibility(GONE);
                        stepPanel.setVisibility(GONE);
                        finishedView.setVisibility(VISIBLE);
                        finishedStepView.setVisibility(VISIBLE);
                        break;
                }


            }
        };
        StepCheckInManager.getInstance().getStatusLiveData().observe(AppContextHolder.getLifecycleOwner(), mStatusObserver);


    }



    public void refresh(int status) {
        // The status argument is unused, and each call rebuilds and registers the status observer.
        bindStepObservers();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped until refresh has created the observer, so a view that was never refreshed gets
        // no status updates.
        if (mStatusObserver != null) {
            StepCheckInManager.getInstance().getStatusLiveData().observe(AppContextHolder.getLifecycleOwner(), mStatusObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mStatusObserver != null) {
            // Removed on detach and added back in onAttachedToWindow, so only an attached view
            // reacts to status changes.
            StepCheckInManager.getInstance().getStatusLiveData().removeObserver(mStatusObserver);
        }
        super.onDetachedFromWindow();
    }

    private void refreshStepViews(){

        // Restores the reward text and hides the spinner that was shown when conversion started.
        // The change is posted through ThreadUtil2.runOnMainThread.
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                rewardView.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
            }
        });
    }


}
