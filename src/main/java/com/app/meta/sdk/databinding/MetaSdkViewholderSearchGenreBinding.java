/*
 * Wraps the search-genre item layout: a LinearLayout root holding two SearchGenreView children.
 * bind finds both children, reuses the root as searchGenreLlRootView, and returns the holder. If a
 * child is missing, it throws a NullPointerException naming that child's id. inflate builds the
 * tree and routes it to bind.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.search.genre.SearchGenreView;

public final class MetaSdkViewholderSearchGenreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchGenreView searchGenreAdView1;

  @NonNull
  public final SearchGenreView searchGenreAdView2;

  /**
   * References the same LinearLayout as rootView; there is no separate child view behind it.
   */
  @NonNull
  public final LinearLayout searchGenreLlRootView;

  public MetaSdkViewholderSearchGenreBinding(@NonNull LinearLayout rootView,
      @NonNull SearchGenreView searchGenreAdView1, @NonNull SearchGenreView searchGenreAdView2,
      @NonNull LinearLayout searchGenreLlRootView) {
    this.rootView = rootView;
    this.searchGenreAdView1 = searchGenreAdView1;
    this.searchGenreAdView2 = searchGenreAdView2;
    this.searchGenreLlRootView = searchGenreLlRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkViewholderSearchGenreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout parameters from the root's layout attributes,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("deprecation")
  public static MetaSdkViewholderSearchGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_search_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderSearchGenreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = ViewIds.search_genre_ad_view1;
      SearchGenreView searchGenreAdView1 = ViewBindings.findChildViewById(rootView, id);
      if (searchGenreAdView1 == null) {
        break missingId;
      }

      // Reached only after the first genre view was found; a missing second view is reported as
      // search_genre_ad_view2.
      id = ViewIds.search_genre_ad_view2;
      SearchGenreView searchGenreAdView2 = ViewBindings.findChildViewById(rootView, id);
      if (searchGenreAdView2 == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so this step can only fail with a
      // ClassCastException, not through the missing-view path.
      LinearLayout searchGenreLlRootView = (LinearLayout) rootView;

      return new MetaSdkViewholderSearchGenreBinding((LinearLayout) rootView, searchGenreAdView1,
          searchGenreAdView2, searchGenreLlRootView);
    }
    // Only the break statements lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
