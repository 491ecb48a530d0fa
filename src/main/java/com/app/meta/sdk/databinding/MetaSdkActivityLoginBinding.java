/*
 * Binds the meta_sdk_activity_login layout. Its ConstraintLayout root holds a privacy checkbox
 * row, a gmail and a guest login area (each with an icon, an arrow icon and a tip), a loading
 * progress bar, the app's icon, name image and description, and several other text views. Either
 * inflate overload ends in bind, which runs nineteen lookups in field order, setting id before
 * each one so that a failure names the view. Only when all succeed are the views passed to the
 * constructor in that same order. The holder keeps final references and sets no listeners or state
 * on them.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkActivityLoginBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatCheckBox, so the element with id checkbox_privacy must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatCheckBox checkboxPrivacy;

  /**
   * Both login areas are ConstraintLayouts under the root. Their icons and tips are looked up from
   * rootView, not from these areas, so they are found wherever they sit beneath the root.
   */
  @NonNull
  public final ConstraintLayout gmailLoginArea;

  @NonNull
  public final ImageView gmailLoginArrowIcon;

  @NonNull
  public final ImageView gmailLoginIcon;

  @NonNull
  public final TextView gmailLoginTip;

  @NonNull
  public final ConstraintLayout guestLoginArea;

  @NonNull
  public final ImageView guestLoginArrowIcon;

  @NonNull
  public final ImageView guestLoginIcon;

  @NonNull
  public final TextView guestLoginTip;

  /**
   * Comes from guest_login_tips_tv, an id distinct from guest_login_tip, and both must exist for
   * bind to succeed.
   */
  @NonNull
  public final TextView guestLoginTipsTv;

  /**
   * Required even though a Guideline draws nothing: a layout without guideline2 makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LinearLayout layoutPrivacy;

  /**
   * A ContentLoadingProgressBar from androidx.core. It is found by id regardless of its
   * visibility, so it must stay in the layout even if it starts hidden.
   */
  @NonNull
  public final ContentLoadingProgressBar loginLoadingProgress;

  @NonNull
  public final TextView loginMoreWayTv;

  @NonNull
  public final TextView loginPageAppDescTv;

  @NonNull
  public final ImageView loginPageAppIconIv;

  /**
   * This field is an ImageView despite its name. bind casts the view with id
   * login_page_app_name_title to ImageView, so a text view under that id would throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView loginPageAppNameTitle;

  @NonNull
  public final ConstraintLayout loginTypeArea;

  @NonNull
  public final TextView textViewSeePrivacy;

  /**
   * Among the twenty parameters are six TextViews, six ImageViews and four ConstraintLayouts, so a
   * reordered call still compiles. Callers must keep the declaration order that bind uses.
   */
  public MetaSdkActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxPrivacy, @NonNull ConstraintLayout gmailLoginArea,
      @NonNull ImageView gmailLoginArrowIcon, @NonNull ImageView gmailLoginIcon,
      @NonNull TextView gmailLoginTip, @NonNull ConstraintLayout guestLoginArea,
      @NonNull ImageView guestLoginArrowIcon, @NonNull ImageView guestLoginIcon,
      @NonNull TextView guestLoginTip, @NonNull TextView guestLoginTipsTv,
      @NonNull Guideline guideline2, @NonNull LinearLayout layoutPrivacy,
      @NonNull ContentLoadingProgressBar loginLoadingProgress, @NonNull TextView loginMoreWayTv,
      @NonNull TextView loginPageAppDescTv, @NonNull ImageView loginPageAppIconIv,
      @NonNull ImageView loginPageAppNameTitle, @NonNull ConstraintLayout loginTypeArea,
      @NonNull TextView textViewSeePrivacy) {
    this.rootView = rootView;
    this.checkboxPrivacy = checkboxPrivacy;
    this.gmailLoginArea = gmailLoginArea;
    this.gmailLoginArrowIcon = gmailLoginArrowIcon;
    this.gmailLoginIcon = gmailLoginIcon;
    this.gmailLoginTip = gmailLoginTip;
    this.guestLoginArea = guestLoginArea;
    this.guestLoginArrowIcon = guestLoginArrowIcon;
    this.guestLoginIcon = guestLoginIcon;
    this.guestLoginTip = guestLoginTip;
    this.guestLoginTipsTv = guestLoginTipsTv;
    this.guideline2 = guideline2;
    this.layoutPrivacy = layoutPrivacy;
    this.loginLoadingProgress = loginLoadingProgress;
    this.loginMoreWayTv = loginMoreWayTv;
    this.loginPageAppDescTv = loginPageAppDescTv;
    this.loginPageAppIconIv = loginPageAppIconIv;
    this.loginPageAppNameTitle = loginPageAppNameTitle;
    this.loginTypeArea = loginTypeArea;
    this.textViewSeePrivacy = textViewSeePrivacy;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the inflated root; it is attached afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.meta_sdk_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkActivityLoginBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = ViewIds.checkbox_privacy;
      // Each lookup searches below rootView and casts to the declared type, so a view of the wrong
      // type fails here with ClassCastException instead of taking the break.
      AppCompatCheckBox checkboxPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivacy == null) {
        break missingId;
      }

      id = ViewIds.gmail_login_area;
      ConstraintLayout gmailLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (gmailLoginArea == null) {
        break missingId;
      }

      id = ViewIds.gmail_login_arrow_icon;
      ImageView gmailLoginArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (gmailLoginArrowIcon == null) {
        break missingId;
      }

      id = ViewIds.gmail_login_icon;
      ImageView gmailLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (gmailLoginIcon == null) {
        break missingId;
      }

      id = ViewIds.gmail_login_tip;
      TextView gmailLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (gmailLoginTip == null) {
        break missingId;
      }

      id = ViewIds.guest_login_area;
      ConstraintLayout guestLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginArea == null) {
        break missingId;
      }

      id = ViewIds.guest_login_arrow_icon;
      ImageView guestLoginArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginArrowIcon == null) {
        break missingId;
      }

      id = ViewIds.guest_login_icon;
      ImageView guestLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginIcon == null) {
        break missingId;
      }

      id = ViewIds.guest_login_tip;
      TextView guestLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginTip == null) {
        break missingId;
      }

      id = ViewIds.guest_login_tips_tv;
      TextView guestLoginTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginTipsTv == null) {
        break missingId;
      }

      id = ViewIds.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ViewIds.layout_privacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = ViewIds.login_loading_progress;
      ContentLoadingProgressBar loginLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingProgress == null) {
        break missingId;
      }

      id = ViewIds.login_more_way_tv;
      TextView loginMoreWayTv = ViewBindings.findChildViewById(rootView, id);
      if (loginMoreWayTv == null) {
        break missingId;
      }

      id = ViewIds.login_page_app_desc_tv;
      TextView loginPageAppDescTv = ViewBindings.findChildViewById(rootView, id);
      if (loginPageAppDescTv == null) {
        break missingId;
      }

      id = ViewIds.login_page_app_icon_iv;
      ImageView loginPageAppIconIv = ViewBindings.findChildViewById(rootView, id);
      if (loginPageAppIconIv == null) {
        break missingId;
      }

      id = ViewIds.login_page_app_name_title;
      ImageView loginPageAppNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginPageAppNameTitle == null) {
        break missingId;
      }

      id = ViewIds.login_type_area;
      ConstraintLayout loginTypeArea = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeArea == null) {
        break missingId;
      }

      id = ViewIds.textView_see_privacy;
      TextView textViewSeePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeePrivacy == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; the arguments must
      // follow the constructor's parameter order exactly.
      return new MetaSdkActivityLoginBinding((ConstraintLayout) rootView, checkboxPrivacy,
          gmailLoginArea, gmailLoginArrowIcon, gmailLoginIcon, gmailLoginTip, guestLoginArea,
          guestLoginArrowIcon, guestLoginIcon, guestLoginTip, guestLoginTipsTv, guideline2,
          layoutPrivacy, loginLoadingProgress, loginMoreWayTv, loginPageAppDescTv,
          loginPageAppIconIv, loginPageAppNameTitle, loginTypeArea, textViewSeePrivacy);
    }
    // Example: if the layout lacks guideline2, the ten lookups before it succeed and their views
    // are dropped. id holds ViewIds.guideline2 at the break, and the message names that resource,
    // while the eight later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
