/*
 * Binds the fragment's six view fields by id and routes clicks on both arrow views to
 * onViewClicked through debouncing listeners. unbind clears the fields and the listeners, and can
 * run only once per binding.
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

public class DataItemFragment_ViewBinding implements Unbinder {

  public DataItemFragment target;

  public View viewPre;

  public View viewNext;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field.
   */
  public DataItemFragment_ViewBinding(final DataItemFragment target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_step, "field 'tvDate'",
        TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart_step, "field 'lineChart'",
        EchartsView.class);
    target.tvMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_max_value_step, "field 'tvMaxValue'",
        TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pre_step, "field 'ivPre' and method 'onViewClicked'");
    target.ivPre = Utils.castView(view, R.id.iv_pre_step, "field 'ivPre'", ImageView.class);
    // Kept so unbind can remove this listener later.
    viewPre = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, on top of the refreshing
    // guard in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_step, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next_step, "field 'ivNext'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title_step, "field 'tvChartTitle'",
        TextView.class);
  }

  @Override
  public void unbind() {
    DataItemFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.lineChart = null;
    target.tvMaxValue = null;
    target.ivPre = null;
    target.ivNext = null;
    target.tvChartTitle = null;

    // Detaching the listeners stops the views from holding the fragment through their click
    // handlers.
    viewPre.setOnClickListener(null);
    viewPre = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
