/*
 * Wires the fragment's six views by ID and routes clicks on both arrow images to onViewClicked
 * through ButterKnife's debouncing listener. The constructor fills the target's fields, and unbind
 * clears those fields and the two click listeners. The binding keeps its own references to the
 * arrow views so it can detach their listeners after the target's fields are gone.
 */
package com.pritedor.step.money.water.sweat.now.tracker.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.step.money.water.sweat.now.tracker.third.echarts.EchartsView;
import com.sweat.now.record.daily.fun.R;

public class DrinkReportFragment_ViewBinding implements Unbinder {
    public DrinkReportFragment target;
    public View viewIvPre;
    public View viewIvNext;

    public DrinkReportFragment_ViewBinding(DrinkReportFragment target, View source) {
        this.target = target;

        // Required lookups throw when the ID is missing or the view has the wrong type, and the
        // given field name appears in the message.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", EchartsView.class);
        target.tvMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_max_value, "field 'tvMaxValue'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'onViewClicked'");
        target.ivPre = Utils.castView(view, R.id.iv_pre, "field 'ivPre'", ImageView.class);
        // Kept here so unbind can remove the listener after target.ivPre has been cleared.
        viewIvPre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        viewIvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tvChartTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        DrinkReportFragment target = this.target;
        // A second unbind throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.lineChart = null;
        target.tvMaxValue = null;
        target.ivPre = null;
        target.ivNext = null;
        target.tvChartTitle = null;

        viewIvPre.setOnClickListener(null);
        viewIvPre = null;
        viewIvNext.setOnClickListener(null);
        viewIvNext = null;
    }
}
