/*
 * Text view that makes itself clickable and, unless the first attribute of the custom RippleView
 * styleable is false, wraps its current background in a ripple with a translucent white color. It
 * then installs a state list animator for the press effect. Every constructor ends in the
 * three-argument one, so this setup runs once per instance.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sweat.now.record.daily.fun.CustomStyleables;
import com.sweat.now.record.daily.fun.R;

public class ClickAbleTextView extends AppCompatTextView {

    public ClickAbleTextView(Context context) {
        this(context, null);
    }

    public ClickAbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickAbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setupRipple(context, attrs);
    }

    public final void setupRipple(Context context, AttributeSet attrs) {

        setClickable(true); // default is false

        // Index 0 of this styleable is the ripple switch, and it defaults to true when absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CustomStyleables.RippleView);
        boolean addHoverColor = typedArray.getBoolean(0, true);
        typedArray.recycle();

        if (addHoverColor) {
            // Read after the superclass constructor has applied any XML background. This drawable
            // serves as both the content and the mask, so the ripple stays inside its shape.
            Drawable originBG = getBackground();

            Drawable bgDrawable = new RippleDrawable(
                    ColorStateList.valueOf(Color.parseColor("#66ffffff")), originBG, originBG);
            setBackground(bgDrawable);
        }

        // click animation
        StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(context,R.animator.ripple_aniamtor_of_click);
        setStateListAnimator(stateListAnimator);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
