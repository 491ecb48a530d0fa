package com.app.meta.sdk.core.meta.viewtrack;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tracks whether a view is seen: it is visible when at least half of it shows on screen, and makes an
 * impression once it has stayed visible for a second. Stops when the view is detached.
 */
public class InteractionTracker {

    private static final float VISIBLE_RATIO = 0.5f;
    private static final long IMPRESSION_DELAY = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;
    private SimpleImpressionListener listener;
    private boolean visible;
    private boolean impressed;

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            checkVisible();
            return true;
        }
    };

    private final Runnable impressionRunnable = new Runnable() {
        @Override
        public void run() {
            if (visible && !impressed && isVisibleEnough()) {
                impressed = true;
                if (listener != null) {
                    listener.onImpression();
                }
            }
        }
    };

    public void trackImpression(View view, SimpleImpressionListener listener) {
        stop();
        this.view = view;
        this.listener = listener;
        this.visible = false;
        this.impressed = false;
        if (view == null) {
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (InteractionTracker.this.view == v) {
                    stop();
                }
            }
        });
        if (view.isAttachedToWindow()) {
            view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            checkVisible();
        }
    }

    private void stop() {
        handler.removeCallbacks(impressionRunnable);
        if (view != null) {
            view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        view = null;
    }

    private void checkVisible() {
        boolean nowVisible = isVisibleEnough();
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (visible) {
            if (listener != null) {
                listener.onVisible();
            }
            if (!impressed) {
                handler.postDelayed(impressionRunnable, IMPRESSION_DELAY);
            }
        } else {
            handler.removeCallbacks(impressionRunnable);
            if (listener != null) {
                listener.onHidden();
            }
        }
    }

    private boolean isVisibleEnough() {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long visibleArea = (long) rect.width() * rect.height();
        long totalArea = (long) view.getWidth() * view.getHeight();
        return visibleArea >= totalArea * VISIBLE_RATIO;
    }
}
