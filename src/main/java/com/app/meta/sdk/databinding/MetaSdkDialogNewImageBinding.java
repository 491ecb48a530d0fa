/*
 * Exposes the views of the meta_sdk_dialog_new_image layout through a ViewBinding: a
 * ConstraintLayout root, a title icon and five text views for title, two descriptions and left and
 * right buttons. inflate creates the tree and defers to bind, which fetches each child by id in
 * the listed order. The binding is built only when all six are found; the first missing one ends
 * the search with a NullPointerException carrying its resource name.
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

public final class MetaSdkDialogNewImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogTitleIcon;

  @NonNull
  public final TextView textViewDesc;

  /**
   * A second description text view, looked up under textView_desc2 and required just like
   * textView_desc.
   */
  @NonNull
  public final TextView textViewDesc2;

  @NonNull
  public final TextView textViewLeft;

  @NonNull
  public final TextView textViewRight;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Just keeps the given views; their presence is established by bind beforehand.
   */
  public MetaSdkDialogNewImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogTitleIcon, @NonNull TextView textViewDesc,
      @NonNull TextView textViewDesc2, @NonNull TextView textViewLeft,
      @NonNull TextView textViewRight, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.dialogTitleIcon = dialogTitleIcon;
    this.textViewDesc = textViewDesc;
    this.textViewDesc2 = textViewDesc2;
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
  public static MetaSdkDialogNewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Variant without a parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkDialogNewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the parent only shapes layout params; the addView below attaches
    // when asked and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.meta_sdk_dialog_new_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkDialogNewImageBinding bind(@NonNull View rootView) {
    // Remembers which id is being resolved so the error path reports the right child.
    int id;
    missingId: {
      id = ViewIds.dialog_title_icon;
      ImageView dialogTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleIcon == null) {
        break missingId;
      }

      id = ViewIds.textView_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      // Both description views are mandatory; e.g. a layout with textView_desc but no
      // textView_desc2 throws naming textView_desc2, and left, right and title are never checked.
      id = ViewIds.textView_desc2;
      TextView textViewDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc2 == null) {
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

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new MetaSdkDialogNewImageBinding((ConstraintLayout) rootView, dialogTitleIcon,
          textViewDesc, textViewDesc2, textViewLeft, textViewRight, textViewTitle);
    }
    // Resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
