/*
 * Shows daily drink progress as five steps, each with a status icon, a reward label and a shared
 * progress bar. initViews binds the views through ButterKnife. updateTaskInfo takes the completed
 * count from the drink task model, caps it, and passes it to showProgress. showProgress then
 * selects that many steps, labels them from the model's reward list and sets the bar. The bound
 * arrays must exist before showProgress runs.
 */
package com.pritedor.step.money.water.sweat.now.tracker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyRewardList;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailyTaskViewModel;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtils;
import com.sweat.now.record.daily.fun.R;

import java.util.ArrayList;
import java.util.List;

public class DrinkProgressFragment extends BFragment {

    @BindViews({R.id.status_1, R.id.status_2, R.id.status_3, R.id.status_4, R.id.status_5})
    ImageView[] mProgressView;
    @BindViews({R.id.reward_1, R.id.reward_2, R.id.reward_3, R.id.reward_4, R.id.reward_5})
    View[] mRewardViews;
    @BindView(R.id.drink_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.countdown_panel)
    View mCountDownPanel;
    @BindView(R.id.countdown_text)
    TextView mCountdownText;
    @BindView(R.id.time_to_drink)
    TextView mTimeToDrink;
    public String tag = DrinkProgressFragment.class.getSimpleName();

    /**
     * One hour in milliseconds: 1000 × 60 × 60 = 3,600,000.
     */
    public int drinkIntervalMillis = 1000 * 60 * 60;

    public static DrinkProgressFragment newInstance() {
        DrinkProgressFragment fragment = new DrinkProgressFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_progress_drink;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void initData() {

    }

    /**
     * Counts above 5 are clamped to 5. If the reward list is shorter than lableNum, copies of the
     * task's rewardAmount are inserted at its front. For example, with lableNum 3 and a list [a,
     * b], one inserted r gives [r, a, b]. Because labels refers to the model's own list, the
     * insertions change that list.
     */
    public void showProgress(Context context,int lableNum) {
        if(lableNum>5){
            lableNum=5;
        }
        DailyRewardList couples = com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInManager.getInstance().getDrinkTaskModel().loadRewardList(context, 7);
        List<Integer> labels = new ArrayList<>();
        if (couples.rewardList != null && couples.rewardList.size() > 0) {
            labels = couples.rewardList;
        }
        int rewardListSize = labels.size();
        if (rewardListSize < lableNum) {
            for (int index = 0; index < lableNum-rewardListSize; index++) {
                labels.add(0, com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInManager.getInstance().getDrinkTaskModel().getTaskInfo().rewardAmount);
            }
        }
        for (int i = 0; i < lableNum; i++) {
            mProgressView[i].setSelected(true);
            mRewardViews[i].setVisibility(View.VISIBLE);
            ((TextView) (mRewardViews[i]).findViewById(R.id.item_reward_amount)).setText(NumberFormatUtils.formatNumber(labels.get(i)));
        }
        // Steps past the count are cleared and their labels hidden, so an earlier, larger count
        // leaves nothing behind.
        for (int i = lableNum; i < 5; i++) {
            mProgressView[i].setSelected(false);
            mRewardViews[i].setVisibility(View.GONE);
        }
        // Integer division spreads the five steps over 0–100: a count of 1 gives 0, 3 gives 50 and
        // 5 gives 100. A count of 0 gives -25, which ProgressBar clamps to its minimum.
        int progress = 100 * (lableNum - 1) / 4;
        mProgressBar.setProgress(progress);
    }

    /**
     * Shows the drink check-ins done today, at most the task's number a day.
     */
    public void updateTaskInfo(Context context, DailyTaskInfo taskInfo) {
        DailyTaskViewModel model = CheckInManager.getInstance().getDrinkTaskModel();
        // With no model the count is 0, and a maxTime of 0 or less leaves the count uncapped.
        int completedCount = model == null ? 0 : model.getCompletedCount();
        if (taskInfo != null && taskInfo.maxTime > 0) {
            completedCount = Math.min(completedCount, taskInfo.maxTime);
        }
        showProgress(context, completedCount);
    }
}
