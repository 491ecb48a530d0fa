/*
 * Shows a step report screen: today's live count, goal, distance, calories and elapsed time, plus
 * a seven-day progress row read from StepDatabase. onCreate binds to RunService when the
 * activity-recognition permission allows it, then initView binds views, loads the goal, step
 * length and weight, draws the week row and attaches the two fragments. Once the service connects,
 * it registers a step callback, and every count goes through updateStepView, which refreshes the
 * text views, today's bar, the big ring and the progress fragment. todayIndex is set by
 * updateWeekProgress and must be in place before updateProgress uses it to pick today's bar.
 * onDestroy clears the callback and unbinds.
 */
package com.pritedor.step.money.water.sweat.now.tracker.step;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.pritedor.step.money.water.sweat.now.tracker.common.BaseActivity;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.StepCheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.cache.HabitStatusCache;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.fragment.DataItemFragment;
import com.pritedor.step.money.water.sweat.now.tracker.fragment.StepProgressFragment;
import com.pritedor.step.money.water.sweat.now.tracker.step.db.StepDatabase;
import com.pritedor.step.money.water.sweat.now.tracker.step.interfaces.IntPairCallback;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.DateConstants;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.DisplayUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.UnitConverter;
import com.pritedor.step.money.water.sweat.now.tracker.widget.RunDayProcessView;
import com.pritedor.step.money.water.sweat.now.tracker.widget.RunStepProcessView;
import com.sweat.now.record.daily.fun.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 计步详情Activity
 */
public class ReportStepActivity extends BaseActivity {
    /**
     * Tag passed to LogUtil2 for this screen's step logs.
     */
    public final String logTag = "ReportStepActivity";

    @BindView(R.id.step_report_back)
    ImageView mBack;

    @BindView(R.id.report_step_progress)
    com.pritedor.step.money.water.sweat.now.tracker.widget.RunStepProcessView mStepProgress;

    @BindView(R.id.report_step_value)
    TextView mStepValue;

    @BindView(R.id.report_step_goal)
    TextView mStepGoal;

    @BindView(R.id.report_step_distance_value)
    TextView mStepDistance;

    @BindView(R.id.report_step_kcal_value)
    TextView mStepKal;

    @BindView(R.id.report_step_time_value)
    TextView mStepTime;

    @BindView(R.id.report_step_report)
    FrameLayout mStepReport;

    @BindView(R.id.report_step_daily_average)
    TextView mDailyAverage;

    /**
     * Fragment in report_step_progress_task; updateDataFragment hands it each new step count, and
     * onResume repeats the last one.
     */
    public StepProgressFragment stepProgressFragment;

    /**
     * Position passed to DataItemFragment.setDataType on every resume; nothing shown changes it
     * from 0.
     */
    public int dataItemPosition = 0;
    /**
     * Today's weekday, 0 to 6 with 0 as Sunday, set by updateWeekProgress; toWeekSlot turns it
     * into the array index of today's bar.
     */
    public int todayIndex = 0;

    /**
     * Index 0 is the _7 view and indexes 1 to 6 are the _1 to _6 views; index i shows the date
     * minTimestamp plus i days from updateWeekProgress, and mWeekStatus and mWeeksText use the
     * same indexes.
     */
    @BindViews({
            R.id.report_step_process_7,
            R.id.report_step_process_1,
            R.id.report_step_process_2,
            R.id.report_step_process_3,
            R.id.report_step_process_4,
            R.id.report_step_process_5,
            R.id.report_step_process_6,
    })
    RunDayProcessView[] mWeekProgress;

    @BindViews({
            R.id.report_step_process_icon_7,
            R.id.report_step_process_icon_1,
            R.id.report_step_process_icon_2,
            R.id.report_step_process_icon_3,
            R.id.report_step_process_icon_4,
            R.id.report_step_process_icon_5,
            R.id.report_step_process_icon_6,
    })
    ImageView[] mWeekStatus;

    @BindViews({
            R.id.report_step_process_week_7,
            R.id.report_step_process_week_1,
            R.id.report_step_process_week_2,
            R.id.report_step_process_week_3,
            R.id.report_step_process_week_4,
            R.id.report_step_process_week_5,
            R.id.report_step_process_week_6,
    })
    TextView[] mWeeksText;

    public DataItemFragment dataItemFragment;

