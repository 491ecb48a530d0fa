/*
 * Binds the start guide layout: a ConstraintLayout root and one GuideBubbleView found by id.
 * inflate turns the layout resource into views and runs bind on the root. bind returns the binding
 * when the bubble exists and otherwise throws, naming the bubble's resource id.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.guide.component.GuideBubbleView;

public final class MetaSdkGuideAdvertiserDetailStartBinding {

  public final ConstraintLayout root;

  public final GuideBubbleView guideBubbleView;

  /**
   * Equivalent to inflating with a null parent and no attachment.
   */
  public static MetaSdkGuideAdvertiserDetailStartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static MetaSdkGuideAdvertiserDetailStartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here; attachment happens separately
    // below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.meta_sdk_guide_advertiser_detail_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Same root, typed as a plain View.
  public View getRootView() {
    return getRoot();
  }

  public MetaSdkGuideAdvertiserDetailStartBinding(ConstraintLayout root,
      GuideBubbleView guideBubbleView) {
    this.root = root;
    this.guideBubbleView = guideBubbleView;
  }

  /**
   * A null lookup breaks out of the labelled block with id still set to the bubble id. The root is
   * cast to ConstraintLayout only on the success path.
   */
  public static MetaSdkGuideAdvertiserDetailStartBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.guideBubbleView;
      GuideBubbleView guideBubbleView = ((GuideBubbleView) ViewBindings.findChildViewById(rootView, id));
      if (guideBubbleView == null) {
        break missingId;
      }

      return new MetaSdkGuideAdvertiserDetailStartBinding((ConstraintLayout) rootView, guideBubbleView);
    }
    // The resource name of id is appended to a fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
