/*
 * Holds direct references to the views of the search history layout, so callers read fields
 * instead of repeating findViewById. A binding comes from inflate, which builds the layout and
 * hands the new root to bind, or from bind on a root that already exists. bind looks up the icon,
 * the list and the title in that order. It throws a NullPointerException naming the first one it
 * cannot find, so a constructed binding has all three children set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkSearchHistoryBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteHistoryIcon;

  @NonNull
  public final RecyclerView searchHistoryRv;

  @NonNull
  public final TextView searchHistoryTitle;

  public MetaSdkSearchHistoryBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageView deleteHistoryIcon,
                                      @NonNull RecyclerView searchHistoryRv,
                                      @NonNull TextView searchHistoryTitle) {
    this.rootView = rootView;
    this.deleteHistoryIcon = deleteHistoryIcon;
    this.searchHistoryRv = searchHistoryRv;
    this.searchHistoryTitle = searchHistoryTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment forced off lets the inflater build layout params that suit
    // parent without adding the view yet. Because the adding happens below, attachToParent true
    // with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(LayoutIds.meta_sdk_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkSearchHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before searching, so after a break id holds the failing one. For
      // example, if the icon is found but the list is not, id is search_history_rv and the message
      // names that id.
      id = ViewIds.delete_history_icon;
      ImageView deleteHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteHistoryIcon == null) {
        break missingId;
      }

      id = ViewIds.search_history_rv;
      RecyclerView searchHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryRv == null) {
        break missingId;
      }

      id = ViewIds.search_history_title;
      TextView searchHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new MetaSdkSearchHistoryBinding((ConstraintLayout) rootView, deleteHistoryIcon,
          searchHistoryRv, searchHistoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
