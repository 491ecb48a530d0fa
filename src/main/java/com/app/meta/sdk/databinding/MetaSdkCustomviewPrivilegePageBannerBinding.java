/*
 * Holds direct references to the views of one inflated privilege-page banner layout whose root is
 * a ConstraintLayout. inflate inflates the layout and hands the root to bind, which finds seven
 * required children by id and builds the object, or throws naming the first id missing. The
 * layoutContent field is the root itself, not a looked-up child.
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
import com.app.meta.sdk.ui.widget.CircleRadiusProgressBar;

public final class MetaSdkCustomviewPrivilegePageBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewFront;

  @NonNull
  public final ImageView imageViewGem;

  /**
   * Same object as rootView; bind reuses the root for it instead of searching.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final CircleRadiusProgressBar progressBar;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewGemProgress;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewTitle;

  public MetaSdkCustomviewPrivilegePageBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewFront, @NonNull ImageView imageViewGem,
      @NonNull ConstraintLayout layoutContent, @NonNull CircleRadiusProgressBar progressBar,
      @NonNull TextView textViewDesc, @NonNull TextView textViewGemProgress,
      @NonNull TextView textViewStatus, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewFront = imageViewFront;
    this.imageViewGem = imageViewGem;
    this.layoutContent = layoutContent;
    this.progressBar = progressBar;
    this.textViewDesc = textViewDesc;
    this.textViewGemProgress = textViewGemProgress;
    this.textViewStatus = textViewStatus;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkCustomviewPrivilegePageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkCustomviewPrivilegePageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's own root comes back; the parent, if given, shapes only
    // its layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_privilege_page_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkCustomviewPrivilegePageBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break leaves this labeled block with id set to the lookup that failed, skipping the
    // constructor call.
    missingId: {
      id = ViewIds.imageView_front;
      ImageView imageViewFront = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFront == null) {
        break missingId;
      }

      id = ViewIds.imageView_gem;
      ImageView imageViewGem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGem == null) {
        break missingId;
      }

      // The root serves as layoutContent, so no lookup or null check happens and id is not
      // changed; a root that is not a ConstraintLayout fails here with a ClassCastException before
      // any later lookup.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = ViewIds.progressBar;
      // Typed as a custom progress widget; a view with this id of another class raises
      // ClassCastException at this assignment rather than the missing-view exception.
      CircleRadiusProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.textView_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = ViewIds.textView_gem_progress;
      TextView textViewGemProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewGemProgress == null) {
        break missingId;
      }

      id = ViewIds.textView_status;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = ViewIds.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layoutContent.
      return new MetaSdkCustomviewPrivilegePageBannerBinding((ConstraintLayout) rootView,
          imageViewFront, imageViewGem, layoutContent, progressBar, textViewDesc, textViewGemProgress,
          textViewStatus, textViewTitle);
    }
    // Reached only through a break; e.g. if only textView_status is absent, the five lookups
    // before it pass and the message carries the resource name of ViewIds.textView_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
