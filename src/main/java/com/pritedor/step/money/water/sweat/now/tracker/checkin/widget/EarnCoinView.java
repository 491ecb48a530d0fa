/*
 * Shows one of four daily check-in tasks, chosen by the int passed to refresh (0, 1, 5 or 7).
 * refresh sets the icon and title, takes the matching DailyTaskViewModel from CheckInManager,
 * shows completed/target counts and a total reward, and subscribes to the model's progress and
 * text LiveData. Each progress value passes through updateStatus, which switches between ongoing,
 * finished and reward panels, and is stored in mCurrentStatus. The click handler reads
 * mCurrentStatus to show a toast or sync the reward with the server. The observers are removed on
 * detach and added back on attach.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;

import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.TaskRewardListener;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailyTaskViewModel;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.AnimationUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ThrottledClickListener;
import com.sweat.now.record.daily.fun.R;

public class EarnCoinView extends ConstraintLayout {

    protected ImageView mIcon;
    protected TextView mTitleView;

    public View statusRewardPanel;
    protected TextView mStatusReward;
    protected TextView mStatusFinished;
    protected View mStatusOngoing;
    protected TextView mTextCountDown;
    protected TextView mTotalReward;
    public View statusPanel;

    public String title;
    /**
     * The model for the current type. A type other than 0, 1, 5 or 7 leaves the model from the
     * previous refresh in place.
     */
    public DailyTaskViewModel task;
    public int taskType;

    public ContentLoadingProgressBar progressBar;
    /**
     * The last progress value delivered, read by the click handler. It stays 0 until a value
     * arrives, and 0 matches no click case, so early clicks do nothing.
     */
    protected int mCurrentStatus;

    /**
     * The model whose LiveData currently holds the two observers. It is kept apart from task so
     * detachObservers removes them from the model they were added to.
     */
    private DailyTaskViewModel mObservedTask;
    private Observer<Integer> mProgressObserver;
    private Observer<String> mTextObserver;

    public EarnCoinView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public EarnCoinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EarnCoinView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public EarnCoinView(@NonNull Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Removes both observers from the observed model but keeps the fields, so attachObservers can
     * add the same observers again.
     */
    private void detachObservers() {
        if (mObservedTask != null) {
            if (mProgressObserver != null) {
                mObservedTask.getProgressLiveData().removeObserver(mProgressObserver);
            }
            if (mTextObserver != null) {
                mObservedTask.getTextLiveData().removeObserver(mTextObserver);
            }
        }
    }

    /**
     * Does nothing unless refresh has already set the model and both observers.
     */
    private void attachObservers() {
        if (mObservedTask != null && mProgressObserver != null && mTextObserver != null) {
            mObservedTask.getProgressLiveData().observe(AppContextHolder.getAppContext(), mProgressObserver);
            mObservedTask.getTextLiveData().observe(AppContextHolder.getAppContext(), mTextObserver);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachObservers();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Observers are removed before the superclass detach runs.
        detachObservers();
        super.onDetachedFromWindow();
    }

    /**
     * Restores the claim label and hides the progress bar on the main thread. For type 5 it also
     * restarts the AnimationUtil animation on the reward panel that the click handler cleared.
     */
    private void showRewardState() {
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mStatusReward.setVisibility(VISIBLE);

                if (taskType == 5) {
                    Animation animation = AnimationUtil.createAnimation();
                    statusRewardPanel.startAnimation(animation);
                }
                progressBar.setVisibility(GONE);
            }
        });
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_earn_coin_common, this);

        mIcon = findViewById(R.id.earn_coin_icon);
        mTitleView = findViewById(R.id.earn_coin_title);

        statusRewardPanel = findViewById(R.id.earn_coin_status_reward_panel);
        mStatusReward = findViewById(R.id.earn_coin_status_reward);
        progressBar = findViewById(R.id.progress_start);

        mStatusFinished = findViewById(R.id.earn_coin_status_finished);
        mStatusOngoing = findViewById(R.id.earn_coin_status_ongoing);
        mTextCountDown = findViewById(R.id.earn_coin_count_down);
        mTotalReward = findViewById(R.id.earn_coin_total_reward);
        statusPanel = findViewById(R.id.earn_coin_status_panel);
    }

    /**
     * Joins the title with the counts: a title T with 2 of 5 done shows "T (2/5)".
     */
    public final void setTitleWithProgress(int current, int max) {
        String titleText = title + " (" + current + "/" + max + ")";
        mTitleView.setText(titleText);
    }

    public void refresh(int type) {
        this.taskType = type;

        switch (type) {
            case 0:
                mIcon.setImageResource(R.drawable.earn_coin_breath);
                title = getContext().getString(R.string.take_deep_breath);
                task = CheckInManager.getInstance().getBreathTaskModel();
                break;
            case 1:
                mIcon.setImageResource(R.drawable.eran_coin_mood);
                title = getContext().getString(R.string.keep_good_mood);
                task = CheckInManager.getInstance().getDailyTaskModel();
                break;
            case 5:
                mIcon.setImageResource(R.drawable.earn_coin_watch_video);
                title = getContext().getString(R.string.watch_video);
                task = CheckInManager.getInstance().getInstallActiveModel();
                break;
            case 7:
                mIcon.setImageResource(R.drawable.earn_coin_water);
                title = getContext().getString(R.string.drink_water);
                task = CheckInManager.getInstance().getDrinkTaskModel();
                break;
        }

        // Stops here when CheckInManager has no model for this type, so no observers or click
        // handler are installed.
        if (task == null) {
            return;
        }

        setTitleWithProgress(task.getCompletedCount(), task.getTargetCount());

        final DailyTaskInfo taskInfo = task.getTaskInfo();
        if (taskInfo != null) {
            // Integer arithmetic, for example maxTime 3 and rewardAmount 100 give 3 × (100 + 200)
            // = 900. It is formatted and followed by a space.
            int totalReward = (taskInfo.maxTime * (taskInfo.rewardAmount + 200));
            mTotalReward.setText(NumberFormatUtil.formatInteger(totalReward) + " ");
        }


        // Observers on the old model are removed before switching, so a refresh with a different
        // type does not leave the earlier model updating this view.
        detachObservers();
        mObservedTask = task;
        mProgressObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Stores the value for the click handler, updates the panels and reads the counts
                // again from the model to refresh the title.
                mCurrentStatus = integer;
                updateStatus(integer);
                updateProgress(task.getCompletedCount(), task.getTargetCount());
            }
        };

        mTextObserver = new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Countdown text is applied only when it is non-empty and the ongoing panel is
                // visible, which happens after status 2 reaches updateStatus.
                if (!TextUtils.isEmpty(s) && mStatusOngoing.getVisibility() == VISIBLE) {
                    mTextCountDown.setText(s);
                }
            }
        };
        attachObservers();

        statusPanel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {

                // Acts on the last delivered status; any value other than 4, 2 or 1 does nothing.
                switch (mCurrentStatus) {
                    case 4:
                        ToastUtil2.showToast(getContext(), R.string.habit_task_do_tomorrow);
                        reset();
                        break;
                    case 2:
                        ToastUtil2.showToast(getContext(), R.string.habit_task_progress);
                        reset();
                        break;
                    // Hides the claim label with INVISIBLE so the layout keeps its space, stops
                    // the animation and shows the progress bar while syncing. On failure the toast
                    // comes first, and every outcome then restores the reward state through
                    // showRewardState.
                    case 1:
                        mStatusReward.setVisibility(INVISIBLE);
                        statusRewardPanel.clearAnimation();
                        progressBar.setVisibility(View.VISIBLE);

                        task.syncWithServer(new TaskRewardListener() {
                            @Override
                            public void onPartialSuccess() {
                                reset();
                                showRewardState();
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {

                                task.showTaskErrorToast(getContext(), errorCode);

                                reset();
                                showRewardState();
                            }

                            @Override
                            public void onSuccess() {
                                reset();
                                showRewardState();
                            }
                        });
                        break;
                }
            }
        });
    }

    public void updateProgress(int cur, int max) {
        setTitleWithProgress(cur, max);
    }

    /**
     * Handles statuses 2, 4 and 1 and leaves the views unchanged for any other value. Status 1
     * shows the reward panel and claim label, hides the progress bar, and starts the animation
     * only for type 5.
     */
    public void updateStatus(int status) {
        mCurrentStatus = status;
        switch (status) {
            case 2:
                statusRewardPanel.setVisibility(GONE);
                statusRewardPanel.clearAnimation();
                mStatusOngoing.setVisibility(VISIBLE);
                mStatusFinished.setVisibility(GONE);
                break;
            case 4:
                statusRewardPanel.setVisibility(GONE);
                statusRewardPanel.clearAnimation();
                mStatusOngoing.setVisibility(GONE);
                mStatusFinished.setVisibility(VISIBLE);
                break;
            case 1:
                statusRewardPanel.setVisibility(VISIBLE);
                mStatusReward.setVisibility(VISIBLE);
                if (taskType == 5) {
                    Animation animation = AnimationUtil.createAnimation();
                    statusRewardPanel.startAnimation(animation);
                }

                progressBar.setVisibility(GONE);
                mStatusOngoing.setVisibility(GONE);
                mStatusFinished.setVisibility(GONE);
                break;
        }
    }
}
