package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewOfferwallNavigationTopBinding {

    /** The root. */
    @NonNull
    public final ConstraintLayout root;

    /** The menu accepted task. */
    @NonNull
    public final LinearLayout menuAcceptedTask;

    /** The menu unaccepted task. */
    @NonNull
    public final LinearLayout menuUnacceptedTask;

    /** The tab unaccepted task. */
    @NonNull
    public final LinearLayout tabUnacceptedTask;

    /** The view badge accepted. */
    @NonNull
    public final View viewBadgeAccepted;

    /**
     * Inflate.
     *
     * @param layoutInflater the layout inflater
     * @return the meta sdk customview offerwall navigation top binding
     */
    @NonNull
    public static MetaSdkCustomviewOfferwallNavigationTopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Gets the root.
     *
     * @return the root
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflate.
     *
     * @param layoutInflater the layout inflater
     * @param viewGroup the view group
     * @param attachToParent whether to add the inflated view to the view group
     * @return the meta sdk customview offerwall navigation top binding
     */
    @NonNull
    public static MetaSdkCustomviewOfferwallNavigationTopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.meta_sdk_customview_offerwall_navigation_top, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public MetaSdkCustomviewOfferwallNavigationTopBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull View view) {
        this.root = constraintLayout;
        this.menuAcceptedTask = linearLayout;
        this.menuUnacceptedTask = linearLayout2;
        this.tabUnacceptedTask = linearLayout3;
        this.viewBadgeAccepted = view;
    }

    @NonNull
    public static MetaSdkCustomviewOfferwallNavigationTopBinding bind(@NonNull View view) {
        int i = ViewIds.menu_accepted_task;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = ViewIds.menu_unaccepted_task;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout2 != null) {
                i = ViewIds.tab_unaccepted_task;
                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout3 != null) {
                    i = ViewIds.view_badge_accepted;
                    View badgeView = ViewBindings.findChildViewById(view, i);
                    if (badgeView != null) {
                        return new MetaSdkCustomviewOfferwallNavigationTopBinding((ConstraintLayout) view, linearLayout, linearLayout2, linearLayout3, badgeView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
