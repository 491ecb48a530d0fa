/*
 * Binds the trending searches layout, a title text and a RecyclerView under a ConstraintLayout
 * root, into final fields. Callers go through inflate, which builds the views and passes the root
 * to bind, or they call bind directly on an inflated root. bind requires both children and throws
 * a NullPointerException naming the first absent id.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkSearchTrendingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView searchTrendingRv;

  @NonNull
  public final TextView searchTrendingTitle;

  public MetaSdkSearchTrendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView searchTrendingRv, @NonNull TextView searchTrendingTitle) {
    this.rootView = rootView;
    this.searchTrendingRv = searchTrendingRv;
    this.searchTrendingTitle = searchTrendingTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkSearchTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkSearchTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off yields layout params that suit parent. The
    // explicit addView then attaches only when asked, and it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.meta_sdk_search_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkSearchTrendingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.search_trending_rv;
      RecyclerView searchTrendingRv = ViewBindings.findChildViewById(rootView, id);
      if (searchTrendingRv == null) {
        break missingId;
      }

      // Reached only after the list was found; if the title is missing, the exception names
      // search_trending_title.
      id = ViewIds.search_trending_title;
      TextView searchTrendingTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTrendingTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new MetaSdkSearchTrendingBinding((ConstraintLayout) rootView, searchTrendingRv,
          searchTrendingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
