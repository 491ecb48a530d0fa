/*
 * Binds a layout with two images and two text views under a ConstraintLayout root to typed fields.
 * The inflate methods create the tree and hand its root to bind. bind resolves the four children
 * by id in a fixed order and passes them with the root to the constructor, or throws an exception
 * that names the first id it could not find. The resulting object only holds references and has no
 * behaviour of its own.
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

public final class MetaSdkLayoutAdvInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewDeveloper;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The constructor checks nothing. The non-null guarantee on the fields holds only for instances
   * built through bind, or by callers that pass real views.
   */
  public MetaSdkLayoutAdvInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewIcon,
      @NonNull TextView textViewDeveloper, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.imageViewIcon = imageViewIcon;
    this.textViewDeveloper = textViewDeveloper;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkLayoutAdvInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkLayoutAdvInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.meta_sdk_layout_adv_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkLayoutAdvInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order close, icon, developer, title, and the first one that fails is
      // the only one reported. For example, if both icon and title are absent, the message names
      // the icon's id.
      id = ViewIds.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = ViewIds.imageView_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = ViewIds.textView_developer;
      TextView textViewDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeveloper == null) {
        break missingId;
      }

      id = ViewIds.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // even after all four views were found.
      return new MetaSdkLayoutAdvInfoBinding((ConstraintLayout) rootView, imageViewClose,
          imageViewIcon, textViewDeveloper, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
