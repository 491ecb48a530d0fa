/*
 * Holds typed references to the nineteen required child views of the meta_sdk_activity_permission
 * layout, whose root must be a ConstraintLayout. Both inflate overloads inflate that layout and
 * hand it to bind, so bind is the only place that resolves views. bind checks the ids one after
 * another, in the order the fields are declared. It returns a fully populated instance or throws a
 * NullPointerException carrying the resource name of the first id it could not find. All
 * references are final and set once in the constructor.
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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkActivityPermissionBinding {
  /**
   * This is the same object bind received as rootView, narrowed to ConstraintLayout; getRoot
   * returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Each of the six ImageView fields is matched by its own id. bind refuses to build an instance
   * if any one of them is absent, so none is null in an instance built by bind.
   */
  @NonNull
  public final ImageView imageViewAlertWindow;

  @NonNull
  public final ImageView imageViewCheckAlertWindow;

  @NonNull
  public final ImageView imageViewCheckNotification;

  @NonNull
  public final ImageView imageViewCheckUsage;

  @NonNull
  public final ImageView imageViewNotification;

  @NonNull
  public final ImageView imageViewUsage;

  /**
   * These three ConstraintLayout containers are looked up like the other children. The lookup's
   * assignment casts to ConstraintLayout, so an id that sits on another view type fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final ConstraintLayout layoutAlertWindow;

  @NonNull
  public final ConstraintLayout layoutNotification;

  @NonNull
  public final ConstraintLayout layoutUsage;

  /**
   * The element carrying this id must be a LottieAnimationView or a subclass, because the lookup
   * result is cast to that type.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * The nine TextView fields follow the same rule and are resolved in this same declared order.
   */
  @NonNull
  public final TextView textViewAlertWindowDesc;

  @NonNull
  public final TextView textViewAlertWindowTitle;

  @NonNull
  public final TextView textViewGoToSettings;

  @NonNull
  public final TextView textViewNotificationDesc;

  @NonNull
  public final TextView textViewNotificationTitle;

  @NonNull
  public final TextView textViewPolicy;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUsageDesc;

  @NonNull
  public final TextView textViewUsageTitle;

  /**
   * Assigns each argument to its field with no checks. The annotations state the contract, and
   * bind meets it by passing only views it has already tested for null.
   */
  public MetaSdkActivityPermissionBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageViewAlertWindow, @NonNull ImageView imageViewCheckAlertWindow,
      @NonNull ImageView imageViewCheckNotification, @NonNull ImageView imageViewCheckUsage,
      @NonNull ImageView imageViewNotification, @NonNull ImageView imageViewUsage,
      @NonNull ConstraintLayout layoutAlertWindow, @NonNull ConstraintLayout layoutNotification,
      @NonNull ConstraintLayout layoutUsage, @NonNull LottieAnimationView lottieView,
      @NonNull TextView textViewAlertWindowDesc, @NonNull TextView textViewAlertWindowTitle,
      @NonNull TextView textViewGoToSettings, @NonNull TextView textViewNotificationDesc,
      @NonNull TextView textViewNotificationTitle, @NonNull TextView textViewPolicy,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUsageDesc,
      @NonNull TextView textViewUsageTitle) {
    this.root = root;
    this.imageViewAlertWindow = imageViewAlertWindow;
    this.imageViewCheckAlertWindow = imageViewCheckAlertWindow;
    this.imageViewCheckNotification = imageViewCheckNotification;
    this.imageViewCheckUsage = imageViewCheckUsage;
    this.imageViewNotification = imageViewNotification;
    this.imageViewUsage = imageViewUsage;
    this.layoutAlertWindow = layoutAlertWindow;
    this.layoutNotification = layoutNotification;
    this.layoutUsage = layoutUsage;
    this.lottieView = lottieView;
    this.textViewAlertWindowDesc = textViewAlertWindowDesc;
    this.textViewAlertWindowTitle = textViewAlertWindowTitle;
    this.textViewGoToSettings = textViewGoToSettings;
    this.textViewNotificationDesc = textViewNotificationDesc;
    this.textViewNotificationTitle = textViewNotificationTitle;
    this.textViewPolicy = textViewPolicy;
    this.textViewTitle = textViewTitle;
    this.textViewUsageDesc = textViewUsageDesc;
    this.textViewUsageTitle = textViewUsageTitle;
  }

  /**
   * When inflate ran with attachToParent false, the caller must add this view to a hierarchy
   * itself.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams derived from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static MetaSdkActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's LayoutParams
    // from parent without adding it. The addView below attaches only on request, and parent must
    // be non-null in that case.
    View root = inflater.inflate(LayoutIds.meta_sdk_activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must hold every required id somewhere beneath it and must itself be a
   * ConstraintLayout for the cast when the instance is built.
   */
  @NonNull
  public static MetaSdkActivityPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path, skipping the return.
    // Because id is reassigned right before every lookup, it holds the one that failed. If
    // lottieView is absent, the first nine lookups succeed, id equals ViewIds.lottieView at the
    // break, and the message names that resource.
    missingId: {
      id = ViewIds.imageView_alert_window;
      // findChildViewById returns a generic View subtype, so this assignment casts to ImageView; a
      // view of another type with this id throws ClassCastException here.
      ImageView imageViewAlertWindow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlertWindow == null) {
        break missingId;
      }

      id = ViewIds.imageView_check_alert_window;
      ImageView imageViewCheckAlertWindow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckAlertWindow == null) {
        break missingId;
      }

      id = ViewIds.imageView_check_notification;
      ImageView imageViewCheckNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckNotification == null) {
        break missingId;
      }

      id = ViewIds.imageView_check_usage;
      ImageView imageViewCheckUsage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckUsage == null) {
        break missingId;
      }

      id = ViewIds.imageView_notification;
      ImageView imageViewNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotification == null) {
        break missingId;
      }

      id = ViewIds.imageView_usage;
      ImageView imageViewUsage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUsage == null) {
        break missingId;
      }

      id = ViewIds.layout_alert_window;
      ConstraintLayout layoutAlertWindow = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlertWindow == null) {
        break missingId;
      }

      id = ViewIds.layout_notification;
      ConstraintLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = ViewIds.layout_usage;
      ConstraintLayout layoutUsage = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsage == null) {
        break missingId;
      }

      id = ViewIds.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = ViewIds.textView_alert_window_desc;
      TextView textViewAlertWindowDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlertWindowDesc == null) {
        break missingId;
      }

      id = ViewIds.textView_alert_window_title;
      TextView textViewAlertWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlertWindowTitle == null) {
        break missingId;
      }

      id = ViewIds.textView_go_to_settings;
      TextView textViewGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoToSettings == null) {
        break missingId;
      }

      id = ViewIds.textView_notification_desc;
      TextView textViewNotificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationDesc == null) {
        break missingId;
      }

      id = ViewIds.textView_notification_title;
      TextView textViewNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationTitle == null) {
        break missingId;
      }

      id = ViewIds.textView_policy;
      TextView textViewPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPolicy == null) {
        break missingId;
      }

      id = ViewIds.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = ViewIds.textView_usage_desc;
      TextView textViewUsageDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsageDesc == null) {
        break missingId;
      }

      id = ViewIds.textView_usage_title;
      TextView textViewUsageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsageTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view. The cast of rootView happens only
      // now, so a root of the wrong type fails after all children were found.
      return new MetaSdkActivityPermissionBinding((ConstraintLayout) rootView, imageViewAlertWindow,
          imageViewCheckAlertWindow, imageViewCheckNotification, imageViewCheckUsage,
          imageViewNotification, imageViewUsage, layoutAlertWindow, layoutNotification, layoutUsage,
          lottieView, textViewAlertWindowDesc, textViewAlertWindowTitle, textViewGoToSettings,
          textViewNotificationDesc, textViewNotificationTitle, textViewPolicy, textViewTitle,
          textViewUsageDesc, textViewUsageTitle);
    }
    // Turns the failing integer id into its full resource name for the message; getResourceName
    // throws Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, not every absent one, so fixing one id can reveal
    // the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
