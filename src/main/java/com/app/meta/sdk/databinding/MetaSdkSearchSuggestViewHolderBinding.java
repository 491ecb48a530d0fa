/*
 * Gives typed access to the views of one suggestion entry: a title text with an icon, a "more"
 * text and a ViewPager2, all under a ConstraintLayout root. inflate builds the layout and
 * delegates to bind. bind fetches the four children in a fixed order and stops at the first that
 * is absent, throwing a NullPointerException that names its resource id. A returned binding
 * therefore has every field non-null.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkSearchSuggestViewHolderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind takes it from the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView searchGenreMoreTv;

  @NonNull
  public final ImageView searchGenreTitleIcon;

  @NonNull
  public final TextView searchGenreTitleTv;

  @NonNull
  public final ViewPager2 searchGenreVp;

  public MetaSdkSearchSuggestViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView searchGenreMoreTv,
      @NonNull ImageView searchGenreTitleIcon, @NonNull TextView searchGenreTitleTv,
      @NonNull ViewPager2 searchGenreVp) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.searchGenreMoreTv = searchGenreMoreTv;
    this.searchGenreTitleIcon = searchGenreTitleIcon;
    this.searchGenreTitleTv = searchGenreTitleTv;
    this.searchGenreVp = searchGenreVp;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkSearchSuggestViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkSearchSuggestViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.meta_sdk_search_suggest_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkSearchSuggestViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      // If the more text is missing, id is still search_genre_more_tv at the break, and that name
      // goes into the exception message.
      id = ViewIds.search_genre_more_tv;
      TextView searchGenreMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (searchGenreMoreTv == null) {
        break missingId;
      }

      id = ViewIds.search_genre_title_icon;
      ImageView searchGenreTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchGenreTitleIcon == null) {
        break missingId;
      }

      id = ViewIds.search_genre_title_tv;
      TextView searchGenreTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (searchGenreTitleTv == null) {
        break missingId;
      }

      // Checked last. A layout missing both the title text and the pager reports only
      // search_genre_title_tv, because the block is left at the first failure.
      id = ViewIds.search_genre_vp;
      ViewPager2 searchGenreVp = ViewBindings.findChildViewById(rootView, id);
      if (searchGenreVp == null) {
        break missingId;
      }

      return new MetaSdkSearchSuggestViewHolderBinding((ConstraintLayout) rootView, layoutContent,
          searchGenreMoreTv, searchGenreTitleIcon, searchGenreTitleTv, searchGenreVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
