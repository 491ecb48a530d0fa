/*
 * Wraps the web-view screen layout: a RelativeLayout root with a progress bar, a title bar and a
 * WebView, each exposed as a final field. inflate builds the tree and delegates to bind, which
 * looks up the three children by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.widget.TitleView;

public final class MetaSdkActivityWebviewBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final WebView webview;

  /**
   * Takes views that bind has already resolved; nothing here checks them, so direct callers must
   * supply views from the same tree.
   */
  public MetaSdkActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TitleView titleView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false, as in the one-argument overload; with true,
    // the root is added to parent after inflation rather than by the inflater.
    View root = inflater.inflate(LayoutIds.meta_sdk_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MetaSdkActivityWebviewBinding.bind(root);
  }

  @NonNull
  public static MetaSdkActivityWebviewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The order progressBar, titleView, webview decides which id is reported when more than one is
    // absent.
    missingId: {
      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout at the top of the layout.
      return new MetaSdkActivityWebviewBinding((RelativeLayout) rootView, progressBar, titleView,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
