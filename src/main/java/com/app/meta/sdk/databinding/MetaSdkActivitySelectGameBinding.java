/*
 * Gives the select-game screen typed access to its views: a ConstraintLayout root, an empty-state
 * view, a Lottie animation view, a RecyclerView, a SmartRefreshLayout and a title bar. Both
 * inflate overloads end in bind, which resolves each child by id and passes the results to the
 * constructor, so every instance built that way holds non-null views taken from one tree. The
 * fields are final and set once, and the class keeps no other state.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.discover.DiscoverEmptyView;
import com.app.meta.sdk.ui.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MetaSdkActivitySelectGameBinding implements ViewBinding {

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

  @NonNull
  public final TitleView titleView;

  /**
   * Stores the views as given without checking them; bind is the path that makes sure they are
   * non-null and come from the same root.
   */
  public MetaSdkActivitySelectGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscoverEmptyView emptyView, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.lottieAnimationView = lottieAnimationView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkActivitySelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: no parent is supplied, so the root gets no parent-derived
    // layout parameters and the caller must place it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkActivitySelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, while false
    // keeps it from attaching; attaching happens below only when asked, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.meta_sdk_activity_select_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MetaSdkActivitySelectGameBinding.bind(root);
  }

  @NonNull
  public static MetaSdkActivitySelectGameBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup breaks out of this labeled block on its first null and skips the constructor
    // call; views are checked in the order listed, so if several are missing only the first one
    // (emptyView before lottieAnimationView, and so on) is named.
    missingId: {
      id = ViewIds.emptyView;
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

      id = ViewIds.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a root of another type
      // fails here with a ClassCastException.
      return new MetaSdkActivitySelectGameBinding((ConstraintLayout) rootView, emptyView,
          lottieAnimationView, recyclerView, smartRefreshLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
