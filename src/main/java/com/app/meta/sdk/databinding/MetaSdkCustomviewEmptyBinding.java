/*
 * Binds the empty-state layout: a ConstraintLayout root with an image, a message text and an
 * action text. Both inflate overloads end in bind, which requires all three children and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewEmptyBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageViewEmpty;

  public final TextView textViewAction;

  public final TextView textViewEmpty;

  public MetaSdkCustomviewEmptyBinding(ConstraintLayout rootView, ImageView imageViewEmpty,
      TextView textViewAction, TextView textViewEmpty) {
    this.rootView = rootView;
    this.imageViewEmpty = imageViewEmpty;
    this.textViewAction = textViewAction;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MetaSdkCustomviewEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done through addView rather than by the inflater, so bind receives the layout
    // root; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MetaSdkCustomviewEmptyBinding bind(View rootView) {
    int id;
    // Order matters for the error only: with imageView_empty present and both texts missing, id is
    // left at ViewIds.textView_action when the block is exited.
    missingId: {
      id = ViewIds.imageView_empty;
      ImageView imageViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmpty == null) {
        break missingId;
      }

      id = ViewIds.textView_action;
      TextView textViewAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      id = ViewIds.textView_empty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every lookup has succeeded.
      return new MetaSdkCustomviewEmptyBinding((ConstraintLayout) rootView, imageViewEmpty,
          textViewAction, textViewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
