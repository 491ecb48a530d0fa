/*
 * Shows one line chart of daily, weekly or monthly activity for a chosen measure, and lets the
 * user page backward and forward through time. The chart page loads in a web view. Once it
 * finishes, refreshChart works out the date span for the current offset, reads StepDatabase
 * records, converts them with convertStepData into the chosen measure, and hands axis labels and
 * values to EchartsOptionBuilder. The shared Options object holds the time unit, measure and
 * offset. updateArrowState and computeRange use it to decide whether the neighbouring spans hold
 * any recorded dates. The chartReady and refreshing flags gate redraws and arrow clicks so nothing
 * is drawn before the page is ready.
 */
package com.pritedor.step.money.water.sweat.now.tracker.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritedor.step.money.water.sweat.now.tracker.step.RunService;
import com.pritedor.step.money.water.sweat.now.tracker.step.StepCalculator;
import com.pritedor.step.money.water.sweat.now.tracker.step.StepData;
import com.pritedor.step.money.water.sweat.now.tracker.step.db.StepDatabase;
import com.pritedor.step.money.water.sweat.now.tracker.third.echarts.EchartsOptionBuilder;
import com.pritedor.step.money.water.sweat.now.tracker.third.echarts.EchartsView;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.DateConstants;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.DisplayUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.sweat.now.record.daily.fun.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

// 以 dataType（0-步数/1-卡路里/2-轻度运动/3-里程）+ timeInstance（0-日/1-周/2-月）为维度的折线图
public class DataItemFragment extends BFragment {
    @BindView(R.id.tv_date_step) TextView tvDate;
    @BindView(R.id.lineChart_step) EchartsView lineChart;
    @BindView(R.id.tv_max_value_step) TextView tvMaxValue;
    @BindView(R.id.iv_pre_step) ImageView ivPre;
    @BindView(R.id.iv_next_step) ImageView ivNext;
    @BindView(R.id.tv_chart_title_step) TextView tvChartTitle;

    /**
     * Hour labels for the daily chart and weekday labels for the weekly chart, both loaded from
     * string arrays in initViews; monthly labels are built per month by buildDayLabels instead.
     */
    public Object[] dayLabels, weekLabels;
    /**
     * Mutable paging state shared by refreshChart, updateArrowState and the click handler:
     * timeUnit 0/1/2 for day/week/month, dataType the measure, offset how many spans away from the
     * current one (negative is past), and two flags saying whether the neighbouring spans hold
     * recorded dates.
     */
    public static class Options {
        public int timeUnit, dataType, offset;
        public boolean hasPrevious, hasNext;
    }

    public Options options;
    /**
     * Parses the eight-digit yyyyMMdd date ints back into dates for buildDayLabels.
     */
    public SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * Abbreviated month name used for the monthly heading and for each monthly x-axis label.
     */
    public SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
    /**
     * Set only when the chart page finishes loading; until then refreshChart returns at once
     * without drawing.
     */
    public boolean chartReady = false;
    /**
     * Starts true so arrow clicks are ignored until the first refresh after page load completes;
     * refreshChart raises it while drawing and lowers it at the end.
     */
    public boolean refreshing = true;
    public int lastIndex = -1;
    /**
     * Copied from the fragment arguments in onCreate; resetOptions reads these into Options, so
     * they need to be set before initViews runs.
     */
    public int timeInstance = 0;
    public int dataType = 0;

