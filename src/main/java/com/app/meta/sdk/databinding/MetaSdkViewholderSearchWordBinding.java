/*
 * Holds the search-word item layout, a FrameLayout root with one TextView. bind verifies that the
 * TextView exists before creating the holder, and inflate always finishes through bind.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkViewholderSearchWordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The only child view; found under vh_search_word_tv and never null in a holder returned by
   * bind.
   */
  @NonNull
  public final TextView vhSearchWordTv;

  public MetaSdkViewholderSearchWordBinding(@NonNull FrameLayout rootView,
      @NonNull TextView vhSearchWordTv) {
    this.rootView = rootView;
    this.vhSearchWordTv = vhSearchWordTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkViewholderSearchWordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("deprecation")
  public static MetaSdkViewholderSearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent; the optional addView that follows
    // attaches the root instead, and fails with a NullPointerException if parent is null.
    @NonNull View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_search_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderSearchWordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = ViewIds.vh_search_word_tv;
      // findChildViewById yields null rather than throwing when the id is absent, hence the
      // explicit check.
      TextView vhSearchWordTv = ViewBindings.findChildViewById(rootView, id);
      if (vhSearchWordTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout.
      return new MetaSdkViewholderSearchWordBinding((FrameLayout) rootView, vhSearchWordTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
