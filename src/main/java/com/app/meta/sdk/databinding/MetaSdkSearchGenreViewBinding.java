/*
 * Binds a ConstraintLayout-rooted layout with a title text, a go image, an icon, a reward amount
 * text and a reward icon. The inflate methods create the tree and give its root to bind. bind
 * looks up the five children by id in order and returns an instance holding them, the root, and
 * the root again as searchGenreRootView. The first missing child stops the lookups and causes an
 * exception naming its id, so no instance from bind has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkSearchGenreViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView searchGenreAdTitle;

  @NonNull
  public final ImageView searchGenreGo;

  @NonNull
  public final ImageView searchGenreIcon;

  @NonNull
  public final TextView searchGenreRewardAmount;

  @NonNull
  public final ImageView searchGenreRewardIcon;

  /**
   * This field holds the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout searchGenreRootView;

  public MetaSdkSearchGenreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchGenreAdTitle, @NonNull ImageView searchGenreGo,
      @NonNull ImageView searchGenreIcon, @NonNull TextView searchGenreRewardAmount,
      @NonNull ImageView searchGenreRewardIcon,
      @NonNull ConstraintLayout searchGenreRootView) {
    this.rootView = rootView;
    this.searchGenreAdTitle = searchGenreAdTitle;
    this.searchGenreGo = searchGenreGo;
    this.searchGenreIcon = searchGenreIcon;
    this.searchGenreRewardAmount = searchGenreRewardAmount;
    this.searchGenreRewardIcon = searchGenreRewardIcon;
    this.searchGenreRootView = searchGenreRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkSearchGenreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkSearchGenreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.meta_sdk_search_genre_view, parent, false);
    // Attaching is done here through addView, after inflation, so bind still receives the layout
    // root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkSearchGenreViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // There are five lookups in declaration order, and the first missing view ends the search.
      // For example, with the go image and the reward icon both absent, only the go image's id is
      // reported.
      id = ViewIds.search_genre_ad_title;
      TextView searchGenreAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchGenreAdTitle == null) {
        break missingId;
      }

      id = ViewIds.search_genre_go;
      ImageView searchGenreGo = ViewBindings.findChildViewById(rootView, id);
      if (searchGenreGo == null) {
        break missingId;
      }

      id = ViewIds.search_genre_icon;
      ImageView searchGenreIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchGenreIcon == null) {
        break missingId;
      }

      id = ViewIds.search_genre_reward_amount;
      TextView searchGenreRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (searchGenreRewardAmount == null) {
        break missingId;
      }

      id = ViewIds.search_genre_reward_icon;
      ImageView searchGenreRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchGenreRewardIcon == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, so this field adds no new failure case. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout searchGenreRootView = (ConstraintLayout) rootView;

      return new MetaSdkSearchGenreViewBinding((ConstraintLayout) rootView, searchGenreAdTitle,
          searchGenreGo, searchGenreIcon, searchGenreRewardAmount, searchGenreRewardIcon,
          searchGenreRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
