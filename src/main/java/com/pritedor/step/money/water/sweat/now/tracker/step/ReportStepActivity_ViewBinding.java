/*
 * Connects ReportStepActivity's annotated fields to views: the constructor looks up each id in
 * source, checks its type and assigns it, and unbind clears the fields again.
 * ButterKnife.bind(this) in the activity finds this class by the activity's name plus
 * _ViewBinding. The three arrays keep the order of the @BindViews lists, so the _7 view comes
 * first in each.
 */
package com.pritedor.step.money.water.sweat.now.tracker.step;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritedor.step.money.water.sweat.now.tracker.widget.RunDayProcessView;
import com.pritedor.step.money.water.sweat.now.tracker.widget.RunStepProcessView;
import com.sweat.now.record.daily.fun.R;

public class ReportStepActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  public ReportStepActivity target;

  public ReportStepActivity_ViewBinding(ReportStepActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.step_report_back, "field 'mBack'", ImageView.class);
    target.mStepProgress = Utils.findRequiredViewAsType(source, R.id.report_step_progress, "field 'mStepProgress'", RunStepProcessView.class);
    target.mStepValue = Utils.findRequiredViewAsType(source, R.id.report_step_value, "field 'mStepValue'", TextView.class);
    target.mStepGoal = Utils.findRequiredViewAsType(source, R.id.report_step_goal, "field 'mStepGoal'", TextView.class);
    target.mStepDistance = Utils.findRequiredViewAsType(source, R.id.report_step_distance_value, "field 'mStepDistance'", TextView.class);
    target.mStepKal = Utils.findRequiredViewAsType(source, R.id.report_step_kcal_value, "field 'mStepKal'", TextView.class);
    target.mStepTime = Utils.findRequiredViewAsType(source, R.id.report_step_time_value, "field 'mStepTime'", TextView.class);
    target.mStepReport = Utils.findRequiredViewAsType(source, R.id.report_step_report, "field 'mStepReport'", FrameLayout.class);
    target.mDailyAverage = Utils.findRequiredViewAsType(source, R.id.report_step_daily_average, "field 'mDailyAverage'", TextView.class);
    // Every element is a required lookup, so none is null, and each array ends up with seven
    // entries in list order, index 0 being the _7 view.
    target.mWeekProgress = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.report_step_process_7, "field 'mWeekProgress'", RunDayProcessView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_1, "field 'mWeekProgress'", RunDayProcessView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_2, "field 'mWeekProgress'", RunDayProcessView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_3, "field 'mWeekProgress'", RunDayProcessView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_4, "field 'mWeekProgress'", RunDayProcessView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_5, "field 'mWeekProgress'", RunDayProcessView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_6, "field 'mWeekProgress'", RunDayProcessView.class));
    target.mWeekStatus = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.report_step_process_icon_7, "field 'mWeekStatus'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_icon_1, "field 'mWeekStatus'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_icon_2, "field 'mWeekStatus'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_icon_3, "field 'mWeekStatus'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_icon_4, "field 'mWeekStatus'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_icon_5, "field 'mWeekStatus'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_icon_6, "field 'mWeekStatus'", ImageView.class));
    target.mWeeksText = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.report_step_process_week_7, "field 'mWeeksText'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_week_1, "field 'mWeeksText'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_week_2, "field 'mWeeksText'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_week_3, "field 'mWeeksText'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_week_4, "field 'mWeeksText'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_week_5, "field 'mWeeksText'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.report_step_process_week_6, "field 'mWeeksText'", TextView.class));
  }

  @Override
  public void unbind() {
    ReportStepActivity target = this.target;
    // A second call to unbind fails here, since the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared before the fields, so any later unbind call fails before touching the
    // activity.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mBack = null;
    target.mStepProgress = null;
    target.mStepValue = null;
    target.mStepGoal = null;
    target.mStepDistance = null;
    target.mStepKal = null;
    target.mStepTime = null;
    target.mStepReport = null;
    target.mDailyAverage = null;
    target.mWeekProgress = null;
    target.mWeekStatus = null;
    target.mWeeksText = null;
  }
}
