/*
 * Turns the inflated guide layout into an object with typed references to its views. Both inflate
 * methods build the view tree and pass its root to bind. bind finds the bubble view by id and
 * wraps it with the root in a new instance, or throws an exception that names the missing id.
 * Callers reach the bubble through guideBubbleView and the whole tree through getRoot.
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
import com.app.meta.sdk.ui.guide.component.GuideBubbleView;

public final class MetaSdkGuideDiscoverListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GuideBubbleView guideBubbleView;

  public MetaSdkGuideDiscoverListBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuideBubbleView guideBubbleView) {
    this.rootView = rootView;
    this.guideBubbleView = guideBubbleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkGuideDiscoverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkGuideDiscoverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false leaves
    // attaching to the check below. A true attachToParent therefore needs a non-null parent,
    // because addView is called on it with no null check.
    View root = inflater.inflate(LayoutIds.meta_sdk_guide_discover_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkGuideDiscoverListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.guideBubbleView;
      GuideBubbleView guideBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (guideBubbleView == null) {
        break missingId;
      }

      return new MetaSdkGuideDiscoverListBinding((ConstraintLayout) rootView, guideBubbleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
