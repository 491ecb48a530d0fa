/*
 * Binds the meta_sdk_float_played_time layout, whose ConstraintLayout root holds a nested
 * ConstraintLayout, a LinearLayout, a CircleProgressBar from the com.dinuscxj.progressbar library
 * and four TextViews. Both inflate overloads build the tree and delegate to bind. bind resolves
 * seven ids in order, keeping the current one in id. It returns a fully populated binding only
 * when all seven views are present, and otherwise throws with the missing id's resource name.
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
import com.dinuscxj.progressbar.CircleProgressBar;

public final class MetaSdkFloatPlayedTimeBinding {
    public final ConstraintLayout rootView;

    /**
     * Unlike the field with the same id in the adv-install and offer-finish bindings, this one is
     * typed ConstraintLayout. The view with id layout_content in this layout must be a
     * ConstraintLayout for bind to succeed.
     */
    public final ConstraintLayout layoutContent;

    public final LinearLayout layoutOfferCoin;

    /**
     * The view with id progressBar must be a CircleProgressBar, or the cast in bind throws
     * ClassCastException.
     */
    public final CircleProgressBar progressBar;

    public final TextView textViewCoinSpeedup;

    public final TextView textViewOfferCoin;

    public final TextView textViewOfferTitle;

    public final TextView textViewPercent;

    /**
     * Inflates detached, with no parent to supply layout params.
     */
    public static MetaSdkFloatPlayedTimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root is created against parent but attached only through the explicit addView, so bind
     * receives the layout root in both cases. A null parent is acceptable only when attachToParent
     * is false.
     */
    public static MetaSdkFloatPlayedTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.meta_sdk_float_played_time, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Returns getRoot() with the wider View type.
     */
    public View getRootView() {
        return getRoot();
    }

    public MetaSdkFloatPlayedTimeBinding(ConstraintLayout rootView, ConstraintLayout layoutContent, LinearLayout layoutOfferCoin, CircleProgressBar progressBar, TextView textViewCoinSpeedup, TextView textViewOfferCoin, TextView textViewOfferTitle, TextView textViewPercent) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.layoutOfferCoin = layoutOfferCoin;
        this.progressBar = progressBar;
        this.textViewCoinSpeedup = textViewCoinSpeedup;
        this.textViewOfferCoin = textViewOfferCoin;
        this.textViewOfferTitle = textViewOfferTitle;
        this.textViewPercent = textViewPercent;
    }

    /**
     * Seven lookups follow the constructor order. A null at any step skips the rest of the chain
     * and leaves id at the failing lookup.
     */
    public static MetaSdkFloatPlayedTimeBinding bind(View rootView) {
        int id = ViewIds.layout_content;
        ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutContent != null) {
            id = ViewIds.layout_offer_coin;
            LinearLayout layoutOfferCoin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutOfferCoin != null) {
                id = ViewIds.progressBar;
                // The cast to CircleProgressBar happens before the null check, but a null
                // reference casts without error. A type mismatch, however, throws immediately.
                CircleProgressBar progressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = ViewIds.textView_coin_speedup;
                    TextView textViewCoinSpeedup = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textViewCoinSpeedup != null) {
                        id = ViewIds.textView_offer_coin;
                        TextView textViewOfferCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textViewOfferCoin != null) {
                            id = ViewIds.textView_offer_title;
                            TextView textViewOfferTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textViewOfferTitle != null) {
                                id = ViewIds.textView_percent;
                                TextView textViewPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
                                // The final lookup. Only when textView_percent is also found does
                                // the root get cast to ConstraintLayout and the binding get built.
                                if (textViewPercent != null)
                                    return new MetaSdkFloatPlayedTimeBinding((ConstraintLayout)rootView, layoutContent, layoutOfferCoin, progressBar, textViewCoinSpeedup, textViewOfferCoin, textViewOfferTitle, textViewPercent);
                            }
                        }
                    }
                }
            }
        }
        // Example: if everything through textView_offer_coin resolves but textView_offer_title is
        // missing, id equals ViewIds.textView_offer_title and the exception message ends with that
        // id's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
