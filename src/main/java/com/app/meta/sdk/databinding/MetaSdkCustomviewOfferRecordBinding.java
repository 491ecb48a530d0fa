/*
 * Binds the offer-record layout's views to typed final fields, so callers reach the LinearLayout
 * root, three ImageViews, two inner LinearLayouts and four TextViews without repeated lookups.
 * Both inflate overloads end in bind, which finds each child by ID under the root in a fixed order
 * and passes the results to the constructor. An instance only holds view references and never
 * reassigns them. Binding stops at the first child that cannot be found, with a
 * NullPointerException naming that view's resource.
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
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

/**
 * Instances are built only through the constructor, so every field is set once and none is ever
 * null under the NonNull contract.
 */
public final class MetaSdkCustomviewOfferRecordBinding {

    /** The root. */
    @NonNull
    public final LinearLayout root;

    /** The image view cover. */
    @NonNull
    public final ImageView imageViewCover;

    /** The image view finish. */
    @NonNull
    public final ImageView imageViewFinish;

    /** The image view icon. */
    @NonNull
    public final ImageView imageViewIcon;

    /** The layout more. */
    @NonNull
    public final LinearLayout layoutMore;

    /** The layout offer coin. */
    @NonNull
    public final LinearLayout layoutOfferCoin;

    /** The text view group title. */
    @NonNull
    public final TextView textViewGroupTitle;

    /** The text view offer coin. */
    @NonNull
    public final TextView textViewOfferCoin;

    /** The text view offer title. */
    @NonNull
    public final TextView textViewOfferTitle;

    /** The text view time. */
    @NonNull
    public final TextView textViewTime;

    /**
     * Inflate.
     *
     * @param layoutInflater the layout inflater
     * @return the meta sdk customview offer record binding
     */
    @NonNull
    public static MetaSdkCustomviewOfferRecordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // stays unattached; the caller must add getRoot() to a hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Gets the root.
     *
     * @return the root
     */
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received, so adding it to a parent shows every
        // bound child with it.
        return root;
    }

    /**
     * Inflate.
     *
     * @param layoutInflater the layout inflater
     * @param viewGroup the view group
     * @param attachToParent whether to add the inflated view to the view group
     * @return the meta sdk customview offer record binding
     */
    @NonNull
    public static MetaSdkCustomviewOfferRecordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters can be generated from it;
        // attachToRoot stays false so the inflater returns the layout root rather than the parent.
        // When attachToParent is true, viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(LayoutIds.meta_sdk_customview_offer_record, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Parameter order must match the argument order in bind, since several parameters share a type
     * and a swap would still compile.
     */
    public MetaSdkCustomviewOfferRecordBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.root = linearLayout;
        this.imageViewCover = imageView;
        this.imageViewFinish = imageView2;
        this.imageViewIcon = imageView3;
        this.layoutMore = linearLayout2;
        this.layoutOfferCoin = linearLayout3;
        this.textViewGroupTitle = textView;
        this.textViewOfferCoin = textView2;
        this.textViewOfferTitle = textView3;
        this.textViewTime = textView4;
    }

    @NonNull
    public static MetaSdkCustomviewOfferRecordBinding bind(@NonNull View view) {
        // i always holds the ID being looked up, so the exception after the chain names exactly
        // the view that failed. Example: if the cover and finish images are found but the icon is
        // not, the chain stops with i equal to ViewIds.imageView_icon.
        int i = ViewIds.imageView_cover;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.imageView_finish;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = ViewIds.imageView_icon;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView3 != null) {
                    i = ViewIds.layout_more;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = ViewIds.layout_offer_coin;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout2 != null) {
                            i = ViewIds.textView_group_title;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = ViewIds.textView_offer_coin;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    i = ViewIds.textView_offer_title;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView3 != null) {
                                        i = ViewIds.textView_time;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView4 != null) {
                                            // Reached only when all nine children are found; the
                                            // root is cast to LinearLayout here, which throws
                                            // ClassCastException if the layout's top element is
                                            // another type.
                                            return new MetaSdkCustomviewOfferRecordBinding((LinearLayout) view, imageView, imageView2, imageView3, linearLayout, linearLayout2, textView, textView2, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown only after a lookup returned null; the message joins a fixed prefix with the
        // resource name that Resources resolves for the last ID stored in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
