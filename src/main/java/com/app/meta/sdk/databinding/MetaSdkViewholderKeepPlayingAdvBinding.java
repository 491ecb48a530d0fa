/*
 * Holds the view tree for the keep-playing ad item. inflate creates it from its layout, and bind
 * checks that the one required KeepPlayingAdvView child is present before wrapping it together
 * with the FrameLayout root. A missing child ends in a NullPointerException that names its
 * resource id.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.keepplaying.KeepPlayingAdvView;

public final class MetaSdkViewholderKeepPlayingAdvBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final KeepPlayingAdvView keepPlayingAdView;

  public MetaSdkViewholderKeepPlayingAdvBinding(@NonNull FrameLayout rootView,
      @NonNull KeepPlayingAdvView keepPlayingAdView) {
    this.rootView = rootView;
    this.keepPlayingAdView = keepPlayingAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkViewholderKeepPlayingAdvBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("deprecation")
  public static MetaSdkViewholderKeepPlayingAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does so when requested, which needs a non-null
    // parent.
    @NonNull View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_keep_playing_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderKeepPlayingAdvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = ViewIds.keepPlayingAdView;
      KeepPlayingAdvView keepPlayingAdView = ViewBindings.findChildViewById(rootView, id);
      if (keepPlayingAdView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails with a
      // ClassCastException.
      return new MetaSdkViewholderKeepPlayingAdvBinding((FrameLayout) rootView, keepPlayingAdView);
    }
    // Only reached through the break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
