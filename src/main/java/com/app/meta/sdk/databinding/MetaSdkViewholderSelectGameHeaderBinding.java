/*
 * Binds the select-game header layout: a ConstraintLayout root with three text views, one image
 * and one plain View. The inflate overloads create the view tree and hand its root to bind. bind
 * finds each child by id in a fixed order and builds the binding only when all five are present;
 * otherwise it reports the first one it could not find.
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
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkViewholderSelectGameHeaderBinding {
  public final ConstraintLayout rootView;

  public final TextView desc;

  public final ImageView imageViewGem;

  public final TextView textViewListTitle;

  public final TextView title;

  public final View viewLine;

  public MetaSdkViewholderSelectGameHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView desc, @NonNull ImageView imageViewGem, @NonNull TextView textViewListTitle,
      @NonNull TextView title, @NonNull View viewLine) {
    this.rootView = rootView;
    this.desc = desc;
    this.imageViewGem = imageViewGem;
    this.textViewListTitle = textViewListTitle;
    this.title = title;
    this.viewLine = viewLine;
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
  public static MetaSdkViewholderSelectGameHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkViewholderSelectGameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand keeps one path for both cases.
    // Attaching needs a non-null parent, or addView fails.
    View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_select_game_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderSelectGameHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is desc, imageView_gem, textView_list_title, title, view_line. If both
    // title and view_line are missing, the break happens at title, so the error names title only.
    missingId: {
      id = ViewIds.desc;
      // findChildViewById searches below the root, not the root itself, and returns null when
      // nothing matches.
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = ViewIds.imageView_gem;
      ImageView imageViewGem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGem == null) {
        break missingId;
      }

      id = ViewIds.textView_list_title;
      TextView textViewListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewListTitle == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast fails if the layout's root is not a
      // ConstraintLayout.
      return new MetaSdkViewholderSelectGameHeaderBinding((ConstraintLayout) rootView, desc,
          imageViewGem, textViewListTitle, title, viewLine);
    }
    // getResourceName gives the id in package:type/entry form for the message. It throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
