/*
 * Binds the meta_sdk_dialog_withdraw_gift_card_info layout: two images, two LinearLayout
 * containers and six text views under a ConstraintLayout root. The inflate overloads produce the
 * root and pass it to bind. bind resolves ten ids in a fixed sequence, tracking the current one in
 * id so the failure message can name whichever is missing. A successful bind yields a binding
 * whose eleven fields are all non-null.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkDialogWithdrawGiftCardInfoBinding {
    /**
     * Always the exact view passed to bind, cast to ConstraintLayout. getRoot returns it directly
     * and getRootView returns it as View.
     */
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final ImageView imageViewClose;

    /**
     * Bound from ViewIds.layout_code, and like layoutPin it must be a LinearLayout in the layout
     * or bind throws ClassCastException.
     */
    public final LinearLayout layoutCode;

    public final LinearLayout layoutPin;

    public final TextView textViewCode;

    public final TextView textViewDesc;

    public final TextView textViewLeft;

    public final TextView textViewPin;

    public final TextView textViewRight;

    public final TextView textViewTitle;

    /**
     * Inflates without a container. The returned root is detached and has no parent-derived layout
     * params.
     */
    public static MetaSdkDialogWithdrawGiftCardInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is always false in the inflate call. Attachment happens only through
     * parent.addView, after which bind runs on the inflated root. This ordering keeps the root
     * passed to bind the layout's own top view.
     */
    public static MetaSdkDialogWithdrawGiftCardInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.meta_sdk_dialog_withdraw_gift_card_info, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Same object as getRoot, exposed with the View return type.
     */
    public View getRootView() {
        return getRoot();
    }

    public MetaSdkDialogWithdrawGiftCardInfoBinding(ConstraintLayout rootView, ImageView imageView, ImageView imageViewClose, LinearLayout layoutCode, LinearLayout layoutPin, TextView textViewCode, TextView textViewDesc, TextView textViewLeft, TextView textViewPin, TextView textViewRight, TextView textViewTitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageViewClose = imageViewClose;
        this.layoutCode = layoutCode;
        this.layoutPin = layoutPin;
        this.textViewCode = textViewCode;
        this.textViewDesc = textViewDesc;
        this.textViewLeft = textViewLeft;
        this.textViewPin = textViewPin;
        this.textViewRight = textViewRight;
        this.textViewTitle = textViewTitle;
    }

    /**
     * Ten lookups in the same order as the constructor parameters. Any null stops the chain, and
     * control jumps to the throw with id left at the failing lookup.
     */
    public static MetaSdkDialogWithdrawGiftCardInfoBinding bind(View rootView) {
        int id = ViewIds.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ViewIds.imageView_close;
            ImageView imageViewClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewClose != null) {
                id = ViewIds.layout_code;
                LinearLayout layoutCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (layoutCode != null) {
                    id = ViewIds.layout_pin;
                    LinearLayout layoutPin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutPin != null) {
                        id = ViewIds.textView_code;
                        TextView textViewCode = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textViewCode != null) {
                            id = ViewIds.textView_desc;
                            TextView textViewDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textViewDesc != null) {
                                id = ViewIds.textView_left;
                                TextView textViewLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textViewLeft != null) {
                                    id = ViewIds.textView_pin;
                                    TextView textViewPin = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textViewPin != null) {
                                        // ViewIds.textView_right also appears in the withdraw
                                        // error binding. Ids are resolved only within this
                                        // rootView, so the two layouts do not interfere.
                                        id = ViewIds.textView_right;
                                        TextView textViewRight = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textViewRight != null) {
                                            id = ViewIds.textView_title;
                                            TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            // Only when all ten views are found is the root cast
                                            // and the binding constructed. A non-ConstraintLayout
                                            // root throws ClassCastException here.
                                            if (textViewTitle != null)
                                                return new MetaSdkDialogWithdrawGiftCardInfoBinding((ConstraintLayout)rootView, imageView, imageViewClose, layoutCode, layoutPin, textViewCode, textViewDesc, textViewLeft, textViewPin, textViewRight, textViewTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout lacking layout_pin passes the first three lookups and stops at the
        // fourth. id then equals ViewIds.layout_pin, and that name appears in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
