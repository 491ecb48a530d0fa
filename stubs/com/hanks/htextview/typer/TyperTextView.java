// Stand-in for HTextView's TyperTextView (com.hanks:htextview-typer), which the registry does not serve:
// a TextView that types the text it is given one character at a time, then tells its animation listener.
package com.hanks.htextview.typer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hanks.htextview.base.AnimationListener;

public class TyperTextView extends TextView {
    private static final long TYPER_SPEED_MILLIS = 100;

    private AnimationListener animationListener;
    private CharSequence text = "";
    private int typed;
    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            typed++;
            setText(text.subSequence(0, typed));
            if (typed < text.length()) {
                postDelayed(this, TYPER_SPEED_MILLIS);
            } else if (animationListener != null) {
                animationListener.onAnimationEnd(TyperTextView.this);
            }
        }
    };

    public TyperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    public void animateText(CharSequence text) {
        removeCallbacks(typeNext);
        this.text = text == null ? "" : text;
        typed = 0;
        setText("");
        if (this.text.length() > 0) {
            post(typeNext);
        } else if (animationListener != null) {
            animationListener.onAnimationEnd(this);
        }
    }
}
