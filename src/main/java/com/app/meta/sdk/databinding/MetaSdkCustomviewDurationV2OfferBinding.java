/*
 * Binds the duration-v2 offer container, a LinearLayout root holding one DurationV2InitOfferView
 * and one DurationV2RewardingOfferView. The inflate overloads create the root and hand it to bind,
 * which requires both child views and throws on the first one it cannot find. rootView and
 * layoutDurationContent end up as the same object.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.detail.adapter.view.DurationV2InitOfferView;
import com.app.meta.sdk.ui.detail.adapter.view.DurationV2RewardingOfferView;

public final class MetaSdkCustomviewDurationV2OfferBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final DurationV2InitOfferView durationV2InitOfferView;

  public final DurationV2RewardingOfferView durationV2RewardingOfferView;

  public final LinearLayout layoutDurationContent;

  public MetaSdkCustomviewDurationV2OfferBinding(LinearLayout rootView,
      DurationV2InitOfferView durationV2InitOfferView,
      DurationV2RewardingOfferView durationV2RewardingOfferView,
      LinearLayout layoutDurationContent) {
    this.rootView = rootView;
    this.durationV2InitOfferView = durationV2InitOfferView;
    this.durationV2RewardingOfferView = durationV2RewardingOfferView;
    this.layoutDurationContent = layoutDurationContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MetaSdkCustomviewDurationV2OfferBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewDurationV2OfferBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps the returned view the layout root, the
    // type bind expects; a null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_duration_v2_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MetaSdkCustomviewDurationV2OfferBinding bind(View rootView) {
    int id;
    // Lookups run in this order, so when both children are missing the error names
    // durationV2InitOfferView.
    missingId: {
      id = ViewIds.durationV2InitOfferView;
      DurationV2InitOfferView durationV2InitOfferView = ViewBindings.findChildViewById(rootView, id);
      if (durationV2InitOfferView == null) {
        break missingId;
      }

      id = ViewIds.durationV2RewardingOfferView;
      DurationV2RewardingOfferView durationV2RewardingOfferView = ViewBindings.findChildViewById(rootView, id);
      if (durationV2RewardingOfferView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than searched for, because findChildViewById only looks
      // below rootView; the cast runs after both lookups, so a missing child is reported before a
      // wrong root type.
      LinearLayout layoutDurationContent = (LinearLayout) rootView;

      return new MetaSdkCustomviewDurationV2OfferBinding((LinearLayout) rootView,
          durationV2InitOfferView, durationV2RewardingOfferView, layoutDurationContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