    /**
     * Last count received from the service; onResume resends it to the progress fragment.
     */
    public int currentSteps = 0;
    /**
     * Daily goal, read once in initView; updateProgress divides by it and skips the division when
     * it is 0 or less.
     */
    public int stepGoal = 0;
    public float stepLength = 0;
    /**
     * Body weight, read in initView and passed to StepCalculator.calcCalories on each step update.
     */
    public float weight = 0;

    // 计步service
    public RunService runService;
    /**
     * Result of bindService; unbindRunService unbinds only when it is true.
     */
    public boolean bound;

    /**
     * 开启计步报告界面
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, com.pritedor.step.money.water.sweat.now.tracker.step.ReportStepActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers that are not activities, such as a service or the
        // application context, start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void initView() {
        // Must run first, since updateWeekProgress and the goal text write to the bound views.
        ButterKnife.bind(this);
        // 注册EventBus监听
        EventBus.getDefault().register(this);


        // Draws the week row first; this also sets todayIndex, which updateProgress reads later.
        updateWeekProgress();

        stepGoal = StepDatabase.getInstance(getApplicationContext()).getTarget();
        String goal = NumberFormatUtil.formatInteger(stepGoal);
        mStepGoal.setText(String.format(getString(R.string.report_step_goal),goal));

        // 获取步长和体重
        stepLength = StepDatabase.getInstance(getApplicationContext()).getStepLength();
        weight = StepDatabase.getInstance(getApplicationContext()).getWeight();

        // After recreation the fragment manager already holds these fragments, so they are found
        // by container id and shown instead of being added again as a second copy.
        dataItemFragment = (DataItemFragment) getSupportFragmentManager().findFragmentById(R.id.report_step_report);
        stepProgressFragment = (StepProgressFragment) getSupportFragmentManager().findFragmentById(R.id.report_step_progress_task);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (dataItemFragment == null) {
            dataItemFragment = DataItemFragment.newInstance(0, 0);
            fragmentTransaction.add(R.id.report_step_report, dataItemFragment);
        } else {
            fragmentTransaction.show(dataItemFragment);
        }

        if (stepProgressFragment == null) {
            stepProgressFragment = StepProgressFragment.newInstance();
            fragmentTransaction.add(R.id.report_step_progress_task, stepProgressFragment);
        } else {
            fragmentTransaction.show(stepProgressFragment);
        }

        // One commit applies both adds or shows together.
        fragmentTransaction.commit();


        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final boolean isFinishingOrDestroyed() {
        // Checked before touching the UI from posted or service callbacks, which can arrive after
        // the screen has started closing.
        return isFinishing() || isDestroyed();
    }

    /**
     * 列表结构为：日、1、2、3、4、5、6
     */

    public final int toWeekSlot(int todayIndex) {
        // Maps the weekday to its bar index: todayIndex 3 gives slot 4, and todayIndex 6 wraps to
        // slot 0, matching the date window chosen in updateWeekProgress.
        return (todayIndex + 1) % 7;
    }


