/*
 * Wraps the duration badge layout, which has no bound children, so the binding keeps only the
 * ConstraintLayout root. inflate builds the view tree and delegates to bind, which validates the
 * root and casts it.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.meta.sdk.LayoutIds;

public final class MetaSdkViewholderAdvDetailDurationBadgeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public MetaSdkViewholderAdvDetailDurationBadgeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkViewholderAdvDetailDurationBadgeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkViewholderAdvDetailDurationBadgeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_duration_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderAdvDetailDurationBadgeBinding bind(@NonNull View rootView) {
    // Needed because casting null to ConstraintLayout does not throw; without this check a null
    // root would be stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MetaSdkViewholderAdvDetailDurationBadgeBinding((ConstraintLayout) rootView);
  }
}
