/*
 * Binds the meta_sdk_activity_search layout, a ConstraintLayout root with fifteen required
 * children. Two of them, the history and trending areas, are included sub-layouts. bind finds
 * their root views by id, passes each to the matching nested binding's own bind, and stores that
 * binding instead of the view. Everything else follows the common path: inflate builds the tree,
 * bind resolves children in declaration order, and the first missing id stops the process with a
 * NullPointerException naming it.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MetaSdkActivitySearchBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView clearInput;

  @NonNull
  public final EditText metaSdkEditTextSearch;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchAction;

  @NonNull
  public final FrameLayout searchArea;

  @NonNull
  public final FrameLayout searchAssociatedArea;

  @NonNull
  public final RecyclerView searchAssociatedRv;

  /**
   * This field holds a nested binding, not a view. It is built from the view found under the
   * search_history_area id.
   */
  @NonNull
  public final MetaSdkSearchHistoryBinding searchHistoryArea;

  @NonNull
  public final NestedScrollView searchNestScrollView;

  @NonNull
  public final LinearLayout searchResultEmptyLl;

  /**
   * Typed as plain View, so whatever carries the search_root id is accepted without a narrowing
   * cast.
   */
  @NonNull
  public final View searchRoot;

  /**
   * Like the history area, this holds the nested binding built from the view with the
   * search_trending_area id.
   */
  @NonNull
  public final MetaSdkSearchTrendingBinding searchTrendingArea;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Assigns each argument with no checks; bind supplies only non-null views and fully built nested
   * bindings.
   */
  public MetaSdkActivitySearchBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView backImg, @NonNull ImageView clearInput,
      @NonNull EditText metaSdkEditTextSearch, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ImageView searchAction,
      @NonNull FrameLayout searchArea, @NonNull FrameLayout searchAssociatedArea,
      @NonNull RecyclerView searchAssociatedRv,
      @NonNull MetaSdkSearchHistoryBinding searchHistoryArea,
      @NonNull NestedScrollView searchNestScrollView, @NonNull LinearLayout searchResultEmptyLl,
      @NonNull View searchRoot, @NonNull MetaSdkSearchTrendingBinding searchTrendingArea,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.root = root;
    this.backImg = backImg;
    this.clearInput = clearInput;
    this.metaSdkEditTextSearch = metaSdkEditTextSearch;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchAction = searchAction;
    this.searchArea = searchArea;
    this.searchAssociatedArea = searchAssociatedArea;
    this.searchAssociatedRv = searchAssociatedRv;
    this.searchHistoryArea = searchHistoryArea;
    this.searchNestScrollView = searchNestScrollView;
    this.searchResultEmptyLl = searchResultEmptyLl;
    this.searchRoot = searchRoot;
    this.searchTrendingArea = searchTrendingArea;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * No parent and no attaching, so the root gets no parent-derived LayoutParams.
   */
  @NonNull
  public static MetaSdkActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies LayoutParams. Attaching is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.meta_sdk_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this labeled block leaves it holding
    // the id that failed. If clear_input is absent, the first lookup succeeds, the second breaks,
    // and the error names clear_input.
    missingId: {
      id = ViewIds.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = ViewIds.clear_input;
      ImageView clearInput = ViewBindings.findChildViewById(rootView, id);
      if (clearInput == null) {
        break missingId;
      }

      id = ViewIds.meta_sdk_editText_search;
      // The lookup result is cast to EditText on assignment; a view of another type with this id
      // throws ClassCastException rather than the missing-view error.
      EditText metaSdkEditTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (metaSdkEditTextSearch == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.search_action;
      ImageView searchAction = ViewBindings.findChildViewById(rootView, id);
      if (searchAction == null) {
        break missingId;
      }

      id = ViewIds.search_area;
      FrameLayout searchArea = ViewBindings.findChildViewById(rootView, id);
      if (searchArea == null) {
        break missingId;
      }

      id = ViewIds.search_associated_area;
      FrameLayout searchAssociatedArea = ViewBindings.findChildViewById(rootView, id);
      if (searchAssociatedArea == null) {
        break missingId;
      }

      id = ViewIds.search_associated_rv;
      RecyclerView searchAssociatedRv = ViewBindings.findChildViewById(rootView, id);
      if (searchAssociatedRv == null) {
        break missingId;
      }

      id = ViewIds.search_history_area;
      // Looked up as a plain View because the nested binding, not this class, checks what the
      // included root contains.
      View searchHistoryArea = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryArea == null) {
        break missingId;
      }
      // Runs the nested bind at once, before the remaining lookups. If it throws for a view inside
      // the included layout, that exception leaves this method and the later ids are never
      // checked.
      MetaSdkSearchHistoryBinding binding_searchHistoryArea = MetaSdkSearchHistoryBinding.bind(searchHistoryArea);

      id = ViewIds.search_nest_scroll_view;
      NestedScrollView searchNestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (searchNestScrollView == null) {
        break missingId;
      }

      id = ViewIds.search_result_empty_ll;
      LinearLayout searchResultEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (searchResultEmptyLl == null) {
        break missingId;
      }

      id = ViewIds.search_root;
      View searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }

      id = ViewIds.search_trending_area;
      View searchTrendingArea = ViewBindings.findChildViewById(rootView, id);
      if (searchTrendingArea == null) {
        break missingId;
      }
      // Same as for the history area: a failure inside the trending layout surfaces here, before
      // smartRefreshLayout is looked up.
      MetaSdkSearchTrendingBinding binding_searchTrendingArea = MetaSdkSearchTrendingBinding.bind(searchTrendingArea);

      id = ViewIds.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The included root views are replaced by their nested bindings in the constructor call. The
      // cast of rootView happens only now, after every child and nested binding succeeded.
      return new MetaSdkActivitySearchBinding((ConstraintLayout) rootView, backImg, clearInput,
          metaSdkEditTextSearch, progressBar, recyclerView, searchAction, searchArea,
          searchAssociatedArea, searchAssociatedRv, binding_searchHistoryArea, searchNestScrollView,
          searchResultEmptyLl, searchRoot, binding_searchTrendingArea, smartRefreshLayout);
    }
    // Converts the failing id into its resource name for the message; getResourceName throws
    // instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
