/*
 * Gives typed access to the withdraw error layout: a ConstraintLayout root with an error image and
 * text views for the title, description, feedback and confirm action. inflate builds the tree from
 * LayoutIds.meta_sdk_customview_withdraw_error and hands the root to bind. bind resolves the five
 * children in order under that root and stores them in final fields. If any is missing, it throws
 * and no instance is returned.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewWithdrawErrorBinding {
  /**
   * bind casts its argument to ConstraintLayout, so a root of another type throws
   * ClassCastException after all lookups succeed.
   */
  public final ConstraintLayout rootView;

  public final ImageView imageViewError;

  public final TextView textViewErrorDesc;

  public final TextView textViewErrorFeedback;

  public final TextView textViewErrorSure;

  public final TextView textViewErrorTitle;

  public MetaSdkCustomviewWithdrawErrorBinding(ConstraintLayout rootView,
      ImageView imageViewError, TextView textViewErrorDesc,
      TextView textViewErrorFeedback, TextView textViewErrorSure,
      TextView textViewErrorTitle) {
    this.rootView = rootView;
    this.imageViewError = imageViewError;
    this.textViewErrorDesc = textViewErrorDesc;
    this.textViewErrorFeedback = textViewErrorFeedback;
    this.textViewErrorSure = textViewErrorSure;
    this.textViewErrorTitle = textViewErrorTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public View getRootView() {
    return getRoot();
  }

  /**
   * Detached inflation: no parent supplies layout params and nothing is attached.
   */
  public static MetaSdkCustomviewWithdrawErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewWithdrawErrorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own root. parent only supplies
    // layout params, and addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_withdraw_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MetaSdkCustomviewWithdrawErrorBinding bind(View rootView) {
    int id;
    // Each step assigns id before searching, so after a break id names the absent view. For
    // example, if imageView_error and textView_error_desc are found but textView_error_feedback is
    // not, the message names textView_error_feedback.
    missingId: {
      id = ViewIds.imageView_error;
      // findChildViewById looks only among rootView's descendants, so IDs shared with other
      // layouts resolve inside this tree.
      ImageView imageViewError = ViewBindings.findChildViewById(rootView, id);
      if (imageViewError == null) {
        break missingId;
      }

      id = ViewIds.textView_error_desc;
      TextView textViewErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorDesc == null) {
        break missingId;
      }

      id = ViewIds.textView_error_feedback;
      TextView textViewErrorFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorFeedback == null) {
        break missingId;
      }

      id = ViewIds.textView_error_sure;
      TextView textViewErrorSure = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorSure == null) {
        break missingId;
      }

      id = ViewIds.textView_error_title;
      TextView textViewErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorTitle == null) {
        break missingId;
      }

      return new MetaSdkCustomviewWithdrawErrorBinding((ConstraintLayout) rootView, imageViewError,
          textViewErrorDesc, textViewErrorFeedback, textViewErrorSure, textViewErrorTitle);
    }
    // getResourceName turns the number into a package:type/entry name, or throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
