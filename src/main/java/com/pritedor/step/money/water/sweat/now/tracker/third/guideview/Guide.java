package com.pritedor.step.money.water.sweat.now.tracker.third.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * The SDK's {@link com.app.meta.sdk.ui.widget.guideview.Guide} with the app's builder offsets,
 * overlay and target-click callback.
 */
public class Guide extends com.app.meta.sdk.ui.widget.guideview.Guide {

    public final GuideBuilder appBuilder;
    public GuideBuilder.Callback targetCallback;

    protected Guide(GuideBuilder builder) {
        super(builder);
        this.appBuilder = builder;
    }

    public void setOnVisibilityChangedListener(GuideBuilder.OnVisibilityChangedListener listener) {
        setCallback(listener);
    }

    public void setCallback(GuideBuilder.Callback callback) {
        this.targetCallback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void show(Activity activity) {
        super.show(activity);
        if (maskView == null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        for (int i = 0; i < maskView.getChildCount(); i++) {
            View child = maskView.getChildAt(i);
            MaskView.LayoutParams params = (MaskView.LayoutParams) child.getLayoutParams();
            params.offsetX += Math.round(appBuilder.offsetX / density);
            params.offsetY += Math.round(appBuilder.offsetY / density);
        }
        if (appBuilder.overlayTarget) {
            maskView.holePaint.setXfermode(null);
            maskView.holePaint.setColor(Color.TRANSPARENT);
        }
        maskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && targetCallback != null
                        && maskView != null && maskView.target.contains(event.getX(), event.getY())) {
                    callback = null; // the tap on the target dismisses the guide as a target click, not also as a skip
                    targetCallback.onTargetClick();
                }
                return false;
            }
        });
        maskView.requestLayout();
    }
}
