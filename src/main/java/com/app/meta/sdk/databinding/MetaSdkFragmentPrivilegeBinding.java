/*
 * Wraps the privilege fragment layout, a ConstraintLayout root holding one required RecyclerView.
 * inflate builds the tree and calls bind at once. bind finds the list by id and returns the
 * binding, or throws with the list's resource name, so callers never get a binding whose
 * recyclerView is null.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkFragmentPrivilegeBinding {

  public final ConstraintLayout root;

  public final RecyclerView recyclerView;

  public static MetaSdkFragmentPrivilegeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static MetaSdkFragmentPrivilegeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and addView attaches the root
    // afterwards. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.meta_sdk_fragment_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Same root, typed as a plain View.
  public View getRootView() {
    return getRoot();
  }

  public MetaSdkFragmentPrivilegeBinding(ConstraintLayout root,
      RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  /**
   * With a single lookup, every missing-view failure names the recyclerView id. The root cast in
   * the return throws ClassCastException if the layout's root is not a ConstraintLayout.
   */
  public static MetaSdkFragmentPrivilegeBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
      if (recyclerView == null) {
        break missingId;
      }

      return new MetaSdkFragmentPrivilegeBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
