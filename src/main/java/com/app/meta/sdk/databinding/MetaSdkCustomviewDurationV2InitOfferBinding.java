/*
 * Holds typed, final references to the views of the duration-v2 init-offer layout, filled once so
 * callers avoid repeated ID lookups. Both inflate overloads create the root view and pass it to
 * bind, which can also be called on an already inflated view. bind resolves each required child in
 * a fixed order and builds the instance through the constructor. layoutContent and rootView refer
 * to the same ConstraintLayout object.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.dinuscxj.progressbar.CircleProgressBar;

public final class MetaSdkCustomviewDurationV2InitOfferBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Not a separate child: bind casts the root itself into this field.
   */
  public final ConstraintLayout layoutContent;

  public final LinearLayout layoutOfferCoin;

  public final CircleProgressBar progressBar;

  public final TextView textViewCoinSpeedup;

  public final TextView textViewOfferCoin;

  public final TextView textViewOfferDesc;

  public final TextView textViewOfferTitle;

  public final TextView textViewPercent;

  public MetaSdkCustomviewDurationV2InitOfferBinding(ConstraintLayout rootView,
      ConstraintLayout layoutContent, LinearLayout layoutOfferCoin, CircleProgressBar progressBar,
      TextView textViewCoinSpeedup, TextView textViewOfferCoin, TextView textViewOfferDesc,
      TextView textViewOfferTitle, TextView textViewPercent) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutOfferCoin = layoutOfferCoin;
    this.progressBar = progressBar;
    this.textViewCoinSpeedup = textViewCoinSpeedup;
    this.textViewOfferCoin = textViewOfferCoin;
    this.textViewOfferDesc = textViewOfferDesc;
    this.textViewOfferTitle = textViewOfferTitle;
    this.textViewPercent = textViewPercent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MetaSdkCustomviewDurationV2InitOfferBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewDurationV2InitOfferBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false and added by hand afterwards, so the returned view
    // is the layout root that bind expects; a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_duration_v2_init_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MetaSdkCustomviewDurationV2InitOfferBinding bind(View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException instead of the missing-ID error below.
    ConstraintLayout layoutContent = (ConstraintLayout) rootView;

    // id holds the ID most recently tried, so after a break it names the first missing view in
    // lookup order.
    int id;
    missingId: {
      id = ViewIds.layout_offer_coin;
      // findChildViewById searches only below rootView and returns a generic type, so a view with
      // this ID but of another class throws ClassCastException here rather than reaching the null
      // check.
      LinearLayout layoutOfferCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferCoin == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.textView_coin_speedup;
      TextView textViewCoinSpeedup = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoinSpeedup == null) {
        break missingId;
      }

      id = ViewIds.textView_offer_coin;
      TextView textViewOfferCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferCoin == null) {
        break missingId;
      }

      id = ViewIds.textView_offer_desc;
      TextView textViewOfferDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferDesc == null) {
        break missingId;
      }

      id = ViewIds.textView_offer_title;
      TextView textViewOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferTitle == null) {
        break missingId;
      }

      id = ViewIds.textView_percent;
      TextView textViewPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewPercent == null) {
        break missingId;
      }

      return new MetaSdkCustomviewDurationV2InitOfferBinding((ConstraintLayout) rootView,
          layoutContent, layoutOfferCoin, progressBar, textViewCoinSpeedup, textViewOfferCoin,
          textViewOfferDesc, textViewOfferTitle, textViewPercent);
    }
    // Every break lands here; e.g. with layout_offer_coin present but progressBar absent, id is
    // still ViewIds.progressBar and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
