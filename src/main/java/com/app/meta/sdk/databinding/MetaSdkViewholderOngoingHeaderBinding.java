/*
 * Wraps a layout that has only a FrameLayout root and no bound children, so bind needs no child
 * lookups and only checks and casts the root.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.meta.sdk.LayoutIds;

public final class MetaSdkViewholderOngoingHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public MetaSdkViewholderOngoingHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkViewholderOngoingHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("deprecation")
  public static MetaSdkViewholderOngoingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView then adds it when attachToParent is true, which requires
    // parent to be non-null.
    @NonNull View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_ongoing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderOngoingHeaderBinding bind(@NonNull View rootView) {
    // Explicit guard despite the NonNull annotation: a null root fails here with the message
    // rootView instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MetaSdkViewholderOngoingHeaderBinding((FrameLayout) rootView);
  }
}
