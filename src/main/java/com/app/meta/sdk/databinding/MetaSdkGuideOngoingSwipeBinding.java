/*
 * Holds typed references to a layout whose root is a LinearLayout with a bubble view and a Lottie
 * animation view inside it. The inflate methods create that tree and pass its root to bind. bind
 * looks up both children by id and builds the instance only when both are found, so every field is
 * non-null. Otherwise it throws an exception that names the first id it could not find.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.guide.component.GuideBubbleView;

public final class MetaSdkGuideOngoingSwipeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GuideBubbleView guideBubbleView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  public MetaSdkGuideOngoingSwipeBinding(@NonNull LinearLayout rootView,
      @NonNull GuideBubbleView guideBubbleView,
      @NonNull LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.guideBubbleView = guideBubbleView;
    this.lottieAnimationView = lottieAnimationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkGuideOngoingSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkGuideOngoingSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than the
    // parent. So bind always gets the LinearLayout it casts, whether or not the caller asked to
    // attach.
    View root = inflater.inflate(LayoutIds.meta_sdk_guide_ongoing_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkGuideOngoingSwipeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.guideBubbleView;
      GuideBubbleView guideBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (guideBubbleView == null) {
        break missingId;
      }

      // This lookup runs only after guideBubbleView has been found, so when both views are absent
      // the message names the bubble's id.
      id = ViewIds.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      return new MetaSdkGuideOngoingSwipeBinding((LinearLayout) rootView, guideBubbleView,
          lottieAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
