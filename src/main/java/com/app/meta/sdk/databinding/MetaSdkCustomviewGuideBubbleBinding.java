/*
 * Binds the guide bubble, a LinearLayout root holding an icon and an animated TyperTextView title.
 * bind requires both children, takes layoutContent from the root itself, and throws on the first
 * missing ID. rootView and layoutContent are the same object.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.hanks.htextview.typer.TyperTextView;

public final class MetaSdkCustomviewGuideBubbleBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView imageViewBubbleIcon;

  public final LinearLayout layoutContent;

  public final TyperTextView textViewBubbleTitle;

  public MetaSdkCustomviewGuideBubbleBinding(LinearLayout rootView, ImageView imageViewBubbleIcon,
      LinearLayout layoutContent, TyperTextView textViewBubbleTitle) {
    this.rootView = rootView;
    this.imageViewBubbleIcon = imageViewBubbleIcon;
    this.layoutContent = layoutContent;
    this.textViewBubbleTitle = textViewBubbleTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MetaSdkCustomviewGuideBubbleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewGuideBubbleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with false keeps the returned view the bubble root; a null
    // parent is only allowed when attachToParent is false.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_guide_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MetaSdkCustomviewGuideBubbleBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.imageView_bubble_icon;
      ImageView imageViewBubbleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBubbleIcon == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a missing icon is reported first, while a root
      // that is not a LinearLayout but has the icon throws ClassCastException before the title is
      // checked.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = ViewIds.textView_bubble_title;
      // TyperTextView comes from an external library; a view with this ID of another class fails
      // with ClassCastException here.
      TyperTextView textViewBubbleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBubbleTitle == null) {
        break missingId;
      }

      return new MetaSdkCustomviewGuideBubbleBinding((LinearLayout) rootView, imageViewBubbleIcon,
          layoutContent, textViewBubbleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
