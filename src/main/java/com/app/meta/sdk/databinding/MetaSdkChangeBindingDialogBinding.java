/*
 * Binds the change-binding dialog layout: a LinearLayout root with an asset-info ConstraintLayout,
 * old and new asset-info LinearLayouts, a change icon, a tips icon and four texts for the title,
 * description, left and right. bind resolves all nine children by id, in the order the fields are
 * declared, and throws a NullPointerException naming the first id it cannot find. It calls the
 * constructor only when every lookup succeeds. inflate creates the tree and passes it to bind, so
 * both entry points give the same guarantees.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkChangeBindingDialogBinding implements ViewBinding {

  /**
   * The root view of the layout represented by this binding.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout assetInfoArea;

  @NonNull
  public final ImageView assetInfoChangeIcon;

  @NonNull
  public final TextView changeBindingDesc;

  @NonNull
  public final TextView changeBindingLeft;

  @NonNull
  public final TextView changeBindingRight;

  @NonNull
  public final ImageView changeBindingTipsIcon;

  @NonNull
  public final TextView changeBindingTitle;

  @NonNull
  public final LinearLayout newAssetInfoArea;

  @NonNull
  public final LinearLayout oldAssetInfoArea;

  /**
   * Assigns the ten references as received; the constructor itself performs no checks, so building
   * an instance outside bind skips the missing-view check.
   */
  public MetaSdkChangeBindingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout assetInfoArea, @NonNull ImageView assetInfoChangeIcon,
      @NonNull TextView changeBindingDesc, @NonNull TextView changeBindingLeft,
      @NonNull TextView changeBindingRight, @NonNull ImageView changeBindingTipsIcon,
      @NonNull TextView changeBindingTitle, @NonNull LinearLayout newAssetInfoArea,
      @NonNull LinearLayout oldAssetInfoArea) {
    this.rootView = rootView;
    this.assetInfoArea = assetInfoArea;
    this.assetInfoChangeIcon = assetInfoChangeIcon;
    this.changeBindingDesc = changeBindingDesc;
    this.changeBindingLeft = changeBindingLeft;
    this.changeBindingRight = changeBindingRight;
    this.changeBindingTipsIcon = changeBindingTipsIcon;
    this.changeBindingTitle = changeBindingTitle;
    this.newAssetInfoArea = newAssetInfoArea;
    this.oldAssetInfoArea = oldAssetInfoArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaSdkChangeBindingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides where the dialog
    // content goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkChangeBindingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument, when present, lets the inflater build layout params for the root;
    // passing false here leaves attachment to the explicit addView below.
    View root = inflater.inflate(LayoutIds.meta_sdk_change_binding_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MetaSdkChangeBindingDialogBinding.bind(root);
  }

  @NonNull
  public static MetaSdkChangeBindingDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Nine lookups guard this block, the longest chain among these bindings; the first null breaks
    // out and skips everything after it, so a missing change_binding_left is reported even if
    // old_asset_info_area is missing too.
    missingId: {
      id = ViewIds.asset_info_area;
      ConstraintLayout assetInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (assetInfoArea == null) {
        break missingId;
      }

      id = ViewIds.asset_info_change_icon;
      ImageView assetInfoChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (assetInfoChangeIcon == null) {
        break missingId;
      }

      id = ViewIds.change_binding_desc;
      TextView changeBindingDesc = ViewBindings.findChildViewById(rootView, id);
      if (changeBindingDesc == null) {
        break missingId;
      }

      id = ViewIds.change_binding_left;
      TextView changeBindingLeft = ViewBindings.findChildViewById(rootView, id);
      if (changeBindingLeft == null) {
        break missingId;
      }

      id = ViewIds.change_binding_right;
      TextView changeBindingRight = ViewBindings.findChildViewById(rootView, id);
      if (changeBindingRight == null) {
        break missingId;
      }

      id = ViewIds.change_binding_tips_icon;
      ImageView changeBindingTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeBindingTipsIcon == null) {
        break missingId;
      }

      id = ViewIds.change_binding_title;
      TextView changeBindingTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeBindingTitle == null) {
        break missingId;
      }

      // The old and new asset areas are checked last, so their absence is reported only once the
      // seven views above have all resolved.
      id = ViewIds.new_asset_info_area;
      LinearLayout newAssetInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (newAssetInfoArea == null) {
        break missingId;
      }

      id = ViewIds.old_asset_info_area;
      LinearLayout oldAssetInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (oldAssetInfoArea == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a LinearLayout, matching the rootView
      // field type.
      return new MetaSdkChangeBindingDialogBinding((LinearLayout) rootView, assetInfoArea,
          assetInfoChangeIcon, changeBindingDesc, changeBindingLeft, changeBindingRight,
          changeBindingTipsIcon, changeBindingTitle, newAssetInfoArea, oldAssetInfoArea);
    }
    // Only the break path reaches here; a complete pass returns inside the block, so this throw
    // never follows a successful set of lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
