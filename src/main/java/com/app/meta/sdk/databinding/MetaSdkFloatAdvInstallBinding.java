/*
 * Binds the meta_sdk_float_adv_install layout, a ConstraintLayout root with a LinearLayout under
 * id layout_content and a TextView under id textView_adv_name. inflate produces the tree and
 * passes it to bind, which resolves both ids in order and returns the binding only if both exist.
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

public final class MetaSdkFloatAdvInstallBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout layoutContent;

    public final TextView textViewAdvName;

    public static MetaSdkFloatAdvInstallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false so that bind always receives this layout's root.
     * Attachment, if requested, is done afterwards with addView, which needs a non-null parent.
     */
    public static MetaSdkFloatAdvInstallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.meta_sdk_float_adv_install, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public View getRootView() {
        return getRoot();
    }

    public MetaSdkFloatAdvInstallBinding(ConstraintLayout rootView, LinearLayout layoutContent, TextView textViewAdvName) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.textViewAdvName = textViewAdvName;
    }

    /**
     * layout_content must be a LinearLayout in this layout. The same id is cast to
     * ConstraintLayout by MetaSdkFloatPlayedTimeBinding, which works only because each lookup is
     * confined to its own rootView.
     */
    public static MetaSdkFloatAdvInstallBinding bind(View rootView) {
        int id = ViewIds.layout_content;
        LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutContent != null) {
            id = ViewIds.textView_adv_name;
            TextView textViewAdvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewAdvName != null)
                return new MetaSdkFloatAdvInstallBinding((ConstraintLayout)rootView, layoutContent, textViewAdvName);
        }
        // id holds layout_content if the first lookup failed, and textView_adv_name if only the
        // second did.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
