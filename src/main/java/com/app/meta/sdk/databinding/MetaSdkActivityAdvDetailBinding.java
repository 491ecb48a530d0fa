/*
 * Holds the root FrameLayout of the meta_sdk_activity_adv_detail layout and looks up no child
 * views. Both inflate overloads end in bind, and bind can also wrap a view inflated elsewhere;
 * getRoot returns that same root.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.meta.sdk.LayoutIds;

public final class MetaSdkActivityAdvDetailBinding {
  @NonNull
  public final FrameLayout rootView;

  public MetaSdkActivityAdvDetailBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkActivityAdvDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkActivityAdvDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without attaching it. Attaching happens below, so a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(LayoutIds.meta_sdk_activity_adv_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkActivityAdvDetailBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass through the cast unchanged and getRoot would
    // return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MetaSdkActivityAdvDetailBinding((FrameLayout) rootView);
  }
}
