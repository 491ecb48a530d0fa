/*
 * Binds the sign-in row layout, a ConstraintLayout root wrapping one SignInOfferView found by ID.
 * Each inflate overload inflates the layout and delegates to bind, so a holder always carries both
 * views or is never built.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.detail.adapter.view.SignInOfferView;

public final class MetaSdkViewholderAdvDetailSignInBinding {

   public final ConstraintLayout root;

   public final SignInOfferView signOfferView;

   public  MetaSdkViewholderAdvDetailSignInBinding(ConstraintLayout root, SignInOfferView signOfferView) {
        this.root = root;
        this.signOfferView = signOfferView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static MetaSdkViewholderAdvDetailSignInBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
                    // parent may be null here only when attachToParent is false, since the branch
                    // below calls addView on it.
                    final View view  = inflater.inflate(LayoutIds.meta_sdk_viewholder_adv_detail_sign_in, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
                                     return bind(view);
    }

    public static MetaSdkViewholderAdvDetailSignInBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MetaSdkViewholderAdvDetailSignInBinding bind(final View view) {
                
        int id;
        missingId: {
                // findChildViewById searches the children of view, so the root itself is never
                // matched against this ID.
                id = ViewIds.signOfferView;
                final SignInOfferView signOfferView = ViewBindings.findChildViewById(view, id);
                if (signOfferView == null) {
                        break missingId;
                }
        
                // Casting view to ConstraintLayout requires bind to receive this layout's root; a
                // view of another type throws ClassCastException.
                return new MetaSdkViewholderAdvDetailSignInBinding((ConstraintLayout) view , signOfferView
                );
        }
            final String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
        }
