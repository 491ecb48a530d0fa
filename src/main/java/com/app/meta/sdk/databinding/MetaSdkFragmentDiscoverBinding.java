/*
 * Gives typed access to the discover screen layout: a ConstraintLayout root holding an empty-state
 * view, a Lottie animation view, a RecyclerView and a SmartRefreshLayout. Both inflate overloads
 * build the tree from LayoutIds.meta_sdk_fragment_discover and pass its root to bind, which checks
 * the four child IDs in order and throws naming the first that is absent. A returned holder
 * therefore has every field set.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.discover.DiscoverEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MetaSdkFragmentDiscoverBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DiscoverEmptyView emptyView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  public MetaSdkFragmentDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscoverEmptyView emptyView, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.lottieAnimationView = lottieAnimationView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public View getRootView() {
    return getRoot();
  }

  @NonNull
  public static MetaSdkFragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the root, so its XML layout
    // attributes stay unapplied until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkFragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can produce fitting layout params; with attachToParent
    // true the root is added by hand, so parent cannot be null then.
    View root = inflater.inflate(LayoutIds.meta_sdk_fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkFragmentDiscoverBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block and is reported.
    int id;
    // id is assigned before each lookup and left unchanged on a break, so it names the failed
    // child; a layout with emptyView and lottieAnimationView but no recyclerView reports
    // recyclerView, and smartRefreshLayout is never checked.
    missingId: {
      id = ViewIds.emptyView;
      // The view found under this ID is returned as DiscoverEmptyView; a view of another type
      // there fails with ClassCastException instead of the missing-ID path.
      DiscoverEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MetaSdkFragmentDiscoverBinding((ConstraintLayout) rootView, emptyView,
          lottieAnimationView, recyclerView, smartRefreshLayout);
    }
    // The ID is turned into its resource name so the exception text says which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
