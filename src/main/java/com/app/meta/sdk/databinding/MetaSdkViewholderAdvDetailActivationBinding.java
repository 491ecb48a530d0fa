/*
 * Binds the activation offer view holder layout, whose single required child is an
 * ActivationOfferView inside a ConstraintLayout root. inflate builds the layout, attaches it to
 * parent only on request, and passes the root to bind. bind looks the child up by id and returns a
 * binding, or throws a NullPointerException with the id's resource name.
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
import com.app.meta.sdk.ui.detail.adapter.view.ActivationOfferView;

public final class MetaSdkViewholderAdvDetailActivationBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActivationOfferView activationOfferView;

  public MetaSdkViewholderAdvDetailActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivationOfferView activationOfferView) {
    this.rootView = rootView;
    this.activationOfferView = activationOfferView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkViewholderAdvDetailActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkViewholderAdvDetailActivationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the code below calls addView on null and throws
    // a NullPointerException; with false, parent only shapes the layout params.
    View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderAdvDetailActivationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.activationOfferView;
      // findChildViewById returns null rather than throwing when the id is absent, and the check
      // below relies on that.
      ActivationOfferView activationOfferView = ViewBindings.findChildViewById(rootView, id);
      if (activationOfferView == null) {
        break missingId;
      }

      return new MetaSdkViewholderAdvDetailActivationBinding((ConstraintLayout) rootView,
          activationOfferView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
