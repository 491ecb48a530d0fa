/*
 * Binds a popup layout with a FrameLayout root and three text views. The inflate methods create
 * the tree and give its root to bind. bind finds the archived, finished and keep-playing texts by
 * id in that order and builds an instance from them. If one is absent, it throws an exception
 * naming that view's id, so callers never see a partly filled binding.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkPopupWindowOngoingStatusBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as FrameLayout rather than plain View, so callers can use
   * FrameLayout methods without casting.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView archivedTv;

  @NonNull
  public final TextView finishedTv;

  @NonNull
  public final TextView keepPlayingTv;

  public MetaSdkPopupWindowOngoingStatusBinding(@NonNull FrameLayout rootView,
      @NonNull TextView archivedTv, @NonNull TextView finishedTv,
      @NonNull TextView keepPlayingTv) {
    this.rootView = rootView;
    this.archivedTv = archivedTv;
    this.finishedTv = finishedTv;
    this.keepPlayingTv = keepPlayingTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkPopupWindowOngoingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkPopupWindowOngoingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.meta_sdk_popup_window_ongoing_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkPopupWindowOngoingStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.archived_tv;
      TextView archivedTv = ViewBindings.findChildViewById(rootView, id);
      if (archivedTv == null) {
        break missingId;
      }

      id = ViewIds.finished_tv;
      TextView finishedTv = ViewBindings.findChildViewById(rootView, id);
      if (finishedTv == null) {
        break missingId;
      }

      // This lookup is reached only if the archived and finished texts were found. With both
      // finished and keep-playing absent, only the finished text's id is reported.
      id = ViewIds.keep_playing_tv;
      TextView keepPlayingTv = ViewBindings.findChildViewById(rootView, id);
      if (keepPlayingTv == null) {
        break missingId;
      }

      return new MetaSdkPopupWindowOngoingStatusBinding((FrameLayout) rootView, archivedTv,
          finishedTv, keepPlayingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
