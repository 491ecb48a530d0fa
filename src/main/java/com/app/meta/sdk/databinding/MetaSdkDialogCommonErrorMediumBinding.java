/*
 * Binds the meta_sdk_dialog_common_error_medium layout to a ViewBinding holding its
 * ConstraintLayout root and six required children: three text views for title, description and the
 * right-hand button, a help-center text view and two image views. inflate creates the tree and
 * delegates to bind, which resolves the children by id one after another and returns a new binding
 * only when all six exist. A missing child stops the lookups and produces a NullPointerException
 * naming that child's id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkDialogCommonErrorMediumBinding implements ViewBinding {
  /**
   * Top-level view of the layout, cast in bind and returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorTipsDesc;

  @NonNull
  public final ImageView errorTipsIcon;

  @NonNull
  public final TextView errorTipsTitle;

  @NonNull
  public final TextView helpCenterEntranceTv;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView textViewRight;

  /**
   * Does no checking; the non-null guarantee for these fields comes from bind, not from this
   * constructor.
   */
  public MetaSdkDialogCommonErrorMediumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorTipsDesc, @NonNull ImageView errorTipsIcon,
      @NonNull TextView errorTipsTitle, @NonNull TextView helpCenterEntranceTv,
      @NonNull ImageView imageViewClose, @NonNull TextView textViewRight) {
    this.rootView = rootView;
    this.errorTipsDesc = errorTipsDesc;
    this.errorTipsIcon = errorTipsIcon;
    this.errorTipsTitle = errorTipsTitle;
    this.helpCenterEntranceTv = helpCenterEntranceTv;
    this.imageViewClose = imageViewClose;
    this.textViewRight = textViewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkDialogCommonErrorMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, for callers that set the root as a
    // dialog's content themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkDialogCommonErrorMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater only uses parent for layout params; the
    // optional addView below does the attaching, and it requires a non-null parent.
    View root = inflater.inflate(LayoutIds.meta_sdk_dialog_common_error_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkDialogCommonErrorMediumBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up so the error path can report it after the labeled
    // block ends early.
    int id;
    // Lookups run in the listed order and stop at the first null; e.g. with error_tips_desc,
    // error_tips_icon and error_tips_title present but help_center_entrance_tv absent, the thrown
    // message names help_center_entrance_tv and imageView_close is not checked.
    missingId: {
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

      id = ViewIds.help_center_entrance_tv;
      TextView helpCenterEntranceTv = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterEntranceTv == null) {
        break missingId;
      }

      id = ViewIds.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = ViewIds.textView_right;
      TextView textViewRight = ViewBindings.findChildViewById(rootView, id);
      if (textViewRight == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the layout's root is some
      // other view type.
      return new MetaSdkDialogCommonErrorMediumBinding((ConstraintLayout) rootView, errorTipsDesc,
          errorTipsIcon, errorTipsTitle, helpCenterEntranceTv, imageViewClose, textViewRight);
    }
    // Resolves the recorded id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
