/*
 * Shows the daily step reward panel and converts counted steps into coins. initViews binds the
 * annotated views with ButterKnife, then observes two LiveData streams from StepCheckInManager.
 * The status stream stores its value in status and switches between a finished layout (4), a
 * layout that shows mAuthor with zeroed amounts (5), and a reward layout (3). The step stream
 * fills in the reward amounts only while status is 3. A click on the status panel acts on the
 * stored status, showing a toast, requesting permission, or starting a conversion whose outcome
 * restores the reward label. lockStatus records a pending status once, under the fragment's lock.
 */
package com.pritedor.step.money.water.sweat.now.tracker.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.TaskRewardListener;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailySurveyManager2;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.StepCheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ThrottledClickListener;
import com.sweat.now.record.daily.fun.R;

public class StepProgressFragment extends BFragment {
    public String logTag =  StepProgressFragment.class.getSimpleName();

    @BindView(R.id.earn_coin_status_author)
    TextView mAuthor;
    @BindView(R.id.earn_coin_status_reward)
    TextView mRewarded;
    @BindView(R.id.progress_start)
    ContentLoadingProgressBar mProgress;
    @BindView(R.id.earn_coin_status_finished)
    TextView mFinished;
    @BindView(R.id.earn_coin_task_status_panel)
    View mStatusPanel;
    @BindView(R.id.earn_coin_status_reward_panel)
    View mRewardPanel;

    @BindView(R.id.reward_step_unit)
    TextView mRewardConsume;
    @BindView(R.id.reward_coin_unit)
    TextView mRewardExchange;

    @BindView(R.id.daily_step_finished_desc)
    TextView mFinishedDesc;
    @BindView(R.id.step_author_desc)
    TextView mAuthorDesc;

    /**
     * Holds the latest value from the status LiveData and is 0 before any delivery. The click
     * handler reads it, so a click acts on the last status delivered.
     */
    public int status;
    public int stepGoal = 6000;
    /**
     * pendingStatus and statusLocked are written only by lockStatus.
     */
    public int pendingStatus = 0;
    public boolean statusLocked = false;
    /**
     * Holds the raw step count from the step stream, not the coin figure, and that step count is
     * what gets sent to convertStepsToCash.
     */
    public int rewardCoins;

    public static StepProgressFragment newInstance() {
        return new StepProgressFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_progress_step;
    }

    @Override
    public void initViews(View view) {

        // Binding must run before any view field is used, because the @BindView fields are null
        // until then.
        ButterKnife.bind(this, view);
        mRewardConsume.setText(NumberFormatUtil.formatInteger(0));
        mRewardExchange.setText(NumberFormatUtil.formatInteger(0));

        mStatusPanel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Status values other than 3, 4 and 5, including the initial 0, do nothing on
                // click.
                switch (status) {
                    default:
                        break;
                    /**
                     * 提前做任务
                     */
                    case 4:
                        ToastUtil2.showToast(getContext(), R.string.habit_task_do_tomorrow);

                        // Here this refers to the click listener, so reset is called on the
                        // ThrottledClickListener itself, not on the fragment.
                        this.reset();
                        break;
                    /**
                     * 做任务
                     */
                    case 5:
                        StepCheckInManager.getInstance().requestActivityPermission(mStatusPanel.getContext());

                        this.reset();
                        break;
                    case 3:
                        // The reward label is swapped for the spinner while the request runs.
                        // Every outcome, failure included, swaps them back through
                        // showRewardedState.
                        mRewarded.setVisibility(View.GONE);
                        mProgress.setVisibility(View.VISIBLE);
                        StepCheckInManager.getInstance().convertStepsToCash(rewardCoins, new TaskRewardListener() {
                            @Override
                            public void onSuccess() {
                                reset();
                                showRewardedState();

                            }

                            @Override
                            public void onPartialSuccess() {
                                reset();
                                showRewardedState();
                            }

                            @Override
                            public void onFailed(int errorCode, String message) {

                                // A failure also shows a toast chosen by errorCode in
                                // DailySurveyManager2.
                                DailySurveyManager2.getInstance().showTaskErrorToast(getContext(), errorCode);
                                reset();
                                showRewardedState();

                            }
                        });
                        break;
                }
            }
        });

        // Observing with the fragment as owner ties these updates to the fragment's lifecycle.
        // Status values other than 3, 4 and 5 update the status field but leave every view as it
        // is.
        StepCheckInManager.getInstance().getStatusLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer lockedStatus) {
                status = lockedStatus;
                switch (lockedStatus) {
                    case 4:
                        mAuthor.setVisibility(View.GONE);
                        mAuthorDesc.setVisibility(View.GONE);
                        mRewarded.setVisibility(View.GONE);
                        mRewardPanel.setVisibility(View.GONE);
                        mRewardPanel.setVisibility(View.GONE);
                        mFinished.setVisibility(View.VISIBLE);
                        mFinishedDesc.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        mAuthor.setVisibility(View.VISIBLE);
                        mAuthorDesc.setVisibility(View.VISIBLE);
                        mRewarded.setVisibility(View.GONE);
                        mRewardPanel.setVisibility(View.GONE);
                        mFinished.setVisibility(View.GONE);
                        mFinishedDesc.setVisibility(View.GONE);
                        // mRewardPanel is hidden and then shown again in this case, so it ends
                        // visible with both amounts reset to 0.
                        mRewardPanel.setVisibility(View.VISIBLE);
                        mRewardConsume.setText(NumberFormatUtil.formatInteger(0));
                        mRewardExchange.setText(NumberFormatUtil.formatInteger(0));
                        break;
                    case 3:
                        mAuthor.setVisibility(View.GONE);
                        mAuthorDesc.setVisibility(View.GONE);
                        mFinished.setVisibility(View.GONE);
                        mFinishedDesc.setVisibility(View.GONE);
                        mRewarded.setVisibility(View.VISIBLE);
                        mRewardPanel.setVisibility(View.VISIBLE);
                        // Entering state 3 hides the spinner and shows the reward label.
                        mProgress.setVisibility(View.GONE);
                        mRewardPanel.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        StepCheckInManager.getInstance().getStepLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer currentStep) {
                // Negative step counts are dropped entirely.
                if (currentStep < 0) {
                    return;
                }
                // Step values delivered while status is not 3 are dropped, so the amounts appear
                // only with the next step value after status becomes 3.
                if (status == 3) {
                    if (currentStep <= 0) {
                        mRewardPanel.setBackgroundResource(R.drawable.earn_coin_unreward_status);
                    } else {
                        mRewardPanel.setBackgroundResource(R.drawable.earn_coin_reward_status);
                    }
                    mRewardConsume.setText(NumberFormatUtil.formatInteger(currentStep));
                    // Coins are the steps divided by 5 with integer division. For example, 1234
                    // steps show 246 coins, and 4 steps show 0 coins while still using the reward
                    // background.
                    mRewardExchange.setText(NumberFormatUtil.formatInteger(currentStep / 5));
                    rewardCoins = currentStep;
                }
            }
        });
    }

    /**
     * The task callbacks come back on an unspecified thread, so these view changes are posted to
     * the UI thread.
     */
    private void showRewardedState() {
        ThreadUtil2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRewarded.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }





    /**
     * 锁定待处理状态
     *
     * @param status
     */
    public synchronized void lockStatus(int status) {
        // Only the first call takes effect, and later calls return early while statusLocked stays
        // true. synchronized stops two threads from both passing the check.
        if (statusLocked) {
            return;
        }
        statusLocked = true;
        pendingStatus = status;
    }

}
