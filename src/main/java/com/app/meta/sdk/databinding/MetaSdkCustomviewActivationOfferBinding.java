/*
 * Gives typed access to the views of one inflated layout: a RelativeLayout root and thirteen
 * children, made up of three images, three containers and seven text views. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up each child by id in a fixed order
 * and builds the object only when all of them are found. The first child that is absent stops the
 * lookup and throws, so a binding returned by bind never holds a null field. The fields are final,
 * so the object keeps the same view instances for its whole life.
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
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewActivationOfferBinding {
  /**
   * bind casts whatever root it receives to RelativeLayout. A root of another type fails with
   * ClassCastException, but only after all thirteen children have been found.
   */
  public final RelativeLayout rootView;

  public final ImageView imageViewArrow;

  public final ImageView imageViewIcon;

  public final ImageView imageViewIconCover;

  public final ConstraintLayout layoutContent;

  public final LinearLayout layoutOfferCoin;

  public final ConstraintLayout layoutRight;

  public final TextView textViewAction;

  public final TextView textViewCoinSpeedup;

  public final TextView textViewEndTime;

  public final TextView textViewOfferCoin;

  public final TextView textViewOfferDesc;

  public final TextView textViewOfferTitle;

  public final TextView textViewTip;

  /**
   * Stores the references exactly as given, with no null checks. bind only passes views it has
   * found, but a direct caller could pass null.
   */
  public MetaSdkCustomviewActivationOfferBinding(RelativeLayout rootView,
      ImageView imageViewArrow, ImageView imageViewIcon,
      ImageView imageViewIconCover, ConstraintLayout layoutContent,
      LinearLayout layoutOfferCoin, ConstraintLayout layoutRight,
      TextView textViewAction, TextView textViewCoinSpeedup,
      TextView textViewEndTime, TextView textViewOfferCoin,
      TextView textViewOfferDesc, TextView textViewOfferTitle,
      TextView textViewTip) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.imageViewIcon = imageViewIcon;
    this.imageViewIconCover = imageViewIconCover;
    this.layoutContent = layoutContent;
    this.layoutOfferCoin = layoutOfferCoin;
    this.layoutRight = layoutRight;
    this.textViewAction = textViewAction;
    this.textViewCoinSpeedup = textViewCoinSpeedup;
    this.textViewEndTime = textViewEndTime;
    this.textViewOfferCoin = textViewOfferCoin;
    this.textViewOfferDesc = textViewOfferDesc;
    this.textViewOfferTitle = textViewOfferTitle;
    this.textViewTip = textViewTip;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  // Same root, typed as a plain View.
  public View getRootView() {
    return getRoot();
  }

  /**
   * Passes a null parent, so the inflater has no parent to derive layout parameters from and
   * nothing gets attached.
   */
  public static MetaSdkCustomviewActivationOfferBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewActivationOfferBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater.inflate
    // returns the parent rather than the new view, and bind would then search the wrong root.
    // Passing the parent still lets the inflater give the new root layout parameters that suit
    // that parent.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_activation_offer, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each cast assumes the view class the layout declares for that id. A child that has a matching
   * id but a different class throws ClassCastException instead of the missing-view error.
   */
  public static MetaSdkCustomviewActivationOfferBinding bind(View rootView) {
    // A missing child leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = ViewIds.imageView_arrow;
      // findChildViewById searches the views below rootView but not rootView itself. If rootView
      // is not a ViewGroup it returns null, so this first lookup fails and the error names
      // imageView_arrow.
      ImageView imageViewArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = ViewIds.imageView_icon;
      ImageView imageViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = ViewIds.imageView_icon_cover;
      ImageView imageViewIconCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconCover == null) {
        break missingId;
      }

      id = ViewIds.layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = ViewIds.layout_offer_coin;
      LinearLayout layoutOfferCoin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferCoin == null) {
        break missingId;
      }

      id = ViewIds.layout_right;
      ConstraintLayout layoutRight = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = ViewIds.textView_action;
      TextView textViewAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      id = ViewIds.textView_coin_speedup;
      TextView textViewCoinSpeedup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCoinSpeedup == null) {
        break missingId;
      }

      id = ViewIds.textView_endTime;
      TextView textViewEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewEndTime == null) {
        break missingId;
      }

      id = ViewIds.textView_offer_coin;
      TextView textViewOfferCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferCoin == null) {
        break missingId;
      }

      id = ViewIds.textView_offer_desc;
      TextView textViewOfferDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferDesc == null) {
        break missingId;
      }

      id = ViewIds.textView_offer_title;
      TextView textViewOfferTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferTitle == null) {
        break missingId;
      }

      id = ViewIds.textView_tip;
      TextView textViewTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTip == null) {
        break missingId;
      }

      // The root cast runs only here, after every lookup has succeeded.
      return new MetaSdkCustomviewActivationOfferBinding((RelativeLayout) rootView, imageViewArrow,
          imageViewIcon, imageViewIconCover, layoutContent, layoutOfferCoin, layoutRight,
          textViewAction, textViewCoinSpeedup, textViewEndTime, textViewOfferCoin, textViewOfferDesc,
          textViewOfferTitle, textViewTip);
    }
    // getResourceName gives the full package:type/entry name, so the message points to the exact
    // view that is missing. When several are missing, it names the one that comes first in the
    // lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so a caller that wants to survive a
    // mismatched layout has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