    /**
     * Stores both values in the arguments bundle so they survive recreation and are read back in
     * onCreate.
     */
    public static DataItemFragment newInstance(int timeInstance, int dataType) {
        Bundle bundle = new Bundle();
        bundle.putInt("timeInstance", timeInstance);
        bundle.putInt("dataType", dataType);
        DataItemFragment fragment = new DataItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.data_item_fragment;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        dayLabels = getResources().getStringArray(R.array.report_day_x);
        weekLabels = getResources().getStringArray(R.array.report_week_x);
        // Options must exist before the web view callback fires, since onPageFinished passes them
        // to refreshChart; resetOptions also sets the initial arrow state for offset 0.
        resetOptions();
        lineChart.setBackgroundColor(Color.TRANSPARENT);
        lineChart.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Readiness must be marked before the call, otherwise refreshChart would reject
                // this first draw.
                chartReady = true;
                refreshChart(options);
            }
        });
        setChartTitle(options.timeUnit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without an arguments bundle such as
        // the one newInstance sets.
        Bundle bundle = requireArguments();
        timeInstance = bundle.getInt("timeInstance");
        dataType = bundle.getInt("dataType");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the web-backed chart and clears the field; refreshChart skips all view updates
        // while lineChart is null.
        if (lineChart != null) {
            lineChart.destroy();
            lineChart = null;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_pre_step, R.id.iv_next_step})
    public void onViewClicked(View view) {
        // Blocks paging while a redraw is in progress, and also before the first draw, since
        // refreshing starts true.
        if (refreshing) {
            Log.d(" ReportFragment", "onViewClicked: 表格刷新中不接受点击事件");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_pre_step:
                // Moves one span; refreshChart recomputes both arrow flags from the new offset
                // before drawing.
                if (options.hasPrevious) {
                    options.offset--;
                    refreshChart(options);
                } else {
                    ToastUtil2.showToast(getContext(), (getString(R.string.in_the_end)));
                }
                break;
            case R.id.iv_next_step:
                if (options.hasNext) {
                    options.offset++;
                    refreshChart(options);
                } else {
                    ToastUtil2.showToast(getContext(), (getString(R.string.in_the_end)));
                }
                break;
        }
    }

    /**
     * Stores the measure and redraws; with update false, asking for the current measure does
     * nothing. If the chart is not ready yet, the new measure stays in Options and is used by the
     * first draw.
     */
    public void setDataType(int dataType, boolean update) {
        if (options.dataType == dataType && !update) return;
        options.dataType = dataType;
        refreshChart(options);
    }

    /**
     * Rewrites the records in place for the chosen measure and returns the same list; dataType 0,
     * and a null or empty list, pass through unchanged. For a daily view only the first record is
     * converted: each of its hourly step counts is replaced by the converted value, and its total
     * becomes their sum. For weekly or monthly views only each record's total is set. Hourly
     * entries start as Integer and end as Float, so converting the same array twice would throw
     * ClassCastException.
     */
    public final List<StepData> convertStepData(List<StepData> list, int dataType, int timeUnit) {
        if (list == null || list.isEmpty()) return list;
        // Decides how getStepFactor obtains the step length for every record in this call.
        boolean createCaloriesByDefault = StepDatabase.getInstance(getActivity()).isStepLengthAuto();
        if (dataType == 1) {
            // Calculate the daily calories consumption
            if (timeUnit == 0) {
                StepData sdd = list.get(0);
                float result = 0.0f;
                Object[] steps = sdd.getHourlySteps();
                float stepLength = getStepFactor(createCaloriesByDefault, sdd);
                if (steps != null)
                    for (int i = 0; i < steps.length; i++) {
                        float recordSportCalories = StepCalculator.calculateCalories(sdd.getWeight(), stepLength, (Integer) steps[i]);
                        // Each hour is rounded before it is added, so the daily total is a sum of
                        // rounded hourly values rather than a rounded sum.
                        recordSportCalories = StepCalculator.roundValue(recordSportCalories);
                        result += recordSportCalories;
                        steps[i] = recordSportCalories;
                    }
                sdd.setTotal(result);
            } else {
                // Calculate the weekly or monthly calories consumption
                for (StepData sdd : list) {
                    float stepLength = getStepFactor(createCaloriesByDefault, sdd);
                    sdd.setTotal(StepCalculator.roundValue(StepCalculator.calculateCalories(sdd.getWeight(), stepLength,
                            Float.parseFloat(String.valueOf(sdd.getTotalSteps())))));
                }
            }
        } else if (dataType == 2) {
            if (timeUnit == 0) {
                StepData sdd = list.get(0);
                float result = 0.0f;
                Object[] steps = sdd.getHourlySteps();
                if (steps != null) {
                    // Time per step is the day's duration divided by its step count, so each hour
                    // gets duration in proportion to its steps. For example, a duration of 3000
                    // over 1000 steps gives 3, and an hour with 200 steps gets 600 before
                    // calculateMinutes.
                    float dt = (float) (sdd.getDuration() * 1.0f / (int) sdd.getTotalSteps());
                    for (int i = 0; i < steps.length; i++) {
                        int mins = (Integer) steps[i];
                        float extreamMins = StepCalculator.calculateMinutes(mins * dt);
                        extreamMins = StepCalculator.roundValue(extreamMins);
                        result += extreamMins;
                        steps[i] = extreamMins;
                    }
                }
                sdd.setTotal(result);
            } else {
                for (StepData sdd : list) {
                    float minutes = StepCalculator.calculateMinutes(sdd.getDuration());
                    sdd.setTotal(StepCalculator.roundValue(minutes));
                }
            }
        } else if (dataType == 3) {
            if (timeUnit == 0) {
                StepData sdd = list.get(0);
                float result = 0.0f;
                Object[] steps = sdd.getHourlySteps();
                float stepLength = getStepFactor(createCaloriesByDefault, sdd);
                if (steps != null)
                    for (int i = 0; i < steps.length; i++) {
                        // Hourly distance is steps times step length, converted by toKilometers
                        // and rounded before it is summed.
                        float distance = (Integer) steps[i] * stepLength;
                        float distance2 = StepCalculator.toKilometers(distance);
                        distance2 = StepCalculator.roundValue(distance2);
                        result += distance2;
                        steps[i] = distance2;
                    }
                sdd.setTotal(result);
            } else {
                for (StepData sdd : list) {
                    float stepLength = getStepFactor(createCaloriesByDefault, sdd);
                    // The step total is truncated to int before it is multiplied by the step
                    // length.
                    float totalDistance = StepCalculator.toKilometers((int) sdd.getTotalSteps() * stepLength);
                    sdd.setTotal(StepCalculator.roundValue(totalDistance));
                }
            }
        }
        return list;
    }

    /**
     * When the automatic flag is set, the step length is derived from the record's height;
     * otherwise the single stored step length is used for every record.
     */
    public final float getStepFactor(boolean createCaloriesByDefault, StepData sdd) {
        float stepLength;
        if (createCaloriesByDefault) {
            stepLength = StepCalculator.calculateStepLength(sdd.getHeight());
        } else {
            stepLength = StepDatabase.getInstance(getActivity()).getStepLength();
        }
        return stepLength;
    }

    /**
     * Reuses the existing Options object when there is one, so every holder of the reference sees
     * the reset; offset returns to the current span.
     */
    public final void resetOptions() {
        if (this.options == null)
            this.options = new Options();
        options.dataType = dataType;
        options.timeUnit = timeInstance;
        options.offset = 0;
        options.hasPrevious = false;
        options.hasNext = false;
        updateArrowState(options);
    }

    @SuppressLint("SetTextI18n")
    public final void refreshChart(Options options) {
        if (options == null) {
            Log.e(" ReportFragment", "refreshLineChart: error, options == null");
            return;
        }
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            Log.e(" ReportFragment", "refreshLineChart: error, isFinishing");
            return;
        }
        if (!chartReady) {
            Log.e(" ReportFragment", "refreshLineChart: chart unready, do not refresh");
            return;
        }
        refreshing = true;
        updateArrowState(this.options);
        // Largest value on the chart, truncated to int, so 2.7 becomes 2; when no value is
        // positive, the max label is hidden.
        int mx = (0);
        StringBuilder tvDateText = new StringBuilder();
        Object[] xAxisData = null;
        Object[] data = null;
        String yUnitTitle = getString(R.string.tab_step);

        // Get initial date ints
        int dateIntToday = RunService.getTodayDate();
        long dateToday = System.currentTimeMillis();
        // today is an eight-digit yyyyMMdd int: the first four digits give the year, digits five
        // and six the month, and the last two the day.
        String today = String.valueOf(dateIntToday);
        int yearToday = Integer.parseInt(today.substring(0, today.length() - 4));
        int dayToday = Integer.parseInt(today.substring(today.length() - 2));
        int monthToday = Integer.parseInt(today.substring(4, today.length() - 2));
        // 根据时间段、偏移量进行时间段计算，然后完成数据查询+转换+折线图显示
        if (options.timeUnit == 0) {
            // 当天
            long target = dateToday + 24 * 60 * 60 * 1000L * options.offset;
            // Day span: the current time shifted by offset whole days, so offset -2 is two days
            // back; the query start and end are the same date int.
            int dateInt = RunService.toDateInt(target);
            StepDatabase stepDatabase = StepDatabase.getInstance(getActivity());
            List<StepData> sdds = convertStepData(stepDatabase.queryRecords(dateInt, dateInt), options.dataType, options.timeUnit);
            xAxisData = dayLabels;
            // Only the first record's hourly values are plotted; with no record the chart receives
            // null data and the max stays 0.
            if (sdds != null && sdds.size() > 0 && sdds.get(0).getHourlySteps() != null) {
                data = sdds.get(0).getHourlySteps();
                float count = Float.parseFloat(String.valueOf(sdds.get(0).getTotalSteps())); // 当天点数总数
            }
            if (data != null) for (Object datum : data) if (((Number) datum).intValue() > mx) mx = ((Number) datum).intValue();
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d", Locale.getDefault());
            Date date = new Date(target);
            String stw = dateFormat.format(date);
            tvDateText.append(stw);

        } else if (options.timeUnit == 1) {
            // 当周
            int today_relative_week_position = DateConstants.getCurrentWeekday() - 1;
            // Week span: today minus its weekday position gives the first day, and today plus the
            // remaining days gives the seventh, both shifted by whole weeks. With position 2, the
            // span runs from two days before today to four days after.
            long target1 = dateToday - today_relative_week_position * 24L * 60 * 60 * 1000 + options.offset * 7L * 24 * 60 * 60 * 1000;
            long target2 = dateToday + (7 - today_relative_week_position - 1) * 24L * 60 * 60 * 1000 + options.offset * 7L * 24 * 60 * 60 * 1000;
            int start = RunService.toDateInt(target1);
            int end_ = RunService.toDateInt(target2);
            int[] dates = new int[2];
            StepDatabase.getInstance(getActivity()).queryDateRange(dates);
            List<StepData> sdds = convertStepData(StepDatabase.getInstance(getActivity()).queryRecords(start, end_), options.dataType, options.timeUnit);
            xAxisData = weekLabels;
            data = new Object[7];
            int pointer = 0;
            // Walks the week from its last day to its first and advances through the records only
            // on a matching date, so records must arrive newest first to be matched; unmatched
            // days plot 0.
            for (int i = 6; i >= 0; i--) {
                int dateint = RunService.toDateInt(target1 + i * 24L * 60 * 60 * 1000);
                if (sdds != null && pointer < sdds.size() && sdds.get(pointer).getDateInt() == dateint) {
                    float count = Float.parseFloat(String.valueOf(data[i] = sdds.get(pointer).getTotalSteps()));
                    pointer++;
                } else {
                    data[i] = 0;
                }
                if (dateint >= dates[0] && dateint <= dates[1]) {
                }
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d", Locale.getDefault());
            Date date1 = new Date(target1);
            Date date2 = new Date(target2);
            String stw = dateFormat.format(date1);
            String ste = dateFormat.format(date2);
            tvDateText.append(stw).append(" - ").append(ste);

        } else if (options.timeUnit == 2) {
            // 当月
            int year = yearToday + (int) (options.offset / 12);
            int month = monthToday + (int) (options.offset % 12);
            // 月份越界时折算到相邻年份
            if (month < 1) { month += 12; year--; }
            else if (month > 12) { month -= 12; year++; }
            int max = DateConstants.getDaysInMonth(year, month);
            // Builds the month's first and last days as eight-digit yyyyMMdd ints, matching the
            // form passed to queryRecords elsewhere.
            int start = Integer.parseInt("" + year + String.format("%02d", month) + "" + String.format("%02d", 1));
            int end = Integer.parseInt("" + year + String.format("%02d", month) + "" + String.format("%02d", max));
            int[] dates = new int[2];
            StepDatabase.getInstance(getActivity()).queryDateRange(dates);
            List<StepData> sdds = convertStepData(StepDatabase.getInstance(getActivity()).queryRecords(start, end), options.dataType, options.timeUnit);
            // Labels are counted from the last two digits of end, giving one label per day of the
            // month.
            xAxisData = buildDayLabels(start, end);

            data = new Object[max];
            int pointer = 0;
            // Uses the same newest-first matching as the weekly loop, across every day of the
            // month.
            for (int i = max - 1; i >= 0; i--) {
                int dateint = Integer.parseInt(year + String.format("%02d", month) + String.format("%02d", i + 1));
                if (sdds != null && pointer < sdds.size() && sdds.get(pointer).getDateInt() == dateint) {
                    float count = Float.parseFloat(String.valueOf(data[i] = sdds.get(pointer).getTotalSteps()));
                    pointer++;
                } else {
                    data[i] = 0;
                }
                if (dateint >= dates[0] && dateint <= dates[1]) {
                }
            }
            Date date1 = new Date(year, month - 1, 1); // Note: month - 1 :)
            String stw = monthFormat.format(date1);
            tvDateText.append(stw);
        }

        // Picks the y-axis unit for the measure; an unknown dataType keeps the step label set
        // above.
        switch (options.dataType) {
            case 0:
                yUnitTitle = getString(R.string.tab_step);
                break;
            case 1:
                yUnitTitle = "Kcal";
                break;
            case 2:
                yUnitTitle = "Min";
                break;
            case 3:
                yUnitTitle = "Km";
                break;
        }
        // Skipped once onDestroyView has cleared the chart, but refreshing is still lowered below.
        if (lineChart != null){
            lineChart.refreshEchartsWithOption(EchartsOptionBuilder.build(getContext(), xAxisData, data, yUnitTitle, this.options.timeUnit));
            // 设置 标题
            tvDate.setText(tvDateText.toString());

            // 设置 最大值
            tvMaxValue.setVisibility(mx <= 0 ? View.GONE : View.VISIBLE);
            // The formatted max text must contain the max_span string, because the three spans
            // style only that substring.
            String maxValueTitle = String.format(getString(R.string.max), mx);
            String max = getString(R.string.max_span);
            int start = maxValueTitle.indexOf(max);
            int end = start + max.length(); // max_span 最后

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(maxValueTitle);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_text_habit_title));
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DisplayUtil.dpToPx(getContext(),12));
            StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
            spannableStringBuilder.setSpan(colorSpan,start,end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(absoluteSizeSpan,start,end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(styleSpan,start,end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvMaxValue.setText(spannableStringBuilder);
        }
        refreshing = false;
    }

    /**
     * Returns one label per day, made of the month name and the day number; a month ending on day
     * 30 yields 30 labels. Returns null if start is not a parseable yyyyMMdd value.
     */
    public final Object[] buildDayLabels(int start, int end) {
        try {
            Date sd = dayFormat.parse("" + start);
            String mthName = monthFormat.format(sd);
            String endStr = String.valueOf(end);
            int lastStepDay = Integer.parseInt(endStr.substring(endStr.length() - 2));
            Object[] labels = new Object[lastStepDay];
            for (int j = 0; j < lastStepDay; j++) {
                labels[j] = mthName + " " + (j + 1);
            }
            return labels;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 0 selects the default title, 1 the week title, and any other value the month title.
     */
    public final void setChartTitle(int timeInstance) {
        int resId = R.string.report_step_echart_title;
        if (timeInstance == 0) {
            resId = R.string.report_step_echart_title;
        } else if (timeInstance == 1) {
            resId = R.string.week;
        } else {
            resId = R.string.month;
        }
        tvChartTitle.setText(resId);
    }

    // 修改视图状态（左右箭头）
    public final void updateArrowState(Options options) {
        // Enables an arrow only when the database's recorded range reaches the neighbouring span.
        // Earlier is allowed if the earliest recorded date is on or before the previous span's
        // last day; later is allowed if the latest recorded date is on or after the next span's
        // first day.
        int[] futureDateRange = new int[2], pastDateRange = new int[2];
        computeRange(options, futureDateRange, pastDateRange);
        int[] databaseDateRange = StepDatabase.getInstance(getActivity()).queryDateBounds();
        options.hasPrevious = databaseDateRange[0] <= pastDateRange[1];
        options.hasNext = databaseDateRange[1] >= futureDateRange[0];
        // The flags are stored even when the arrows are not bound, and a dimmed arrow is also made
        // unclickable.
        if (ivPre != null) {
            ivPre.setClickable(options.hasPrevious);
            ivPre.setAlpha(options.hasPrevious ? 1.0f : 0.3f);
            ivNext.setClickable(options.hasNext);
            ivNext.setAlpha(options.hasNext ? 1.0f : 0.3f);
        }
    }

    /**
     * Fills futureDateRange with the span at offset+1 and pastDateRange with the span at offset-1,
     * each as start and end date ints, using the same arithmetic as refreshChart. For a daily view
     * at offset 0 these are tomorrow and yesterday. If either array is null or shorter than two,
     * both are left untouched.
     */
    public final void computeRange(Options options, int[] futureDateRange, int[] pastDateRange) {
        if (futureDateRange == null || futureDateRange.length < 2) return;
        if (pastDateRange == null || pastDateRange.length < 2) return;
        int dateIntToday = RunService.getTodayDate();
        long dateToday = System.currentTimeMillis();
        String today = String.valueOf(dateIntToday);
        int yearToday = Integer.parseInt(today.substring(0, today.length() - 4));
        int dayToday = Integer.parseInt(today.substring(today.length() - 2));
        int monthToday = Integer.parseInt(today.substring(4, today.length() - 2));
        int tail;
        tail = options.offset + 1;
        int start = 0, end = 0;
        if (options.timeUnit == 0) {
            // 当天
            long target = dateToday + 24 * 60 * 60 * 1000L * tail;
            int dateInt = RunService.toDateInt(target);
            start = dateInt;
            end = dateInt;
        } else if (options.timeUnit == 1) {
            // 当周
            int today_relative_week_position = DateConstants.getCurrentWeekday() - 1;
            long target1 = dateToday - today_relative_week_position * 24L * 60 * 60 * 1000 + tail * 7L * 24 * 60 * 60 * 1000;
            long target2 = dateToday + (7 - today_relative_week_position - 1) * 24L * 60 * 60 * 1000 + tail * 7L * 24 * 60 * 60 * 1000;
            int dateInt1 = RunService.toDateInt(target1);
            int dateInt2 = RunService.toDateInt(target2);
            start = dateInt1;
            end = dateInt2;
        } else if (options.timeUnit == 2) {
            // 当月
            int year = yearToday + (int) (tail / 12);
            int month = monthToday + (int) (tail % 12);
            // 月份越界时折算到相邻年份
            if (month < 1) { month += 12; year--; }
            else if (month > 12) { month -= 12; year++; }
            int max = DateConstants.getDaysInMonth(year, month);
            start = Integer.parseInt("" + year + String.format("%02d", month) + "" + String.format("%02d", 1));
            end = Integer.parseInt("" + year + String.format("%02d", month) + "" + String.format("%02d", max));
        }
        futureDateRange[0] = start;
        futureDateRange[1] = end;

        // Repeats the same calculation one span back for the previous range.
        tail = options.offset - 1;
        start = 0;
        end = 0;
        if (options.timeUnit == 0) {
            // 当天
            long target = dateToday + 24 * 60 * 60 * 1000L * tail;
            int dateInt = RunService.toDateInt(target);
            start = dateInt;
            end = dateInt;
        } else if (options.timeUnit == 1) {
            // 当周
            int today_relative_week_position = DateConstants.getCurrentWeekday() - 1;
            long target1 = dateToday - today_relative_week_position * 24L * 60 * 60 * 1000 + tail * 7L * 24 * 60 * 60 * 1000;
            long target2 = dateToday + (7 - today_relative_week_position - 1) * 24L * 60 * 60 * 1000 + tail * 7L * 24 * 60 * 60 * 1000;
            int dateInt1 = RunService.toDateInt(target1);
            int dateInt2 = RunService.toDateInt(target2);
            start = dateInt1;
            end = dateInt2;
        } else if (options.timeUnit == 2) {
            // 当月
            int year = yearToday + (int) (tail / 12);
            int month = monthToday + (int) (tail % 12);
            // 月份越界时折算到相邻年份
            if (month < 1) { month += 12; year--; }
            else if (month > 12) { month -= 12; year++; }
            int max = DateConstants.getDaysInMonth(year, month);
            start = Integer.parseInt("" + year + String.format("%02d", month) + "" + String.format("%02d", 1));
            end = Integer.parseInt("" + year + String.format("%02d", month) + "" + String.format("%02d", max));
        }
        pastDateRange[0] = start;
        pastDateRange[1] = end;
    }
}
