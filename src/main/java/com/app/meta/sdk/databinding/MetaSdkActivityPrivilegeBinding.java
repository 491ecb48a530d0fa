/*
 * Binds the meta_sdk_activity_privilege layout: a ConstraintLayout root with ten required
 * children, including a PrivilegePageBannerView and a TitleView from this SDK's ui packages, a
 * material TabLayout and a ViewPager. inflate builds the view tree and always ends in bind. bind
 * finds each child by id in declaration order. It returns a holder with every field set, or throws
 * a NullPointerException naming the first id that was not found. The holder keeps only references
 * and adds no behaviour.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.privilege.PrivilegePageBannerView;
import com.app.meta.sdk.ui.widget.TitleView;
import com.google.android.material.tabs.TabLayout;

public final class MetaSdkActivityPrivilegeBinding {
  /**
   * This is the rootView given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The lookup's assignment casts to PrivilegePageBannerView, so the element with this id must be
   * that class or a subclass.
   */
  @NonNull
  public final PrivilegePageBannerView bannerView;

  @NonNull
  public final ImageView imageViewBannerBottom;

  @NonNull
  public final LinearLayout layoutClientClose;

  /**
   * Declared as plain View, so any view type carrying this id is accepted and no narrowing cast
   * can fail for it.
   */
  @NonNull
  public final View layoutTopBg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewClientClose;

  @NonNull
  public final TextView textViewEarnGems;

  @NonNull
  public final TextView textViewRules;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores each argument as given; bind passes only views it has already checked for null.
   */
  public MetaSdkActivityPrivilegeBinding(@NonNull ConstraintLayout root,
      @NonNull PrivilegePageBannerView bannerView, @NonNull ImageView imageViewBannerBottom,
      @NonNull LinearLayout layoutClientClose, @NonNull View layoutTopBg,
      @NonNull TabLayout tabLayout, @NonNull TextView textViewClientClose,
      @NonNull TextView textViewEarnGems, @NonNull TextView textViewRules,
      @NonNull TitleView titleView, @NonNull ViewPager viewPager) {
    this.root = root;
    this.bannerView = bannerView;
    this.imageViewBannerBottom = imageViewBannerBottom;
    this.layoutClientClose = layoutClientClose;
    this.layoutTopBg = layoutTopBg;
    this.tabLayout = tabLayout;
    this.textViewClientClose = textViewClientClose;
    this.textViewEarnGems = textViewEarnGems;
    this.textViewRules = textViewRules;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * No parent and no attaching, so the root receives no parent-derived LayoutParams.
   */
  @NonNull
  public static MetaSdkActivityPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkActivityPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only shapes LayoutParams. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.meta_sdk_activity_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkActivityPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break out of this labeled block leaves id naming the view
    // that was missing. If tabLayout is absent, four lookups succeed, the fifth breaks, and the
    // error names the tabLayout resource.
    missingId: {
      id = ViewIds.bannerView;
      PrivilegePageBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = ViewIds.imageView_banner_bottom;
      ImageView imageViewBannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBannerBottom == null) {
        break missingId;
      }

      id = ViewIds.layout_client_close;
      LinearLayout layoutClientClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClientClose == null) {
        break missingId;
      }

      id = ViewIds.layout_top_bg;
      View layoutTopBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBg == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.textView_client_close;
      TextView textViewClientClose = ViewBindings.findChildViewById(rootView, id);
      if (textViewClientClose == null) {
        break missingId;
      }

      id = ViewIds.textView_earn_gems;
      TextView textViewEarnGems = ViewBindings.findChildViewById(rootView, id);
      if (textViewEarnGems == null) {
        break missingId;
      }

      id = ViewIds.textView_rules;
      TextView textViewRules = ViewBindings.findChildViewById(rootView, id);
      if (textViewRules == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after all ten children were found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new MetaSdkActivityPrivilegeBinding((ConstraintLayout) rootView, bannerView,
          imageViewBannerBottom, layoutClientClose, layoutTopBg, tabLayout, textViewClientClose,
          textViewEarnGems, textViewRules, titleView, viewPager);
    }
    // Converts the failing id into its resource name for the message; an id unknown to these
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
