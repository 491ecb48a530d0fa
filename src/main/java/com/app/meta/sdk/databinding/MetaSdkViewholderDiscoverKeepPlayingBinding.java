/*
 * Binds the discover keep-playing row, a FrameLayout root holding one KeepPlayingView. Both
 * inflate overloads inflate the layout, optionally add it to parent, then call bind, which finds
 * the child by ID and builds the holder.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.keepplaying.KeepPlayingView;

public final class MetaSdkViewholderDiscoverKeepPlayingBinding {

   public final FrameLayout root;

   public final KeepPlayingView keepPlayingView;

   public  MetaSdkViewholderDiscoverKeepPlayingBinding(FrameLayout root, KeepPlayingView keepPlayingView) {
        this.root = root;
        this.keepPlayingView = keepPlayingView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static MetaSdkViewholderDiscoverKeepPlayingBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
                    final View view  = inflater.inflate(LayoutIds.meta_sdk_viewholder_discover_keep_playing, parent, false);
        // Attaching after inflation, not inside it, lets both modes return a holder rooted at the
        // inflated FrameLayout.
        if(attachToParent) {
            parent.addView(view);
        }
                                     return bind(view);
    }

    public static MetaSdkViewholderDiscoverKeepPlayingBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MetaSdkViewholderDiscoverKeepPlayingBinding bind(final View view) {
                
        int id;
        // The labeled block stands in for early returns: success returns from inside it, and
        // leaving it by break means the lookup failed.
        missingId: {
                id = ViewIds.keepPlayingView;
                final KeepPlayingView keepPlayingView = ViewBindings.findChildViewById(view, id);
                if (keepPlayingView == null) {
                        break missingId;
                }
        
                return new MetaSdkViewholderDiscoverKeepPlayingBinding((FrameLayout) view , keepPlayingView
                );
        }
            // getResourceName needs the view's Resources to resolve the ID; the thrown
            // NullPointerException carries that name.
            final String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
        }
