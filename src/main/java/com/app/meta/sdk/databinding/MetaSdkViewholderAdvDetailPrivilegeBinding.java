/*
 * Binds the view holder layout containing a PrivilegeOfferView under a ConstraintLayout root,
 * exposed as privilegeView. inflate constructs the tree, attaches it to parent when asked, and
 * passes it to bind. bind looks up the child by id and either builds the binding or throws a
 * NullPointerException whose message is the missing id's resource name.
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
import com.app.meta.sdk.ui.detail.adapter.view.PrivilegeOfferView;

public final class MetaSdkViewholderAdvDetailPrivilegeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PrivilegeOfferView privilegeView;

  public MetaSdkViewholderAdvDetailPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrivilegeOfferView privilegeView) {
    this.rootView = rootView;
    this.privilegeView = privilegeView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkViewholderAdvDetailPrivilegeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkViewholderAdvDetailPrivilegeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderAdvDetailPrivilegeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findChildViewById searches only the root's children and their descendants, so a root that
      // itself carried this id would not match.
      id = ViewIds.privilegeView;
      PrivilegeOfferView privilegeView = ViewBindings.findChildViewById(rootView, id);
      if (privilegeView == null) {
        break missingId;
      }

      return new MetaSdkViewholderAdvDetailPrivilegeBinding((ConstraintLayout) rootView,
          privilegeView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
