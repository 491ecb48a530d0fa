/*
 * Binds the meta_sdk_dialog_progress layout, whose LinearLayout root must contain one TextView
 * with id ViewIds.textView_tip. inflate builds the tree and hands the root to bind, which wraps
 * root and child together or throws if the child is absent.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkDialogProgressBinding {
    public final LinearLayout rootView;

    public final TextView textViewTip;

    public static MetaSdkDialogProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MetaSdkDialogProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.meta_sdk_dialog_progress, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public View getRootView() {
        return getRoot();
    }

    public MetaSdkDialogProgressBinding(LinearLayout rootView, TextView textViewTip) {
        this.rootView = rootView;
        this.textViewTip = textViewTip;
    }

    public static MetaSdkDialogProgressBinding bind(View rootView) {
        int id = ViewIds.textView_tip;
        TextView textViewTip = (TextView) ViewBindings.findChildViewById(rootView, id);
        // If the tip view is absent, control skips the return and reaches the throw with id still
        // set to ViewIds.textView_tip. The root is cast to LinearLayout only after the child is
        // found.
        if (textViewTip != null)
            return new MetaSdkDialogProgressBinding((LinearLayout)rootView, textViewTip);
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
