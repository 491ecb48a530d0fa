/*
 * Holds a typed reference to the one required child, the back ImageView, of the inflated
 * meta_sdk_activity_ongoing layout, whose root must be a LinearLayout. Both inflate overloads
 * build the view tree and pass it to bind. bind either returns a holder or throws an error that
 * names the missing id.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkActivityOngoingBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView titleViewImageViewBack;

  public MetaSdkActivityOngoingBinding(@NonNull LinearLayout root,
      @NonNull ImageView titleViewImageViewBack) {
    this.root = root;
    this.titleViewImageViewBack = titleViewImageViewBack;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MetaSdkActivityOngoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkActivityOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies the root's LayoutParams.
    // Attaching happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.meta_sdk_activity_ongoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkActivityOngoingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that after the break it still holds the id that was not
      // found.
      id = ViewIds.titleView_imageView_back;
      ImageView titleViewImageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (titleViewImageViewBack == null) {
        break missingId;
      }

      return new MetaSdkActivityOngoingBinding((LinearLayout) rootView, titleViewImageViewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
