/*
 * Gives typed access to the views of one inflated layout: a ConstraintLayout root and six
 * children, made up of three images and three text views. The inflate overloads create the tree
 * and pass its root to bind. bind resolves each child by id in turn and throws on the first one it
 * cannot find, so a binding built by bind has every field set.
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

public final class MetaSdkCustomviewAdvDetailBinding {
  /**
   * bind casts the root to ConstraintLayout after all six lookups succeed. A root of another type
   * therefore fails with ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final ImageView imageViewAdTag;

  public final ImageView imageViewAdvInfo;

  public final ImageView imageViewIcon;

  public final TextView textViewDesc;

  public final TextView textViewDeveloper;

  public final TextView textViewTitle;

  /**
   * No null checks are made here; only bind guarantees that every reference is non-null.
   */
  public MetaSdkCustomviewAdvDetailBinding(ConstraintLayout rootView,
      ImageView imageViewAdTag, ImageView imageViewAdvInfo,
      ImageView imageViewIcon, TextView textViewDesc,
      TextView textViewDeveloper, TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewAdTag = imageViewAdTag;
    this.imageViewAdvInfo = imageViewAdvInfo;
    this.imageViewIcon = imageViewIcon;
    this.textViewDesc = textViewDesc;
    this.textViewDeveloper = textViewDeveloper;
    this.textViewTitle = textViewTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Same root, typed as a plain View.
  public View getRootView() {
    return getRoot();
  }

  /**
   * The parent is null here, so no parent layout parameters are applied and nothing is attached.
   */
  public static MetaSdkCustomviewAdvDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewAdvDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return the parent, not this layout's root. Keeping it
    // false and adding the view by hand gives bind the right root.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_adv_detail, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below. For example, if both imageView_adv_info and textView_title are
   * absent, the error names imageView_adv_info, because the lookup stops there.
   */
  public static MetaSdkCustomviewAdvDetailBinding bind(View rootView) {
    // A missing child leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = ViewIds.imageView_adTag;
      // findChildViewById searches under rootView only, never rootView itself, and returns null
      // for a root that is not a ViewGroup.
      ImageView imageViewAdTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdTag == null) {
        break missingId;
      }

      id = ViewIds.imageView_adv_info;
      ImageView imageViewAdvInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdvInfo == null) {
        break missingId;
      }

      id = ViewIds.imageView_icon;
      ImageView imageViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = ViewIds.textView_desc;
      TextView textViewDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = ViewIds.textView_developer;
      TextView textViewDeveloper = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDeveloper == null) {
        break missingId;
      }

      id = ViewIds.textView_title;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new MetaSdkCustomviewAdvDetailBinding((ConstraintLayout) rootView, imageViewAdTag,
          imageViewAdvInfo, imageViewIcon, textViewDesc, textViewDeveloper, textViewTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as NullPointerException rather than a checked exception, so callers are not
    // forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
