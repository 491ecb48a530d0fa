package com.app.meta.sdk.ui.widget.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A mask over the whole activity with a hole around the target view, and the components placed
 * beside it. Built by {@link GuideBuilder}.
 */
public class Guide {

  public final GuideBuilder builder;
  public GuideBuilder.OnVisibilityChangedListener callback;
  public MaskView maskView;
  public OnTargetViewListener onTargetViewListener;

  /** Called when the highlighted target view is tapped */
  public interface OnTargetViewListener {
    void onTargetViewClick();
  }

  protected Guide(GuideBuilder builder) {
    this.builder = builder;
  }

  public void setCallback(GuideBuilder.OnVisibilityChangedListener callback) {
    this.callback = callback;
  }

  public void setOnTargetViewListener(OnTargetViewListener listener) {
    this.onTargetViewListener = listener;
  }

  public void show(Activity activity) {
    if (maskView != null || activity == null || activity.isFinishing()) {
      return;
    }
    ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
    maskView = new MaskView(activity, this);
    maskView.setTarget(targetRect(root));
    LayoutInflater inflater = activity.getLayoutInflater();
    for (Component component : builder.components) {
      View view = component.getView(inflater);
      MaskView.LayoutParams params = new MaskView.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.anchor = component.getAnchor();
      params.fit = component.getFitPosition();
      params.offsetX = component.getXOffset();
      params.offsetY = component.getYOffset();
      maskView.addView(view, params);
    }
    root.addView(maskView, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    if (callback != null) {
      callback.onShown();
    }
  }

  public void dismiss() {
    if (maskView == null) {
      return;
    }
    MaskView view = maskView;
    maskView = null;
    ViewGroup parent = (ViewGroup) view.getParent();
    if (parent != null) {
      parent.removeView(view);
    }
    if (callback != null) {
      callback.onDismiss();
    }
  }

  /** The target's area, with the padding, in the coordinates of root */
  private RectF targetRect(ViewGroup root) {
    View target = builder.targetView;
    RectF rect = new RectF();
    if (target == null) {
      return rect;
    }
    int[] targetLocation = new int[2];
    int[] rootLocation = new int[2];
    target.getLocationOnScreen(targetLocation);
    root.getLocationOnScreen(rootLocation);
    float left = targetLocation[0] - rootLocation[0];
    float top = targetLocation[1] - rootLocation[1];
    int padding = builder.highTargetPadding;
    rect.set(left - padding, top - padding,
        left + target.getWidth() + padding, top + target.getHeight() + padding);
    return rect;
  }

  @SuppressLint("ViewConstructor")
  public static class MaskView extends ViewGroup {

    public static class LayoutParams extends ViewGroup.LayoutParams {
      public int anchor = Component.ANCHOR_BOTTOM;
      public int fit = Component.FIT_CENTER;
      public int offsetX;
      public int offsetY;

      public LayoutParams(int width, int height) {
        super(width, height);
      }
    }

    public final Guide guide;
    public final GuideBuilder builder;
    public final RectF target = new RectF();
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskView(Context context, Guide guide) {
      super(context);
      this.guide = guide;
      this.builder = guide.builder;
      setWillNotDraw(false);
      setLayerType(LAYER_TYPE_SOFTWARE, null);
      maskPaint.setColor(Color.argb(builder.alpha, 0, 0, 0));
      holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setTarget(RectF rect) {
      target.set(rect);
      invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      setMeasuredDimension(width, height);
      int childSpecW = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
      int childSpecH = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
      for (int i = 0; i < getChildCount(); i++) {
        getChildAt(i).measure(childSpecW, childSpecH);
      }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
      float density = getResources().getDisplayMetrics().density;
      Rect rect = new Rect();
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        switch (params.anchor) {
          case Component.ANCHOR_LEFT:
            rect.right = (int) target.left;
            rect.left = rect.right - width;
            fitVertical(rect, params.fit, height);
            break;
          case Component.ANCHOR_TOP:
            rect.bottom = (int) target.top;
            rect.top = rect.bottom - height;
            fitHorizontal(rect, params.fit, width);
            break;
          case Component.ANCHOR_RIGHT:
            rect.left = (int) target.right;
            rect.right = rect.left + width;
            fitVertical(rect, params.fit, height);
            break;
          case Component.ANCHOR_BOTTOM:
            rect.top = (int) target.bottom;
            rect.bottom = rect.top + height;
            fitHorizontal(rect, params.fit, width);
            break;
          case Component.ANCHOR_OVER:
          default:
            rect.set((int) target.left, (int) target.top,
                (int) target.left + width, (int) target.top + height);
            break;
        }
        rect.offset((int) (density * params.offsetX + 0.5f), (int) (density * params.offsetY + 0.5f));
        child.layout(rect.left, rect.top, rect.right, rect.bottom);
      }
    }

    private void fitHorizontal(Rect rect, int fit, int width) {
      if (fit == Component.FIT_START) {
        rect.left = (int) target.left;
      } else if (fit == Component.FIT_END) {
        rect.left = (int) target.right - width;
      } else {
        rect.left = (int) (target.centerX() - width / 2f);
      }
      rect.right = rect.left + width;
    }

    private void fitVertical(Rect rect, int fit, int height) {
      if (fit == Component.FIT_START) {
        rect.top = (int) target.top;
      } else if (fit == Component.FIT_END) {
        rect.top = (int) target.bottom - height;
      } else {
        rect.top = (int) (target.centerY() - height / 2f);
      }
      rect.bottom = rect.top + height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
      canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
      float corner = builder.highTargetCorner;
      canvas.drawRoundRect(target, corner, corner, holePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_UP && guide.onTargetViewListener != null
          && target.contains(event.getX(), event.getY())) {
        guide.onTargetViewListener.onTargetViewClick();
      }
      if (event.getAction() == MotionEvent.ACTION_UP && builder.autoDismiss) {
        guide.dismiss();
        return true;
      }
      return !builder.outsideTouchable;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
      return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
      return p instanceof LayoutParams;
    }
  }

}
