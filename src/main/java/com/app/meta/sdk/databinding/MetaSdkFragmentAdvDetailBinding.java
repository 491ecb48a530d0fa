/*
 * Holds typed references to every view of the detail screen layout, rooted at a RelativeLayout
 * that contains an app bar, coordinator layout, list, progress bar, image buttons and text views.
 * inflate builds the tree from LayoutIds.meta_sdk_fragment_adv_detail and calls bind, which checks
 * fourteen child IDs in a fixed order and stops at the first one absent. The root itself is
 * exposed twice, as rootView and as layoutAdvDetailRoot, because it is never looked up by ID.
 * Callers get either a fully populated holder or an exception, never a partial one.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.detail.AdvertiserDetailView;
import com.google.android.material.appbar.AppBarLayout;

public final class MetaSdkFragmentAdvDetailBinding {
  /**
   * The view handed to bind; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AdvertiserDetailView advDetailAdvertiserView;

  @NonNull
  public final ImageView alphaAdvMediaIcon;

  @NonNull
  public final ImageView alphaAdvMediaIcon2;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewHelp;

  @NonNull
  public final ImageView imageViewMedia;

  @NonNull
  public final ImageView imageViewShare;

  @NonNull
  public final ImageView imgWebAdvTip;

  /**
   * Same object as rootView, taken from the root by cast rather than found among its children.
   */
  @NonNull
  public final RelativeLayout layoutAdvDetailRoot;

  @NonNull
  public final ContentLoadingProgressBar progressBarRecord;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewRecordTimeTip;

  /**
   * Stores the references as given, with no lookups or checks; bind is the path that verifies
   * every view exists first.
   */
  public MetaSdkFragmentAdvDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AdvertiserDetailView advDetailAdvertiserView,
      @NonNull ImageView alphaAdvMediaIcon, @NonNull ImageView alphaAdvMediaIcon2,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewHelp,
      @NonNull ImageView imageViewMedia, @NonNull ImageView imageViewShare,
      @NonNull ImageView imgWebAdvTip, @NonNull RelativeLayout layoutAdvDetailRoot,
      @NonNull ContentLoadingProgressBar progressBarRecord, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewAction, @NonNull TextView textViewRecordTimeTip) {
    this.rootView = rootView;
    this.advDetailAdvertiserView = advDetailAdvertiserView;
    this.alphaAdvMediaIcon = alphaAdvMediaIcon;
    this.alphaAdvMediaIcon2 = alphaAdvMediaIcon2;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.imageViewClose = imageViewClose;
    this.imageViewHelp = imageViewHelp;
    this.imageViewMedia = imageViewMedia;
    this.imageViewShare = imageViewShare;
    this.imgWebAdvTip = imgWebAdvTip;
    this.layoutAdvDetailRoot = layoutAdvDetailRoot;
    this.progressBarRecord = progressBarRecord;
    this.recyclerView = recyclerView;
    this.textViewAction = textViewAction;
    this.textViewRecordTimeTip = textViewRecordTimeTip;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same root as getRoot, typed as a plain View.
   */
  @NonNull
  public View getRootView() {
    return getRoot();
  }

  @NonNull
  public static MetaSdkFragmentAdvDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from inflation, so its XML layout attributes
    // take effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkFragmentAdvDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent for layout params; the root is
    // attached below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.meta_sdk_fragment_adv_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkFragmentAdvDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block and is reported.
    int id;
    // Lookups run in field order and id is reassigned before each, so a break leaves it naming the
    // failed child; if appBarLayout is missing, the earlier three lookups succeeded and the
    // message names appBarLayout.
    missingId: {
      id = ViewIds.adv_detail_advertiser_view;
      // findChildViewById searches the root's descendants and not the root itself, which is why
      // the root is cast below instead of looked up.
      AdvertiserDetailView advDetailAdvertiserView = ViewBindings.findChildViewById(rootView, id);
      if (advDetailAdvertiserView == null) {
        break missingId;
      }

      id = ViewIds.alpha_adv_media_icon;
      ImageView alphaAdvMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (alphaAdvMediaIcon == null) {
        break missingId;
      }

      id = ViewIds.alpha_adv_media_icon2;
      ImageView alphaAdvMediaIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (alphaAdvMediaIcon2 == null) {
        break missingId;
      }

      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = ViewIds.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = ViewIds.imageView_help;
      ImageView imageViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHelp == null) {
        break missingId;
      }

      id = ViewIds.imageView_media;
      ImageView imageViewMedia = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMedia == null) {
        break missingId;
      }

      id = ViewIds.imageView_share;
      ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = ViewIds.img_web_adv_tip;
      ImageView imgWebAdvTip = ViewBindings.findChildViewById(rootView, id);
      if (imgWebAdvTip == null) {
        break missingId;
      }

      // No ID check happens here, so this step can never trigger the missing-ID path; a root that
      // is not a RelativeLayout throws ClassCastException at this cast.
      RelativeLayout layoutAdvDetailRoot = (RelativeLayout) rootView;

      id = ViewIds.progressBar_record;
      ContentLoadingProgressBar progressBarRecord = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRecord == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.textView_action;
      TextView textViewAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      id = ViewIds.textView_record_time_tip;
      TextView textViewRecordTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordTimeTip == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups returned non-null views.
      return new MetaSdkFragmentAdvDetailBinding((RelativeLayout) rootView, advDetailAdvertiserView,
          alphaAdvMediaIcon, alphaAdvMediaIcon2, appBarLayout, coordinatorLayout, imageViewClose,
          imageViewHelp, imageViewMedia, imageViewShare, imgWebAdvTip, layoutAdvDetailRoot,
          progressBarRecord, recyclerView, textViewAction, textViewRecordTimeTip);
    }
    // Resolves the numeric ID of the missing child into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
