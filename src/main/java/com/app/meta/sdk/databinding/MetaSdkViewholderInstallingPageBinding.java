/*
 * Binds the installing-page row, a LinearLayout root with an icon ImageView and a description
 * TextView. bind looks up the icon, then the description, and builds the holder only when both
 * exist; both inflate overloads end in bind.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkViewholderInstallingPageBinding {

   public final LinearLayout root;

   public final ImageView imageViewIcon;

   public final TextView textViewDesc;

   public  MetaSdkViewholderInstallingPageBinding(LinearLayout root, ImageView imageViewIcon, TextView textViewDesc) {
        this.root = root;
        this.imageViewIcon = imageViewIcon;
        this.textViewDesc = textViewDesc;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static MetaSdkViewholderInstallingPageBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
                    // parent is used only for layout params; attaching is handled in the branch
                    // below.
                    final View view  = inflater.inflate(LayoutIds.meta_sdk_viewholder_installing_page, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
                                     return bind(view);
    }

    public static MetaSdkViewholderInstallingPageBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MetaSdkViewholderInstallingPageBinding bind(final View view) {
                
        // Tracks the ID of the lookup in progress, so the error reports the first missing child.
        int id;
        missingId: {
            id = ViewIds.imageView_icon;
            final ImageView imageViewIcon = ViewBindings.findChildViewById(view, id);
            if (imageViewIcon == null) {
                break missingId;
            }
        
            // Runs only after imageView_icon was found; if only textView_desc is missing, id is
            // textView_desc when the block exits.
            id = ViewIds.textView_desc;
            final TextView textViewDesc = ViewBindings.findChildViewById(view, id);
            if (textViewDesc == null) {
                break missingId;
            }
        
            // view must be a LinearLayout, or this cast throws ClassCastException.
            return new MetaSdkViewholderInstallingPageBinding((LinearLayout) view , imageViewIcon, textViewDesc
            );
        }
            final String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
        }
