/*
 * Connects the drink report screen's views to fields of ReportDrinkActivity, using ButterKnife,
 * and routes four clickable views to its onViewClicked. The constructor looks up each view by id
 * inside the given root and fails if a required view is missing or has the wrong type. It keeps
 * the four clickable views so that unbind can detach their listeners later. unbind clears every
 * field the constructor set, along with those listeners, and works once; a second call throws
 * IllegalStateException.
 */
package com.pritedor.step.money.water.sweat.now.tracker.drink;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pritedor.step.money.water.sweat.now.tracker.drink.widget.CustomCup;
import com.sweat.now.record.daily.fun.R;

public class ReportDrinkActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value is how a repeated unbind is detected.
   */
  public ReportDrinkActivity target;

  /**
   * This field and the three below are kept only so unbind can remove their click listeners.
   */
  public View backView;

  public View recordInfoView;

  public View capacitySetView;

  public View capacityLayoutView;

  /**
   * source is the root view in which every id below is searched.
   */
  public ReportDrinkActivity_ViewBinding(final ReportDrinkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and its error message uses this
    // description.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.drink_report_back, "field 'mBack' and method 'onViewClicked'");
    // castView checks that the view found is an ImageView before it is assigned.
    target.mBack = butterknife.internal.Utils.castView(view, R.id.drink_report_back, "field 'mBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener turns rapid repeated taps into one click.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call this same method, which receives the tapped view and can
        // tell them apart by its id.
        target.onViewClicked(v);
      }
    });
    // Looks up the view and checks its type in a single call.
    target.mDrinkProgressValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.report_drink_progress_value, "field 'mDrinkProgressValue'", TextView.class);
    target.mCurrentFinished = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.report_drink_finish, "field 'mCurrentFinished'", TextView.class);
    target.mWaveBezierView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.report_drink_progress, "field 'mWaveBezierView'", CustomCup.class);
    // Kept as a plain View, so no type check is needed.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.report_drink_record_info, "field 'mRecordInfo' and method 'onViewClicked'");
    target.mRecordInfo = view;
    recordInfoView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; no listener is attached here.
    target.mDrink = butterknife.internal.Utils.findRequiredView(source, R.id.report_drink_drink, "field 'mDrink'");
    target.mCountDownTx = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.report_drink_count_down, "field 'mCountDownTx'", TextView.class);
    target.mDrinkCurrentCapacity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.report_drink_current_capacity, "field 'mDrinkCurrentCapacity'", TextView.class);
    target.mSingleMaxTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.single_max_title, "field 'mSingleMaxTitle'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.report_drink_capacity_set, "field 'mCapacitySet' and method 'onViewClicked'");
    target.mCapacitySet = view;
    capacitySetView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRatioPanel = butterknife.internal.Utils.findRequiredView(source, R.id.report_drink_ratio_panel, "field 'mRatioPanel'");
    target.mCapacityAll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.report_drink_capacity_all, "field 'mCapacityAll'", TextView.class);
    target.mCapacityHalf = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.report_drink_capacity_half, "field 'mCapacityHalf'", TextView.class);
    target.mCapacityOneThird = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.report_drink_capacity_one_third, "field 'mCapacityOneThird'", TextView.class);
    target.mCapacityQuarter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.report_drink_capacity_quarter, "field 'mCapacityQuarter'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.report_cup_max_capacity, "field 'mCapacityLayout' and method 'onViewClicked'");
    target.mCapacityLayout = view;
    capacityLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCupMaxCapacity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.report_drink_cup_capacity, "field 'mCupMaxCapacity'", TextView.class);
    target.mDrinkReport = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.report_drink_report, "field 'mDrinkReport'", FrameLayout.class);
    target.mDrinkProgress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.report_drink_progress_task, "field 'mDrinkProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReportDrinkActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the view fields already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later call hits the guard above.
    this.target = null;

    target.mBack = null;
    target.mDrinkProgressValue = null;
    target.mCurrentFinished = null;
    target.mWaveBezierView = null;
    target.mRecordInfo = null;
    target.mDrink = null;
    target.mCountDownTx = null;
    target.mDrinkCurrentCapacity = null;
    target.mSingleMaxTitle = null;
    target.mCapacitySet = null;
    target.mRatioPanel = null;
    target.mCapacityAll = null;
    target.mCapacityHalf = null;
    target.mCapacityOneThird = null;
    target.mCapacityQuarter = null;
    target.mCapacityLayout = null;
    target.mCupMaxCapacity = null;
    target.mDrinkReport = null;
    target.mDrinkProgress = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    recordInfoView.setOnClickListener(null);
    recordInfoView = null;
    capacitySetView.setOnClickListener(null);
    capacitySetView = null;
    capacityLayoutView.setOnClickListener(null);
    capacityLayoutView = null;
  }
}
