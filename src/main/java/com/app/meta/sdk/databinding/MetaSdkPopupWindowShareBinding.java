/*
 * Turns a share popup layout with a ConstraintLayout root into typed references: a title and close
 * image, two divider views, a description and logo, a list of share targets, and copy-link and
 * more entries, each an image plus text. The inflate methods build the tree and pass its root to
 * bind. bind resolves eleven children by id in a fixed order and passes them, with the root, to
 * the constructor. If any lookup fails, it throws at once with that id's name, so an instance
 * built by bind has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkPopupWindowShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView copyLinkImg;

  @NonNull
  public final TextView copyLinkTv;

  @NonNull
  public final ImageView moreImg;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final RecyclerView shareAppListRv;

  @NonNull
  public final ImageView shareAppLogo;

  @NonNull
  public final TextView shareDesc;

  /**
   * Both dividers are typed as plain View, so bind accepts any kind of view carrying these ids.
   */
  @NonNull
  public final View shareListDivider;

  @NonNull
  public final View titleDividerLine;

  @NonNull
  public final ImageView windowCloseImg;

  @NonNull
  public final TextView windowTitleTv;

  /**
   * The twelve parameters are stored in the order bind passes them, root first. Swapping two
   * arguments of the same type, such as the two TextViews, would compile but bind the wrong views.
   */
  public MetaSdkPopupWindowShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView copyLinkImg, @NonNull TextView copyLinkTv, @NonNull ImageView moreImg,
      @NonNull TextView moreTv, @NonNull RecyclerView shareAppListRv,
      @NonNull ImageView shareAppLogo, @NonNull TextView shareDesc,
      @NonNull View shareListDivider, @NonNull View titleDividerLine,
      @NonNull ImageView windowCloseImg, @NonNull TextView windowTitleTv) {
    this.rootView = rootView;
    this.copyLinkImg = copyLinkImg;
    this.copyLinkTv = copyLinkTv;
    this.moreImg = moreImg;
    this.moreTv = moreTv;
    this.shareAppListRv = shareAppListRv;
    this.shareAppLogo = shareAppLogo;
    this.shareDesc = shareDesc;
    this.shareListDivider = shareListDivider;
    this.titleDividerLine = titleDividerLine;
    this.windowCloseImg = windowCloseImg;
    this.windowTitleTv = windowTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkPopupWindowShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent and is not attached, so the returned root has no
    // layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkPopupWindowShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.meta_sdk_popup_window_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkPopupWindowShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in field order, and only the first failure is reported. For example, if
      // copyLinkTv and windowTitleTv are both absent, the message names copyLinkTv's id.
      id = ViewIds.copy_link_img;
      ImageView copyLinkImg = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkImg == null) {
        break missingId;
      }

      id = ViewIds.copy_link_tv;
      TextView copyLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkTv == null) {
        break missingId;
      }

      id = ViewIds.more_img;
      ImageView moreImg = ViewBindings.findChildViewById(rootView, id);
      if (moreImg == null) {
        break missingId;
      }

      id = ViewIds.more_tv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = ViewIds.share_app_list_rv;
      // The generic result is cast on assignment. A view with this id that is not a RecyclerView
      // throws ClassCastException here rather than leaving the block.
      RecyclerView shareAppListRv = ViewBindings.findChildViewById(rootView, id);
      if (shareAppListRv == null) {
        break missingId;
      }

      id = ViewIds.share_app_logo;
      ImageView shareAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (shareAppLogo == null) {
        break missingId;
      }

      id = ViewIds.share_desc;
      TextView shareDesc = ViewBindings.findChildViewById(rootView, id);
      if (shareDesc == null) {
        break missingId;
      }

      id = ViewIds.share_list_divider;
      View shareListDivider = ViewBindings.findChildViewById(rootView, id);
      if (shareListDivider == null) {
        break missingId;
      }

      id = ViewIds.title_divider_line;
      View titleDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (titleDividerLine == null) {
        break missingId;
      }

      id = ViewIds.window_close_img;
      ImageView windowCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (windowCloseImg == null) {
        break missingId;
      }

      id = ViewIds.window_title_tv;
      TextView windowTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast still throws if the root
      // is not a ConstraintLayout.
      return new MetaSdkPopupWindowShareBinding((ConstraintLayout) rootView, copyLinkImg,
          copyLinkTv, moreImg, moreTv, shareAppListRv, shareAppLogo, shareDesc, shareListDivider,
          titleDividerLine, windowCloseImg, windowTitleTv);
    }
    // getResourceName maps the int id to its package:type/entry name, so the message identifies
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
