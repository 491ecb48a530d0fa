/*
 * Gives typed access to an offer wall layout whose ConstraintLayout root holds a network error
 * LinearLayout and an OfferWallTabLayout. inflate builds the tree from
 * LayoutIds.meta_sdk_fragment_offerwall and passes it to bind, which casts the root and then looks
 * up the two children by ID in order. Either a full holder is returned or an exception names the
 * first child not found.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.OfferWallTabLayout;

public final class MetaSdkFragmentOfferwallBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root itself under a second name; bind takes it from rootView rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout layoutNetworkError;

  @NonNull
  public final OfferWallTabLayout navigationLayout;

  public MetaSdkFragmentOfferwallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout layoutNetworkError,
      @NonNull OfferWallTabLayout navigationLayout) {
    this.rootView = rootView;
    this.container = container;
    this.layoutNetworkError = layoutNetworkError;
    this.navigationLayout = navigationLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public View getRootView() {
    return getRoot();
  }

  @NonNull
  public static MetaSdkFragmentOfferwallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkFragmentOfferwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is done by hand below, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(LayoutIds.meta_sdk_fragment_offerwall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkFragmentOfferwallBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked and without the missing-ID message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is set before each lookup, so on a break it names the child that was not found; with
      // layout_network_error present but navigation_layout absent, the message names
      // navigation_layout.
      id = ViewIds.layout_network_error;
      LinearLayout layoutNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkError == null) {
        break missingId;
      }

      id = ViewIds.navigation_layout;
      OfferWallTabLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      return new MetaSdkFragmentOfferwallBinding((ConstraintLayout) rootView, container,
          layoutNetworkError, navigationLayout);
    }
    // Resolves the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
