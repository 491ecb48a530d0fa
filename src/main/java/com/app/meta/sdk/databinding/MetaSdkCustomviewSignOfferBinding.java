/*
 * Holds direct references to the views of one inflated sign-offer layout with a ConstraintLayout
 * root. inflate inflates the layout and passes the root to bind; callers with a root in hand call
 * bind directly. bind finds seven required children by id, in order, and builds the object only if
 * all exist, otherwise throwing with the first missing id.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewSignOfferBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final LinearLayout layoutOfferCoin;

  @NonNull
  public final ConstraintLayout layoutRight;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewCoinSpeedup;

  @NonNull
  public final TextView textViewOfferCoin;

  @NonNull
  public final TextView textViewOfferTitle;

  /**
   * Stores references unchecked; the non-null fields hold because bind calls this only after all
   * seven lookups succeed.
   */
  public MetaSdkCustomviewSignOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull LinearLayout layoutOfferCoin,
      @NonNull ConstraintLayout layoutRight, @NonNull TextView textViewAction,
      @NonNull TextView textViewCoinSpeedup, @NonNull TextView textViewOfferCoin,
      @NonNull TextView textViewOfferTitle) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.layoutOfferCoin = layoutOfferCoin;
    this.layoutRight = layoutRight;
    this.textViewAction = textViewAction;
    this.textViewCoinSpeedup = textViewCoinSpeedup;
    this.textViewOfferCoin = textViewOfferCoin;
    this.textViewOfferTitle = textViewOfferTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkCustomviewSignOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is detached and lacks parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkCustomviewSignOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout's own root is returned; a parent here only shapes
    // its layout params, and must be non-null if attachToParent is true.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_sign_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkCustomviewSignOfferBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each check that fails breaks out of this labeled block, skipping the constructor, with id
    // holding the id just searched for.
    missingId: {
      id = ViewIds.imageView_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = ViewIds.layout_offer_coin;
      LinearLayout layoutOfferCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferCoin == null) {
        break missingId;
      }

      id = ViewIds.layout_right;
      // Typed as ConstraintLayout; a view with this id of another class throws ClassCastException
      // at this assignment rather than reaching the missing-view path.
      ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = ViewIds.textView_action;
      TextView textViewAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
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

      id = ViewIds.textView_offer_title;
      TextView textViewOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even after
      // every lookup passed.
      return new MetaSdkCustomviewSignOfferBinding((ConstraintLayout) rootView, imageViewIcon,
          layoutOfferCoin, layoutRight, textViewAction, textViewCoinSpeedup, textViewOfferCoin,
          textViewOfferTitle);
    }
    // E.g. if imageView_icon and layout_offer_coin are found but layout_right is not, id is
    // ViewIds.layout_right and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
