/*
 * Binds a FrameLayout-rooted menu layout that holds one image. Inflating creates the tree and
 * passes the root to bind. bind looks up the image by id and fills two fields from the root
 * itself. As a result, ongoingMenuRootView and rootView always refer to the same FrameLayout in
 * any instance built by bind.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkOngoingMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ongoingMenuImg;

  /**
   * bind fills this field by casting the root, not by searching for it, so it can never trigger
   * the missing-view exception.
   */
  @NonNull
  public final FrameLayout ongoingMenuRootView;

  public MetaSdkOngoingMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ongoingMenuImg, @NonNull FrameLayout ongoingMenuRootView) {
    this.rootView = rootView;
    this.ongoingMenuImg = ongoingMenuImg;
    this.ongoingMenuRootView = ongoingMenuRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkOngoingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkOngoingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.meta_sdk_ongoing_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkOngoingMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.ongoing_menu_img;
      // This is the only lookup, so the image is the only id that can ever appear in the exception
      // message.
      ImageView ongoingMenuImg = ViewBindings.findChildViewById(rootView, id);
      if (ongoingMenuImg == null) {
        break missingId;
      }

      FrameLayout ongoingMenuRootView = (FrameLayout) rootView;

      return new MetaSdkOngoingMenuBinding((FrameLayout) rootView, ongoingMenuImg,
          ongoingMenuRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
