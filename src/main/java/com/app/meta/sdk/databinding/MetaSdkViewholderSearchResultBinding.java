/*
 * Binds the search-result item layout: a ConstraintLayout root with a title, a reward amount, and
 * three ImageViews for media, reward icon and go. bind looks up the five children one after
 * another and stops at the first one missing. When all are present, it returns a holder whose
 * searchResultRootView is the root itself. inflate creates the tree and passes it to bind, so both
 * paths share the checks.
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

public final class MetaSdkViewholderSearchResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView searchResultAdTitle;

  @NonNull
  public final ImageView searchResultGo;

  @NonNull
  public final ImageView searchResultMedia;

  @NonNull
  public final TextView searchResultRewardAmount;

  @NonNull
  public final ImageView searchResultRewardIcon;

  /**
   * Same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout searchResultRootView;

  /**
   * Seven arguments in field order; three are ImageViews and two are TextViews, so misordered
   * arguments of the same type compile without complaint.
   */
  public MetaSdkViewholderSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchResultAdTitle, @NonNull ImageView searchResultGo,
      @NonNull ImageView searchResultMedia, @NonNull TextView searchResultRewardAmount,
      @NonNull ImageView searchResultRewardIcon,
      @NonNull ConstraintLayout searchResultRootView) {
    this.rootView = rootView;
    this.searchResultAdTitle = searchResultAdTitle;
    this.searchResultGo = searchResultGo;
    this.searchResultMedia = searchResultMedia;
    this.searchResultRewardAmount = searchResultRewardAmount;
    this.searchResultRewardIcon = searchResultRewardIcon;
    this.searchResultRootView = searchResultRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkViewholderSearchResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("deprecation")
  public static MetaSdkViewholderSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by addView only when asked, so bind always receives the
    // item's own root.
    @NonNull View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderSearchResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Example: if title and go are found but media is absent, the block is left at the media check
    // with id set to search_result_media, and the two later lookups never run.
    missingId: {
      id = ViewIds.search_result_ad_title;
      TextView searchResultAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultAdTitle == null) {
        break missingId;
      }

      id = ViewIds.search_result_go;
      ImageView searchResultGo = ViewBindings.findChildViewById(rootView, id);
      if (searchResultGo == null) {
        break missingId;
      }

      id = ViewIds.search_result_media;
      ImageView searchResultMedia = ViewBindings.findChildViewById(rootView, id);
      if (searchResultMedia == null) {
        break missingId;
      }

      id = ViewIds.search_result_reward_amount;
      TextView searchResultRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRewardAmount == null) {
        break missingId;
      }

      id = ViewIds.search_result_reward_icon;
      ImageView searchResultRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRewardIcon == null) {
        break missingId;
      }

      // This step cannot trigger the missing-view path; a root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      ConstraintLayout searchResultRootView = (ConstraintLayout) rootView;

      return new MetaSdkViewholderSearchResultBinding((ConstraintLayout) rootView,
          searchResultAdTitle, searchResultGo, searchResultMedia, searchResultRewardAmount,
          searchResultRewardIcon, searchResultRootView);
    }
    // At this point id is always one of the five lookup ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
