/*
 * Binds the discover advert thumbnail row, whose root is a ShadowLayout containing one
 * DiscoverAdvThumbnailView. inflate creates the layout and bind resolves the child by ID, so the
 * holder exposes both typed views or is never created.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import cn.enjoytoday.shadow.ShadowLayout;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.discover.DiscoverAdvThumbnailView;

public final class MetaSdkViewholderDiscoverAdvThumbnailBinding {

   /**
    * The root type is the library's ShadowLayout, so getRoot() returns that type rather than a
    * platform layout.
    */
   public final ShadowLayout root;

   public final DiscoverAdvThumbnailView discoverAdvThumbnailView;

   public  MetaSdkViewholderDiscoverAdvThumbnailBinding(ShadowLayout root, DiscoverAdvThumbnailView discoverAdvThumbnailView) {
        this.root = root;
        this.discoverAdvThumbnailView = discoverAdvThumbnailView;
    }

    public ShadowLayout getRoot() {
        return root;
    }

    public static MetaSdkViewholderDiscoverAdvThumbnailBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
                    final View view  = inflater.inflate(LayoutIds.meta_sdk_viewholder_discover_adv_thumbnail, parent, false);
        if(attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
                                     return bind(view);
    }

    public static MetaSdkViewholderDiscoverAdvThumbnailBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MetaSdkViewholderDiscoverAdvThumbnailBinding bind(final View view) {
                
        int id;
        missingId: {
                id = ViewIds.discoverAdvThumbnailView;
                // A null result means no child carries this ID, whether the layout lacks it or a
                // different view was passed in.
                final DiscoverAdvThumbnailView discoverAdvThumbnailView = ViewBindings.findChildViewById(view, id);
                if (discoverAdvThumbnailView == null) {
                        break missingId;
                }
        
                return new MetaSdkViewholderDiscoverAdvThumbnailBinding((ShadowLayout) view , discoverAdvThumbnailView
                );
        }
            // id still holds discoverAdvThumbnailView here, the only lookup made, so the message
            // always names it.
            final String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
        }
