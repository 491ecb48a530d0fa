/*
 * Shows the daily drink-water card: a cup graphic and a percentage driven by DrinkManager's
 * progress LiveData, a consumed/goal total in ml or ounces, and a status panel whose look and
 * click action depend on an integer status from the drink task model. initView inflates the
 * layout, caches the child views and then calls bindData, which creates the three observers and
 * the panel's click handler. The observers are kept in fields so onDetachedFromWindow can remove
 * them and onAttachedToWindow can register them again. The status observer stores each code in the
 * status field, and the panel click switches on that field, so a click acts on the last status
 * received.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;

import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.TaskRewardListener;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailyTaskViewModel;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.drink.ReportDrinkActivity;
import com.pritedor.step.money.water.sweat.now.tracker.drink.DrinkManager;
import com.pritedor.step.money.water.sweat.now.tracker.drink.widget.CustomCup;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.DisplayUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.UnitConverter;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ThrottledClickListener;
import com.sweat.now.record.daily.fun.R;

public class HealthDrinkView extends ConstraintLayout {
    public Context context;
    public TextView finishedText;
    public TextView unitTargetText;
    public CustomCup cup;
    public View statusPanel;
    public View rewardPanel;
    protected View mStatusOngoing;
    public ContentLoadingProgressBar progressBar;
    protected TextView mTextCountDown;
    public TextView progressValueText;
    protected TextView mStatusFinished;
    protected TextView mStatusReward;
    /**
     * Last status code received from drinkModel. The panel click handler reads it to choose
     * between claiming (1), an in-progress toast (2) and a come-back-tomorrow toast (4).
     */
    public int status;
    public DailyTaskViewModel drinkModel;
    /**
     * Observers are held in fields rather than passed inline, so the same instances can be removed
     * on detach and added again on attach.
     */
    private Observer<Float> progressObserver;
    private Observer<Integer> statusObserver;
    private Observer<String> textObserver;
    /**
     * Records a drink of 1.0 with DrinkManager, then asks it to claim the drink reward and calls
     * reset() once the claim completes. The event report is sent straight away, without waiting
     * for the claim.
     */
    public ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            DrinkManager.getInstance().recordDrink(1.0F, -1,0);
            DrinkManager.getInstance().claimDrinkReward(context, new ThrottledClickListener.OnCompleteListener2() {
                @Override
                public void onComplete() {
                    reset();
                }
            });
            EventReporter.reportNoOp(context, "drink");
        }
    };

    public HealthDrinkView(Context context) {
        super(context);
        initView(context);
    }

    public HealthDrinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HealthDrinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HealthDrinkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void bindData() {
        // The model must be fetched first: the status and text observers below are registered on
        // its LiveData, and the attach and detach methods use it too.
        drinkModel = CheckInManager.getInstance().getDrinkTaskModel();
        DrinkManager.getInstance().updateStatus(getContext());
        DrinkManager.getInstance().getProgressLiveData().observe(AppContextHolder.getLifecycleOwner(), progressObserver = new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {
                // 设置格式
                String percentStr = (int)(aFloat * 100) + "%";
                // The value is truncated, not rounded. For example 0.456 becomes (int)45.6 = 45,
                // giving "45%" with percentIndex 2, so the span below enlarges only the digits
                // "45" to 24dp while "%" keeps the TextView's own size.
                int percentIndex = percentStr.indexOf("%");

                // 创建富文本
                SpannableStringBuilder span = new SpannableStringBuilder();
                span.append(percentStr);
                span.setSpan(
                        new AbsoluteSizeSpan(DisplayUtil.dpToPx(getContext(), 24f)),
                        0,
                        percentIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );

                progressValueText.setText(span);
                // The cup gets the raw fraction, not the truncated percent. updateProgressText
                // then reads the ml totals from DrinkManager again instead of deriving them from
                // this value.
                cup.setProgress(aFloat);
                updateProgressText();
            }
        });

        // Despite its name, this LiveData carries the task status code. Storing it in status lets
        // the panel click handler act on it.
        drinkModel.getProgressLiveData().observe(AppContextHolder.getLifecycleOwner(), statusObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                status = integer;
                updateStatus(integer);
            }
        });

        drinkModel.getTextLiveData().observe(AppContextHolder.getLifecycleOwner(), textObserver = new Observer<String>() {
            @Override
            public void onChanged(String value) {
                // Empty or null text is ignored, so the countdown keeps showing the last non-empty
                // value.
                if (TextUtils.isEmpty(value)) {
                    return;
                }

                if (TextUtils.isEmpty(value)) {
                    return;
                }

                mTextCountDown.setText(value);
            }
        });

        statusPanel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                switch (status) {
                    case 1:
                        // The reward label is swapped for a spinner while the server call runs.
                        // Every callback below ends in showReward, which swaps them back on the
                        // main thread.
                        mStatusReward.setVisibility(INVISIBLE);
                        progressBar.setVisibility(VISIBLE);
                        drinkModel.syncWithServer(new TaskRewardListener() {
                            @Override
                            public void onSuccess() {
                                reset();
                                showReward();
                                DrinkManager.getInstance().recordDrink(1.0F, -1,0);
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {
                                // On failure the view shows an error toast and restores the label,
                                // but does not record a drink. Only success and partial success
                                // record one.
                                drinkModel.showTaskErrorToast(getContext(), errorCode);
                                reset();
                                showReward();
                            }

                            @Override
                            public void onPartialSuccess() {
                                reset();
                                showReward();
                                DrinkManager.getInstance().recordDrink(1.0F, -1,0);
                            }
                        });
                        break;
                    case 2:
                        // Statuses 2 and 4 only show a toast and call reset(). Any other code
                        // makes a click do nothing.
                        ToastUtil2.showToast(getContext(), R.string.habit_task_progress);
                        reset();
                        break;
                    case 4:
                        ToastUtil2.showToast(getContext(), R.string.habit_task_do_tomorrow);
                        reset();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // bindData created the observers during construction, so they are non-null here.
        // Registering them again restores updates after a detach removed them.
        DrinkManager.getInstance().getProgressLiveData().observe(AppContextHolder.getLifecycleOwner(), progressObserver);
        drinkModel.getProgressLiveData().observe(AppContextHolder.getLifecycleOwner(), statusObserver);
        drinkModel.getTextLiveData().observe(AppContextHolder.getLifecycleOwner(), textObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removal has to be explicit because the observers are bound to AppContextHolder's
        // lifecycle owner, not to this view. Detaching the view alone would not stop them from
        // updating it.
        DrinkManager.getInstance().getProgressLiveData().removeObserver(progressObserver);
        drinkModel.getProgressLiveData().removeObserver(statusObserver);
        drinkModel.getTextLiveData().removeObserver(textObserver);
        super.onDetachedFromWindow();
    }

    private void showReward() {
        // Posted to the main thread, so callers on any thread, such as the server callbacks in
        // bindData, can use it.
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mStatusReward.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
            }
        });
    }

    private void updateProgressText() {
        // Metric users see raw millilitres. Otherwise both the total and the goal are converted
        // with UnitConverter.mlToFluidOunces before formatting, and the unit label changes to
        // match.
        if (LocalCacheManager.instance.isUseUnitCmKg(getContext())) {
            finishedText.setText(NumberFormatUtil.formatInteger(DrinkManager.getInstance().getTotalAmount()) + "/" + NumberFormatUtil.formatInteger(DrinkManager.getInstance().getGoal()));
            unitTargetText.setText(R.string.ml_unit);
        } else {
            finishedText.setText(NumberFormatUtil.formatInteger(UnitConverter.mlToFluidOunces(DrinkManager.getInstance().getTotalAmount())) + "/" + NumberFormatUtil.formatInteger(UnitConverter.mlToFluidOunces(DrinkManager.getInstance().getGoal())));
            unitTargetText.setText(R.string.oz_unit);
        }
    }

    private void initView(Context context) {
        LogUtil2.debug("HabitProgressView", "initView");
        this.context = context;
        // Inflated with attachToRoot true, so the layout's views become children of this
        // ConstraintLayout and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_health_drink, this, true);
        findViewById(R.id.health_drink_detail).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportDrinkEntranceClick(getContext());
                ReportDrinkActivity.start(HealthDrinkView.this.getContext());
            }
        });
        cup = findViewById(R.id.health_report_drink_progress);
        progressValueText = findViewById(R.id.health_report_drink_progress_value);
        finishedText = findViewById(R.id.health_drink_finished);
        unitTargetText = findViewById(R.id.health_drink_unit_target);
        statusPanel = findViewById(R.id.health_view_drink_status_panel);
        rewardPanel = findViewById(R.id.health_view_drink_reward_panel);
        mStatusReward = findViewById(R.id.health_view_drink_reward);
        progressBar = findViewById(R.id.progress_start);
        mStatusFinished = findViewById(R.id.health_view_drink_finished);
        mStatusOngoing = findViewById(R.id.health_view_drink_ongoing);
        mTextCountDown = findViewById(R.id.health_view_drink_count_down);
        // This must run after all the view lookups. LiveData delivers an already-set value as soon
        // as an observer is registered with an active owner, and that would touch these views at
        // once.
        bindData();
    }

    // 1: reward can be claimed, 2: task in progress, 4: done for today
    private void updateStatus(int status) {
        // The stored status is also set here; the status observer sets it as well before calling
        // this method.
        this.status = status;
        switch (this.status) {
            case 1: {
                rewardPanel.setVisibility(VISIBLE);
                mStatusReward.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                mStatusOngoing.setVisibility(GONE);
                mStatusFinished.setVisibility(GONE);
                String slogan = getContext().getString(R.string.health_drink_drink_cap);
                // The label names one default cup: its ml amount followed by the ml unit string,
                // or that amount converted to ounces followed by the oz unit string. This text is
                // inserted into the slogan, which is a format string.
                String unitTarget = LocalCacheManager.instance.isUseUnitCmKg(getContext()) ?  DrinkManager.defaultCupMl + getContext().getString(R.string.ml_unit) : UnitConverter.mlToFluidOunces( DrinkManager.defaultCupMl) + getContext().getString(R.string.oz_unit);
                mStatusReward.setText(String.format(slogan, unitTarget));
                break;
            }

            case 2: {
                // Statuses 2 and 4 hide the reward panel but do not touch the reward label or the
                // spinner. Unlisted codes leave every view as it was.
                rewardPanel.setVisibility(GONE);
                mStatusOngoing.setVisibility(VISIBLE);
                mStatusFinished.setVisibility(GONE);
                break;
            }
            case 4: {
                rewardPanel.setVisibility(GONE);
                mStatusOngoing.setVisibility(GONE);
                mStatusFinished.setVisibility(VISIBLE);
                break;
            }
            default:
                break;
        }

    }

}
