/*
 * Gives typed access to the title bar layout. inflate builds the view tree from
 * LayoutIds.meta_sdk_customview_title and passes its root to bind. bind finds the back image and
 * the right and title text views under that root and stores them, with the root, in final fields.
 * bind can also be called on a view inflated elsewhere; it either returns an instance whose fields
 * are all filled or throws.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewTitleBinding {
  /**
   * Root of the layout, cast from the view given to bind; bind throws ClassCastException if that
   * view is not a LinearLayout.
   */
  public final LinearLayout rootView;

  public final ImageView titleViewImageViewBack;

  public final TextView titleViewTextViewRight;

  public final TextView titleViewTextViewTitle;

  public MetaSdkCustomviewTitleBinding(LinearLayout rootView,
      ImageView titleViewImageViewBack, TextView titleViewTextViewRight,
      TextView titleViewTextViewTitle) {
    this.rootView = rootView;
    this.titleViewImageViewBack = titleViewImageViewBack;
    this.titleViewTextViewRight = titleViewTextViewRight;
    this.titleViewTextViewTitle = titleViewTextViewTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public View getRootView() {
    return getRoot();
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and stays detached.
   */
  public static MetaSdkCustomviewTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attachment is
    // false here so the returned view is the root itself rather than the parent, and addView below
    // does the attaching. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MetaSdkCustomviewTitleBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id on the first
    // absent view in lookup order. For example, if the back image exists but the right text view
    // does not, the message names titleView_textView_right.
    missingId: {
      id = ViewIds.titleView_imageView_back;
      ImageView titleViewImageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (titleViewImageViewBack == null) {
        break missingId;
      }

      id = ViewIds.titleView_textView_right;
      TextView titleViewTextViewRight = ViewBindings.findChildViewById(rootView, id);
      if (titleViewTextViewRight == null) {
        break missingId;
      }

      id = ViewIds.titleView_textView_title;
      TextView titleViewTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleViewTextViewTitle == null) {
        break missingId;
      }

      return new MetaSdkCustomviewTitleBinding((LinearLayout) rootView, titleViewImageViewBack,
          titleViewTextViewRight, titleViewTextViewTitle);
    }
    // Reached only by a break above. getResourceName turns the numeric ID into a
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
