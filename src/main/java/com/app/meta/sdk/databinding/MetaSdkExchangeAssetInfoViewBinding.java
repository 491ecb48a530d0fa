/*
 * Binds the meta_sdk_exchange_asset_info_view layout, a LinearLayout root holding an ImageView
 * with id asset_icon and a TextView with id textView_coin_amount. inflate builds and optionally
 * attaches the tree, and bind looks up both children and returns a binding or throws a
 * NullPointerException naming the missing id.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkExchangeAssetInfoViewBinding {
    public final LinearLayout rootView;

    public final ImageView assetIcon;

    public final TextView textViewCoinAmount;

    public static MetaSdkExchangeAssetInfoViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root is inflated against parent for its layout params but never attached by inflate
     * itself. addView is called only when attachToParent is true, and that case needs a non-null
     * parent.
     */
    public static MetaSdkExchangeAssetInfoViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.meta_sdk_exchange_asset_info_view, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public View getRootView() {
        return getRoot();
    }

    public MetaSdkExchangeAssetInfoViewBinding(LinearLayout rootView, ImageView assetIcon, TextView textViewCoinAmount) {
        this.rootView = rootView;
        this.assetIcon = assetIcon;
        this.textViewCoinAmount = textViewCoinAmount;
    }

    /**
     * asset_icon is checked first. If it is missing, textView_coin_amount is never looked up and
     * id still points at asset_icon when the message is built.
     */
    public static MetaSdkExchangeAssetInfoViewBinding bind(View rootView) {
        int id = ViewIds.asset_icon;
        ImageView assetIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (assetIcon != null) {
            id = ViewIds.textView_coin_amount;
            TextView textViewCoinAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewCoinAmount != null)
                return new MetaSdkExchangeAssetInfoViewBinding((LinearLayout)rootView, assetIcon, textViewCoinAmount);
        }
        // Reached on either failed lookup. getResourceName converts the remaining id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
