/*
 * Gives typed access to the views of one inflated layout: a ConstraintLayout root and five
 * children, made up of an image, two LinearLayouts and two text views. Both inflate overloads
 * build the tree and call bind with its root. bind resolves the children by id in a fixed order
 * and throws on the first one that is absent, so every field of a binding returned by bind is
 * non-null.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewDiscoverEmptyBinding {
  /**
   * bind casts the root to ConstraintLayout only after all five children are found. Another root
   * type fails with ClassCastException at that point.
   */
  public final ConstraintLayout rootView;

  public final ImageView imageViewEmpty;

  public final LinearLayout layoutAction;

  public final LinearLayout layoutFeedback;

  public final TextView textViewAction;

  public final TextView textViewEmpty;

  /**
   * No validation is done here; null fields can arise only from direct construction.
   */
  public MetaSdkCustomviewDiscoverEmptyBinding(ConstraintLayout rootView,
      ImageView imageViewEmpty, LinearLayout layoutAction,
      LinearLayout layoutFeedback, TextView textViewAction,
      TextView textViewEmpty) {
    this.rootView = rootView;
    this.imageViewEmpty = imageViewEmpty;
    this.layoutAction = layoutAction;
    this.layoutFeedback = layoutFeedback;
    this.textViewAction = textViewAction;
    this.textViewEmpty = textViewEmpty;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Same root, typed as a plain View.
  public View getRootView() {
    return getRoot();
  }

  public static MetaSdkCustomviewDiscoverEmptyBinding inflate(LayoutInflater inflater) {
    // The null parent means no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewDiscoverEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot true would return the parent, so it stays false and the view is
    // added by hand. bind then gets the layout's own root.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_discover_empty, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * In the lookup order below, if both layout_feedback and textView_empty are missing, the error
   * names layout_feedback.
   */
  public static MetaSdkCustomviewDiscoverEmptyBinding bind(View rootView) {
    // A missing child leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = ViewIds.imageView_empty;
      // findChildViewById does not match rootView itself and returns null for a root that is not a
      // ViewGroup, which ends the lookup at this first id.
      ImageView imageViewEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmpty == null) {
        break missingId;
      }

      id = ViewIds.layout_action;
      LinearLayout layoutAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = ViewIds.layout_feedback;
      LinearLayout layoutFeedback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = ViewIds.textView_action;
      TextView textViewAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      id = ViewIds.textView_empty;
      TextView textViewEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      return new MetaSdkCustomviewDiscoverEmptyBinding((ConstraintLayout) rootView, imageViewEmpty,
          layoutAction, layoutFeedback, textViewAction, textViewEmpty);
    }
    // The resource's package:type/entry name identifies which child failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that must tolerate a mismatched layout have to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
