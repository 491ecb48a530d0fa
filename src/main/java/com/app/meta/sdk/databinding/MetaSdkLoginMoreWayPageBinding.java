/*
 * Gives typed access to a LinearLayout-rooted page with a title view, an account input field, an
 * icon, a confirm text and a loading progress bar. Callers either inflate the layout, which hands
 * the new root to bind, or call bind on a root they already have. bind resolves the five children
 * by id in declaration order and builds an instance holding them. If any is absent, it throws an
 * exception naming that id, so a returned binding never has a null field.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.widget.TitleView;

public final class MetaSdkLoginMoreWayPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final EditText inputAccountEt;

  @NonNull
  public final ImageView loginMoreWayIcon;

  @NonNull
  public final ContentLoadingProgressBar progressStart;

  @NonNull
  public final TitleView titleView;

  public MetaSdkLoginMoreWayPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmTv, @NonNull EditText inputAccountEt,
      @NonNull ImageView loginMoreWayIcon, @NonNull ContentLoadingProgressBar progressStart,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.inputAccountEt = inputAccountEt;
    this.loginMoreWayIcon = loginMoreWayIcon;
    this.progressStart = progressStart;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkLoginMoreWayPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes in the XML are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkLoginMoreWayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.meta_sdk_login_more_way_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkLoginMoreWayPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = ViewIds.input_account_et;
      // findChildViewById is generic, so the cast happens on assignment. A view with this id that
      // is not an EditText throws ClassCastException here instead of taking the missing-view path.
      EditText inputAccountEt = ViewBindings.findChildViewById(rootView, id);
      if (inputAccountEt == null) {
        break missingId;
      }

      id = ViewIds.login_more_way_icon;
      ImageView loginMoreWayIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginMoreWayIcon == null) {
        break missingId;
      }

      id = ViewIds.progress_start;
      ContentLoadingProgressBar progressStart = ViewBindings.findChildViewById(rootView, id);
      if (progressStart == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new MetaSdkLoginMoreWayPageBinding((LinearLayout) rootView, confirmTv, inputAccountEt,
          loginMoreWayIcon, progressStart, titleView);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message shows
    // the id's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
