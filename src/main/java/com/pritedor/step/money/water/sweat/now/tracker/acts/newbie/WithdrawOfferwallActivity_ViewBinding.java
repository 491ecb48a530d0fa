/*
 * Binds the five view fields of WithdrawOfferwallActivity in the form ButterKnife uses. The
 * constructor looks up each view by id in the source view and assigns it to the target, and unbind
 * sets those fields back to null. A view missing from the layout makes Utils.findRequiredView
 * throw with the field's description, so binding fails straight away.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.newbie;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.sweat.now.record.daily.fun.R;

public class WithdrawOfferwallActivity_ViewBinding implements Unbinder {
  public WithdrawOfferwallActivity target;

  public WithdrawOfferwallActivity_ViewBinding(WithdrawOfferwallActivity target, View source) {
    this.target = target;

    target.mOfferWallRewardView = Utils.findRequiredViewAsType(source, R.id.offer_wall_reward_view, "field 'mOfferWallRewardView'", OfferWallRewardView.class);
    target.mTitleView = Utils.findRequiredView(source, R.id.title_view_panel, "field 'mTitleView'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.scroll_root, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mAdvertiserList = Utils.findRequiredView(source, R.id.advertiser_list_layout, "field 'mAdvertiserList'");
    target.mRootView = Utils.findRequiredView(source, R.id.withdraw_offerwall_root_view, "field 'mRootView'");
  }

  @Override
  public void unbind() {
    WithdrawOfferwallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call throws instead of clearing
    // twice.
    this.target = null;

    target.mOfferWallRewardView = null;
    target.mTitleView = null;
    target.mAppBarLayout = null;
    target.mAdvertiserList = null;
    target.mRootView = null;
  }
}
