/*
 * Copies views from a source view into the @BindView fields of a StepProgressFragment and clears
 * them again on unbind. The constructor looks up each of the ten views by id, and unbind sets the
 * same ten fields to null and drops the target. A second call to unbind throws.
 */
package com.pritedor.step.money.water.sweat.now.tracker.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sweat.now.record.daily.fun.R;

public class StepProgressFragment_ViewBinding implements Unbinder {
  public StepProgressFragment target;

  /**
   * Each lookup throws if the id is missing under source, and the typed form also throws if the
   * view is not of the given class. The quoted text names the field in that error.
   */
  public StepProgressFragment_ViewBinding(StepProgressFragment target, View source) {
    this.target = target;

    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.earn_coin_status_author, "field 'mAuthor'", TextView.class);
    target.mRewarded = Utils.findRequiredViewAsType(source, R.id.earn_coin_status_reward, "field 'mRewarded'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_start, "field 'mProgress'", ContentLoadingProgressBar.class);
    target.mFinished = Utils.findRequiredViewAsType(source, R.id.earn_coin_status_finished, "field 'mFinished'", TextView.class);
    // The two panels are stored as plain View fields, so no type check is done for them.
    target.mStatusPanel = Utils.findRequiredView(source, R.id.earn_coin_task_status_panel, "field 'mStatusPanel'");
    target.mRewardPanel = Utils.findRequiredView(source, R.id.earn_coin_status_reward_panel, "field 'mRewardPanel'");
    target.mRewardConsume = Utils.findRequiredViewAsType(source, R.id.reward_step_unit, "field 'mRewardConsume'", TextView.class);
    target.mRewardExchange = Utils.findRequiredViewAsType(source, R.id.reward_coin_unit, "field 'mRewardExchange'", TextView.class);
    target.mFinishedDesc = Utils.findRequiredViewAsType(source, R.id.daily_step_finished_desc, "field 'mFinishedDesc'", TextView.class);
    target.mAuthorDesc = Utils.findRequiredViewAsType(source, R.id.step_author_desc, "field 'mAuthorDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    StepProgressFragment target = this.target;
    // The first unbind sets target to null, which makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuthor = null;
    target.mRewarded = null;
    target.mProgress = null;
    target.mFinished = null;
    target.mStatusPanel = null;
    target.mRewardPanel = null;
    target.mRewardConsume = null;
    target.mRewardExchange = null;
    target.mFinishedDesc = null;
    target.mAuthorDesc = null;
  }
}
