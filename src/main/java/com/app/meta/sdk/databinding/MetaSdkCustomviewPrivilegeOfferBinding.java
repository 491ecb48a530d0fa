/*
 * Holds direct references to the views of one inflated privilege-offer layout, whose root is a
 * RelativeLayout rather than a ConstraintLayout. inflate inflates the layout and passes the root
 * to bind, while callers with an existing root call bind directly. bind finds each of the sixteen
 * required children by id in a fixed order, then builds the object, or throws naming the first id
 * not found. Every field is final and set once in the constructor.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewPrivilegeOfferBinding implements ViewBinding {
  /**
   * The root, returned by getRoot with its RelativeLayout type; getRoot narrows the ViewBinding
   * return type, so callers need no cast.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imageViewTag;

  @NonNull
  public final ImageView imageViewVip;

  @NonNull
  public final ConstraintLayout layoutAction;

  /**
   * This ConstraintLayout is a child found by id, so it is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutGem;

  /**
   * A RelativeLayout found by id; a view with this id of another type makes bind fail with a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RelativeLayout layoutTag;

  @NonNull
  public final LinearLayout layoutTotalGem;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewGem;

  @NonNull
  public final TextView textViewGemSpeedup;

  @NonNull
  public final TextView textViewOfferTitle;

  @NonNull
  public final TextView textViewTag;

  @NonNull
  public final TextView textViewTotalGem;

  @NonNull
  public final TextView textViewTotalGemTitle;

  public MetaSdkCustomviewPrivilegeOfferBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewArrow, @NonNull ImageView imageViewTag,
      @NonNull ImageView imageViewVip, @NonNull ConstraintLayout layoutAction,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutGem,
      @NonNull RelativeLayout layoutTag, @NonNull LinearLayout layoutTotalGem,
      @NonNull TextView textViewAction, @NonNull TextView textViewDesc,
      @NonNull TextView textViewGem, @NonNull TextView textViewGemSpeedup,
      @NonNull TextView textViewOfferTitle, @NonNull TextView textViewTag,
      @NonNull TextView textViewTotalGem, @NonNull TextView textViewTotalGemTitle) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.imageViewTag = imageViewTag;
    this.imageViewVip = imageViewVip;
    this.layoutAction = layoutAction;
    this.layoutContent = layoutContent;
    this.layoutGem = layoutGem;
    this.layoutTag = layoutTag;
    this.layoutTotalGem = layoutTotalGem;
    this.textViewAction = textViewAction;
    this.textViewDesc = textViewDesc;
    this.textViewGem = textViewGem;
    this.textViewGemSpeedup = textViewGemSpeedup;
    this.textViewOfferTitle = textViewOfferTitle;
    this.textViewTag = textViewTag;
    this.textViewTotalGem = textViewTotalGem;
    this.textViewTotalGemTitle = textViewTotalGemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkCustomviewPrivilegeOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkCustomviewPrivilegeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so this returns the layout's root itself; the parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_privilege_offer, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws while the root stays in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static MetaSdkCustomviewPrivilegeOfferBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed check breaks out of this labeled block with id still holding the id just looked
    // up; e.g. if imageView_arrow and imageView_tag are found but imageView_vip is not, the
    // exception reports ViewIds.imageView_vip.
    missingId: {
      id = ViewIds.imageView_arrow;
      // The search covers only views beneath rootView, so ids shared with other layouts cannot
      // match views outside this one.
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = ViewIds.imageView_tag;
      ImageView imageViewTag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTag == null) {
        break missingId;
      }

      id = ViewIds.imageView_vip;
      ImageView imageViewVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVip == null) {
        break missingId;
      }

      id = ViewIds.layout_action;
      ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = ViewIds.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = ViewIds.layout_gem;
      LinearLayout layoutGem = ViewBindings.findChildViewById(rootView, id);
      if (layoutGem == null) {
        break missingId;
      }

      id = ViewIds.layout_tag;
      RelativeLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      id = ViewIds.layout_total_gem;
      LinearLayout layoutTotalGem = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalGem == null) {
        break missingId;
      }

      id = ViewIds.textView_action;
      TextView textViewAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      id = ViewIds.textView_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = ViewIds.textView_gem;
      TextView textViewGem = ViewBindings.findChildViewById(rootView, id);
      if (textViewGem == null) {
        break missingId;
      }

      id = ViewIds.textView_gem_speedup;
      TextView textViewGemSpeedup = ViewBindings.findChildViewById(rootView, id);
      if (textViewGemSpeedup == null) {
        break missingId;
      }

      id = ViewIds.textView_offer_title;
      TextView textViewOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferTitle == null) {
        break missingId;
      }

      id = ViewIds.textView_tag;
      TextView textViewTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewTag == null) {
        break missingId;
      }

      id = ViewIds.textView_total_gem;
      TextView textViewTotalGem = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalGem == null) {
        break missingId;
      }

      id = ViewIds.textView_total_gem_title;
      TextView textViewTotalGemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalGemTitle == null) {
        break missingId;
      }

      // Only reached when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new MetaSdkCustomviewPrivilegeOfferBinding((RelativeLayout) rootView, imageViewArrow,
          imageViewTag, imageViewVip, layoutAction, layoutContent, layoutGem, layoutTag,
          layoutTotalGem, textViewAction, textViewDesc, textViewGem, textViewGemSpeedup,
          textViewOfferTitle, textViewTag, textViewTotalGem, textViewTotalGemTitle);
    }
    // The numeric id becomes its package:type/entry resource name, and the message is the fixed
    // prefix joined with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
