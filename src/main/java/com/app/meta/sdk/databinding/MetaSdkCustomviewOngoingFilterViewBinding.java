package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkCustomviewOngoingFilterViewBinding {

    /** The root. */
    @NonNull
    public final ConstraintLayout root;

    /** The filter footer. */
    @NonNull
    public final ImageView filterFooter;

    /** The filter header. */
    @NonNull
    public final ImageView filterHeader;

    /** The filter text. */
    @NonNull
    public final TextView filterText;

    /** The layout content. */
    @NonNull
    public final ConstraintLayout layoutContent;

    /**
     * Inflate.
     *
     * @param layoutInflater the layout inflater
     * @return the meta sdk customview ongoing filter view binding
     */
    @NonNull
    public static MetaSdkCustomviewOngoingFilterViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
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
     * @return the meta sdk customview ongoing filter view binding
     */
    @NonNull
    public static MetaSdkCustomviewOngoingFilterViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.meta_sdk_customview_ongoing_filter_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public MetaSdkCustomviewOngoingFilterViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.filterFooter = imageView;
        this.filterHeader = imageView2;
        this.filterText = textView;
        this.layoutContent = constraintLayout2;
    }

    @NonNull
    public static MetaSdkCustomviewOngoingFilterViewBinding bind(@NonNull View view) {
        int i = ViewIds.filter_footer;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.filter_header;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = ViewIds.filter_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    return new MetaSdkCustomviewOngoingFilterViewBinding(constraintLayout, imageView, imageView2, textView, constraintLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
