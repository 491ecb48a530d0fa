/*
 * Binds the daily-open ad row, a LinearLayout root with an icon ImageView and a name TextView
 * found by ID. bind looks up the two children in order and reuses the root as layoutContent, so
 * the holder always has four non-null fields.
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

public final class MetaSdkViewholderDailyOpenAdViewBinding {

   public final LinearLayout root;

   public final ImageView adIcon;

   public final TextView adName;

   /**
    * Refers to the same LinearLayout object as root, not to a separate child view.
    */
   public final LinearLayout layoutContent;

   public  MetaSdkViewholderDailyOpenAdViewBinding(LinearLayout root, ImageView adIcon, TextView adName, LinearLayout layoutContent) {
        this.root = root;
        this.adIcon = adIcon;
        this.adName = adName;
        this.layoutContent = layoutContent;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static MetaSdkViewholderDailyOpenAdViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
                    final View view  = inflater.inflate(LayoutIds.meta_sdk_viewholder_daily_open_ad_view, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
                                     return bind(view);
    }

    public static MetaSdkViewholderDailyOpenAdViewBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MetaSdkViewholderDailyOpenAdViewBinding bind(final View view) {
                
        // Holds the ID of whichever lookup ran last; after a failed ad_name lookup it is ad_name,
        // not ad_icon.
        int id;
        missingId: {
            id = ViewIds.ad_icon;
            final ImageView adIcon = ViewBindings.findChildViewById(view, id);
            if (adIcon == null) {
                break missingId;
            }
        
            id = ViewIds.ad_name;
            final TextView adName = ViewBindings.findChildViewById(view, id);
            if (adName == null) {
                break missingId;
            }
        
            // No lookup happens here, so this step cannot break out; a root that is not a
            // LinearLayout fails with ClassCastException at this cast.
            final LinearLayout layoutContent = (LinearLayout) view;

            return new MetaSdkViewholderDailyOpenAdViewBinding((LinearLayout) view , adIcon, adName, layoutContent
            );
        }
            // Reached only when ad_icon or ad_name is missing, since layoutContent is taken from
            // view itself.
            final String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
        }
