/*
 * Exposes the total-duration info screen's views: a ConstraintLayout root, an included top section
 * wrapped in its own binding, an action text and three description texts. inflate creates the tree
 * and passes it to bind, which resolves children by id in declaration order and throws on the
 * first one absent. bind can also be called on a root inflated elsewhere.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkActivityTotalDurationInfoBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MetaSdkLayoutAdvInfoBinding layoutTop;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewDesc1;

  @NonNull
  public final TextView textViewDesc2;

  @NonNull
  public final TextView textViewDesc3;

  public MetaSdkActivityTotalDurationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetaSdkLayoutAdvInfoBinding layoutTop, @NonNull TextView textViewAction,
      @NonNull TextView textViewDesc1, @NonNull TextView textViewDesc2,
      @NonNull TextView textViewDesc3) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.textViewAction = textViewAction;
    this.textViewDesc1 = textViewDesc1;
    this.textViewDesc2 = textViewDesc2;
    this.textViewDesc3 = textViewDesc3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkActivityTotalDurationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkActivityTotalDurationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment stays under this method's control; the parent,
    // when given, only supplies layout parameters.
    View root = inflater.inflate(LayoutIds.meta_sdk_activity_total_duration_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MetaSdkActivityTotalDurationInfoBinding.bind(root);
  }

  @NonNull
  public static MetaSdkActivityTotalDurationInfoBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The top section is looked up as a plain View and then handed to
      // MetaSdkLayoutAdvInfoBinding.bind, so the nested binding is built before the remaining text
      // views are checked.
      id = ViewIds.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      MetaSdkLayoutAdvInfoBinding binding_layoutTop = MetaSdkLayoutAdvInfoBinding.bind(layoutTop);

      id = ViewIds.textView_action;
      TextView textViewAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      id = ViewIds.textView_desc_1;
      TextView textViewDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc1 == null) {
        break missingId;
      }

      id = ViewIds.textView_desc_2;
      TextView textViewDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc2 == null) {
        break missingId;
      }

      id = ViewIds.textView_desc_3;
      TextView textViewDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc3 == null) {
        break missingId;
      }

      // Reaching this point means all five ids resolved; the root is cast on the assumption that
      // the layout's outer element is a ConstraintLayout.
      return new MetaSdkActivityTotalDurationInfoBinding((ConstraintLayout) rootView,
          binding_layoutTop, textViewAction, textViewDesc1, textViewDesc2, textViewDesc3);
    }
    // Only reached through a break, so id still holds the lookup that returned null; its resource
    // name, in package:type/entry form, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
