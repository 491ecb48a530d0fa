/*
 * Wraps the meta_sdk_dialog_common_error layout in a ViewBinding whose final fields hold its root
 * and seven required children: image views, text views and a guideline. The two inflate methods
 * build the view tree and pass it to bind. bind looks each child up by id in a fixed order and
 * constructs the binding only once every lookup has succeeded. On the first missing child it
 * throws, naming that child's resource, so any instance bind returns has every field set.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkDialogCommonErrorBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind takes it from the inflated tree and casts it, so it is
   * the layout's top-level view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView errorTipsDesc;

  @NonNull
  public final ImageView errorTipsIcon;

  @NonNull
  public final TextView errorTipsTitle;

  @NonNull
  public final TextView feedbackDescTv;

  @NonNull
  public final TextView textViewRight;

  /**
   * A ConstraintLayout guideline, checked like the visible children, so a layout variant without
   * top_line makes bind throw.
   */
  @NonNull
  public final Guideline topLine;

  /**
   * Only stores references; null checks happen in bind, so anyone calling this directly must
   * supply non-null views.
   */
  public MetaSdkDialogCommonErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImg, @NonNull TextView errorTipsDesc,
      @NonNull ImageView errorTipsIcon, @NonNull TextView errorTipsTitle,
      @NonNull TextView feedbackDescTv, @NonNull TextView textViewRight,
      @NonNull Guideline topLine) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.errorTipsDesc = errorTipsDesc;
    this.errorTipsIcon = errorTipsIcon;
    this.errorTipsTitle = errorTipsTitle;
    this.feedbackDescTv = feedbackDescTv;
    this.textViewRight = textViewRight;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkDialogCommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkDialogCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater size the root for that parent but
    // leaves attaching to the step below; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(LayoutIds.meta_sdk_dialog_common_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkDialogCommonErrorBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names exactly the child that failed.
    int id;
    // A break skips the return and lands on the error path; e.g. if close_img is found but
    // error_tips_desc is not, id is error_tips_desc and the remaining five children are never
    // looked up.
    missingId: {
      id = ViewIds.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = ViewIds.error_tips_desc;
      TextView errorTipsDesc = ViewBindings.findChildViewById(rootView, id);
      if (errorTipsDesc == null) {
        break missingId;
      }

      id = ViewIds.error_tips_icon;
      ImageView errorTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorTipsIcon == null) {
        break missingId;
      }

      id = ViewIds.error_tips_title;
      TextView errorTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTipsTitle == null) {
        break missingId;
      }

      id = ViewIds.feedback_desc_tv;
      TextView feedbackDescTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDescTv == null) {
        break missingId;
      }

      id = ViewIds.textView_right;
      TextView textViewRight = ViewBindings.findChildViewById(rootView, id);
      if (textViewRight == null) {
        break missingId;
      }

      id = ViewIds.top_line;
      Guideline topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MetaSdkDialogCommonErrorBinding((ConstraintLayout) rootView, closeImg,
          errorTipsDesc, errorTipsIcon, errorTipsTitle, feedbackDescTv, textViewRight, topLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
