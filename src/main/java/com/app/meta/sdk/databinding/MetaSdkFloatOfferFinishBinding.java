/*
 * Binds the meta_sdk_float_offer_finish layout: a ConstraintLayout root with two LinearLayouts and
 * two TextViews. The inflate overloads create the tree and hand it to bind. bind checks the four
 * ids in a fixed order and either returns a binding with all fields non-null or throws a
 * NullPointerException naming the first missing id. Three of these ids are also used by the
 * adv-install binding, but each binding looks them up only under its own root.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkFloatOfferFinishBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout layoutCoin;

    public final LinearLayout layoutContent;

    public final TextView textViewAdvName;

    public final TextView textViewCoin;

    /**
     * Shortcut for inflating with no parent and no attachment. The caller is responsible for
     * adding getRoot() to a hierarchy.
     */
    public static MetaSdkFloatOfferFinishBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Because attachToRoot is false in the inflate call, the returned View is the layout root even
     * when a parent is supplied. addView then attaches it only if requested.
     */
    public static MetaSdkFloatOfferFinishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.meta_sdk_float_offer_finish, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public View getRootView() {
        return getRoot();
    }

    public MetaSdkFloatOfferFinishBinding(ConstraintLayout rootView, LinearLayout layoutCoin, LinearLayout layoutContent, TextView textViewAdvName, TextView textViewCoin) {
        this.rootView = rootView;
        this.layoutCoin = layoutCoin;
        this.layoutContent = layoutContent;
        this.textViewAdvName = textViewAdvName;
        this.textViewCoin = textViewCoin;
    }

    /**
     * Lookups run layout_coin, layout_content, textView_adv_name, textView_coin. Each one runs
     * only if the previous view was found.
     */
    public static MetaSdkFloatOfferFinishBinding bind(View rootView) {
        int id = ViewIds.layout_coin;
        LinearLayout layoutCoin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutCoin != null) {
            id = ViewIds.layout_content;
            LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContent != null) {
                id = ViewIds.textView_adv_name;
                TextView textViewAdvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textViewAdvName != null) {
                    id = ViewIds.textView_coin;
                    TextView textViewCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
                    // All four children exist at this point. The root cast to ConstraintLayout can
                    // still throw ClassCastException if the layout's top view has another type.
                    if (textViewCoin != null)
                        return new MetaSdkFloatOfferFinishBinding((ConstraintLayout)rootView, layoutCoin, layoutContent, textViewAdvName, textViewCoin);
                }
            }
        }
        // Example: if layout_coin and layout_content resolve but textView_adv_name does not,
        // textView_coin is never searched, and the message names textView_adv_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
