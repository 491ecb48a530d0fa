package com.app.meta.sdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with rounded corners.
 */
public class RadiusImageView extends AppCompatImageView {

  public float radius;
  public final Path clipPath = new Path();
  public final RectF rect = new RectF();

  public RadiusImageView(Context context) {
    this(context, null);
  }

  public RadiusImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    radius = 8 * context.getResources().getDisplayMetrics().density;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (radius > 0) {
      rect.set(0, 0, getWidth(), getHeight());
      clipPath.reset();
      clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
      canvas.clipPath(clipPath);
    }
    super.onDraw(canvas);
  }
}
