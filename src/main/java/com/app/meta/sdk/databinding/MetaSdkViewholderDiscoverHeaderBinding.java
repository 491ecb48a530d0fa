/*
 * Binds the discover header row, a LinearLayout root with one title TextView. inflate and bind
 * both lead to a single lookup of the title by ID, after which the holder is built or an exception
 * naming the ID is thrown.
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

public final class MetaSdkViewholderDiscoverHeaderBinding {

   public final LinearLayout root;

   public final TextView title;

   public  MetaSdkViewholderDiscoverHeaderBinding(LinearLayout root, TextView title) {
        this.root = root;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static MetaSdkViewholderDiscoverHeaderBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
                    // Inflating without attaching keeps the returned view the layout root, which
                    // the cast in bind depends on.
                    final View view  = inflater.inflate(LayoutIds.meta_sdk_viewholder_discover_header, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
                                     return bind(view);
    }

    public static MetaSdkViewholderDiscoverHeaderBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MetaSdkViewholderDiscoverHeaderBinding bind(final View view) {
                
        int id;
        missingId: {
                // The ID is assigned before the lookup so that a failure leaves it ready for the
                // error message.
                id = ViewIds.title;
                final TextView title = ViewBindings.findChildViewById(view, id);
                if (title == null) {
                        break missingId;
                }
        
                // The cast requires view to be a LinearLayout.
                return new MetaSdkViewholderDiscoverHeaderBinding((LinearLayout) view , title
                );
        }
            final String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
        }
