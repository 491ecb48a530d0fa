/*
 * Shows the daily step card: a ticker and a progress view for today's steps against a 6000-step
 * target, and a status panel that offers converting claimable steps into coins. Status codes come
 * from StepCheckInManager's status LiveData, and step counts come from a callback registered with
 * the same manager. Both are written into fields (status, stepCount) that the panel click handler
 * reads later. initView inflates the layout, caches the views, installs the click handler and the
 * step callback, and only then starts observing status. Most field access goes through static
 * accessor methods that read or write the given instance's fields.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;

import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.TaskRewardListener;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailySurveyManager2;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.StepCheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.step.ReportStepActivity;
import com.pritedor.step.money.water.sweat.now.tracker.step.RunService;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.RunStepProcessView;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ThrottledClickListener;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.sweat.now.record.daily.fun.R;

public class HealthStepView extends ConstraintLayout {
    public Context context;
    /**
     * Claimable step count last reported while status was 3. A click passes it to
     * convertStepsToCash.
     */
    public int stepCount;
    public TextView stepUnitText;
    public TextView coinUnitText;
    public TextView authorText;
    public TextView finishedText;
    public TextView rewardText;
    public View rewardPanel;
    public View statusPanel;
    public ContentLoadingProgressBar progressBar;
    /**
     * Last status code from the LiveData; the panel click switches on it.
     */
    public int status;
    public RunStepProcessView progressView;
    public TickerView stepTicker;
    /**
     * Kept in a field so the same instance can be removed on detach and added again on attach.
     */
    private Observer<Integer> statusObserver;

    /**
     * The static accessors below only read or write the given view's fields, with no checks or
     * side effects. The one exception is refreshRewardState, which posts showRewardOnUi.
     */
    public static TextView getAuthorText(HealthStepView healthStepView){
        return healthStepView.authorText;
    }

    public static TextView getFinishedText(HealthStepView healthStepView){
        return healthStepView.finishedText;
    }

    public static TextView getRewardText(HealthStepView healthStepView){
        return healthStepView.rewardText;
    }

    public static ContentLoadingProgressBar getProgressBar(HealthStepView healthStepView){
        return healthStepView.progressBar;
    }

    public static void refreshRewardState(HealthStepView view) {
        view.showRewardOnUi();
    }

    public static void setStatus(HealthStepView healthStepView,int status){
        healthStepView.status = status;
    }

    public static void setStepCount(HealthStepView healthStepView,int count){
        healthStepView.stepCount = count;
    }


    public static RunStepProcessView getProgressView(HealthStepView v){
        return v.progressView;
    }

    public static TextView getStepUnitText(HealthStepView v){
        return v.stepUnitText;
    }

    public static TextView getCoinUnitText(HealthStepView v){
        return v.coinUnitText;
    }

    public static int getStatus(HealthStepView healthStepView){
        return healthStepView.status;
    }

    public static View getStatusPanel(HealthStepView healthStepView){
        return healthStepView.statusPanel;
    }

    public static View getRewardPanel(HealthStepView healthStepView){
        return healthStepView.rewardPanel;
    }

    public static TickerView getStepTicker(HealthStepView healthStepView) {
        return healthStepView.stepTicker;
    }


    public static int getStepCount(HealthStepView healthStepView) {
        return healthStepView.stepCount;
    }

    private void showRewardOnUi() {
        // Runs on the main thread so the conversion callbacks can call it. It undoes the click
        // handler's swap by showing the reward label again and hiding the spinner.
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                getRewardText(HealthStepView.this).setVisibility(VISIBLE);
                getProgressBar(HealthStepView.this).setVisibility(GONE);
            }
        });
    }

    // 3: reward can be claimed, 4: done for today, 5: not started yet
    private void observeStatus(){
        StepCheckInManager.getInstance().getStatusLiveData().observe(AppContextHolder.getLifecycleOwner(), statusObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                // The status is stored before the switch, so a click sees the new code even when
                // the switch falls through to default.
                setStatus(HealthStepView.this,status);
                switch (status) {
                    case 5: {
                        getAuthorText(HealthStepView.this).setVisibility(View.VISIBLE);
                        getRewardText(HealthStepView.this).setVisibility(View.GONE);
                        getRewardPanel(HealthStepView.this).setVisibility(View.GONE);
                        getFinishedText(HealthStepView.this).setVisibility(View.GONE);
                        // The not-started state also sets the step and coin labels to zero, but
                        // leaves the stepCount field unchanged.
                        getStepUnitText(HealthStepView.this).setText(NumberFormatUtil.formatInteger(0));
                        getCoinUnitText(HealthStepView.this).setText(NumberFormatUtil.formatInteger(0));
                        break;
                    }
                    case 3: {
                        getAuthorText(HealthStepView.this).setVisibility(View.GONE);
                        getFinishedText(HealthStepView.this).setVisibility(View.GONE);
                        getRewardText(HealthStepView.this).setVisibility(View.VISIBLE);
                        getRewardPanel(HealthStepView.this).setVisibility(View.VISIBLE);
                        // The claimable state shows the reward label and hides the spinner, so a
                        // new status 3 ends any visible loading.
                        getProgressBar(HealthStepView.this).setVisibility(View.GONE);
                        break;
                    }
                    case 4: {
                        getAuthorText(HealthStepView.this).setVisibility(View.GONE);
                        getRewardText(HealthStepView.this).setVisibility(View.GONE);
                        getRewardPanel(HealthStepView.this).setVisibility(View.GONE);
                        getFinishedText(HealthStepView.this).setVisibility(View.VISIBLE);
                        break;
                    }
                    default:
                        //do nothing
                        break;
                }
            }
        });
    }

    public HealthStepView(Context context) {
        super(context);
        initView(context);
    }

    public HealthStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HealthStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HealthStepView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LogUtil2.debug("HabitProgressView", "initView");
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_health_step, this, true);
        findViewById(R.id.health_step_detail).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportStepEntranceClick(getContext());
                ReportStepActivity.start(HealthStepView.this.getContext());
            }
        });
        stepUnitText = findViewById(R.id.reward_step_unit);
        coinUnitText = findViewById(R.id.reward_coin_unit);
        // Zeros show until the step callback reports a claimable count while status is 3.
        stepUnitText.setText(NumberFormatUtil.formatInteger(0));
        coinUnitText.setText(NumberFormatUtil.formatInteger(0));
        authorText = findViewById(R.id.health_step_author);
        rewardText = findViewById(R.id.health_step_reward);
        rewardPanel = findViewById(R.id.health_step_reward_panel);
        progressBar = findViewById(R.id.progress_start);
        finishedText = findViewById(R.id.health_step_finished);
        stepTicker = (TickerView) findViewById(R.id.health_report_step_value);
        // The numeric character list lets the ticker animate digit changes.
        stepTicker.setCharacterLists(TickerUtils.provideNumberList());
        statusPanel = findViewById(R.id.health_step_status_panel);
        statusPanel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                switch (getStatus(HealthStepView.this)) {
                    case 3:
                        // The spinner replaces the label during conversion. Each of the three
                        // outcomes below calls reset() and refreshRewardState to restore the
                        // label.
                        getRewardText(HealthStepView.this).setVisibility(View.GONE);
                        getProgressBar(HealthStepView.this).setVisibility(View.VISIBLE);
                        StepCheckInManager.getInstance().convertStepsToCash(getStepCount(HealthStepView.this),new TaskRewardListener() {
                            @Override
                            public void onSuccess() {
                                reset();
                                refreshRewardState(HealthStepView.this);
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {
                                // Failure adds an error toast from DailySurveyManager2; otherwise
                                // it restores the views the same way as success.
                                DailySurveyManager2.getInstance().showTaskErrorToast(getContext(),errorCode);
                                reset();
                                refreshRewardState(HealthStepView.this);
                            }

                            @Override
                            public void onPartialSuccess() {
                                reset();
                                refreshRewardState(HealthStepView.this);
                            }
                        });
                        break;
                    case 4:
                        ToastUtil2.showToast(getContext(), R.string.habit_task_do_tomorrow);
                        reset();
                        break;

                    case 5:
                        // In the not-started state, a click asks StepCheckInManager for the
                        // activity permission, using the panel's context.
                        StepCheckInManager.getInstance().requestActivityPermission(getStatusPanel(HealthStepView.this).getContext());
                        reset();
                        break;
                    default:
                        break;
                }
            }
        });
        progressView = findViewById(R.id.health_step_progress);
        StepCheckInManager.getInstance().setStepCallback(new StepCheckInManager.StepUpdateListener() {
            @Override
            public void onStepUpdate(int stepCount) {
                // Negative counts are dropped entirely, leaving the ticker and the progress view
                // unchanged.
                if (stepCount < 0) {
                    return;
                }

                // The ticker and the progress view use RunService.currentStep, not the callback's
                // stepCount. For example, 3000 current steps show "3000/6000" and progress 0.5,
                // while 9000 gives 1.5, which is passed on without clamping.
                getStepTicker(HealthStepView.this).setText(RunService.currentStep + "/6000");
                getProgressView(HealthStepView.this).setProcess(RunService.currentStep * 1.0F / 6000.0F);
                // The reward area changes only in claimable status 3. In any other status the
                // callback's count is not stored.
                if (getStatus(HealthStepView.this) == 3) {
                    // Zero claimable steps get the unrewarded background; any positive count gets
                    // the rewarded one.
                    if (stepCount <= 0) {
                        getRewardPanel(HealthStepView.this).setBackgroundResource(R.drawable.earn_coin_unreward_status);
                    } else {
                        getRewardPanel(HealthStepView.this).setBackgroundResource(R.drawable.earn_coin_reward_status);
                    }
                    getStepUnitText(HealthStepView.this).setText(NumberFormatUtil.formatInteger(stepCount));
                    // Coins are steps divided by 5 with integer division. For example 1234 steps
                    // show 246 coins, and 4 steps show 0.
                    getCoinUnitText(HealthStepView.this).setText(NumberFormatUtil.formatInteger(stepCount / 5));
                    setStepCount(HealthStepView.this,stepCount);
                }
            }
        });

        // Called last, after all the views exist, because a status already set is delivered on
        // registration and the observer touches these views.
        observeStatus();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again the observer that detach removed; observeStatus created it during
        // construction.
        StepCheckInManager.getInstance().getStatusLiveData().observe(AppContextHolder.getLifecycleOwner(), statusObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed explicitly because the observer is bound to AppContextHolder's lifecycle owner
        // rather than to this view.
        StepCheckInManager.getInstance().getStatusLiveData().removeObserver(statusObserver);
        super.onDetachedFromWindow();
    }
}
