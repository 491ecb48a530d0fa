/*
 * Binds the meta_sdk_activity_offer_record layout. Its ConstraintLayout root holds an
 * EmptyContentView, a RecyclerView, a SmartRefreshLayout from the scwang smart refresh library and
 * a TitleView. Both inflate overloads end in bind, which resolves the four children in a fixed
 * order and passes them to the constructor. The class only stores references; it sets no adapter,
 * refresh listener or visibility itself.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.widget.EmptyContentView;
import com.app.meta.sdk.ui.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MetaSdkActivityOfferRecordBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyContentView emptyContentView;

  /**
   * Looked up from rootView directly, so it is found even if the layout nests it inside
   * smartRefreshLayout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleView titleView;

  public MetaSdkActivityOfferRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyContentView emptyContentView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.emptyContentView = emptyContentView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkActivityOfferRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkActivityOfferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the inflated root; it is attached afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.meta_sdk_activity_offer_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkActivityOfferRecordBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = ViewIds.emptyContentView;
      EmptyContentView emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.smartRefreshLayout;
      // Typed to SmartRefreshLayout, so the element with this id must be that class or a subclass.
      // Otherwise this assignment throws ClassCastException and bind never reaches the missing-id
      // message.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the four views go in the constructor's
      // parameter order.
      return new MetaSdkActivityOfferRecordBinding((ConstraintLayout) rootView, emptyContentView,
          recyclerView, smartRefreshLayout, titleView);
    }
    // Example: if titleView is the only missing view, the three earlier lookups succeed, id holds
    // ViewIds.titleView, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
