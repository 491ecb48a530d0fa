/*
 * Binds the meta_sdk_activity_offerwall layout, a ConstraintLayout root with a
 * FragmentContainerView, a title bar ConstraintLayout and a back ImageView. Both inflate overloads
 * end in bind, which finds the three children in order and builds the holder. This class adds no
 * fragment and sets no click handling itself.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkActivityOfferwallBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The container is bound only as a view; nothing in this class chooses or adds the fragment it
   * hosts.
   */
  @NonNull
  public final FragmentContainerView fragmentOfferwall;

  @NonNull
  public final ConstraintLayout homeLayoutTitle;

  /**
   * Uses id imageView_back, which differs from the installing page's
   * meta_sdk_installing_page_imageView_back, so each layout's back image is looked up under its
   * own id.
   */
  @NonNull
  public final ImageView imageViewBack;

  public MetaSdkActivityOfferwallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentOfferwall,
      @NonNull ConstraintLayout homeLayoutTitle, @NonNull ImageView imageViewBack) {
    this.rootView = rootView;
    this.fragmentOfferwall = fragmentOfferwall;
    this.homeLayoutTitle = homeLayoutTitle;
    this.imageViewBack = imageViewBack;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkActivityOfferwallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkActivityOfferwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the inflated root, so attachToParent set with a null
    // parent fails at addView.
    View root = inflater.inflate(LayoutIds.meta_sdk_activity_offerwall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkActivityOfferwallBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = ViewIds.fragment_offerwall;
      FragmentContainerView fragmentOfferwall = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOfferwall == null) {
        break missingId;
      }

      id = ViewIds.home_layout_title;
      ConstraintLayout homeLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeLayoutTitle == null) {
        break missingId;
      }

      id = ViewIds.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new MetaSdkActivityOfferwallBinding((ConstraintLayout) rootView, fragmentOfferwall,
          homeLayoutTitle, imageViewBack);
    }
    // Example: if home_layout_title is missing, the fragment container has already been found,
    // imageView_back is never checked, and the message names the resource behind
    // ViewIds.home_layout_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
