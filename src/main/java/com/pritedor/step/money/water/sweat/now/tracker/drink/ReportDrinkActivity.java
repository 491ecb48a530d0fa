/*
 * Screen for the daily drink habit. It shows today's amount against the goal as text and in a wave
 * cup, hosts the report and progress fragments, and lets the user log a drink at a chosen share of
 * the cup. onCreate binds views and fragments first, then subscribes to DrinkManager and the drink
 * task model, whose LiveData updates drive every refresh. A drink tap asks the task model to sync
 * first and records the drink only after the sync succeeds. The task status kept in status decides
 * whether a tap syncs or only shows a toast.
 */
package com.pritedor.step.money.water.sweat.now.tracker.drink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritedor.step.money.water.sweat.now.tracker.cache.HabitStatusCache;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.TaskRewardListener;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailyTaskViewModel;
import com.pritedor.step.money.water.sweat.now.tracker.common.BaseActivity;
import com.pritedor.step.money.water.sweat.now.tracker.drink.widget.CustomCup;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.fragment.DrinkProgressFragment;
import com.pritedor.step.money.water.sweat.now.tracker.fragment.DrinkReportFragment;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.DisplayUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.UnitConverter;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ThrottledClickListener;
import com.sweat.now.record.daily.fun.R;

public class ReportDrinkActivity extends BaseActivity {
    /**
     * Tag used only for the debug log in dispatchTouchEvent.
     */
    public final String logTag = "ReportStepActivity";
    @BindView(R.id.drink_report_back)
    ImageView mBack;

    @BindView(R.id.report_drink_report)
    FrameLayout mDrinkReport;
    @BindView(R.id.report_drink_progress_task)
    FrameLayout mDrinkProgress;

    @BindView(R.id.report_cup_max_capacity)
    TextView mCupMaxCapacity;

    @BindView(R.id.report_wave_bezier)
    CustomCup mWaveBezierView;

    @BindView(R.id.report_drink_capacity_set)
    View mCapacitySet;

    @BindView(R.id.report_drink_ratio_panel)
    View mRatioPanel;

    @BindView(R.id.drink_capacity_all)
    TextView mCapacityAll;
    @BindView(R.id.drink_capacity_half)
    TextView mCapacityHalf;
    @BindView(R.id.drink_capacity_one_third)
    TextView mCapacityOneThird;
    @BindView(R.id.drink_capacity_quarter)
    TextView mCapacityQuarter;

    @BindView(R.id.report_drink_click)
    View mDrink;
    @BindView(R.id.report_drink_count_down)
    TextView mCountDownTx;

    @BindView(R.id.report_drink_current_capacity)
    TextView mDrinkCurrentCapacity;
    @BindView(R.id.report_drink_capacity_report)
    View mCapacityLayout;
    @BindView(R.id.report_drink_current_finished)
    TextView mCurrentFinished;
    @BindView(R.id.report_drink_capacity_single_max_title)
    TextView mSingleMaxTitle;
    @BindView(R.id.report_drink_record_info)
    View mRecordInfo;
    @BindView(R.id.report_progress_count)
    TextView mDrinkProgressValue;

    public DrinkReportFragment reportFragment;
    public DrinkProgressFragment progressFragment;
    /**
     * Drink task model from CheckInManager. It supplies the status and countdown streams and
     * performs the server sync before a drink is recorded.
     */
    public DailyTaskViewModel checkInModel;

    /**
     * Last value from the task model's progress LiveData. It is 0 until the first update;
     * CapacityClickListener reacts to 1, 2 and 4 and ignores anything else.
     */
    public int status;

