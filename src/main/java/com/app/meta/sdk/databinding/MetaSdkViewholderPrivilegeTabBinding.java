/*
 * Binds the privilege tab layout, a FrameLayout root carrying a title TextView and a plain View
 * line. bind looks up the title, then the line, and returns a holder only when both are found.
 * Both inflate overloads end in bind, so the same checks apply whether the view is built here or
 * passed in.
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

public final class MetaSdkViewholderPrivilegeTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Typed as View, so any view class with the view_line id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  public MetaSdkViewholderPrivilegeTabBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textViewTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkViewholderPrivilegeTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("deprecation")
  public static MetaSdkViewholderPrivilegeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater returns the root, not the parent, which is what
    // bind needs.
    @NonNull View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_privilege_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderPrivilegeTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = ViewIds.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Checked only after the title was found; if both are absent, the error names
      // textView_title, not view_line.
      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new MetaSdkViewholderPrivilegeTabBinding((FrameLayout) rootView, textViewTitle,
          viewLine);
    }
    // getResourceName resolves the int id against the root's resources to give a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
