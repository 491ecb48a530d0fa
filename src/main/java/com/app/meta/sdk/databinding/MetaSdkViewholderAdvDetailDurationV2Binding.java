/*
 * Binds the view holder layout that holds one DurationV2OfferView under a ConstraintLayout root.
 * Callers create it through inflate, which builds the tree, optionally attaches it and calls bind,
 * or through bind on an existing root. bind searches for the single child by id and throws a
 * NullPointerException with the resource name when it is absent.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.detail.adapter.view.DurationV2OfferView;

public final class MetaSdkViewholderAdvDetailDurationV2Binding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DurationV2OfferView durationV2OfferView;

  public MetaSdkViewholderAdvDetailDurationV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull DurationV2OfferView durationV2OfferView) {
    this.rootView = rootView;
    this.durationV2OfferView = durationV2OfferView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkViewholderAdvDetailDurationV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkViewholderAdvDetailDurationV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but told not to attach. Attaching happens on the next lines, so
    // the same bind path serves both cases.
    View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_duration_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderAdvDetailDurationV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.durationV2OfferView;
      DurationV2OfferView durationV2OfferView = ViewBindings.findChildViewById(rootView, id);
      if (durationV2OfferView == null) {
        break missingId;
      }

      // The cast is reached only after the child is found, so a missing child is reported before a
      // wrong root type.
      return new MetaSdkViewholderAdvDetailDurationV2Binding((ConstraintLayout) rootView,
          durationV2OfferView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
