/*
 * Binds the discover advert row, a FrameLayout root holding one DiscoverAdvView. Both inflate
 * overloads pass the inflated view to bind, which finds the child by ID and returns the holder or
 * throws an exception naming the missing ID.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.discover.DiscoverAdvView;

public final class MetaSdkViewholderDiscoverAdvBinding {

   public final FrameLayout root;

   public final DiscoverAdvView discoverAdvView;

   public  MetaSdkViewholderDiscoverAdvBinding(FrameLayout root, DiscoverAdvView discoverAdvView) {
        this.root = root;
        this.discoverAdvView = discoverAdvView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static MetaSdkViewholderDiscoverAdvBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
                    // parent supplies layout params to the root here even when the view is not
                    // attached to it.
                    final View view  = inflater.inflate(LayoutIds.meta_sdk_viewholder_discover_adv, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
                                     return bind(view);
    }

    public static MetaSdkViewholderDiscoverAdvBinding inflate(final LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach, so the caller must add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    public static MetaSdkViewholderDiscoverAdvBinding bind(final View view) {
                
        int id;
        missingId: {
                id = ViewIds.discoverAdvView;
                final DiscoverAdvView discoverAdvView = ViewBindings.findChildViewById(view, id);
                if (discoverAdvView == null) {
                        break missingId;
                }
        
                // view must be a FrameLayout for this cast to succeed; bind is public, so a view
                // from another layout fails here.
                return new MetaSdkViewholderDiscoverAdvBinding((FrameLayout) view , discoverAdvView
                );
        }
            final String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
        }
