/*
 * Gives typed access to a layout whose root is a ConstraintLayout, holding its content
 * LinearLayout and its name TextView. Both inflate overloads build the tree from
 * LayoutIds.meta_sdk_float_start_timing and hand the root to bind, which finds each child by ID
 * and either returns a holder or throws naming the first ID it could not find.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkFloatStartTimingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textViewAdvName;

  public MetaSdkFloatStartTimingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull TextView textViewAdvName) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.textViewAdvName = textViewAdvName;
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
  public static MetaSdkFloatStartTimingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkFloatStartTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot stays false and the root is added
    // below by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.meta_sdk_float_start_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkFloatStartTimingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block and is reported.
    int id;
    // id always holds the last ID tried, so after a break it names the missing child; if
    // layout_content is found but textView_adv_name is not, the message names textView_adv_name.
    missingId: {
      id = ViewIds.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = ViewIds.textView_adv_name;
      TextView textViewAdvName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new MetaSdkFloatStartTimingBinding((ConstraintLayout) rootView, layoutContent,
          textViewAdvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
