/*
 * Slides a view in from the top of the screen as an application-overlay window, and slides it back
 * out before removing it. showFromTop adds the view to the window manager. It then waits for the
 * first pre-draw pass, when the view has been measured, and animates translationY from minus its
 * height to zero. hideToTop animates the reverse and removes the view when the animation ends.
 * Both default to 300 ms and share the same layout parameters and window-manager lookup.
 */
package com.app.meta.sdk.api.permission;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class FloatWindowManager {
    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public static final FloatWindowManager INSTANCE = new FloatWindowManager();

    public final String tag = "FloatWindowManager";

    public  void hideToTop (final Context context, final View view) {
        hideToTop(context, view, 300);
    }


    public void showFromTop(Context context, View view) {
        showFromTop(context, view, 300);
    }

    /**
     * The view moves from 0 up by its measured height, so a 120 px view ends at -120, fully above
     * its own top edge. It stays attached until onAnimationEnd removes it.
     */
    public  void hideToTop (final Context context, final View view, final int time) {
        ObjectAnimator objectAnim = ObjectAnimator.ofFloat(
                view, "translationY", 0, -view.getMeasuredHeight());
        objectAnim.setDuration(time);
        objectAnim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                try {
                    // removeViewImmediate detaches the view synchronously. Any failure during
                    // removal is caught and printed.
                    getWindowManager(context).removeViewImmediate(view);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });
        objectAnim.start();
    }

    public void showFromTop(Context context, final View view, final int time) {
        try {
            // If adding the view fails, the exception is only printed, and the pre-draw listener
            // below is still registered.
            getWindowManager(context).addView(view, getLayoutParams());
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        // The animation waits for pre-draw because getMeasuredHeight is 0 before the first layout
        // pass. The listener removes itself, so it runs once, and it returns true so the frame is
        // drawn.
        ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ObjectAnimator objectAnim = ObjectAnimator.ofFloat(
                        view, "translationY",
                        -view.getMeasuredHeight(), 0);
                objectAnim.setDuration(time);
                objectAnim.start();
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        };
        view.getViewTreeObserver().addOnPreDrawListener(listener);
    }

    /**
     * Not focusable, so the window takes no key focus. Not touch modal, so touches outside its
     * bounds reach the windows behind it.
     */
    public final int getWindowFlags() {
        return
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY needs the overlay permission and Android 8.0 or later. The
        // window is full width, as tall as its content, and pinned to the top-start corner.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = getWindowFlags();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 0;
        params.y = 0;
        return params;
    }

    /**
     * Always goes through the application context, so add and remove use the same service whatever
     * context the caller passes.
     */
    public WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
