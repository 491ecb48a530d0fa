package com.app.meta.sdk.ui.widget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up a {@link Guide}: the target view to highlight, the mask and the components.
 */
public class GuideBuilder {

  public interface OnVisibilityChangedListener {
    void onShown();

    void onDismiss();
  }

  public interface OnSkipViewClickListener {
    void onSkipClick();
  }

  public View targetView;
  public int alpha = 255 * 60 / 100;
  public boolean outsideTouchable;
  public boolean autoDismiss = true;
  public int highTargetCorner;
  public int highTargetPadding;
  public final List<Component> components = new ArrayList<>();
  public boolean built;

  public GuideBuilder setTargetView(View targetView) {
    this.targetView = targetView;
    return this;
  }

  /** Alpha of the mask, 0 to 255 */
  public GuideBuilder setAlpha(int alpha) {
    if (alpha < 0 || alpha > 255) {
      throw new IllegalArgumentException("alpha must be 0 to 255");
    }
    this.alpha = alpha;
    return this;
  }

  /** Whether touches outside the target reach the page below the mask */
  public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
    this.outsideTouchable = outsideTouchable;
    return this;
  }

  /** Whether a touch on the mask dismisses the guide */
  public GuideBuilder setAutoDismiss(boolean autoDismiss) {
    this.autoDismiss = autoDismiss;
    return this;
  }

  /** Corner radius of the highlighted area, in px */
  public GuideBuilder setHighTargetCorner(int corner) {
    this.highTargetCorner = Math.max(corner, 0);
    return this;
  }

  /** Padding around the target in the highlighted area, in px */
  public GuideBuilder setHighTargetPadding(int padding) {
    this.highTargetPadding = Math.max(padding, 0);
    return this;
  }

  public GuideBuilder addComponent(Component component) {
    if (built) {
      throw new IllegalStateException("Already created, rebuild a new one.");
    }
    components.add(component);
    return this;
  }

  public Guide createGuide() {
    built = true;
    return new Guide(this);
  }
}
