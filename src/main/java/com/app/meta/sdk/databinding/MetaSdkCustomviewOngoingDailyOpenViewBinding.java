package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewOngoingDailyOpenViewBinding {

    /** The root. */
    @NonNull
    public final LinearLayout root;

    /** The daily open rv. */
    @NonNull
    public final RecyclerView dailyOpenRv;

    /**
     * Inflate.
     *
     * @param layoutInflater the layout inflater
     * @return the meta sdk customview ongoing daily open view binding
     */
    @NonNull
    public static MetaSdkCustomviewOngoingDailyOpenViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Gets the root.
     *
     * @return the root
     */
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflate.
     *
     * @param layoutInflater the layout inflater
     * @param viewGroup the view group
     * @param attachToParent whether to add the inflated view to the view group
     * @return the meta sdk customview ongoing daily open view binding
     */
    @NonNull
    public static MetaSdkCustomviewOngoingDailyOpenViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.meta_sdk_customview_ongoing_daily_open_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public MetaSdkCustomviewOngoingDailyOpenViewBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView) {
        this.root = linearLayout;
        this.dailyOpenRv = recyclerView;
    }

    @NonNull
    public static MetaSdkCustomviewOngoingDailyOpenViewBinding bind(@NonNull View view) {
        int i = ViewIds.daily_open_rv;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            return new MetaSdkCustomviewOngoingDailyOpenViewBinding((LinearLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
