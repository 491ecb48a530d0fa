/*
 * Binds the search suggestion layout, whose only required child is a RecyclerView, to typed
 * fields. inflate creates the layout, optionally adds it to a parent, and passes the root to bind.
 * bind finds the list under that root and either returns a binding or throws a
 * NullPointerException whose message carries the resource name of the missing id.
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

public final class MetaSdkSearchSuggestViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView searchSuggestRv;

  public MetaSdkSearchSuggestViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView searchSuggestRv) {
    this.rootView = rootView;
    this.searchSuggestRv = searchSuggestRv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkSearchSuggestViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkSearchSuggestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.meta_sdk_search_suggest_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkSearchSuggestViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.search_suggest_rv;
      RecyclerView searchSuggestRv = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestRv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MetaSdkSearchSuggestViewBinding((ConstraintLayout) rootView, searchSuggestRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
