/*
 * Gives typed access to the withdraw confirm layout: a ConstraintLayout root with six text views
 * for the title, description, info, account tip and the back and confirm actions. inflate builds
 * the tree from LayoutIds.meta_sdk_customview_withdraw_confirm and passes its root to bind. bind
 * takes layoutConfirm directly from the root and looks up the six text views in order. It returns
 * a filled instance or throws naming the first missing ID.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewWithdrawConfirmBinding {
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes both from its argument. Code that changes one
   * changes the other.
   */
  public final ConstraintLayout layoutConfirm;

  public final TextView textViewAccountTip;

  public final TextView textViewConfirmBack;

  public final TextView textViewConfirmDesc;

  public final TextView textViewConfirmInfo;

  public final TextView textViewConfirmSure;

  public final TextView textViewConfirmTitle;

  public MetaSdkCustomviewWithdrawConfirmBinding(ConstraintLayout rootView,
      ConstraintLayout layoutConfirm, TextView textViewAccountTip,
      TextView textViewConfirmBack, TextView textViewConfirmDesc,
      TextView textViewConfirmInfo, TextView textViewConfirmSure,
      TextView textViewConfirmTitle) {
    this.rootView = rootView;
    this.layoutConfirm = layoutConfirm;
    this.textViewAccountTip = textViewAccountTip;
    this.textViewConfirmBack = textViewConfirmBack;
    this.textViewConfirmDesc = textViewConfirmDesc;
    this.textViewConfirmInfo = textViewConfirmInfo;
    this.textViewConfirmSure = textViewConfirmSure;
    this.textViewConfirmTitle = textViewConfirmTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public View getRootView() {
    return getRoot();
  }

  public static MetaSdkCustomviewWithdrawConfirmBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true.
   */
  public static MetaSdkCustomviewWithdrawConfirmBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the inflater returns the layout root. parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_withdraw_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MetaSdkCustomviewWithdrawConfirmBinding bind(View rootView) {
    int id;
    missingId: {
      // The root view itself is the confirm layout.
      ConstraintLayout layoutConfirm = (ConstraintLayout) rootView;

      // The cast above runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message. From here on, id tracks the
      // current lookup, so a break reports the first absent text view.
      id = ViewIds.textView_account_tip;
      TextView textViewAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountTip == null) {
        break missingId;
      }

      id = ViewIds.textView_confirm_back;
      TextView textViewConfirmBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmBack == null) {
        break missingId;
      }

      id = ViewIds.textView_confirm_desc;
      TextView textViewConfirmDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmDesc == null) {
        break missingId;
      }

      id = ViewIds.textView_confirm_info;
      TextView textViewConfirmInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmInfo == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported when several are missing. For example, if both
      // textView_confirm_sure and textView_confirm_title are absent, only textView_confirm_sure is
      // named.
      id = ViewIds.textView_confirm_sure;
      TextView textViewConfirmSure = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmSure == null) {
        break missingId;
      }

      id = ViewIds.textView_confirm_title;
      TextView textViewConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmTitle == null) {
        break missingId;
      }

      // rootView is cast again; it is the same object as layoutConfirm, so both fields reference
      // the root.
      return new MetaSdkCustomviewWithdrawConfirmBinding((ConstraintLayout) rootView, layoutConfirm,
          textViewAccountTip, textViewConfirmBack, textViewConfirmDesc, textViewConfirmInfo,
          textViewConfirmSure, textViewConfirmTitle);
    }
    // Reached only by a break. getResourceName turns the numeric ID into a package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
