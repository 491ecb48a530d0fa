/*
 * Binds the withdraw screen: a LinearLayout root, a close image, and three withdraw views for the
 * card, input and confirmation. bind checks four ids, but layoutRoot is not looked up; it is the
 * root itself, so layoutRoot and rootView refer to the same LinearLayout. Inflation also goes
 * through bind, so every instance built by these factories comes from a fully resolved tree.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.richox.withdraw.ui.view.WithdrawCardView;
import com.app.meta.sdk.richox.withdraw.ui.view.WithdrawConfirmView;
import com.app.meta.sdk.richox.withdraw.ui.view.WithdrawInputView;

public final class MetaSdkActivityWithdrawBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * Same object as rootView, filled in from the root cast rather than a child lookup.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final WithdrawCardView withdrawCardView;

  @NonNull
  public final WithdrawConfirmView withdrawConfirmView;

  @NonNull
  public final WithdrawInputView withdrawInputView;

  public MetaSdkActivityWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull LinearLayout layoutRoot,
      @NonNull WithdrawCardView withdrawCardView,
      @NonNull WithdrawConfirmView withdrawConfirmView,
      @NonNull WithdrawInputView withdrawInputView) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.layoutRoot = layoutRoot;
    this.withdrawCardView = withdrawCardView;
    this.withdrawConfirmView = withdrawConfirmView;
    this.withdrawInputView = withdrawInputView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the view manually gives the same result as
    // attaching directly, while still letting the parent supply layout params when attachToParent
    // is false.
    View root = inflater.inflate(LayoutIds.meta_sdk_activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MetaSdkActivityWithdrawBinding.bind(root);
  }

  @NonNull
  public static MetaSdkActivityWithdrawBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      // layoutRoot is taken from the root view itself rather than searched for, so it cannot
      // trigger the missing-view error; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = ViewIds.withdrawCardView;
      WithdrawCardView withdrawCardView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawCardView == null) {
        break missingId;
      }

      id = ViewIds.withdrawConfirmView;
      WithdrawConfirmView withdrawConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawConfirmView == null) {
        break missingId;
      }

      id = ViewIds.withdrawInputView;
      WithdrawInputView withdrawInputView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawInputView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, giving the constructor the same
      // reference twice.
      return new MetaSdkActivityWithdrawBinding((LinearLayout) rootView, imageViewClose, layoutRoot,
          withdrawCardView, withdrawConfirmView, withdrawInputView);
    }
    // id holds whichever of the four lookups broke out; since the layoutRoot step never changes
    // id, it is never the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
