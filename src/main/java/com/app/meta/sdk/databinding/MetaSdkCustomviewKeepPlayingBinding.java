/*
 * Binds the keep-playing section: a ConstraintLayout root with an included header, a RecyclerView
 * and a more text. bind finds the header view, wraps it in its own
 * MetaSdkViewholderDiscoverHeaderBinding, then resolves the list and text, throwing
 * NullPointerException with the resource name of the first missing ID.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewKeepPlayingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Nested binding built from the included header view, giving access to the header's own
   * children.
   */
  public final MetaSdkViewholderDiscoverHeaderBinding header;

  public final RecyclerView recyclerView;

  public final TextView textViewMore;

  public MetaSdkCustomviewKeepPlayingBinding(ConstraintLayout rootView,
      MetaSdkViewholderDiscoverHeaderBinding header, RecyclerView recyclerView,
      TextView textViewMore) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.textViewMore = textViewMore;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MetaSdkCustomviewKeepPlayingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewKeepPlayingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand so bind gets the section root; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_keep_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MetaSdkCustomviewKeepPlayingBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's bind runs before recyclerView and textView_more are looked up, so any
      // exception from it comes ahead of a missing list or text.
      MetaSdkViewholderDiscoverHeaderBinding binding_header = MetaSdkViewholderDiscoverHeaderBinding.bind(header);

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.textView_more;
      TextView textViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewMore == null) {
        break missingId;
      }

      return new MetaSdkCustomviewKeepPlayingBinding((ConstraintLayout) rootView, binding_header,
          recyclerView, textViewMore);
    }
    // Reached only through a break; id is still the ID of the failed lookup, e.g.
    // ViewIds.recyclerView when the header binds but the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
