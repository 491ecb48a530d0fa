/*
 * Wraps the invite-app item layout. inflate builds the view tree from the layout resource and
 * hands it to bind. bind finds the icon and name children, reuses the root as the panel, and
 * returns one object holding direct references to all of them. Callers then read the public fields
 * instead of searching the tree again, and getRoot gives the view to attach or hand to a list.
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

public final class MetaSdkViewholderInviteAppItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareAppIcon;

  @NonNull
  public final TextView shareAppName;

  /**
   * Same object as rootView; bind casts the root a second time rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout shareAppPanel;

  public MetaSdkViewholderInviteAppItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareAppIcon, @NonNull TextView shareAppName,
      @NonNull ConstraintLayout shareAppPanel) {
    this.rootView = rootView;
    this.shareAppIcon = shareAppIcon;
    this.shareAppName = shareAppName;
    this.shareAppPanel = shareAppPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkViewholderInviteAppItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("deprecation")
  public static MetaSdkViewholderInviteAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root detached while still letting parent supply layout parameters.
    // Attaching, if asked, is done by addView below, so a null parent with attachToParent true
    // throws a NullPointerException there.
    @NonNull View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_invite_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderInviteAppItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = ViewIds.share_app_icon;
      ImageView shareAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareAppIcon == null) {
        break missingId;
      }

      id = ViewIds.share_app_name;
      TextView shareAppName = ViewBindings.findChildViewById(rootView, id);
      if (shareAppName == null) {
        break missingId;
      }

      ConstraintLayout shareAppPanel = (ConstraintLayout) rootView;

      return new MetaSdkViewholderInviteAppItemBinding((ConstraintLayout) rootView, shareAppIcon,
          shareAppName, shareAppPanel);
    }
    // id still holds the identifier of the lookup that failed, so the message names that view;
    // this point is reached only by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
