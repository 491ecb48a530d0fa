/*
 * Binds the total-duration row, a ConstraintLayout root holding one TotalDurationView. The inflate
 * overloads and bind all reach the same constructor call, after bind has confirmed through an ID
 * lookup that the child exists.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.detail.total_duration.TotalDurationView;

public final class MetaSdkViewholderAdvDetailTotalDurationBinding {

   public final ConstraintLayout root;

   public final TotalDurationView totalDurationView;

   public  MetaSdkViewholderAdvDetailTotalDurationBinding(ConstraintLayout root, TotalDurationView totalDurationView) {
        this.root = root;
        this.totalDurationView = totalDurationView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static MetaSdkViewholderAdvDetailTotalDurationBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
                    // false is always passed to the inflater so inflation returns the layout's own
                    // root, which bind needs, rather than the parent.
                    final View view  = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_total_duration, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
                                     return bind(view);
    }

    public static MetaSdkViewholderAdvDetailTotalDurationBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MetaSdkViewholderAdvDetailTotalDurationBinding bind(final View view) {
                
        // Declared outside the labeled block so its value survives the break and can name the
        // missing view below.
        int id;
        missingId: {
                id = ViewIds.totalDurationView;
                final TotalDurationView totalDurationView = ViewBindings.findChildViewById(view, id);
                if (totalDurationView == null) {
                        break missingId;
                }
        
                return new MetaSdkViewholderAdvDetailTotalDurationBinding((ConstraintLayout) view , totalDurationView
                );
        }
            // getResourceName turns the numeric ID into a readable resource name for the message;
            // the failure is reported as a NullPointerException.
            final String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
        }
