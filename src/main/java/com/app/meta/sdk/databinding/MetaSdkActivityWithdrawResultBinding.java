/*
 * Binds the withdraw-result screen: a RelativeLayout root with close and share images, action,
 * description and title texts, and a withdraw card view. bind checks six child ids in order and
 * stops at the first one missing. layoutRoot is not looked up but is the root itself, so it and
 * rootView are one object. Both inflate overloads end in bind, the only path here that checks the
 * views before the constructor stores them.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.richox.withdraw.ui.view.WithdrawCardView;

public final class MetaSdkActivityWithdrawResultBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewShare;

  /**
   * Shares its value with rootView; bind fills both from the same cast root.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final WithdrawCardView withdrawCardView;

  public MetaSdkActivityWithdrawResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewShare,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView textViewAction,
      @NonNull TextView textViewDesc, @NonNull TextView textViewTitle,
      @NonNull WithdrawCardView withdrawCardView) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.imageViewShare = imageViewShare;
    this.layoutRoot = layoutRoot;
    this.textViewAction = textViewAction;
    this.textViewDesc = textViewDesc;
    this.textViewTitle = textViewTitle;
    this.withdrawCardView = withdrawCardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkActivityWithdrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent, for the caller to place later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkActivityWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided by the flag, not by the inflater call, which always receives false.
    View root = inflater.inflate(LayoutIds.meta_sdk_activity_withdraw_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MetaSdkActivityWithdrawResultBinding.bind(root);
  }

  @NonNull
  public static MetaSdkActivityWithdrawResultBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Six findChildViewById calls guard this block, plus one cast that needs no id check; the
    // first null lookup exits it with id still set to that view's id.
    missingId: {
      id = ViewIds.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = ViewIds.imageView_share;
      ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so this step sits between the share image
      // and action text lookups without changing id; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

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

      id = ViewIds.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = ViewIds.withdrawCardView;
      WithdrawCardView withdrawCardView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawCardView == null) {
        break missingId;
      }

      return new MetaSdkActivityWithdrawResultBinding((RelativeLayout) rootView, imageViewClose,
          imageViewShare, layoutRoot, textViewAction, textViewDesc, textViewTitle, withdrawCardView);
    }
    // The message carries the resource name of the lookup that returned null, for example the
    // share image's id if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
