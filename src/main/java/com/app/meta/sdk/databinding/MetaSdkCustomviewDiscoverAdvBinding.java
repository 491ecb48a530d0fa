/*
 * Gives typed access to the views of one inflated layout: a ConstraintLayout root and nine
 * children. These are a nested ConstraintLayout, a LinearLayout, four images, two text views and a
 * Guideline. Both inflate overloads create the tree and hand the root to bind. bind finds each
 * child by id in a fixed order, stops at the first absent one and throws, and otherwise returns a
 * binding whose fields are all non-null. The Guideline is required like the visible children, so a
 * layout without it cannot be bound.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewDiscoverAdvBinding {
  /**
   * bind casts the received root to ConstraintLayout. This happens only after all nine children
   * are found, so a root of the wrong type surfaces as ClassCastException at that point.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout card;

  public final TextView coin;

  public final LinearLayout coinLayout;

  public final ImageView gem;

  /**
   * Guideline is a View subclass, so it is found by id and checked for null exactly like the other
   * children.
   */
  public final Guideline horizontalGuideLine;

  public final ImageView icon;

  public final ImageView imgWebAdvTip;

  public final ImageView media;

  public final TextView title;

  /**
   * Stores the references without validation; null fields are possible only when this constructor
   * is called directly.
   */
  public MetaSdkCustomviewDiscoverAdvBinding(ConstraintLayout rootView,
      ConstraintLayout card, TextView coin, LinearLayout coinLayout,
      ImageView gem, Guideline horizontalGuideLine, ImageView icon,
      ImageView imgWebAdvTip, ImageView media, TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.coin = coin;
    this.coinLayout = coinLayout;
    this.gem = gem;
    this.horizontalGuideLine = horizontalGuideLine;
    this.icon = icon;
    this.imgWebAdvTip = imgWebAdvTip;
    this.media = media;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Same root, typed as a plain View.
  public View getRootView() {
    return getRoot();
  }

  /**
   * Inflates with no parent, so the new root gets no parent-specific layout parameters and stays
   * detached.
   */
  public static MetaSdkCustomviewDiscoverAdvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewDiscoverAdvBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because inflate with true returns the parent rather than the new
    // root. The manual addView below attaches the view instead, and bind still receives the
    // layout's own root.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_discover_adv, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each cast trusts the class declared in the layout. A view found under one of these ids with a
   * different class throws ClassCastException, not the missing-view error.
   */
  public static MetaSdkCustomviewDiscoverAdvBinding bind(View rootView) {
    // A missing child leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = ViewIds.card;
      // findChildViewById searches below rootView only. A root that is not a ViewGroup makes this
      // first lookup return null, so the error names card.
      ConstraintLayout card = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.coin;
      TextView coin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = ViewIds.coinLayout;
      LinearLayout coinLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = ViewIds.gem;
      ImageView gem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gem == null) {
        break missingId;
      }

      id = ViewIds.horizontal_guide_line;
      Guideline horizontalGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideLine == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.img_web_adv_tip;
      ImageView imgWebAdvTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgWebAdvTip == null) {
        break missingId;
      }

      id = ViewIds.media;
      ImageView media = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MetaSdkCustomviewDiscoverAdvBinding((ConstraintLayout) rootView, card, coin,
          coinLayout, gem, horizontalGuideLine, icon, imgWebAdvTip, media, title);
    }
    // The resource name in package:type/entry form identifies which lookup in the sequence failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that need to handle a mismatched layout must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
