/*
 * Wraps the view tree of the meta_sdk_dialog_privilege_level_up layout in an object with one typed
 * field per required child. Both inflate overloads build the tree and pass its root to bind. bind
 * resolves nine child ids in a fixed order and either returns a binding with every field filled or
 * throws as soon as one lookup fails. Callers then read the public final fields or getRoot, and
 * never look ids up again.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkDialogPrivilegeLevelUpBinding {
    /**
     * Holds the same object bind received, cast to ConstraintLayout. getRoot and getRootView both
     * return it.
     */
    public final ConstraintLayout rootView;

    /**
     * This field and the ones below are final and set only through the constructor. When built by
     * bind, none of them is null, because bind throws instead of passing a null child.
     */
    public final Guideline guideLine;

    public final ImageView imageViewGem;

    public final ImageView imageViewTitle;

    public final LinearLayout layoutCoinSpeedUp;

    public final LinearLayout layoutGemSpeedUp;

    public final TextView textViewCoinSpeedup;

    public final TextView textViewEndTime;

    public final TextView textViewGemSpeedup;

    public final TextView textViewView;

    /**
     * With a null parent the root gets no layout params from a container, and nothing is attached.
     * The caller must place getRoot() into a hierarchy itself.
     */
    public static MetaSdkDialogPrivilegeLevelUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is always inflated with attachToRoot false, and the root is added by hand when
     * asked. This way bind always gets the layout's own root and not the parent. Passing true with
     * a null parent fails at addView with a NullPointerException.
     */
    public static MetaSdkDialogPrivilegeLevelUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.meta_sdk_dialog_privilege_level_up, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Returns the same instance as getRoot, typed as plain View.
     */
    public View getRootView() {
        return getRoot();
    }

    public MetaSdkDialogPrivilegeLevelUpBinding(ConstraintLayout rootView, Guideline guideLine, ImageView imageViewGem, ImageView imageViewTitle, LinearLayout layoutCoinSpeedUp, LinearLayout layoutGemSpeedUp, TextView textViewCoinSpeedup, TextView textViewEndTime, TextView textViewGemSpeedup, TextView textViewView) {
        this.rootView = rootView;
        this.guideLine = guideLine;
        this.imageViewGem = imageViewGem;
        this.imageViewTitle = imageViewTitle;
        this.layoutCoinSpeedUp = layoutCoinSpeedUp;
        this.layoutGemSpeedUp = layoutGemSpeedUp;
        this.textViewCoinSpeedup = textViewCoinSpeedup;
        this.textViewEndTime = textViewEndTime;
        this.textViewGemSpeedup = textViewGemSpeedup;
        this.textViewView = textViewView;
    }

    /**
     * id is reassigned before each lookup, so when the chain falls through, id holds the first id
     * that was not found.
     */
    public static MetaSdkDialogPrivilegeLevelUpBinding bind(View rootView) {
        int id = ViewIds.guideLine;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guideline != null) {
            id = ViewIds.imageView_gem;
            // The cast throws ClassCastException if a view with this id exists but is not an
            // ImageView. Each cast below behaves the same way for its own type.
            ImageView imageViewGem = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewGem != null) {
                id = ViewIds.imageView_title;
                ImageView imageViewTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageViewTitle != null) {
                    id = ViewIds.layout_coin_speed_up;
                    LinearLayout layoutCoinSpeedUp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutCoinSpeedUp != null) {
                        id = ViewIds.layout_gem_speed_up;
                        LinearLayout layoutGemSpeedUp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutGemSpeedUp != null) {
                            id = ViewIds.textView_coin_speedup;
                            TextView textViewCoinSpeedup = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textViewCoinSpeedup != null) {
                                id = ViewIds.textView_endTime;
                                TextView textViewEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textViewEndTime != null) {
                                    id = ViewIds.textView_gem_speedup;
                                    TextView textViewGemSpeedup = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textViewGemSpeedup != null) {
                                        id = ViewIds.textView_view;
                                        TextView textViewView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        // The root is cast to ConstraintLayout only after all nine
                                        // lookups succeed, so a root of another type fails here
                                        // rather than earlier.
                                        if (textViewView != null)
                                            return new MetaSdkDialogPrivilegeLevelUpBinding((ConstraintLayout)rootView, guideline, imageViewGem, imageViewTitle, layoutCoinSpeedUp, layoutGemSpeedUp, textViewCoinSpeedup, textViewEndTime, textViewGemSpeedup, textViewView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: the guideline and gem image resolve but imageView_title does not. id still
        // holds ViewIds.imageView_title, and the message ends with that id's full resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
