/*
 * Binds the auto-email-complete row, a LinearLayout root with one TextView for the email text.
 * Callers inflate through an overload or pass an existing view to bind, which checks that the
 * TextView is present before building the holder.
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

public final class MetaSdkViewholderAutoEmailCompleteBinding {

   public final LinearLayout root;

   public final TextView textViewEmail;

   public  MetaSdkViewholderAutoEmailCompleteBinding(LinearLayout root, TextView textViewEmail) {
        this.root = root;
        this.textViewEmail = textViewEmail;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static MetaSdkViewholderAutoEmailCompleteBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
                    final View view  = inflater.inflate(LayoutIds.meta_sdk_viewholder_auto_email_complete, parent, false);
        // Attaching happens only after inflation finishes, so with attachToParent true the
        // returned holder's root is already a child of parent.
        if(attachToParent) {
            parent.addView(view);
        }
                                     return bind(view);
    }

    public static MetaSdkViewholderAutoEmailCompleteBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MetaSdkViewholderAutoEmailCompleteBinding bind(final View view) {
                
        int id;
        missingId: {
                // This is the only lookup, so any break leaves id equal to textView_email.
                id = ViewIds.textView_email;
                final TextView textViewEmail = ViewBindings.findChildViewById(view, id);
                if (textViewEmail == null) {
                        break missingId;
                }
        
                // The root must be a LinearLayout; if the layout root differs, the cast throws
                // ClassCastException instead of the missing-view error.
                return new MetaSdkViewholderAutoEmailCompleteBinding((LinearLayout) view , textViewEmail
                );
        }
            final String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
        }
