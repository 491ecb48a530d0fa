/*
 * Wraps the search-associated-word item layout: a ConstraintLayout root with header and footer
 * ImageViews and a word TextView. bind checks the three children in a fixed order (footer, header,
 * then text). On success it stores them all with the root so callers can reach each view directly.
 * inflate delegates to bind after creating the tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkViewholderSearchAssociatedWordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchAssociatedFooter;

  @NonNull
  public final ImageView searchAssociatedHeader;

  @NonNull
  public final TextView searchAssociatedWordTv;

  /**
   * Footer precedes header in the argument list; both are ImageViews, so the compiler cannot catch
   * them being swapped.
   */
  public MetaSdkViewholderSearchAssociatedWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchAssociatedFooter, @NonNull ImageView searchAssociatedHeader,
      @NonNull TextView searchAssociatedWordTv) {
    this.rootView = rootView;
    this.searchAssociatedFooter = searchAssociatedFooter;
    this.searchAssociatedHeader = searchAssociatedHeader;
    this.searchAssociatedWordTv = searchAssociatedWordTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkViewholderSearchAssociatedWordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("deprecation")
  public static MetaSdkViewholderSearchAssociatedWordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: parent, when given, only informs layout parameters until addView
    // attaches the root.
    @NonNull View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_search_associated_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderSearchAssociatedWordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Footer is checked first, so if every child is absent the error names
      // search_associated_footer.
      id = ViewIds.search_associated_footer;
      ImageView searchAssociatedFooter = ViewBindings.findChildViewById(rootView, id);
      if (searchAssociatedFooter == null) {
        break missingId;
      }

      id = ViewIds.search_associated_header;
      ImageView searchAssociatedHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchAssociatedHeader == null) {
        break missingId;
      }

      // If footer and header are found but the text is not, id holds search_associated_word_tv and
      // the message names it.
      id = ViewIds.search_associated_word_tv;
      TextView searchAssociatedWordTv = ViewBindings.findChildViewById(rootView, id);
      if (searchAssociatedWordTv == null) {
        break missingId;
      }

      return new MetaSdkViewholderSearchAssociatedWordBinding((ConstraintLayout) rootView,
          searchAssociatedFooter, searchAssociatedHeader, searchAssociatedWordTv);
    }
    // Shared exit for all three failed lookups; the last value written to id decides which name
    // appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
