/*
 * Holds the privilege-tip row's root and four child views, resolved once so callers skip repeated
 * lookups. Both inflate overloads lead into bind, which finds each child by ID and builds the
 * holder only when every child is present, so its fields are never null.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkViewholderAdvDetailPrivilegeTipBinding {

   public final ConstraintLayout root;

   public final ImageView imageViewFront;

   public final ImageView imageViewIcon;

   public final ConstraintLayout layoutTip;

   public final TextView textViewRatio;

   public  MetaSdkViewholderAdvDetailPrivilegeTipBinding(ConstraintLayout root, ImageView imageViewFront, ImageView imageViewIcon, ConstraintLayout layoutTip, TextView textViewRatio) {
        this.root = root;
        this.imageViewFront = imageViewFront;
        this.imageViewIcon = imageViewIcon;
        this.layoutTip = layoutTip;
        this.textViewRatio = textViewRatio;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static MetaSdkViewholderAdvDetailPrivilegeTipBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
                    // The parent is passed only to give the root layout params; attaching happens
                    // in the branch below, so the inflater never attaches by itself.
                    final View view  = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_privilege_tip, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if(attachToParent) {
            parent.addView(view);
        }
                                     return bind(view);
    }

    public static MetaSdkViewholderAdvDetailPrivilegeTipBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MetaSdkViewholderAdvDetailPrivilegeTipBinding bind(final View view) {
                
        // id keeps the ID of the latest lookup, so after a break it names the view that was
        // missing.
        int id;
        // Lookups run in a fixed order and the first null leaves the block; if imageView_front
        // exists but imageView_icon does not, id ends as imageView_icon and layout_tip is never
        // searched.
        missingId: {
            id = ViewIds.imageView_front;
            final ImageView imageViewFront = ViewBindings.findChildViewById(view, id);
            if (imageViewFront == null) {
                break missingId;
            }
        
            id = ViewIds.imageView_icon;
            final ImageView imageViewIcon = ViewBindings.findChildViewById(view, id);
            if (imageViewIcon == null) {
                break missingId;
            }
        
            id = ViewIds.layout_tip;
            final ConstraintLayout layoutTip = ViewBindings.findChildViewById(view, id);
            if (layoutTip == null) {
                break missingId;
            }
        
            id = ViewIds.textView_ratio;
            final TextView textViewRatio = ViewBindings.findChildViewById(view, id);
            if (textViewRatio == null) {
                break missingId;
            }
        
            // The passed view must itself be a ConstraintLayout, or this cast throws
            // ClassCastException instead of the missing-view error.
            return new MetaSdkViewholderAdvDetailPrivilegeTipBinding((ConstraintLayout) view , imageViewFront, imageViewIcon, layoutTip, textViewRatio
            );
        }
            final String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
        }
