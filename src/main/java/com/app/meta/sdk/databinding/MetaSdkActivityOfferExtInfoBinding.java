/*
 * Binds the meta_sdk_activity_offer_ext_info layout: a ConstraintLayout root with a nested top
 * section, an action text view, a description text view and a WebView. It looks up the same
 * layout_top and textView_action ids as the adv info binding and wraps the top section with the
 * same MetaSdkLayoutAdvInfoBinding. Its description uses textView_desc_1 instead, and it adds the
 * WebView. Both inflate overloads end in bind, which returns only after all four lookups succeed.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkActivityOfferExtInfoBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MetaSdkLayoutAdvInfoBinding layoutTop;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewDesc1;

  /**
   * Only the WebView reference is kept; this class loads no content into it and configures nothing
   * on it.
   */
  @NonNull
  public final WebView webview;

  public MetaSdkActivityOfferExtInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetaSdkLayoutAdvInfoBinding layoutTop, @NonNull TextView textViewAction,
      @NonNull TextView textViewDesc1, @NonNull WebView webview) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.textViewAction = textViewAction;
    this.textViewDesc1 = textViewDesc1;
    this.webview = webview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkActivityOfferExtInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkActivityOfferExtInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the inflated root, so attachToParent set with a null
    // parent fails at addView.
    View root = inflater.inflate(LayoutIds.meta_sdk_activity_offer_ext_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkActivityOfferExtInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = ViewIds.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // The nested bind runs before the other three lookups, so an exception from the top section
      // surfaces first and stops this method.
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

      id = ViewIds.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new MetaSdkActivityOfferExtInfoBinding((ConstraintLayout) rootView, binding_layoutTop,
          textViewAction, textViewDesc1, webview);
    }
    // Example: if only the WebView is absent, the first three lookups succeed, id holds
    // ViewIds.webview, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
