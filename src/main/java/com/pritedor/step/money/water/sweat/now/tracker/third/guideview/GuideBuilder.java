package com.pritedor.step.money.water.sweat.now.tracker.third.guideview;

import android.view.View;

/**
 * The SDK's {@link com.app.meta.sdk.ui.widget.guideview.GuideBuilder} with the app's listeners
 * and the components' offset from the target (px).
 */
public class GuideBuilder extends com.app.meta.sdk.ui.widget.guideview.GuideBuilder {

    public interface OnSkipClickListener {
        void onSkipClick();
    }

    /** Called when the highlighted target is clicked */
    public interface Callback {
        void onTargetClick();
    }

    public interface OnTargetClickListener extends Callback {
    }

    public boolean overlayTarget;
    public int offsetX;
    public int offsetY;

    @Override
    public GuideBuilder setTargetView(View targetView) {
        super.setTargetView(targetView);
        return this;
    }

    @Override
    public GuideBuilder setAlpha(int alpha) {
        super.setAlpha(alpha);
        return this;
    }

    @Override
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        super.setAutoDismiss(autoDismiss);
        return this;
    }

    /** Whether the mask covers the target too (no highlighted hole) */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public GuideBuilder setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        super.addComponent(component);
        return this;
    }

    @Override
    public Guide createGuide() {
        built = true;
        return new Guide(this);
    }
}
