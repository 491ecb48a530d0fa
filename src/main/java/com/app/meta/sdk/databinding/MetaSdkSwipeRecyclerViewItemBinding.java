/*
 * Binds the swipeable list item layout: a SwipeMenuLayout root holding a FrameLayout content area
 * and two SwipeMenuView children. inflate builds the layout and calls bind. bind finds the content
 * frame, then swipe_left, then swipe_right, and throws a NullPointerException naming the first
 * missing id, so a returned binding has all three children. The cast in bind fixes the root type,
 * so the layout's top element must be a SwipeMenuLayout.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.widget.swiperecyclerview.SwipeMenuLayout;
import com.app.meta.sdk.ui.widget.swiperecyclerview.SwipeMenuView;

public final class MetaSdkSwipeRecyclerViewItemBinding {
  @NonNull
  public final SwipeMenuLayout rootView;

  @NonNull
  public final FrameLayout swipeContent;

  @NonNull
  public final SwipeMenuView swipeLeft;

  @NonNull
  public final SwipeMenuView swipeRight;

  public MetaSdkSwipeRecyclerViewItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull FrameLayout swipeContent, @NonNull SwipeMenuView swipeLeft,
      @NonNull SwipeMenuView swipeRight) {
    this.rootView = rootView;
    this.swipeContent = swipeContent;
    this.swipeLeft = swipeLeft;
    this.swipeRight = swipeRight;
  }

  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkSwipeRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item; the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkSwipeRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.meta_sdk_swipe_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkSwipeRecyclerViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.swipe_content;
      FrameLayout swipeContent = ViewBindings.findChildViewById(rootView, id);
      if (swipeContent == null) {
        break missingId;
      }

      // Both menus have the same SwipeMenuView type, so only the id tells them apart. Swapping the
      // two ids in the layout would swap the fields without any error.
      id = ViewIds.swipe_left;
      SwipeMenuView swipeLeft = ViewBindings.findChildViewById(rootView, id);
      if (swipeLeft == null) {
        break missingId;
      }

      id = ViewIds.swipe_right;
      SwipeMenuView swipeRight = ViewBindings.findChildViewById(rootView, id);
      if (swipeRight == null) {
        break missingId;
      }

      // A root of any other class throws ClassCastException here, after all three lookups have
      // succeeded.
      return new MetaSdkSwipeRecyclerViewItemBinding((SwipeMenuLayout) rootView, swipeContent,
          swipeLeft, swipeRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
