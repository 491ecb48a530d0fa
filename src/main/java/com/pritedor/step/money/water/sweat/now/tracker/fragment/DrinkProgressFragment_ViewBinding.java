/*
 * Binds and clears DrinkProgressFragment's views; ButterKnife.bind finds this class by name and
 * calls the constructor with the fragment and its root view. Each lookup writes straight into a
 * fragment field and throws if the id is missing. Typed lookups also throw if the view has another
 * type, and the message names the field. unbind clears the fragment's fields again and may run
 * only once.
 */
package com.pritedor.step.money.water.sweat.now.tracker.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sweat.now.record.daily.fun.R;

public class DrinkProgressFragment_ViewBinding implements Unbinder {
  public DrinkProgressFragment target;

  public DrinkProgressFragment_ViewBinding(DrinkProgressFragment target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.drink_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mCountDownPanel = Utils.findRequiredView(source, R.id.countdown_panel, "field 'mCountDownPanel'");
    target.mCountdownText = Utils.findRequiredViewAsType(source, R.id.countdown_text, "field 'mCountdownText'", TextView.class);
    target.mTimeToDrink = Utils.findRequiredViewAsType(source, R.id.time_to_drink, "field 'mTimeToDrink'", TextView.class);
    // The array order follows status_1 to status_5, which showProgress relies on when it indexes
    // steps by count; arrayFilteringNull drops any null entries.
    target.mProgressView = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.status_1, "field 'mProgressView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.status_2, "field 'mProgressView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.status_3, "field 'mProgressView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.status_4, "field 'mProgressView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.status_5, "field 'mProgressView'", ImageView.class));
    target.mRewardViews = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.reward_1, "field 'mRewardViews'"),
        Utils.findRequiredView(source, R.id.reward_2, "field 'mRewardViews'"),
        Utils.findRequiredView(source, R.id.reward_3, "field 'mRewardViews'"),
        Utils.findRequiredView(source, R.id.reward_4, "field 'mRewardViews'"),
        Utils.findRequiredView(source, R.id.reward_5, "field 'mRewardViews'"));
  }

  @Override
  public void unbind() {
    DrinkProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind call fail at the check above.
    this.target = null;

    target.mProgressBar = null;
    target.mCountDownPanel = null;
    target.mCountdownText = null;
    target.mTimeToDrink = null;
    target.mProgressView = null;
    target.mRewardViews = null;
  }
}
