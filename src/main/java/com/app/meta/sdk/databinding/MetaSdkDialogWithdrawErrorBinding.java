/*
 * Maps the meta_sdk_dialog_withdraw_error layout onto typed fields: images, text views, a
 * guideline and a WithdrawCardView under a ConstraintLayout root. inflate creates the tree,
 * optionally attaches it, then delegates to bind. bind checks eight ids one after another and
 * builds the binding only if every one resolves. Otherwise it throws a NullPointerException naming
 * the first id it could not find.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.richox.withdraw.ui.view.WithdrawCardView;

public final class MetaSdkDialogWithdrawErrorBinding {
    public final ConstraintLayout rootView;

    public final ImageView closeImg;

    public final TextView errorTipsDesc;

    public final ImageView errorTipsIcon;

    public final TextView errorTipsTitle;

    public final TextView feedbackDescTv;

    public final TextView textViewRight;

    public final Guideline topLine;

    /**
     * This is the project's own view class, so the layout must declare a WithdrawCardView with
     * this id for the cast in bind to succeed.
     */
    public final WithdrawCardView withdrawCardView;

    /**
     * Convenience form that inflates with no parent and no attachment. It behaves like
     * inflate(inflater, null, false).
     */
    public static MetaSdkDialogWithdrawErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent is still passed to inflate so the root's layout params are created for that
     * container, even when attachToParent is false. With attachToParent true, parent must not be
     * null.
     */
    public static MetaSdkDialogWithdrawErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.meta_sdk_dialog_withdraw_error, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public View getRootView() {
        return getRoot();
    }

    public MetaSdkDialogWithdrawErrorBinding(ConstraintLayout rootView, ImageView closeImg, TextView errorTipsDesc, ImageView errorTipsIcon, TextView errorTipsTitle, TextView feedbackDescTv, TextView textViewRight, Guideline topLine, WithdrawCardView withdrawCardView) {
        this.rootView = rootView;
        this.closeImg = closeImg;
        this.errorTipsDesc = errorTipsDesc;
        this.errorTipsIcon = errorTipsIcon;
        this.errorTipsTitle = errorTipsTitle;
        this.feedbackDescTv = feedbackDescTv;
        this.textViewRight = textViewRight;
        this.topLine = topLine;
        this.withdrawCardView = withdrawCardView;
    }

    /**
     * Lookups run in constructor-parameter order. Each nested if proceeds only when the previous
     * view was found, and id always tracks the most recent lookup.
     */
    public static MetaSdkDialogWithdrawErrorBinding bind(View rootView) {
        int id = ViewIds.close_img;
        ImageView closeImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeImg != null) {
            id = ViewIds.error_tips_desc;
            TextView errorTipsDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorTipsDesc != null) {
                id = ViewIds.error_tips_icon;
                ImageView errorTipsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (errorTipsIcon != null) {
                    id = ViewIds.error_tips_title;
                    TextView errorTipsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (errorTipsTitle != null) {
                        id = ViewIds.feedback_desc_tv;
                        TextView feedbackDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (feedbackDescTv != null) {
                            id = ViewIds.textView_right;
                            TextView textViewRight = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textViewRight != null) {
                                id = ViewIds.top_line;
                                // Guidelines count as required children too. A layout without
                                // top_line fails binding even though that view draws nothing.
                                Guideline topLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                if (topLine != null) {
                                    id = ViewIds.withdrawCardView;
                                    WithdrawCardView withdrawCardView = (WithdrawCardView) ViewBindings.findChildViewById(rootView, id);
                                    // Reached only after the previous seven views resolved. The
                                    // root cast to ConstraintLayout happens here and throws
                                    // ClassCastException for any other root type.
                                    if (withdrawCardView != null)
                                        return new MetaSdkDialogWithdrawErrorBinding((ConstraintLayout)rootView, closeImg, errorTipsDesc, errorTipsIcon, errorTipsTitle, feedbackDescTv, textViewRight, topLine, withdrawCardView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view through textView_right is present but top_line is missing, id
        // equals ViewIds.top_line here, and getResourceName turns it into the full name placed
        // after the message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
