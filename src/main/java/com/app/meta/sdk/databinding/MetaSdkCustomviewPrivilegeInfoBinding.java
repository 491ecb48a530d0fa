/*
 * Holds direct references to the views of one inflated privilege-info layout so callers can reach
 * them without repeated lookups. Callers either use inflate, which inflates the layout and passes
 * its root to bind, or call bind on a root they already have. bind looks up every required child
 * by id and either builds the object or throws, naming the first id it could not find. The root
 * must be a ConstraintLayout, since bind casts it and getRoot returns it as that type. Nothing
 * here changes after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.widget.CircleRadiusProgressBar;

public final class MetaSdkCustomviewPrivilegeInfoBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; every other field is a view that bind found beneath
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineProgress;

  @NonNull
  public final ImageView imageViewPrivilege;

  @NonNull
  public final LinearLayout layoutClientClose;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutRules;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Typed as a custom progress widget; if a view with this id exists but is of another class, the
   * assignment in bind fails with a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final CircleRadiusProgressBar progressBar;

  @NonNull
  public final TextView textViewClientClose;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewRatio;

  @NonNull
  public final TextView textViewRules;

  @NonNull
  public final TextView textViewViewDetail;

  @NonNull
  public final View viewTransparent;

  /**
   * Stores the references without checking them; the non-null promise on the fields rests on bind,
   * which calls this only after every lookup succeeded.
   */
  public MetaSdkCustomviewPrivilegeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineProgress, @NonNull ImageView imageViewPrivilege,
      @NonNull LinearLayout layoutClientClose, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearLayout layoutRules, @NonNull LinearLayout layoutTop,
      @NonNull CircleRadiusProgressBar progressBar, @NonNull TextView textViewClientClose,
      @NonNull TextView textViewDesc, @NonNull TextView textViewName, @NonNull TextView textViewRatio,
      @NonNull TextView textViewRules, @NonNull TextView textViewViewDetail,
      @NonNull View viewTransparent) {
    this.rootView = rootView;
    this.guidelineProgress = guidelineProgress;
    this.imageViewPrivilege = imageViewPrivilege;
    this.layoutClientClose = layoutClientClose;
    this.layoutContent = layoutContent;
    this.layoutRules = layoutRules;
    this.layoutTop = layoutTop;
    this.progressBar = progressBar;
    this.textViewClientClose = textViewClientClose;
    this.textViewDesc = textViewDesc;
    this.textViewName = textViewName;
    this.textViewRatio = textViewRatio;
    this.textViewRules = textViewRules;
    this.textViewViewDetail = textViewViewDetail;
    this.viewTransparent = viewTransparent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkCustomviewPrivilegeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params at inflate time and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkCustomviewPrivilegeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root; a given parent serves
    // only to build that root's layout params.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_privilege_info, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly, and
    // binding then runs with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkCustomviewPrivilegeInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup and left unchanged by a failed check, so a break out of this
    // labeled block skips the constructor call and carries the missing view's id; e.g. if
    // guideline_progress is found but imageView_privilege is not, id holds
    // ViewIds.imageView_privilege at the break.
    missingId: {
      id = ViewIds.guideline_progress;
      // Each lookup searches only beneath rootView, so ids also used by other layouts, such as
      // layout_content or textView_desc, resolve to this layout's views; the fixed order decides
      // which id is reported when several are missing.
      Guideline guidelineProgress = ViewBindings.findChildViewById(rootView, id);
      if (guidelineProgress == null) {
        break missingId;
      }

      id = ViewIds.imageView_privilege;
      ImageView imageViewPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPrivilege == null) {
        break missingId;
      }

      id = ViewIds.layout_client_close;
      LinearLayout layoutClientClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClientClose == null) {
        break missingId;
      }

      id = ViewIds.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = ViewIds.layout_rules;
      LinearLayout layoutRules = ViewBindings.findChildViewById(rootView, id);
      if (layoutRules == null) {
        break missingId;
      }

      id = ViewIds.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      CircleRadiusProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.textView_client_close;
      TextView textViewClientClose = ViewBindings.findChildViewById(rootView, id);
      if (textViewClientClose == null) {
        break missingId;
      }

      id = ViewIds.textView_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = ViewIds.textView_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = ViewIds.textView_ratio;
      TextView textViewRatio = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatio == null) {
        break missingId;
      }

      id = ViewIds.textView_rules;
      TextView textViewRules = ViewBindings.findChildViewById(rootView, id);
      if (textViewRules == null) {
        break missingId;
      }

      id = ViewIds.textView_view_detail;
      TextView textViewViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewDetail == null) {
        break missingId;
      }

      id = ViewIds.view_transparent;
      View viewTransparent = ViewBindings.findChildViewById(rootView, id);
      if (viewTransparent == null) {
        break missingId;
      }

      // Every lookup has passed by now; a root that is not a ConstraintLayout still fails here
      // with a ClassCastException.
      return new MetaSdkCustomviewPrivilegeInfoBinding((ConstraintLayout) rootView,
          guidelineProgress, imageViewPrivilege, layoutClientClose, layoutContent, layoutRules,
          layoutTop, progressBar, textViewClientClose, textViewDesc, textViewName, textViewRatio,
          textViewRules, textViewViewDetail, viewTransparent);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
