/*
 * Binds the privilege-banner layout's views to typed final fields: a ConstraintLayout root, one
 * ImageView, one LinearLayout and three TextViews. Both inflate overloads end in bind, which finds
 * five children by ID in a fixed order and passes them, with the root, to the constructor. The
 * root is stored twice, as root and as layoutContent, so both fields point to one view. The first
 * missing child stops binding with a NullPointerException naming its resource.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

/**
 * Carries only view references, set once in the constructor and never changed.
 */
public final class MetaSdkCustomviewPrivilegeBannerBinding {

    /** The root. */
    @NonNull
    public final ConstraintLayout root;

    /** The image view privilege. */
    @NonNull
    public final ImageView imageViewPrivilege;

    /** The layout content. */
    @NonNull
    public final ConstraintLayout layoutContent;

    /** The layout text. */
    @NonNull
    public final LinearLayout layoutText;

    /** The text view desc. */
    @NonNull
    public final TextView textViewDesc;

    /** The text view name. */
    @NonNull
    public final TextView textViewName;

    /** The text view view detail. */
    @NonNull
    public final TextView textViewViewDetail;

    /**
     * Inflate.
     *
     * @param layoutInflater the layout inflater
     * @return the meta sdk customview privilege banner binding
     */
    @NonNull
    public static MetaSdkCustomviewPrivilegeBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses a null parent, so the caller receives an unattached root without container layout
        // parameters.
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
     * @return the meta sdk customview privilege banner binding
     */
    @NonNull
    public static MetaSdkCustomviewPrivilegeBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attachment is done here by addView rather than by the inflater, so the returned view is
        // always the layout root; viewGroup must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(LayoutIds.meta_sdk_customview_privilege_banner, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public MetaSdkCustomviewPrivilegeBannerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout2, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = constraintLayout;
        this.imageViewPrivilege = imageView;
        this.layoutContent = constraintLayout2;
        this.layoutText = linearLayout;
        this.textViewDesc = textView;
        this.textViewName = textView2;
        this.textViewViewDetail = textView3;
    }

    @NonNull
    public static MetaSdkCustomviewPrivilegeBannerBinding bind(@NonNull View view) {
        // i holds the ID being looked up, so a failed lookup is reported by its own resource name.
        int i = ViewIds.imageView_privilege;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // The root is cast only after the image lookup succeeds, so a missing image is
            // reported before a wrong root type could raise ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = ViewIds.layout_text;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = ViewIds.textView_desc;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = ViewIds.textView_name;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = ViewIds.textView_view_detail;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            // constraintLayout fills both the root and layoutContent parameters,
                            // so those two fields always refer to one object.
                            return new MetaSdkCustomviewPrivilegeBannerBinding(constraintLayout, imageView, constraintLayout, linearLayout, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, for example with i equal to ViewIds.textView_desc when
        // the image and text container exist but the description does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
