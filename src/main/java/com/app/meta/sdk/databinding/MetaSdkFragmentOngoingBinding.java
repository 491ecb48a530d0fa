/*
 * Bundles the views of the ongoing fragment layout into one object whose fields are all final.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind looks up
 * eleven child views by id, casts each to its expected type, and then calls the constructor. If a
 * required id is absent, it throws an exception naming that id instead of returning a partly
 * filled binding. The constructor only stores references, so code that calls it directly skips
 * every check.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.ongoing.OngoingFilterView;
import com.app.meta.sdk.ui.ongoing.dailyopen.DailyOpenView;
import com.app.meta.sdk.ui.widget.swiperecyclerview.SwipeRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MetaSdkFragmentOngoingBinding {

  public final ConstraintLayout root;

  public final AppBarLayout appBarLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final DailyOpenView dailyOpenArea;

  public final LottieAnimationView lottieAnimationView;

  public final ConstraintLayout myGamesArea;

  public final TextView myGamesTitle;

  public final LinearLayout noGamesTipsArea;

  public final OngoingFilterView receivableFilter;

  public final SwipeRecyclerView recyclerView;

  /**
   * Holds the same ConstraintLayout instance as root, because bind passes the root view for both
   * arguments.
   */
  public final ConstraintLayout rootView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final OngoingFilterView statusFilter;

  /**
   * Passes a null parent, so the root is inflated without parent layout params and stays
   * unattached.
   */
  public static MetaSdkFragmentOngoingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static MetaSdkFragmentOngoingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params, and
    // the explicit addView below does the attaching. If attachToParent is true and parent is null,
    // addView throws NullPointerException after inflation.
    View root = inflater.inflate(LayoutIds.meta_sdk_fragment_ongoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id, so a returned binding has every
    // field filled.
    return bind(root);
  }

  // Same root, typed as a plain View.
  public View getRootView() {
    return getRoot();
  }

  /**
   * Stores the references with no null or type checks; only bind enforces that the views exist.
   */
  public MetaSdkFragmentOngoingBinding(ConstraintLayout root,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
      DailyOpenView dailyOpenArea, LottieAnimationView lottieAnimationView,
      ConstraintLayout myGamesArea, TextView myGamesTitle,
      LinearLayout noGamesTipsArea, OngoingFilterView receivableFilter,
      SwipeRecyclerView recyclerView, ConstraintLayout rootView,
      SmartRefreshLayout smartRefreshLayout, OngoingFilterView statusFilter) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.dailyOpenArea = dailyOpenArea;
    this.lottieAnimationView = lottieAnimationView;
    this.myGamesArea = myGamesArea;
    this.myGamesTitle = myGamesTitle;
    this.noGamesTipsArea = noGamesTipsArea;
    this.receivableFilter = receivableFilter;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusFilter = statusFilter;
  }

  /**
   * Each step assigns id before searching, so when a check breaks out of the labelled block, id
   * still holds the identifier that was not found. Lookups run in a fixed order and the first
   * missing one wins. For example, if appBarLayout is found but coordinatorLayout is not, the
   * message names the coordinatorLayout id and the later ids are never searched.
   */
  public static MetaSdkFragmentOngoingBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.appBarLayout;
      // A view of another type at this id throws ClassCastException from the cast instead of
      // taking the missing-id path; only a null result breaks out.
      AppBarLayout appBarLayout = ((AppBarLayout) ViewBindings.findChildViewById(rootView, id));
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ((CoordinatorLayout) ViewBindings.findChildViewById(rootView, id));
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = ViewIds.daily_open_area;
      DailyOpenView dailyOpenArea = ((DailyOpenView) ViewBindings.findChildViewById(rootView, id));
      if (dailyOpenArea == null) {
        break missingId;
      }

      id = ViewIds.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ((LottieAnimationView) ViewBindings.findChildViewById(rootView, id));
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.my_games_area;
      ConstraintLayout myGamesArea = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
      if (myGamesArea == null) {
        break missingId;
      }

      id = ViewIds.my_games_title;
      TextView myGamesTitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (myGamesTitle == null) {
        break missingId;
      }

      id = ViewIds.no_games_tips_area;
      LinearLayout noGamesTipsArea = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (noGamesTipsArea == null) {
        break missingId;
      }

      id = ViewIds.receivable_filter;
      OngoingFilterView receivableFilter = ((OngoingFilterView) ViewBindings.findChildViewById(rootView, id));
      if (receivableFilter == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      SwipeRecyclerView recyclerView = ((SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id));
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no id check. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout rootView_ = ((ConstraintLayout) rootView);

      id = ViewIds.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ((SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id));
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.status_filter;
      OngoingFilterView statusFilter = ((OngoingFilterView) ViewBindings.findChildViewById(rootView, id));
      if (statusFilter == null) {
        break missingId;
      }

      // The root object is passed twice, filling both root and rootView.
      return new MetaSdkFragmentOngoingBinding((ConstraintLayout) rootView, appBarLayout,
          coordinatorLayout, dailyOpenArea, lottieAnimationView, myGamesArea, myGamesTitle,
          noGamesTipsArea, receivableFilter, recyclerView, rootView_, smartRefreshLayout,
          statusFilter);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message and throws Resources.NotFoundException if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
