/*
 * Binds the withdrawal-record screen: a ConstraintLayout root with an empty-content view, a
 * feedback image, a SmartRefreshLayout, a title bar and a RecyclerView for the record list.
 * Callers use inflate to create the tree or bind for an existing one. Either way bind resolves all
 * five children before the constructor runs, so a binding from these factories never holds a null
 * view, and it keeps no state beyond these final references.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.widget.EmptyContentView;
import com.app.meta.sdk.ui.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MetaSdkActivityWithdrawRecordBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyContentView emptyContentView;

  @NonNull
  public final ImageView imageViewFeedback;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final RecyclerView withdrawRecordList;

  public MetaSdkActivityWithdrawRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyContentView emptyContentView, @NonNull ImageView imageViewFeedback,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleView titleView,
      @NonNull RecyclerView withdrawRecordList) {
    this.rootView = rootView;
    this.emptyContentView = emptyContentView;
    this.imageViewFeedback = imageViewFeedback;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleView = titleView;
    this.withdrawRecordList = withdrawRecordList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkActivityWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkActivityWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the attachToParent branch below does, and it
    // relies on parent being non-null whenever the flag is true.
    View root = inflater.inflate(LayoutIds.meta_sdk_activity_withdraw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MetaSdkActivityWithdrawRecordBinding.bind(root);
  }

  @NonNull
  public static MetaSdkActivityWithdrawRecordBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in the order empty_content_view, imageView_feedback, smart_refresh_layout,
    // titleView, withdraw_record_list; for example, if both the feedback image and the list were
    // absent, the exception would name imageView_feedback because the block exits at the second
    // lookup.
    missingId: {
      id = ViewIds.empty_content_view;
      EmptyContentView emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = ViewIds.imageView_feedback;
      ImageView imageViewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFeedback == null) {
        break missingId;
      }

      id = ViewIds.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.withdraw_record_list;
      RecyclerView withdrawRecordList = ViewBindings.findChildViewById(rootView, id);
      if (withdrawRecordList == null) {
        break missingId;
      }

      return new MetaSdkActivityWithdrawRecordBinding((ConstraintLayout) rootView, emptyContentView,
          imageViewFeedback, smartRefreshLayout, titleView, withdrawRecordList);
    }
    // A successful pass returns from inside the block, so the code below runs only after some
    // lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
