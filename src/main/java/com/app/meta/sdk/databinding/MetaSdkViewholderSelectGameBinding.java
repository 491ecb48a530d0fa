/*
 * Wraps the select-game view holder layout, a FrameLayout root holding one DiscoverAdvView. Both
 * inflate overloads end in bind, which looks that child up once and stores it in final fields.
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
import com.app.meta.sdk.ui.discover.DiscoverAdvView;

public final class MetaSdkViewholderSelectGameBinding {
  public final FrameLayout rootView;

  public final DiscoverAdvView discoverAdvView;

  public MetaSdkViewholderSelectGameBinding(@NonNull FrameLayout rootView,
      @NonNull DiscoverAdvView discoverAdvView) {
    this.rootView = rootView;
    this.discoverAdvView = discoverAdvView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public View getRootView() {
    return getRoot();
  }

  @NonNull
  public static MetaSdkViewholderSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkViewholderSelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens separately, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_select_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderSelectGameBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below, and id still holds the missing view's id.
    missingId: {
      id = ViewIds.discoverAdvView;
      DiscoverAdvView discoverAdvView = ViewBindings.findChildViewById(rootView, id);
      if (discoverAdvView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a FrameLayout.
      return new MetaSdkViewholderSelectGameBinding((FrameLayout) rootView, discoverAdvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
