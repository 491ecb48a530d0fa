/*
 * Gives typed access to the views of one small inflated layout: a ConstraintLayout root holding
 * one image and two text views. Inflating hands the root to bind, which finds the three children
 * by id in order and throws on the first one that is missing.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewDurationBadgeBinding {
  /**
   * bind casts the root to ConstraintLayout only after all three lookups succeed; another root
   * type throws ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final ImageView imageViewIcon;

  public final TextView textViewDesc;

  public final TextView textViewTitle;

  /**
   * Stores the references without null checks; only bind guarantees that they are present.
   */
  public MetaSdkCustomviewDurationBadgeBinding(ConstraintLayout rootView,
      ImageView imageViewIcon, TextView textViewDesc,
      TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewDesc = textViewDesc;
    this.textViewTitle = textViewTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Same root, typed as a plain View.
  public View getRootView() {
    return getRoot();
  }

  public static MetaSdkCustomviewDurationBadgeBinding inflate(LayoutInflater inflater) {
    // With a null parent, no parent layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewDurationBadgeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because true would make inflate return the parent instead of this
    // root. The view is added manually below.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_duration_badge, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MetaSdkCustomviewDurationBadgeBinding bind(View rootView) {
    // A missing child leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = ViewIds.imageView_icon;
      // findChildViewById searches below rootView only and returns null if the root is not a
      // ViewGroup.
      ImageView imageViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = ViewIds.textView_desc;
      TextView textViewDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = ViewIds.textView_title;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new MetaSdkCustomviewDurationBadgeBinding((ConstraintLayout) rootView, imageViewIcon,
          textViewDesc, textViewTitle);
    }
    // The message carries the package:type/entry name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers must catch that type to recover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
