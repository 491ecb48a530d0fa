/*
 * Maps the meta_sdk_dialog_confirm layout onto a ViewBinding with its ConstraintLayout root, a
 * close image and four text views for title, description and left and right buttons. inflate
 * creates the view tree and passes it to bind, which finds each child by id in turn and builds the
 * binding only after all five are found. The first id that cannot be found is reported in a thrown
 * NullPointerException, so a returned binding never has a null field.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkDialogConfirmBinding implements ViewBinding {
  /**
   * The inflated layout's root, also returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewLeft;

  @NonNull
  public final TextView textViewRight;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Plain field assignment; validation of these views is done by bind before it calls this.
   */
  public MetaSdkDialogConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull TextView textViewDesc,
      @NonNull TextView textViewLeft, @NonNull TextView textViewRight,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.textViewDesc = textViewDesc;
    this.textViewLeft = textViewLeft;
    this.textViewRight = textViewRight;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive layout params; attaching happens below when
    // requested, and that path needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.meta_sdk_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkDialogConfirmBinding bind(@NonNull View rootView) {
    // Kept outside the block so its last value is still readable on the error path.
    int id;
    // Each null lookup breaks to the code after the block; e.g. a missing textView_left leaves id
    // at textView_left while textView_right and textView_title go unchecked.
    missingId: {
      id = ViewIds.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = ViewIds.textView_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = ViewIds.textView_left;
      TextView textViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewLeft == null) {
        break missingId;
      }

      id = ViewIds.textView_right;
      TextView textViewRight = ViewBindings.findChildViewById(rootView, id);
      if (textViewRight == null) {
        break missingId;
      }

      id = ViewIds.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new MetaSdkDialogConfirmBinding((ConstraintLayout) rootView, imageViewClose,
          textViewDesc, textViewLeft, textViewRight, textViewTitle);
    }
    // The message carries the resource name, not the raw integer, of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