    /**
     * If no drink task model is available, the screen shows a toast and closes before any observer
     * is attached. All observers use this activity as lifecycle owner, so LiveData detaches them
     * when it is destroyed.
     */
    private void initData() {
        checkInModel = CheckInManager.getInstance().getDrinkTaskModel();
        if (checkInModel == null) {
            ToastUtil2.showToast(this,R.string.common_try_reset);
            finish();
            return;
        }

        DrinkManager.getInstance().getGoalLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Recomputes the fraction from the stored total and the new goal. Example: 1200 ml
                // against a goal of 2000 gives 0.6, which appears as 60%.
                float percent = (float) (DrinkManager.getInstance().getTotalAmount()) / integer;
                refreshProgressText(ReportDrinkActivity.this, percent);
            }
        });

        DrinkManager.getInstance().getProgressLiveData().observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {
                refreshProgressText(ReportDrinkActivity.this, aFloat);
            }
        });

        // Redraws the current-capacity text and the cup-maximum label whenever the cup size
        // changes. Both show ml, or fluid ounces from UnitConverter when the user does not use
        // metric units.
        DrinkManager.getInstance().getCupCountLiveData().observe(this, (Observer<Integer>) (integer) -> {
            refreshCapacityText(this);
            if (LocalCacheManager.instance.isUseUnitCmKg(getApplicationContext())){
                String capacityMax = this.getResources().getString(R.string.report_drink_capacity_ml);
                mCupMaxCapacity.setText(String.format(capacityMax, integer));
            }else{
                String capacityMax = this.getResources().getString(R.string.report_drink_capacity_oz);
                mCupMaxCapacity.setText(String.format(capacityMax,
                        UnitConverter.mlToFluidOunces(integer)));
            }
        });

        checkInModel.getProgressLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                status = integer;
                // Status 2 is the only value that shows the countdown view. The text observer
                // below can still hide it again when the countdown string is empty.
                if (integer != 2) {
                    mCountDownTx.setVisibility(View.GONE);
                } else {
                    mCountDownTx.setVisibility(View.VISIBLE);
                }

                // The progress fragment may not be attached yet on the first update, hence the
                // null check.
                if (progressFragment != null) {
                    progressFragment.updateTaskInfo(ReportDrinkActivity.this, checkInModel.getTaskInfo());
                }
            }
        });

        // The countdown string is split on colons. When it has three or more parts, everything up
        // to the first colon is dropped: "01:23:45" shows as "23:45", while "23:45" stays
        // unchanged.
        checkInModel.getTextLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String aLong) {
                if (TextUtils.isEmpty(aLong)) {
                    mCountDownTx.setVisibility(View.GONE);
                } else {
                    if (mCountDownTx.getVisibility() == View.GONE) {
                        mCountDownTx.setVisibility(View.VISIBLE);
                    }

                    String time = aLong;
                    String[] parts = time.split(":");
                    if (parts.length > 2) {
                        time = time.substring(time.indexOf(":") + 1);
                    }

                    mCountDownTx.setText(time);
                }
            }
        });

    }

    private void initView() {
        ButterKnife.bind(this);

        if (!LocalCacheManager.instance.isUseUnitCmKg(getApplicationContext())){
            mSingleMaxTitle.setText(R.string.report_drink_capacity_max_ol);
        }else{
            mSingleMaxTitle.setText(R.string.report_drink_capacity_max);
        }

        // After the activity is recreated, the fragment manager may already hold these fragments.
        // They are then shown again instead of added twice.
        this.reportFragment = (DrinkReportFragment) getSupportFragmentManager().findFragmentById(R.id.report_drink_report);
        this.progressFragment = (DrinkProgressFragment) getSupportFragmentManager().findFragmentById(R.id.report_drink_progress_task);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (this.reportFragment == null) {
            this.reportFragment = DrinkReportFragment.newInstance(0, 0);
            transaction.add(R.id.report_drink_report, this.reportFragment);
        } else {
            transaction.show(this.reportFragment);
        }

        if (this.progressFragment == null) {
            this.progressFragment = DrinkProgressFragment.newInstance();
            transaction.add(R.id.report_drink_progress_task, this.progressFragment);
        } else {
            transaction.show(this.progressFragment);
        }

        transaction.commit();

        // Ratios of the cup per button: the main drink button and "all" log a full cup, then half,
        // about a third, and a quarter. The cup value and type go unchanged to
        // DrinkManager.recordDrink after a successful sync.
        setupCapacityClick(mDrink, 1, -1, 1);
        setupCapacityClick(mCapacityAll, 1, -1, 1);
        setupCapacityClick(mCapacityHalf, 0.5f, 2, 1);
        setupCapacityClick(mCapacityOneThird, 0.3333f, 1, 1);
        setupCapacityClick(mCapacityQuarter, 0.25f, 0, 1);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a Context that is not an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReportDrinkActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Each view gets its own ThrottledClickListener, which holds the ratio and cup arguments until
     * the sync callback needs them.
     */
    public final void setupCapacityClick(View layout, float ratio, int cupValue, int cupType) {
        CapacityClickListener clickListener = new CapacityClickListener(this, ratio, cupValue, cupType);
        layout.setOnClickListener(clickListener);
    }

    public static void refreshCapacityText(ReportDrinkActivity activity) {
        activity.updateCapacityText();

    }

    public static void refreshProgressText(ReportDrinkActivity activity, float percent) {
        activity.updateProgressDisplay(percent);
    }

    /**
     * Shows the current cup size in ml, or converted to fluid ounces when metric units are off.
     */
    public final void updateCapacityText() {
        int count = DrinkManager.getInstance().getCupCount();

        if (LocalCacheManager.instance.isUseUnitCmKg(getApplicationContext())){
            String capacity = this.getResources().getString(R.string.report_drink_capacity_ml);
            mDrinkCurrentCapacity.setText(String.format(capacity, count));
        }else{
            String capacity = this.getResources().getString(R.string.report_drink_capacity_oz);
            mDrinkCurrentCapacity.setText(String.format(capacity,
                    UnitConverter.mlToFluidOunces(count)));
        }


    }

    /**
     * Truncates the fraction to a whole percent, so 0.456 becomes "45%". The colour and 64 dp size
     * spans cover only the digits before the percent sign. The method also refreshes the report
     * fragment, the finished-versus-goal text in the chosen unit and the wave cup level.
     */
    public final void updateProgressDisplay(float percent) {
        String txt = (int) (percent * 100) + "%";
        int endIndex = txt.indexOf("%");
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(txt);
        ssb.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.common_text_habit_title)),
                0, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPx(getApplicationContext(), (float) 64)),
                0, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        mDrinkProgressValue.setText(ssb);
        mDrinkProgressValue.setMovementMethod(LinkMovementMethod.getInstance());

        if (reportFragment != null) {
            reportFragment.onDataChanged(1, true);
        }

        if (LocalCacheManager.instance.isUseUnitCmKg(getApplicationContext())){
            String text = String.format(getString(R.string.report_drink_finish_target),
                    DrinkManager.getInstance().getTotalAmount(), DrinkManager.getInstance().getGoal());

            mCurrentFinished.setText(text);
        }else{
            String text = String.format(getString(R.string.report_drink_finish_target_oz),
                    UnitConverter.mlToFluidOunces(DrinkManager.getInstance().getTotalAmount()),
                    UnitConverter.mlToFluidOunces(DrinkManager.getInstance().getGoal()));
            mCurrentFinished.setText(text);
        }


        mWaveBezierView.setProgress(percent);
    }

    /**
     * While the ratio panel is open, touches inside the panel pass on normally. Any other touch
     * closes the panel and is consumed, so the view under it never receives that event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtil2.debug(logTag, "event get" + ev.getAction());
        if (mRatioPanel.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            mRatioPanel.getLocationOnScreen(location);
            // Hit-tests the raw screen coordinates against the panel's on-screen rectangle, edges
            // included.
            if ((int) ev.getRawX() >= location[0] && (int) ev.getRawX() <= location[0] + mRatioPanel.getWidth() &&
                    (int) ev.getRawY() >= location[1] && (int) ev.getRawY() <= location[1] + mRatioPanel.getHeight()) {
                return super.dispatchTouchEvent(ev);
            }

            // touches on the capacity button pass through; any other touch closes the panel
            mCapacitySet.getLocationOnScreen(location);
            if ((int) ev.getRawX() >= location[0] && (int) ev.getRawX() <= location[0] + mCapacitySet.getWidth() &&
                    (int) ev.getRawY() >= location[1] && (int) ev.getRawY() <= location[1] + mCapacitySet.getHeight()) {
                return super.dispatchTouchEvent(ev);
            }

            mRatioPanel.setVisibility(View.GONE);
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_drink);
        initView();

        initData();

        EventReporter.reportDrinkPageShow(getApplicationContext());
        // Sets the drink tag in RangersAppLog only on the first visit, then saves that fact so
        // later visits skip it.
        if (!HabitStatusCache.instance.isDrinkTagged(this)) {
            RangersAppLogHelper.setDrinkTag();
            HabitStatusCache.instance.setTagDrinkStatus(this, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Refreshes the report fragment each time the screen returns to the foreground, so changes
     * made elsewhere appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (reportFragment != null) {
            reportFragment.onDataChanged(1, true);
        }
    }

    @OnClick({R.id.drink_report_back, R.id.report_cup_max_capacity, R.id.report_drink_capacity_set,
            R.id.report_drink_record_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_drink_record_info:
                DrinkRecordDialog dialog = new DrinkRecordDialog(this);
                dialog.show();
                EventReporter.reportDrinkRecordClick(getApplicationContext());
                break;
            case R.id.report_cup_max_capacity:
                CupCapacityDialog capacityDialog = new CupCapacityDialog(this);
                capacityDialog.show();
                EventReporter.reportCupCapacitySet(getApplicationContext());
                break;
            case R.id.drink_report_back:
                finish();
                break;
            // Toggles the ratio panel. Each time it opens, the full-cup option is marked selected
            // and the other three are cleared.
            case R.id.report_drink_capacity_set:
                if (mRatioPanel.getVisibility() == View.VISIBLE) {
                    mRatioPanel.setVisibility(View.GONE);
                } else {
                    mRatioPanel.setVisibility(View.VISIBLE);
                    mCapacityAll.setSelected(true);
                    mCapacityHalf.setSelected(false);
                    mCapacityOneThird.setSelected(false);
                    mCapacityQuarter.setSelected(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * As an inner class it reads the enclosing activity's status and checkInModel at click time,
     * so a tap acts on the latest task status.
     */
    public class CapacityClickListener extends ThrottledClickListener  {
        public final float ratio;
        public final int cupValue;
        public final int cupType;
        public final ReportDrinkActivity activity;

        @Override
        public void onThrottledClick(View v) {
            // Status 1 starts a sync, and the throttle is reset later in the callback. Statuses 2
            // and 4 show a toast and reset at once. Any other value does nothing and does not call
            // reset. In every case an open ratio panel is closed afterwards.
            switch (status) {
                case 1: {
                    checkInModel.syncWithServer(new CheckInCallback(this));
                    break;
                }
                case 2: {
                    ToastUtil2.showToast(activity, R.string.habit_task_progress);
                    reset();
                    break;
                }
                case 4: {
                    ToastUtil2.showToast(activity, R.string.habit_task_do_tomorrow);
                    reset();
                    break;
                }
            }

            if (activity.mRatioPanel.getVisibility() == View.VISIBLE) {
                activity.mRatioPanel.setVisibility(View.GONE);
            }
        }

        public CapacityClickListener(ReportDrinkActivity activity, float ratio, int cupValue, int cupType) {
            this.activity = activity;
            this.ratio = ratio;
            this.cupValue = cupValue;
            this.cupType = cupType;
        }


        /**
         * Receives the outcome of the sync started for one tap. Every outcome resets the click
         * throttle. Full and partial success both record the drink with the tapped ratio and cup
         * values; failure shows the model's error toast and records nothing.
         */
        public class CheckInCallback implements TaskRewardListener {

            public final CapacityClickListener capacityClickListener;

            @Override
            public void onFailed(int errorCode, String errorInfo) {
                checkInModel.showTaskErrorToast(activity, errorCode);
                capacityClickListener.reset();
            }

            @Override
            public void onSuccess() {
                capacityClickListener.reset();
                DrinkManager.getInstance().recordDrink(ratio, cupValue, cupType);
            }

            @Override
            public void onPartialSuccess() {
                capacityClickListener.reset();
                DrinkManager.getInstance().recordDrink(ratio, cupValue, cupType);
            }

            public CheckInCallback(CapacityClickListener listener) {
                this.capacityClickListener = listener;
            }
        }
    }
}
