/*
 * Gives typed access to the views of one inflated layout: a ConstraintLayout root, seven looked-up
 * children and the root again under a second name. The inflate overloads build the tree and pass
 * its root to bind, which resolves the children by id in order and throws on the first one
 * missing. layoutCard is not looked up; it is the root itself, so layoutCard and rootView refer to
 * the same view. media is typed as the app's own RadiusImageView, and the cast requires the layout
 * to declare exactly that class or a subclass.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.widget.RadiusImageView;

public final class MetaSdkCustomviewDiscoverAdvThumbnailBinding {
  public final ConstraintLayout rootView;

  public final TextView coin;

  public final LinearLayout coinLayout;

  public final FrameLayout gem;

  public final TextView genre;

  public final ImageView icon;

  /**
   * When the binding comes from bind, this is the same object as rootView, so changes made through
   * either field affect one view.
   */
  public final ConstraintLayout layoutCard;

  public final RadiusImageView media;

  public final TextView title;

  /**
   * Nothing here checks that layoutCard is rootView; only bind makes them the same object.
   */
  public MetaSdkCustomviewDiscoverAdvThumbnailBinding(ConstraintLayout rootView,
      TextView coin, LinearLayout coinLayout, FrameLayout gem,
      TextView genre, ImageView icon, ConstraintLayout layoutCard,
      RadiusImageView media, TextView title) {
    this.rootView = rootView;
    this.coin = coin;
    this.coinLayout = coinLayout;
    this.gem = gem;
    this.genre = genre;
    this.icon = icon;
    this.layoutCard = layoutCard;
    this.media = media;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Same root, typed as a plain View.
  public View getRootView() {
    return getRoot();
  }

  public static MetaSdkCustomviewDiscoverAdvThumbnailBinding inflate(
      LayoutInflater inflater) {
    // Uses a null parent: no parent layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewDiscoverAdvThumbnailBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflate with true returns the parent, and bind needs the
    // layout's own root. addView below does the attaching instead.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_discover_adv_thumbnail, parent, false);
    // A null parent together with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MetaSdkCustomviewDiscoverAdvThumbnailBinding bind(View rootView) {
    // A missing child leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = ViewIds.coin;
      // findChildViewById looks only below rootView, never at rootView itself, and returns null if
      // the root is not a ViewGroup.
      TextView coin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = ViewIds.coinLayout;
      LinearLayout coinLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = ViewIds.gem;
      // gem is cast to FrameLayout here, unlike ImageView in the other bindings. A view with this
      // id of a different class throws ClassCastException.
      FrameLayout gem = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (gem == null) {
        break missingId;
      }

      id = ViewIds.genre;
      TextView genre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The card layout is the root view itself.
      ConstraintLayout layoutCard = (ConstraintLayout) rootView;

      // The root cast just above runs before media and title are looked up. A root of the wrong
      // type therefore fails there, and those two ids are never checked. The root's own id could
      // not be found through findChildViewById, which is why the root is reused directly.
      id = ViewIds.media;
      RadiusImageView media = (RadiusImageView) ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MetaSdkCustomviewDiscoverAdvThumbnailBinding((ConstraintLayout) rootView, coin,
          coinLayout, gem, genre, icon, layoutCard, media, title);
    }
    // getResourceName gives the package:type/entry name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, which is what callers must catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
