/*
 * Binds a footer layout with a RelativeLayout root, holding a loading image, a retry text and a
 * title text. The inflate methods create the tree and pass its root to bind. bind looks up the
 * three children by id in turn and returns an instance only when all exist. Otherwise it throws an
 * exception that names the first missing id.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkPagingLoadStateFooterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView title;

  public MetaSdkPagingLoadStateFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loading, @NonNull TextView retry, @NonNull TextView title) {
    this.rootView = rootView;
    this.loading = loading;
    this.retry = retry;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkPagingLoadStateFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // The footer is returned detached and built without a parent, so adding it to a container is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkPagingLoadStateFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.meta_sdk_paging_load_state_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkPagingLoadStateFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.loading;
      ImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // This is the last of three lookups. Reaching the return below means loading, retry and
      // title were all found.
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MetaSdkPagingLoadStateFooterBinding((RelativeLayout) rootView, loading, retry,
          title);
    }
    // id still holds the value assigned just before the failed lookup. For example, if loading
    // exists but retry does not, the message names retry's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
