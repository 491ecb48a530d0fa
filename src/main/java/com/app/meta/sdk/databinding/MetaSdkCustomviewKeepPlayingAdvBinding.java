/*
 * Binds the keep-playing ad card: a ConstraintLayout root with a Guideline, an advertiser name
 * text, a media image inside a CardView and a play icon. The inflate overloads create the root and
 * pass it to bind, which resolves all five children in a fixed order. It throws
 * NullPointerException naming the first missing ID and casts the root to ConstraintLayout only
 * once every lookup has succeeded.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewKeepPlayingAdvBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout positioning helper; bind looks it up and requires it like the
   * visible children, so removing it from the layout makes bind throw.
   */
  public final Guideline adNameGuideLine;

  public final TextView advName;

  public final ImageView keepPlayingAdMedia;

  public final CardView keepPlayingAdMediaCard;

  public final ImageView keepPlayingPlayIcon;

  public MetaSdkCustomviewKeepPlayingAdvBinding(ConstraintLayout rootView,
      Guideline adNameGuideLine, TextView advName, ImageView keepPlayingAdMedia,
      CardView keepPlayingAdMediaCard, ImageView keepPlayingPlayIcon) {
    this.rootView = rootView;
    this.adNameGuideLine = adNameGuideLine;
    this.advName = advName;
    this.keepPlayingAdMedia = keepPlayingAdMedia;
    this.keepPlayingAdMediaCard = keepPlayingAdMediaCard;
    this.keepPlayingPlayIcon = keepPlayingPlayIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MetaSdkCustomviewKeepPlayingAdvBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewKeepPlayingAdvBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Adding through addView instead of letting the inflater attach keeps the returned view the
    // card root; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_keep_playing_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MetaSdkCustomviewKeepPlayingAdvBinding bind(View rootView) {
    int id;
    // id holds each ID just before its lookup; e.g. if ad_name_guide_line and adv_name resolve but
    // keep_playing_ad_media does not, the break leaves id at that ID and the message carries its
    // resource name.
    missingId: {
      id = ViewIds.ad_name_guide_line;
      Guideline adNameGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (adNameGuideLine == null) {
        break missingId;
      }

      id = ViewIds.adv_name;
      TextView advName = ViewBindings.findChildViewById(rootView, id);
      if (advName == null) {
        break missingId;
      }

      id = ViewIds.keep_playing_ad_media;
      ImageView keepPlayingAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (keepPlayingAdMedia == null) {
        break missingId;
      }

      id = ViewIds.keep_playing_ad_media_card;
      CardView keepPlayingAdMediaCard = ViewBindings.findChildViewById(rootView, id);
      if (keepPlayingAdMediaCard == null) {
        break missingId;
      }

      id = ViewIds.keep_playing_play_icon;
      ImageView keepPlayingPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (keepPlayingPlayIcon == null) {
        break missingId;
      }

      return new MetaSdkCustomviewKeepPlayingAdvBinding((ConstraintLayout) rootView,
          adNameGuideLine, advName, keepPlayingAdMedia, keepPlayingAdMediaCard,
          keepPlayingPlayIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
