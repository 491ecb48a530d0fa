/*
 * Binds the record row layout, whose ConstraintLayout root holds one OfferRecordView. The inflate
 * overloads create the view and pass it to bind, which looks the child up by ID and either returns
 * the holder or throws an exception naming the missing ID.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.detail.record.OfferRecordView;

public final class MetaSdkViewholderAdvDetailRecordBinding {

   public final ConstraintLayout root;

   public final OfferRecordView offerRecordView;

   public  MetaSdkViewholderAdvDetailRecordBinding(ConstraintLayout root, OfferRecordView offerRecordView) {
        this.root = root;
        this.offerRecordView = offerRecordView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static MetaSdkViewholderAdvDetailRecordBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
                    // Inflating against parent without attaching gives the root layout params from
                    // parent, while the attach decision stays in the branch below.
                    final View view  = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_record, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
                                     return bind(view);
    }

    /**
     * With no parent, the root gets no parent-generated layout params and is left unattached; the
     * caller adds getRoot() to a container itself.
     */
    public static MetaSdkViewholderAdvDetailRecordBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MetaSdkViewholderAdvDetailRecordBinding bind(final View view) {
                
        int id;
        missingId: {
                id = ViewIds.offerRecordView;
                final OfferRecordView offerRecordView = ViewBindings.findChildViewById(view, id);
                if (offerRecordView == null) {
                        break missingId;
                }
        
                return new MetaSdkViewholderAdvDetailRecordBinding((ConstraintLayout) view , offerRecordView
                );
        }
            // Only reached through the break, when id still equals offerRecordView, so the message
            // names that resource.
            final String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
        }
