/*
 * Gives typed access to an alert window layout: a RelativeLayout root with two images, a close
 * image, two description rows, and text views for the title, main description, the two row
 * descriptions and an action. inflate builds the tree from LayoutIds.meta_sdk_dialog_alert_window
 * and passes its root to bind. bind resolves all ten children in a fixed order and stores them in
 * final fields. The first lookup that finds nothing stops the process with an exception naming
 * that ID.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkDialogAlertWindowBinding {
  /**
   * bind casts its argument to RelativeLayout, so a root of another type throws ClassCastException
   * after the lookups.
   */
  public final RelativeLayout rootView;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageViewClose;

  /**
   * layoutDesc1 and layoutDesc2 are nested rows found among the root's descendants. textViewDesc1
   * and textViewDesc2 are looked up separately, so they are not inferred from these rows.
   */
  public final LinearLayout layoutDesc1;

  public final LinearLayout layoutDesc2;

  public final TextView textViewAction;

  public final TextView textViewDesc;

  public final TextView textViewDesc1;

  public final TextView textViewDesc2;

  public final TextView textViewTitle;

  public MetaSdkDialogAlertWindowBinding(RelativeLayout rootView,
      ImageView imageView1, ImageView imageView2,
      ImageView imageViewClose, LinearLayout layoutDesc1,
      LinearLayout layoutDesc2, TextView textViewAction,
      TextView textViewDesc, TextView textViewDesc1,
      TextView textViewDesc2, TextView textViewTitle) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageViewClose = imageViewClose;
    this.layoutDesc1 = layoutDesc1;
    this.layoutDesc2 = layoutDesc2;
    this.textViewAction = textViewAction;
    this.textViewDesc = textViewDesc;
    this.textViewDesc1 = textViewDesc1;
    this.textViewDesc2 = textViewDesc2;
    this.textViewTitle = textViewTitle;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public View getRootView() {
    return getRoot();
  }

  /**
   * Detached inflation: no parent supplies layout params and nothing is attached.
   */
  public static MetaSdkDialogAlertWindowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MetaSdkDialogAlertWindowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's own root rather than parent. parent
    // only supplies layout params. addView below attaches when asked, and that needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.meta_sdk_dialog_alert_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MetaSdkDialogAlertWindowBinding bind(View rootView) {
    int id;
    // id holds the ID of the lookup in progress, so a break leaves it on the first missing view.
    // For example, if both images are found but imageView_close is not, the message names
    // imageView_close and none of the later views are searched.
    missingId: {
      id = ViewIds.imageView_1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.imageView_2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewIds.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = ViewIds.layout_desc_1;
      // findChildViewById searches only below rootView, so this row must be a descendant, not the
      // root.
      LinearLayout layoutDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc1 == null) {
        break missingId;
      }

      id = ViewIds.layout_desc_2;
      LinearLayout layoutDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc2 == null) {
        break missingId;
      }

      // textView_action, textView_desc and textView_title are also used by other layouts. Scoping
      // the search to this root keeps those lookups within this tree.
      id = ViewIds.textView_action;
      TextView textViewAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      id = ViewIds.textView_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = ViewIds.textView_desc_1;
      TextView textViewDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc1 == null) {
        break missingId;
      }

      id = ViewIds.textView_desc_2;
      TextView textViewDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc2 == null) {
        break missingId;
      }

      id = ViewIds.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new MetaSdkDialogAlertWindowBinding((RelativeLayout) rootView, imageView1, imageView2,
          imageViewClose, layoutDesc1, layoutDesc2, textViewAction, textViewDesc, textViewDesc1,
          textViewDesc2, textViewTitle);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
