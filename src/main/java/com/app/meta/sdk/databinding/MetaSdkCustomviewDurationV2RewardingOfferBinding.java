/*
 * Binds the rewarding-offer row. Its RelativeLayout root contains an icon, a content block, a coin
 * row, action and title texts, and an included badge layout that gets its own nested binding.
 * Inflation produces the root and delegates to bind, which checks each required child in a fixed
 * order and builds the badge binding as soon as its view is found, before continuing with the
 * rest. The root is cast to RelativeLayout only when the instance is built.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewDurationV2RewardingOfferBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView imageViewIcon;

  public final MetaSdkCustomviewDurationBadgeBinding layoutBadge;

  public final ConstraintLayout layoutContent;

  public final LinearLayout layoutOfferCoin;

  public final TextView textViewAction;

  public final TextView textViewOfferCoin;

  public final TextView textViewOfferTitle;

  public MetaSdkCustomviewDurationV2RewardingOfferBinding(RelativeLayout rootView,
      ImageView imageViewIcon, MetaSdkCustomviewDurationBadgeBinding layoutBadge,
      ConstraintLayout layoutContent, LinearLayout layoutOfferCoin, TextView textViewAction,
      TextView textViewOfferCoin, TextView textViewOfferTitle) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.layoutBadge = layoutBadge;
    this.layoutContent = layoutContent;
    this.layoutOfferCoin = layoutOfferCoin;
    this.textViewAction = textViewAction;
    this.textViewOfferCoin = textViewOfferCoin;
    this.textViewOfferTitle = textViewOfferTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MetaSdkCustomviewDurationV2RewardingOfferBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewDurationV2RewardingOfferBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards returns the layout root for bind;
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_duration_v2_rewarding_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MetaSdkCustomviewDurationV2RewardingOfferBinding bind(View rootView) {
    // id tracks the last ID tried, so the exception below names the first absent view: e.g. with
    // imageView_icon and layout_badge present but layout_content missing, the message uses
    // ViewIds.layout_content.
    int id;
    missingId: {
      id = ViewIds.imageView_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = ViewIds.layout_badge;
      // Looked up as a plain View because the badge is an included layout whose children are
      // resolved by its own binding class.
      View layoutBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutBadge == null) {
        break missingId;
      }
      // This nested bind runs before layout_content and the later lookups, so any exception it
      // raises surfaces ahead of a missing view further down.
      MetaSdkCustomviewDurationBadgeBinding binding_layoutBadge = MetaSdkCustomviewDurationBadgeBinding.bind(layoutBadge);

      id = ViewIds.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = ViewIds.layout_offer_coin;
      LinearLayout layoutOfferCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferCoin == null) {
        break missingId;
      }

      id = ViewIds.textView_action;
      TextView textViewAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      id = ViewIds.textView_offer_coin;
      TextView textViewOfferCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferCoin == null) {
        break missingId;
      }

      id = ViewIds.textView_offer_title;
      TextView textViewOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new MetaSdkCustomviewDurationV2RewardingOfferBinding((RelativeLayout) rootView,
          imageViewIcon, binding_layoutBadge, layoutContent, layoutOfferCoin, textViewAction,
          textViewOfferCoin, textViewOfferTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
