/*
 * Gives typed access to the total duration layout: an info image, a minutes row and four text
 * views. inflate builds the tree from LayoutIds.meta_sdk_customview_total_duration and hands the
 * root to bind. bind looks up each child under that root in a fixed order and fills the final
 * fields. If any lookup fails, it throws an exception that names the first missing ID instead of
 * returning a partly filled instance.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewTotalDurationBinding {
  /**
   * The layout root; bind casts its argument to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  public final LinearLayout rootView;

  public final ImageView imageViewTotalDurationInfo;

  /**
   * A nested LinearLayout found among the root's descendants, separate from rootView even though
   * both have the same class.
   */
  public final LinearLayout layoutMins;

  public final TextView textViewFormatTime;

  public final TextView textViewMinsTime;

  public final TextView textViewTotalDurationDesc;

  public final TextView textViewTotalDurationTitle;

  public MetaSdkCustomviewTotalDurationBinding(LinearLayout rootView,
      ImageView imageViewTotalDurationInfo, LinearLayout layoutMins,
      TextView textViewFormatTime, TextView textViewMinsTime,
      TextView textViewTotalDurationDesc, TextView textViewTotalDurationTitle) {
    this.rootView = rootView;
    this.imageViewTotalDurationInfo = imageViewTotalDurationInfo;
    this.layoutMins = layoutMins;
    this.textViewFormatTime = textViewFormatTime;
    this.textViewMinsTime = textViewMinsTime;
    this.textViewTotalDurationDesc = textViewTotalDurationDesc;
    this.textViewTotalDurationTitle = textViewTotalDurationTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public View getRootView() {
    return getRoot();
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  public static MetaSdkCustomviewTotalDurationBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewTotalDurationBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as this layout's root, not the
    // parent. parent still supplies layout params, and addView below performs the optional attach,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_total_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MetaSdkCustomviewTotalDurationBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID that was not found.
    // For example, if the info image and layout_mins both resolve but textView_format_time does
    // not, the exception names textView_format_time and the later lookups never run.
    missingId: {
      id = ViewIds.imageView_total_duration_info;
      ImageView imageViewTotalDurationInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTotalDurationInfo == null) {
        break missingId;
      }

      id = ViewIds.layout_mins;
      // findChildViewById searches only below rootView, so this row must be a descendant; the root
      // carrying this ID would not satisfy the lookup.
      LinearLayout layoutMins = ViewBindings.findChildViewById(rootView, id);
      if (layoutMins == null) {
        break missingId;
      }

      id = ViewIds.textView_format_time;
      TextView textViewFormatTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewFormatTime == null) {
        break missingId;
      }

      id = ViewIds.textView_mins_time;
      TextView textViewMinsTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewMinsTime == null) {
        break missingId;
      }

      id = ViewIds.textView_total_duration_desc;
      TextView textViewTotalDurationDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalDurationDesc == null) {
        break missingId;
      }

      id = ViewIds.textView_total_duration_title;
      TextView textViewTotalDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalDurationTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new MetaSdkCustomviewTotalDurationBinding((LinearLayout) rootView,
          imageViewTotalDurationInfo, layoutMins, textViewFormatTime, textViewMinsTime,
          textViewTotalDurationDesc, textViewTotalDurationTitle);
    }
    // The resource name makes the message readable; getResourceName throws
    // Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
