/*
 * Binds the ongoing-offer card layout's views to typed final fields: a ConstraintLayout root, a
 * guideline, a LinearLayout, six ImageViews and five TextViews. Both inflate overloads end in
 * bind, which casts the inflated view to ConstraintLayout, finds twelve children by ID in a fixed
 * order, and passes them to the constructor. The root appears twice in the result, as root and as
 * contentView, so both names share one object. A missing child stops binding with a
 * NullPointerException naming that child's resource; a root of another type fails earlier with
 * ClassCastException.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

/**
 * Holds view references only; it adds no behaviour, so all display logic lives in the code that
 * uses these fields.
 */
public final class MetaSdkCustomviewOngoingAdvBinding {

    /** The root. */
    @NonNull
    public final ConstraintLayout root;

    /** The content view. */
    @NonNull
    public final ConstraintLayout contentView;

    /** The guideline 4. */
    @NonNull
    public final Guideline guideline4;

    /** The history reward area. */
    @NonNull
    public final LinearLayout historyRewardArea;

    /** The ongoing adv gem bg. */
    @NonNull
    public final ImageView ongoingAdvGemBg;

    /** The ongoing adv gem tip. */
    @NonNull
    public final ImageView ongoingAdvGemTip;

    /** The ongoing adv icon. */
    @NonNull
    public final ImageView ongoingAdvIcon;

    /** The ongoing adv name. */
    @NonNull
    public final TextView ongoingAdvName;

    /** The ongoing adv play action. */
    @NonNull
    public final TextView ongoingAdvPlayAction;

    /** The ongoing adv reward amount. */
    @NonNull
    public final TextView ongoingAdvRewardAmount;

    /** The ongoing adv reward icon. */
    @NonNull
    public final ImageView ongoingAdvRewardIcon;

    /** The ongoing adv top status tip. */
    @NonNull
    public final ImageView ongoingAdvTopStatusTip;

    /** The play time. */
    @NonNull
    public final TextView playTime;

    /** The play time tip. */
    @NonNull
    public final TextView playTimeTip;

    /**
     * Inflate.
     *
     * @param layoutInflater the layout inflater
     * @return the meta sdk customview ongoing adv binding
     */
    @NonNull
    public static MetaSdkCustomviewOngoingAdvBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent, so the returned root has no container layout parameters
        // and is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Gets the root.
     *
     * @return the root
     */
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the object also stored in contentView, so any change made through either field
        // affects the same view.
        return root;
    }

    /**
     * Inflate.
     *
     * @param layoutInflater the layout inflater
     * @param viewGroup the view group
     * @param attachToParent whether to add the inflated view to the view group
     * @return the meta sdk customview ongoing adv binding
     */
    @NonNull
    public static MetaSdkCustomviewOngoingAdvBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for generating layout parameters; attaching is left to the next
        // step, so the inflater returns the layout root. If attachToParent is true, viewGroup must
        // not be null, because addView is called on it.
        View inflate = layoutInflater.inflate(LayoutIds.meta_sdk_customview_ongoing_adv, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Argument order matters because many parameters share a type; bind passes them in the same
     * order as the field assignments below.
     */
    public MetaSdkCustomviewOngoingAdvBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull Guideline guideline, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.root = constraintLayout;
        this.contentView = constraintLayout2;
        this.guideline4 = guideline;
        this.historyRewardArea = linearLayout;
        this.ongoingAdvGemBg = imageView;
        this.ongoingAdvGemTip = imageView2;
        this.ongoingAdvIcon = imageView3;
        this.ongoingAdvName = textView;
        this.ongoingAdvPlayAction = textView2;
        this.ongoingAdvRewardAmount = textView3;
        this.ongoingAdvRewardIcon = imageView4;
        this.ongoingAdvTopStatusTip = imageView5;
        this.playTime = textView4;
        this.playTimeTip = textView5;
    }

    @NonNull
    public static MetaSdkCustomviewOngoingAdvBinding bind(@NonNull View view) {
        // The cast comes before any child lookup, so a layout whose top element is not a
        // ConstraintLayout fails with ClassCastException instead of the missing-view exception.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i tracks the ID being looked up, so when any lookup returns null the exception names
        // that view. The guideline is required like any other child even though it only positions
        // siblings and draws nothing.
        int i = ViewIds.guideline4;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
        if (guideline != null) {
            i = ViewIds.history_reward_area;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = ViewIds.ongoing_adv_gem_bg;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = ViewIds.ongoing_adv_gem_tip;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        i = ViewIds.ongoing_adv_icon;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView3 != null) {
                            i = ViewIds.ongoing_adv_name;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = ViewIds.ongoing_adv_play_action;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    i = ViewIds.ongoing_adv_reward_amount;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView3 != null) {
                                        i = ViewIds.ongoing_adv_reward_icon;
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView4 != null) {
                                            i = ViewIds.ongoing_adv_top_status_tip;
                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView5 != null) {
                                                i = ViewIds.playTime;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView4 != null) {
                                                    i = ViewIds.playTimeTip;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView5 != null) {
                                                        // Reached only when all twelve lookups succeed;
                                                        // constraintLayout is passed twice, making root and
                                                        // contentView the same object.
                                                        return new MetaSdkCustomviewOngoingAdvBinding(constraintLayout, constraintLayout, guideline, linearLayout, imageView, imageView2, imageView3, textView, textView2, textView3, imageView4, imageView5, textView4, textView5);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name for i, for example ViewIds.playTimeTip if every
        // lookup before the last one succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
