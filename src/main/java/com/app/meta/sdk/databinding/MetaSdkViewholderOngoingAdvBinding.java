/*
 * Wraps the ongoing ad item layout, whose root is a LinearLayout holding one OnGoingAdvView. Both
 * inflate overloads route through bind, so every entry point shares the same child check and the
 * same error message when the child is absent.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.ongoing.OnGoingAdvView;

public final class MetaSdkViewholderOngoingAdvBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by searching the root's descendants for advGroupAdView; never null in a holder returned
   * by bind.
   */
  @NonNull
  public final OnGoingAdvView advGroupAdView;

  public MetaSdkViewholderOngoingAdvBinding(@NonNull LinearLayout rootView,
      @NonNull OnGoingAdvView advGroupAdView) {
    this.rootView = rootView;
    this.advGroupAdView = advGroupAdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkViewholderOngoingAdvBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("deprecation")
  public static MetaSdkViewholderOngoingAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so bind sees the root itself rather than
    // the parent that the inflater returns when it attaches.
    @NonNull View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_ongoing_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderOngoingAdvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = ViewIds.advGroupAdView;
      OnGoingAdvView advGroupAdView = ViewBindings.findChildViewById(rootView, id);
      if (advGroupAdView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw a ClassCastException.
      return new MetaSdkViewholderOngoingAdvBinding((LinearLayout) rootView, advGroupAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
