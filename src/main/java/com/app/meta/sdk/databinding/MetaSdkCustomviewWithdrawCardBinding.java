/*
 * Gives typed access to the withdraw card layout: a RelativeLayout root holding an image and two
 * text views. inflate builds the tree from LayoutIds.meta_sdk_customview_withdraw_card and hands
 * the root to bind. bind resolves the three children in order and either returns a filled instance
 * or throws naming the first missing one.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewWithdrawCardBinding {
  /**
   * bind casts its argument to RelativeLayout, so a root of another type fails with
   * ClassCastException.
   */
  public final RelativeLayout rootView;

  public final ImageView imageView;

  public final TextView textViewCash;

  public final TextView textViewSymbol;

  public MetaSdkCustomviewWithdrawCardBinding(RelativeLayout rootView,
      ImageView imageView, TextView textViewCash,
      TextView textViewSymbol) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewCash = textViewCash;
    this.textViewSymbol = textViewSymbol;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public View getRootView() {
    return getRoot();
  }

  public static MetaSdkCustomviewWithdrawCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  public static MetaSdkCustomviewWithdrawCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; parent only supplies layout params, and the returned view
    // stays the card root rather than the parent.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_withdraw_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MetaSdkCustomviewWithdrawCardBinding bind(View rootView) {
    int id;
    // id always holds the ID being searched, so a break reports that one. For example, if
    // imageView is found but textView_cash is not, the message names textView_cash.
    missingId: {
      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.textView_cash;
      TextView textViewCash = ViewBindings.findChildViewById(rootView, id);
      if (textViewCash == null) {
        break missingId;
      }

      id = ViewIds.textView_symbol;
      TextView textViewSymbol = ViewBindings.findChildViewById(rootView, id);
      if (textViewSymbol == null) {
        break missingId;
      }

      return new MetaSdkCustomviewWithdrawCardBinding((RelativeLayout) rootView, imageView,
          textViewCash, textViewSymbol);
    }
    // getResourceName converts the number into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
