/*
 * Shows and hides views with a vertical TranslateAnimation whose offsets are measured in the
 * view's own height. Each method does nothing for a null view or for a view already in the target
 * visibility state. Otherwise it sets the final visibility first, so layout changes at once, and
 * then starts the animation. The short forms fix the duration at 200 ms for sliding out and 300 ms
 * for sliding in.
 */
package com.pritedor.step.money.water.sweat.now.tracker.uitl.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SlideAnimations {

    public static void slideOutQuick(View view) {
        slideOutWithDuration(view, 200);
    }

    /**
     * Only a VISIBLE view slides out; INVISIBLE and GONE views return at once. Y moves from 0 to
     * -1, which is up by the view's full height.
     */
    public static void slideOutWithDuration(View view, long durationMillis) {
        if (view == null) return;
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        Animation slideOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f
        );
        slideOutAnimation.setDuration(durationMillis);

        // GONE is set before the animation starts, so the view stops taking layout space
        // immediately.
        view.setVisibility(View.GONE);
        view.startAnimation(slideOutAnimation);
    }

    public static void slideInFromBottom(View view) {
        slideInFromBottomWithDuration(view, 300);
    }

    public static void slideInFromBottomWithDuration(View view, long durationMillis) {
        if (view == null) return;
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        // Y starts one view height below its place (1) and ends at its place (0); e.g. a 200 px
        // tall view starts 200 px lower.
        Animation slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        slideInAnimation.setDuration(durationMillis);

        view.setVisibility(View.VISIBLE);
        view.startAnimation(slideInAnimation);
    }

    public static void slideInFromTop(View view) {
        slideInFromTopWithDuration(view, 300);
    }

    public static void slideInFromTopWithDuration(View view, long durationMillis) {
        if (view == null) return;
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        // Mirror of the bottom slide: Y starts one view height above its place (-1) and ends at 0.
        Animation slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        slideInAnimation.setDuration(durationMillis);

        view.setVisibility(View.VISIBLE);
        view.startAnimation(slideInAnimation);
    }

}
