/*
 * Shows recorded drink volume per day as a chart in a web-based ECharts view, with previous and
 * next arrows that page through weeks. initViews binds the views, resets the shared paging options
 * and waits for the chart page to load; only then does refreshLineChart run. For period 1 (week),
 * refreshLineChart sums DrinkManager records per weekday and converts to fluid ounces when the
 * metric setting is off. It then pushes the option to the chart and sets a date label and a styled
 * maximum. Arrow clicks move options.offset, and computeRanges with updateArrowState decide from
 * the stored date bounds whether a neighbouring range has data; refreshing blocks clicks until a
 * refresh finishes.
 */
package com.pritedor.step.money.water.sweat.now.tracker.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.drink.DrinkManager;
import com.pritedor.step.money.water.sweat.now.tracker.drink.DrinkRecord;
import com.pritedor.step.money.water.sweat.now.tracker.step.RunService;
import com.pritedor.step.money.water.sweat.now.tracker.step.db.StepDatabase;
import com.pritedor.step.money.water.sweat.now.tracker.third.echarts.EchartsOptionBuilder;
import com.pritedor.step.money.water.sweat.now.tracker.third.echarts.EchartsView;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.DateConstants;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.DisplayUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.UnitConverter;
import com.sweat.now.record.daily.fun.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DrinkReportFragment extends BFragment {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.lineChart)
    EchartsView lineChart;
    @BindView(R.id.tv_max_value)
    TextView tvMaxValue;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_chart_title)
    TextView tvChartTitle;

    public Object[] dayLabels;
    public Object[] weekLabels;

    /**
     * Shared paging state: refreshLineChart, updateArrowState and the click handler all read and
     * change this one instance, created lazily in resetOptions.
     */
    public ReportOptions options;

    public SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    public SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());

    public boolean chartReady = false; //图表控件准备就绪

    /**
     * Starts true, so arrow clicks are ignored until the first refresh completes; it is set true
     * again for the span of each refresh.
     */
    public boolean refreshing = true;

    // period: 0 日, 1 周, 2 月
    public static class ReportOptions {
        public int period;
        /**
         * Number of periods away from the current one: 0 is the current week (or day or month), -1
         * the one before, +1 the one after.
         */
        public int offset;
        /**
         * Set by updateArrowState from the stored date bounds; the click handler checks these
         * flags before moving offset.
         */
        public boolean canGoNext;
        public boolean canGoPrevious;
    }

    public int timeInstance = -1;
    /**
     * Copied into options.period by resetOptions; the default 1 selects the weekly branch, the
     * only branch refreshLineChart fills with data.
     */
    public int dataType = 1;

    /**
     * Returns paging to the current period and recomputes arrow availability; the two flags set
     * false here are overwritten at once by updateArrowState.
     */
    private void resetOptions() {
        if (this.options == null) {
            this.options = new ReportOptions();
        }
        this.options.period = dataType;
        this.options.offset = 0;
        this.options.canGoPrevious = false;
        this.options.canGoNext = false;
        updateArrowState(options);
    }

    public static DrinkReportFragment newInstance(int timeInstance, int dataType) {
        Bundle args = new Bundle();
        args.putInt("timeInstance", timeInstance);
        args.putInt("dataType", dataType);
        DrinkReportFragment fragment = new DrinkReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.drink_report_fragment;
    }

    @Override
    public void initViews(View v) {
        ButterKnife.bind(this, v);
        this.dayLabels = getResources().getStringArray(R.array.report_day_x);
        this.weekLabels = getResources().getStringArray(R.array.report_week_x);
        // Runs after binding so updateArrowState can set the arrow views' clickability and alpha.
        resetOptions();

        lineChart.setBackgroundColor(Color.TRANSPARENT);
        // Refreshes before the chart page has loaded are dropped by the chartReady guard, so the
        // first real draw happens in onPageFinished.
        lineChart.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                chartReady = true;
                refreshLineChart(options);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no bundle was set, so the fragment
        // must be created through newInstance or given arguments some other way.
        requireArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // lineChart is nulled after destroy, so a later refresh skips the chart and label updates
        // guarded by lineChart != null.
        if (lineChart != null) {
            lineChart.destroy();
            lineChart = null;
        }
    }

    @OnClick({R.id.iv_pre, R.id.iv_next})
    public void onViewClicked(View view) {

        // Drops clicks while refreshing is true, which includes the time before the chart page
        // first loads.
        if (refreshing) {
            Log.d(" ReportFragment", "onViewClicked: 表格刷新中不接受点击事件");
            return;
        }
        int i = view.getId();
        if (i == R.id.iv_pre) {

            // Offset moves only when updateArrowState found stored data reaching into the previous
            // range; otherwise a toast says the end is reached. refreshLineChart then recomputes
            // the flags for the new offset.
            if (options.canGoPrevious) {
                options.offset--;
                refreshLineChart(options);
            } else {
                ToastUtil2.showToast(getContext(), getString(R.string.in_the_end));
            }
        } else if (i == R.id.iv_next) {

            if (options.canGoNext) {
                options.offset++;
                refreshLineChart(options);
            } else {
                ToastUtil2.showToast(getContext(), getString(R.string.in_the_end));
            }

        }
    }

    /**
     * 计算 前一个范围和后一个范围
     */
    public final void computeRanges(ReportOptions options, int[] nextRanges, int[] previousRanges) {
        // Does nothing unless both output arrays hold at least two slots; each range is written as
        // start at index 0 and end at index 1, both yyyyMMdd integers.
        if (nextRanges != null && nextRanges.length >= 2 && previousRanges != null && previousRanges.length >= 2) {


            int currentD = RunService.getTodayDate();
            long currentT = System.currentTimeMillis();
            int currentYear, currentDay, currentMonth;
            String date = String.valueOf(currentD);
            // Splits today's yyyyMMdd integer: year is all but the last four digits, month the two
            // digits from index 4 and day the last two, which assumes an eight-digit value.
            currentYear = Integer.parseInt(date.substring(0, date.length() - 4));
            currentDay = Integer.parseInt(date.substring(date.length() - 2));
            currentMonth = Integer.parseInt(date.substring(4, date.length() - 2));
            int startD = 0, endD = 0;

            int nextOffset = options.offset + 1;
            if (options.period == 0) {
                // Day period: the neighbouring day is now shifted by offset+1 whole days, so start
                // and end are the same date.
                long nextMillis = currentT + nextOffset * 24 * 3600 * 1000L;
                startD = endD = RunService.toDateInt(nextMillis);
            } else if (options.period == 1) {
                // Week period: dayInterval is how many days today lies past the week's first day.
                // For weekday 3 it is 2, so the range runs from two days back to four days ahead,
                // then shifts by whole weeks.
                int dayInterval = DateConstants.getCurrentWeekday() - 1;
                long weekMillis = nextOffset * 7 * 24 * 3600 * 1000L;
                startD = RunService.toDateInt(currentT - dayInterval * (24 * 3600 * 1000L) + weekMillis);
                endD = RunService.toDateInt(currentT + ((7 - 1) - dayInterval) * (24 * 3600 * 1000L) + weekMillis);
            } else if (options.period == 2) {
                // Month period: the offset splits into whole years (offset/12) and leftover
                // months. For example, offset 1 from month 5 gives month 6 of the same year,
                // ranging from day 01 to the last day given by getDaysInMonth.
                int year = currentYear + nextOffset / 12, month = currentMonth + nextOffset % 12;
                int r = DateConstants.getDaysInMonth(year, month);
                startD = Integer.parseInt("" + year + "" + String.format("%02d", month) + "" + String.format("%02d", 1));
                endD = Integer.parseInt("" + year + "" + String.format("%02d", month) + "" + String.format("%02d", r));
            }
            nextRanges[0] = startD;
            nextRanges[1] = endD;

            // The same three cases are repeated with offset-1 to get the previous range.
            int previousOffset = options.offset - 1;
            if (options.period == 0) {
                long nextMillis = currentT + previousOffset * 24 * 3600 * 1000L;
                startD = endD = RunService.toDateInt(nextMillis);
            } else if (options.period == 1) {
                int dayInterval = DateConstants.getCurrentWeekday() - 1;
                long weekMillis = previousOffset * 7 * 24 * 3600 * 1000L;
                startD = RunService.toDateInt(currentT - dayInterval * (24 * 3600 * 1000L) + weekMillis);
                endD = RunService.toDateInt(currentT + ((7 - 1) - dayInterval) * (24 * 3600 * 1000L) + weekMillis);
            } else if (options.period == 2) {
                int year = currentYear + previousOffset / 12, month = currentMonth + previousOffset % 12;
                int r = DateConstants.getDaysInMonth(year, month);
                startD = Integer.parseInt("" + year + "" + String.format("%02d", month) + "" + String.format("%02d", 1));
                endD = Integer.parseInt("" + year + "" + String.format("%02d", month) + "" + String.format("%02d", r));
            }
            previousRanges[0] = startD;
            previousRanges[1] = endD;
        }
    }


    /**
     * The early returns come before refreshing is touched, so if the chart never becomes ready the
     * flag keeps its initial true and arrow clicks stay ignored.
     */
    public final void refreshLineChart(ReportOptions options) {
        if (options == null) {
            Log.e(" ReportFragment", "refreshLineChart: error, options == null");
            return;
        }

        if (this.getActivity() == null || this.getActivity().isFinishing() || this.getActivity().isDestroyed()) {
            Log.e(" ReportFragment", "refreshLineChart: error, isFinishing");
            return;
        }

        if (chartReady == false) {
            Log.e(" ReportFragment", "refreshLineChart: chart unready, do not refresh");
            return;
        }

        this.refreshing = true;

        // Flags are recomputed for the current offset before drawing, so the next arrow click sees
        // up-to-date limits.
        updateArrowState(this.options);

        // 7天的饮用量
        Integer[] dayTimeArray = {0, 0, 0, 0, 0, 0, 0};

        // Holds the date-range label; it stays empty when no records fall in the week, which
        // leaves tvDate blank.
        StringBuilder sb = new StringBuilder();
        Object[] xs = null;

        int currentD = RunService.getTodayDate();
        long currentT = System.currentTimeMillis();

        String date = String.valueOf(currentD);

        // 今天
        int currentYear = Integer.parseInt(date.substring(0, date.length() - 4));
        int currentDay = Integer.parseInt(date.substring(date.length() - 2));
        int currentMonth = Integer.parseInt(date.substring(4, date.length() - 2));

        long startT = currentT, endT = currentT;


        int maxDrink = 0;

        if (options.period == 1) {
            // The week runs from today minus (weekday-1) days to today plus (6-(weekday-1)) days,
            // shifted by offset weeks; both ends keep the current time of day.
            int dayInterval = DateConstants.getTodayWeekday() - 1;
            long weekMillis = options.offset * 7 * 24 * 3600 * 1000L;
            startT = currentT - dayInterval * (24 * 3600 * 1000L) + weekMillis;
            endT = currentT + ((7 - 1) - dayInterval) * (24 * 3600 * 1000L) + weekMillis;

            xs = weekLabels;

            List<DrinkRecord> records = DrinkManager.getInstance().getRecordsBetween(startT, endT);


            if (records != null && records.size() > 0) {
                dayTimeArray = new Integer[]{0, 0, 0, 0, 0, 0, 0};
                // Each record adds its capacity to the slot for its weekday (1..7 mapped to 0..6),
                // and maxDrink tracks the largest single-day total. For example, 250 and 300 on
                // the same day give a slot and a maximum of 550.
                for (DrinkRecord record : records) {
                    Date dd = new Date(record.timestamp);
                    int w = DateConstants.getWeekdayOfDate(dd);
                    dayTimeArray[w - 1] += record.capacity;

                    if (dayTimeArray[w - 1] > maxDrink) {
                        maxDrink = dayTimeArray[w - 1];
                    }

                }

                SimpleDateFormat fmt = new SimpleDateFormat("MMM d", Locale.getDefault());
                sb.append(fmt.format(new Date(startT)));
                sb.append(" - ");
                sb.append(fmt.format(new Date(endT)));

            }


        }


        String unit;
        // When the metric setting is off, the maximum here and each day slot below are converted
        // from millilitres to fluid ounces.
        if (!LocalCacheManager.instance.isUseUnitCmKg(getContext())) {

            unit = getString(R.string.report_drink_echart_unit_oz);
            maxDrink = UnitConverter.mlToFluidOunces(maxDrink);
        } else {
            unit = getString(R.string.report_drink_echart_unit);
        }


        if (lineChart != null) {

            // TmpChartArray is the same array as dayTimeArray, so the conversion below rewrites
            // the day totals in place.
            Integer[] TmpChartArray = dayTimeArray;
            if (!LocalCacheManager.instance.isUseUnitCmKg(getContext())) {
                for (int i = 0; i < TmpChartArray.length; i++) {
                    TmpChartArray[i] = UnitConverter.mlToFluidOunces(TmpChartArray[i]);
                }


            }

            // xs is null unless period is 1, so other periods pass no axis labels and an all-zero
            // series.
            lineChart.refreshEchartsWithOption(
                    EchartsOptionBuilder.buildOption(getContext(), xs, TmpChartArray,
                            unit,
                            this.options.period));


            tvDate.setText(sb.toString());

            // The formatted max text must contain the max_span string. Its position bounds three
            // spans that recolour that part, resize it to 12dp and set it to normal style, leaving
            // the rest of the text as is.
            String max = String.format(getString(R.string.max), maxDrink);
            String maxSpan = getString(R.string.max_span);
            int from = max.indexOf(maxSpan);
            int to = from + maxSpan.length();
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(max);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.common_text_habit_title));
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DisplayUtil.dpToPx(getContext(), 12.0F));
            StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
            ssb.setSpan(span, from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(sizeSpan, from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(styleSpan, from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvMaxValue.setText(ssb);
        }

        // Reset even when lineChart is null, so clicks are accepted again after a refresh that
        // skipped drawing.
        this.refreshing = false;
    }

    /**
     * The code argument is ignored; only needRefresh decides whether to redraw with the current
     * options.
     */
    public void onDataChanged(int code, boolean needRefresh) {
        if (needRefresh) {
            refreshLineChart(this.options);
        }
    }

    public final void updateArrowState(ReportOptions options) {
        int[] nextRanges = new int[2], previousRanges = new int[2];
        computeRanges(options, nextRanges, previousRanges);

        // queryDateBounds is read as [earliest, latest] stored date and compared directly with the
        // yyyyMMdd range ends. For example, if the earliest entry is 20 days back and the previous
        // week ends 3 days back, earliest is at most that end, so paging back is allowed.
        int[] dateRange = StepDatabase.getInstance(getActivity()).queryDateBounds();

        // 当前可翻页范围包含的之前一周没有数据，所以只能翻到这里
        options.canGoPrevious = (dateRange[0] <= previousRanges[1]);

        // 同上
        options.canGoNext = (dateRange[1] >= nextRanges[0]);

        // The arrows are touched only once bound, and ivNext is taken to be bound whenever ivPre
        // is.
        if (ivPre != null) {

            //clickable 是将失去事件，alpha只是视图不同
            ivPre.setClickable(options.canGoPrevious);
            ivPre.setAlpha(options.canGoPrevious ? 1f : 0.3f);

            ivNext.setClickable(options.canGoNext);
            ivNext.setAlpha(options.canGoNext ? 1f : 0.3f);
        }

    }

}
