/*
 * Binds the meta_sdk_activity_installing_page layout: a ConstraintLayout root with a guideline,
 * two image views, a CircleRadiusProgressBar, a progress text view, a ViewPager2 and a title text
 * view. Either inflate overload ends in bind, which looks up the seven children in field order and
 * stops at the first one missing. A binding returned by bind therefore never holds a null view.
 * The fields are final and set once by the constructor, which does no checks of its own.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.widget.CircleRadiusProgressBar;

public final class MetaSdkActivityInstallingPageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Guideline is required like every other child, so removing it from the layout or changing
   * its id makes bind fail even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageViewGooglePlay;

  @NonNull
  public final ImageView metaSdkInstallingPageImageViewBack;

  /**
   * Typed to the SDK's CircleRadiusProgressBar, so the layout element with this id must be that
   * class or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleRadiusProgressBar metaSdkInstallingPageProgressBar;

  @NonNull
  public final TextView metaSdkInstallingPageTextViewCurrentProgress;

  /**
   * Only the pager reference is kept; this class sets no adapter or page callback on it.
   */
  @NonNull
  public final ViewPager2 metaSdkInstallingPageViewPager;

  @NonNull
  public final TextView textViewTitle;

  public MetaSdkActivityInstallingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imageViewGooglePlay,
      @NonNull ImageView metaSdkInstallingPageImageViewBack,
      @NonNull CircleRadiusProgressBar metaSdkInstallingPageProgressBar,
      @NonNull TextView metaSdkInstallingPageTextViewCurrentProgress,
      @NonNull ViewPager2 metaSdkInstallingPageViewPager, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageViewGooglePlay = imageViewGooglePlay;
    this.metaSdkInstallingPageImageViewBack = metaSdkInstallingPageImageViewBack;
    this.metaSdkInstallingPageProgressBar = metaSdkInstallingPageProgressBar;
    this.metaSdkInstallingPageTextViewCurrentProgress = metaSdkInstallingPageTextViewCurrentProgress;
    this.metaSdkInstallingPageViewPager = metaSdkInstallingPageViewPager;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkActivityInstallingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkActivityInstallingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the inflated root; it is attached afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.meta_sdk_activity_installing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkActivityInstallingPageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = ViewIds.guideline;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is cast to the declared type on assignment, so a view of the wrong type throws
      // ClassCastException instead of taking the break.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.imageView_googlePlay;
      ImageView imageViewGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGooglePlay == null) {
        break missingId;
      }

      id = ViewIds.meta_sdk_installing_page_imageView_back;
      ImageView metaSdkInstallingPageImageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (metaSdkInstallingPageImageViewBack == null) {
        break missingId;
      }

      id = ViewIds.meta_sdk_installing_page_progressBar;
      CircleRadiusProgressBar metaSdkInstallingPageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (metaSdkInstallingPageProgressBar == null) {
        break missingId;
      }

      id = ViewIds.meta_sdk_installing_page_textView_currentProgress;
      TextView metaSdkInstallingPageTextViewCurrentProgress = ViewBindings.findChildViewById(rootView, id);
      if (metaSdkInstallingPageTextViewCurrentProgress == null) {
        break missingId;
      }

      id = ViewIds.meta_sdk_installing_page_viewPager;
      ViewPager2 metaSdkInstallingPageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (metaSdkInstallingPageViewPager == null) {
        break missingId;
      }

      id = ViewIds.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // the two ImageViews, would still compile but would put each view in the wrong field.
      return new MetaSdkActivityInstallingPageBinding((ConstraintLayout) rootView, guideline,
          imageViewGooglePlay, metaSdkInstallingPageImageViewBack,
          metaSdkInstallingPageProgressBar, metaSdkInstallingPageTextViewCurrentProgress,
          metaSdkInstallingPageViewPager, textViewTitle);
    }
    // Example: if the pager is the first view missing, id holds
    // ViewIds.meta_sdk_installing_page_viewPager and the exception names that resource, even
    // though textView_title was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
