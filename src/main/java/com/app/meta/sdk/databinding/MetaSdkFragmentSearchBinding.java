/*
 * Exposes the search fragment layout's root together with three required children: an empty-state
 * view, an animation view and a suggestion view. inflate creates the tree from the layout resource
 * and passes the root to bind. bind looks the children up in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. The fields are final, so each binding
 * points at exactly one view tree.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.discover.DiscoverEmptyView;
import com.app.meta.sdk.ui.search.suggest.SearchSuggestView;

public final class MetaSdkFragmentSearchBinding {

  public final ConstraintLayout root;

  public final DiscoverEmptyView emptyView;

  public final LottieAnimationView lottieAnimationView;

  public final SearchSuggestView searchSuggestView;

  public static MetaSdkFragmentSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException
   * after inflation.
   */
  public static MetaSdkFragmentSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.meta_sdk_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Same root, typed as a plain View.
  public View getRootView() {
    return getRoot();
  }

  public MetaSdkFragmentSearchBinding(ConstraintLayout root,
      DiscoverEmptyView emptyView, LottieAnimationView lottieAnimationView,
      SearchSuggestView searchSuggestView) {
    this.root = root;
    this.emptyView = emptyView;
    this.lottieAnimationView = lottieAnimationView;
    this.searchSuggestView = searchSuggestView;
  }

  /**
   * Checks run emptyView, then lottieAnimationView, then search_suggest_view. If the first two
   * exist and the third is absent, id holds the suggest view's id when control leaves the block.
   */
  public static MetaSdkFragmentSearchBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.emptyView;
      DiscoverEmptyView emptyView = ((DiscoverEmptyView) ViewBindings.findChildViewById(rootView, id));
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ((LottieAnimationView) ViewBindings.findChildViewById(rootView, id));
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.search_suggest_view;
      SearchSuggestView searchSuggestView = ((SearchSuggestView) ViewBindings.findChildViewById(rootView, id));
      if (searchSuggestView == null) {
        break missingId;
      }

      // The root is only cast here, after all lookups succeed, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new MetaSdkFragmentSearchBinding((ConstraintLayout) rootView, emptyView,
          lottieAnimationView, searchSuggestView);
    }
    // Reached only through a break; the resource name resolved from id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
