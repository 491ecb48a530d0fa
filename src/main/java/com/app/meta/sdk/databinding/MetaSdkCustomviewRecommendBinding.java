/*
 * Holds direct references to the views of one inflated recommend layout, reached through inflate,
 * which inflates it and calls bind, or through bind on an existing root. bind takes the root
 * itself as recommendRootView and finds five further views by id, building the object only when
 * all are present and otherwise throwing with the first missing id. The root must be a
 * ConstraintLayout because bind casts it.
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

public final class MetaSdkCustomviewRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root for it rather than searching by id.
   */
  @NonNull
  public final ConstraintLayout recommendRootView;

  @NonNull
  public final ImageView recommendViewAdIcon;

  @NonNull
  public final TextView recommendViewAdTitle;

  @NonNull
  public final ImageView recommendViewGo;

  @NonNull
  public final ImageView recommendViewRewardIcon;

  @NonNull
  public final TextView taskGuideAdViewRewardAmount;

  public MetaSdkCustomviewRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout recommendRootView, @NonNull ImageView recommendViewAdIcon,
      @NonNull TextView recommendViewAdTitle, @NonNull ImageView recommendViewGo,
      @NonNull ImageView recommendViewRewardIcon, @NonNull TextView taskGuideAdViewRewardAmount) {
    this.rootView = rootView;
    this.recommendRootView = recommendRootView;
    this.recommendViewAdIcon = recommendViewAdIcon;
    this.recommendViewAdTitle = recommendViewAdTitle;
    this.recommendViewGo = recommendViewGo;
    this.recommendViewRewardIcon = recommendViewRewardIcon;
    this.taskGuideAdViewRewardAmount = taskGuideAdViewRewardAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkCustomviewRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkCustomviewRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the layout's root is returned; when attachToParent is true the
    // parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkCustomviewRecommendBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Runs before any id is assigned and cannot break, so every break comes after id is set,
      // which lets id be read after the block; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout recommendRootView = (ConstraintLayout) rootView;

      id = ViewIds.recommend_view_ad_icon;
      // Searches only beneath rootView; a view with this id that is not an ImageView fails with
      // ClassCastException at this assignment.
      ImageView recommendViewAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendViewAdIcon == null) {
        break missingId;
      }

      id = ViewIds.recommend_view_ad_title;
      TextView recommendViewAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendViewAdTitle == null) {
        break missingId;
      }

      id = ViewIds.recommend_view_go;
      ImageView recommendViewGo = ViewBindings.findChildViewById(rootView, id);
      if (recommendViewGo == null) {
        break missingId;
      }

      id = ViewIds.recommend_view_reward_icon;
      ImageView recommendViewRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendViewRewardIcon == null) {
        break missingId;
      }

      id = ViewIds.task_guide_ad_view_reward_amount;
      TextView taskGuideAdViewRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (taskGuideAdViewRewardAmount == null) {
        break missingId;
      }

      // rootView and recommendRootView receive the same object.
      return new MetaSdkCustomviewRecommendBinding((ConstraintLayout) rootView, recommendRootView,
          recommendViewAdIcon, recommendViewAdTitle, recommendViewGo, recommendViewRewardIcon,
          taskGuideAdViewRewardAmount);
    }
    // E.g. if the first four lookups pass but task_guide_ad_view_reward_amount fails, id still
    // holds that id and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
