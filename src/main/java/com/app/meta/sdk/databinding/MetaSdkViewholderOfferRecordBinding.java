/*
 * Binds the offer-record item layout. inflate builds the tree, and bind finds the single
 * OfferRecordView child and pairs it with the ConstraintLayout root, throwing a
 * NullPointerException that names the id if the child is absent. The returned object is the only
 * handle callers need for both views.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.detail.record.OfferRecordView;

public final class MetaSdkViewholderOfferRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OfferRecordView offerView;

  public MetaSdkViewholderOfferRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull OfferRecordView offerView) {
    this.rootView = rootView;
    this.offerView = offerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkViewholderOfferRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so no layout parameters are built from the root's layout
    // attributes and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("deprecation")
  public static MetaSdkViewholderOfferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_offer_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderOfferRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = ViewIds.offer_view;
      // A null result when no descendant carries offer_view leads to the break below rather than
      // to a later crash when the view is used.
      OfferRecordView offerView = ViewBindings.findChildViewById(rootView, id);
      if (offerView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the cast is unchecked until run time.
      return new MetaSdkViewholderOfferRecordBinding((ConstraintLayout) rootView, offerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