    public final void bindRunService() {
        // Binding is posted to the main thread and skipped once the activity is finishing, so no
        // connection is opened for a screen that is going away.
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishingOrDestroyed()) {
                    Intent intent = new Intent(getApplicationContext(), RunService.class);
                    // BIND_AUTO_CREATE starts the service if it is not running; the return value
                    // is kept so that unbinding is attempted only after a successful bind.
                    bound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                }
            }
        });
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // The cast works only when the service runs in this process and returns its
                // LocalBinder; any failure here is swallowed, and the screen keeps its initial
                // values.
                com.pritedor.step.money.water.sweat.now.tracker.step.RunService.LocalBinder localBinder = (com.pritedor.step.money.water.sweat.now.tracker.step.RunService.LocalBinder) service;
                runService = localBinder.getService();

                // 当前步数通知
                runService.setStepCallback(serviceConnection.toString(), new IntPairCallback() {
                    @Override
                    public void onPair(int stepCount, int status) {
                        LogUtil2.debug(logTag, "数据更新 = " + stepCount + "," + status);
                        // Counts may be delivered off the main thread, so the view update is
                        // posted back to it.
                        ThreadUtil2.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                updateStepView(stepCount);
                            }
                        });
                    }
                });

                // 获取当前步数
                int steps = runService.getStepCount();
                // Shows the current count at once instead of waiting for the next step.
                updateStepView(steps);

            } catch (Exception e) {
            }
        }
    };

    /**
     * 为文字中的单位设置颜色和字号
     *
     * @param str  当前文字
     * @param unit 指定单位
     */
    public final SpannableStringBuilder buildUnitSpan(String str, String unit) {
        // Colors the first occurrence of unit in str and sizes it to 14dp. The unit must appear in
        // str, because indexOf returns -1 otherwise and setSpan rejects that start; for "3.25 km",
        // "km" spans 5 to 7.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(str);
        int startIndex = str.indexOf(unit);
        int span = unit.length();
        int endIndex = startIndex + span;

        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.report_step_unit)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPx(getApplicationContext(), 14.0F)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Same styling for two units, each at its first occurrence: for "12m 30s" with m and s, the
     * spans cover 2 to 3 and 6 to 7. Because indexOf takes the first match, a unit letter that
     * also appears earlier in the text styles that earlier character.
     */
    public final SpannableStringBuilder buildTwoUnitSpan(String str, String unit1, String unit2) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(str);

        int startIndex1 = str.indexOf(unit1);
        int span1 = unit1.length();
        int endIndex1 = startIndex1 + span1;

        int startIndex2 = str.indexOf(unit2);
        int span2 = unit2.length();
        int endIndex2 = startIndex2 + span2;

        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.report_step_unit)), startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPx(getApplicationContext(), 14.0F)), startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.report_step_unit)), startIndex2, endIndex2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPx(getApplicationContext(), 14.0F)), startIndex2, endIndex2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }


    public final void updateWeekProgress() {
        // Picks a window of seven consecutive dates, one per bar.
        long now = System.currentTimeMillis();
        int day = DateConstants.getCurrentWeekday();
        todayIndex = day - 1; // 0 ~ 6 --> 周日 ～ 周六


        // 默认从当前时间往前移动day天
        long minTimestamp = now - day * 86400000L;
        // Slot i shows the date minTimestamp plus i days: with day 4 (todayIndex 3) the window
        // runs from four days ago to two days ahead, and today lands on slot 4.
        long maxTimestamp = now + (5 - todayIndex) * 86400000L;

        // On todayIndex 6 the default window would end yesterday, so it is reset to start today
        // and run six days ahead, which puts today in slot 0.
        if (todayIndex >= 6) {
            minTimestamp = now;
            maxTimestamp = now + 6 * 86400000L;
        }

        int minDate = com.pritedor.step.money.water.sweat.now.tracker.step.RunService.toDayKey(minTimestamp);
        int maxDate = com.pritedor.step.money.water.sweat.now.tracker.step.RunService.toDayKey(maxTimestamp);
        List<StepData> sdList = StepDatabase.getInstance(getApplicationContext()).queryRecords(minDate, maxDate);
        // Bars are visited from slot 6 down to 0 while records are taken from the front of sdList,
        // and a record is used only when its date equals the slot's date, so every record matches
        // only when the list comes newest first.
        int sdListIndex = 0;
        int sum = 0;
        int daySum = 0;
        for (int i = 6; i >= 0; i--) {
            float weekProgress = 0.0f;
            if (sdList != null && sdListIndex < sdList.size()) {
                // 获取该格对应的日期
                int date = com.pritedor.step.money.water.sweat.now.tracker.step.RunService.toDayKey(minTimestamp + i * 86400000L);

                // A mismatch leaves sdListIndex unchanged, so the same record is tried against the
                // next, earlier slot.
                if (sdList.get(sdListIndex).getDate() == date) {
                    StepData data = sdList.get(sdListIndex);
                    // 当天步数
                    int step = (Integer) data.getSteps();
                    sum += step;
                    // Counts only days that have a record, so the average below ignores days
                    // without data.
                    daySum += 1;

                    // Fraction of that day's own stored target: 6000 of 8000 gives 0.75.
                    weekProgress = step * 1.0f / data.getTarget();

                    mWeekProgress[i].setProcess(weekProgress);

                    sdListIndex++;
                } else {
                    // 当前日期无数据
                    mWeekProgress[i].setProcess(0.0f);
                }
            } else {
                // 当前日期无数据
                mWeekProgress[i].setProcess(0.0f);
            }

            // 还是要根据星期几来填充相对应的色彩
            {
                // Colors each bar by its position relative to today's slot; the progress values
                // were set above.
                int currentSlot = toWeekSlot(todayIndex);
                int progressBg = getResources().getColor(R.color.report_step_progress_bg);
                int progressColor = getResources().getColor(R.color.report_step_progress_bg);
                if (currentSlot < i) {
                    // 今天之后的日期
                    progressColor = getResources().getColor(R.color.report_step_progress_bg);
                } else if (currentSlot == i) {
                    progressColor = getResources().getColor(R.color.report_step_progress_today);
                    int color = getResources().getColor(R.color.common_text_habit_title);
                    mWeeksText[i].setTextColor(color);
                    // Today's label gets the title color in bold.
                    mWeeksText[i].setTypeface(Typeface.defaultFromStyle(currentSlot == i ? Typeface.BOLD : Typeface.NORMAL));
                } else {
                    // Past days get the before color and an icon: a fraction of 1 or more shows
                    // the full icon, and anything lower shows the quarter icon.
                    progressColor = getResources().getColor(R.color.report_step_progress_before);
                    // 根据数据达成情况填充achievement
                    if (weekProgress <= 0.25d) {
                        // 不超过25%
                        mWeekStatus[i].setImageResource(R.drawable.ic_step_progress_quater);

                    } else if (weekProgress >= 0.25d && weekProgress < 1.0F) {
                        // 25%~100%
                        mWeekStatus[i].setImageResource(R.drawable.ic_step_progress_quater);

                    } else {
                        // 达到100%，显示全格
                        mWeekStatus[i].setImageResource(R.drawable.ic_step_progress_all);

                    }
                }

                mWeekProgress[i].setProcessColor(progressColor);
                mWeekProgress[i].setBackgroundColor(progressBg);
            }
        }

        int perSum = 0;
        if (daySum > 0) {
            // Integer division: 5000, 7000 and 0 over three recorded days gives 4000; with no
            // records the average stays 0.
            perSum = sum / daySum;
        }


        String avgVal = String.format(getString(R.string.report_step_daily_avg), perSum);
        String spanVal = getString(R.string.report_step_daily_avg_span);

        // The span text must occur in the formatted average string, or indexOf gives -1 and
        // setSpan rejects the range.
        int startIndex = avgVal.indexOf(spanVal);
        int span = spanVal.length();
        int endIndex = startIndex + span;

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(avgVal);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_text_habit_title));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DisplayUtil.dpToPx(getApplicationContext(), 12.0F));
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);

        builder.setSpan(foregroundColorSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        builder.setSpan(absoluteSizeSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(styleSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mDailyAverage.setText(builder);
    }

    public final boolean needsActivityPermission() {
        // Before Android 10 activity recognition needs no runtime grant, so this returns false
        // there and binding goes ahead.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED;
    }

    public final void bindIfPermitted() {
        // Without the permission nothing binds here; onRequestPermissionsResult binds once it is
        // granted.
        if (!needsActivityPermission()) {
            bindRunService();
        }
    }

    public final void unbindRunService() {
        if (bound) {
            if (runService != null) {
                // Clears this screen's callback under the key it was registered with, so the
                // service stops calling into a destroyed activity.
                runService.setStepCallback(serviceConnection.toString(), null);
            }
            unbindService(serviceConnection);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_step);
        // Binding starts before initView, but connection callbacks are delivered on the main
        // thread after onCreate returns, so views, goal and weight are loaded by then.
        bindIfPermitted();

        initView();
        EventReporter.reportStepPageShow(getApplicationContext());
        HabitStatusCache cache = HabitStatusCache.instance;
        // The step tag goes to RangersAppLogHelper only once and is then recorded in
        // HabitStatusCache, so later visits skip it.
        if (!cache.isStepTagged(this)) {
            RangersAppLogHelper.setStepTag();
            cache.setTagStepStatus(this, true);
        }
    }

    public final void updateStepView(int steps) {
        try {
            // Posted updates can arrive after finish, when views must not be touched.
            if (isFinishingOrDestroyed()) {
                return;
            }

            currentSteps = steps;

            LogUtil2.debug(logTag, "current step value"+ currentSteps);

            if (mStepValue != null) {
                mStepValue.setText(NumberFormatUtil.formatInteger(currentSteps));
            }

            float stepDistanceInPixel;

            StepDatabase stepDatabase = StepDatabase.getInstance(getApplicationContext());
            // 步长
            if (stepDatabase.isStepLengthAuto()) {
                // 自动计算的步长
                stepDistanceInPixel = stepDatabase.getHeightPx();
            } else {
                // 用户自定义步长
                stepDistanceInPixel = stepDatabase.getStepLength();
            }

            // 展示距离
            float distanceMeter = StepCalculator.calcDistanceKm(currentSteps * stepDistanceInPixel);


            // Distance is the step count times the step length, passed through calcDistanceKm; it
            // is shown in km when the metric setting is on and converted to miles otherwise.
            if (LocalCacheManager.instance.isUseUnitCmKg(getApplicationContext())) {
                String km = String.format(getString(R.string.report_step_km), distanceMeter);
                mStepDistance.setText(buildUnitSpan(km, "km"));
            } else {
                String mile = String.format(getString(R.string.report_step_mile), UnitConverter.kmToMiles(distanceMeter));
                mStepDistance.setText(buildUnitSpan(mile, "mi"));
            }

            // 展示时间（由Service提供）
            String time = StepCalculator.formatDuration(StepCalculator.round(runService.getElapsedMillis()));

            // 根据时间文字包含的单位设置样式
            if (time.contains("h") && time.contains("d")) {
                // Elapsed time comes from runService and is styled by the units it contains,
                // checked in this order; text with none of them leaves the previous time on
                // screen. runService is set by the connection before this path runs, and any
                // failure is caught below.
                mStepTime.setText(buildTwoUnitSpan(time,
                        "h", "d"));
            } else if (time.contains("h") && time.contains("m")) {
                mStepTime.setText(buildTwoUnitSpan(time,
                        "h", "m"));
            } else if (time.contains("m") && time.contains("s")) {
                mStepTime.setText(buildTwoUnitSpan(time,
                        "m", "s"));
            } else if (time.contains("s")) {
                mStepTime.setText(buildUnitSpan(time, "s"));
            }

            float cal = StepCalculator.calcCalories(weight, stepDistanceInPixel, currentSteps);
            float kcal = StepCalculator.round(cal);
            // 运动热量
            String kCal = String.format(getString(R.string.report_step_kcal), (int) kcal);
            // The rounded calories are truncated to whole kcal before formatting.
            mStepKal.setText(buildUnitSpan(kCal, "kcal"));

            // 更新当前进度
            updateProgress(currentSteps, stepGoal);

            // 更新步数任务Fragment
            updateDataFragment(stepProgressFragment, currentSteps);

        } catch (Exception e) {
            // A failure logs the stack trace and leaves the remaining views unchanged.
            e.printStackTrace();
        }
    }



    /**
     * Forwards the count to the progress fragment's lockStatus; does nothing while the fragment is
     * null.
     */
    public final void updateDataFragment(StepProgressFragment fragment, int stepCount) {
        if (fragment != null) {
            fragment.lockStatus(stepCount);
        }
    }

    public final void updateDataItemFragment(DataItemFragment fragment, int position, boolean refresh) {
        if (fragment != null) {
            fragment.setDataType(position, refresh);
        }
    }

    /**
     * 更新当前进度
     */
    public final void updateProgress(int stepCount, int goal) {
        // A goal of 0 or less keeps progress at 0; otherwise 4500 of 9000 gives 0.5.
        float progress = 0.0f;
        if (goal <= 0) {
        } else {
            progress = (stepCount * 1.0f) / goal;
        }

        int currentSlot = toWeekSlot(todayIndex);
        // Overwrites today's bar, which updateWeekProgress drew from stored data, with the live
        // fraction, and sets the large ring to the same value.
        mWeekProgress[currentSlot].setProcess(progress);
        mStepProgress.setProcess(progress);
        mStepProgress.setBackgroundColor(getResources().getColor(R.color.report_step_progress_bg));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled; the loop stops at the first granted
        // ACTIVITY_RECOGNITION entry, binds the service and refreshes StepCheckInManager.
        if (requestCode == 1000) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.ACTIVITY_RECOGNITION)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        bindRunService();
                        StepCheckInManager.getInstance().refreshState();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Both fragments are refreshed on every return to the screen, the progress fragment with
        // the last count seen.
        updateDataItemFragment(dataItemFragment, dataItemPosition, true);

        updateDataFragment(stepProgressFragment, currentSteps);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // 解除EventBus链接
        EventBus.getDefault().unregister(this);

        // Undoes the EventBus registration from initView and detaches from the service.
        unbindRunService();
    }

    /**
     * Receives StepEvent posts on the main thread, because initView registers this activity with
     * the default EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StepEvent event) {
        new StringBuilder().append("event.type=");
        throw null;
    }
}
