package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The breathing animation of reward buttons.
 */
public class AnimationUtil {

    public static Animation createAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
