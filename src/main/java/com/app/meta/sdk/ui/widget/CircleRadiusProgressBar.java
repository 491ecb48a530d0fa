/*
 * Horizontal progress bar with fully rounded ends, drawn as a gradient pill background and a
 * gradient fill whose end caps are traced as semicircles. Setters store colors and clear the
 * cached shader, and onDraw rebuilds any missing shader from the current size and colors. Width
 * and height come from onMeasure and onSizeChanged.
 */
package com.app.meta.sdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class CircleRadiusProgressBar extends View {

  public final Paint backgroundPaint;
  public final Paint progressPaint;
  /**
   * Kept positive because setMax ignores zero or negative values, which keeps the division in
   * onDraw defined.
   */
  public int max = 100;
  public int backgroundStartColor;
  public int backgroundEndColor;

  public int progressStartColor;
  public int progressEndColor;
  public int progress = 0;
  public float viewWidth;
  public float viewHeight;

  public CircleRadiusProgressBar(Context context) {
    this(context, null);
  }

  public CircleRadiusProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    backgroundPaint = new Paint();
    backgroundPaint.setAntiAlias(true);
    // 清除背景
    setBackgroundResource(0);

    progressPaint = new Paint();
    progressPaint.setAntiAlias(true);
  }

  @Override
  public void setBackgroundColor(int color) {
    // Routes the View background color into the painted gradient, using the same color at both
    // ends.
    setBackgroundGradient(color, color);
  }

  public void setMax(int max) {
    if (max > 0) {
      this.max = max;
    }
  }

  public int getMax() {
    return max;
  }

  public void setProgress(int progress) {
    // Clamped to the range 0 to max, so with max 100 a value of 150 stores 100 and -5 stores 0.
    // The shader is cleared because its gradient length follows the filled width.
    this.progress = Math.min(Math.max(progress, 0), max);
    progressPaint.setShader(null);
    invalidate();
  }

  public int getProgress() {
    return progress;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    viewWidth = getMeasuredWidth();
    viewHeight = getMeasuredHeight();
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    viewWidth = w;
    viewHeight = h;
    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    try {
      final float r = viewHeight / 2;
      // A 200px-wide bar at progress 30 of 100 fills 60px.
      final float width = viewWidth * (progress * 1.0f / max);

      if (backgroundPaint.getShader() == null) {
        Shader shader =
            new LinearGradient(
                0f, 0, viewWidth, 0f, backgroundStartColor, backgroundEndColor, Shader.TileMode.CLAMP);
        backgroundPaint.setShader(shader);
      }

      canvas.drawRoundRect(0, 0, viewWidth, viewHeight, r, r, backgroundPaint);

      // The gradient spans 0 to width, so it stretches over the filled part only, not over the
      // whole bar.
      if (progressPaint.getShader() == null) {
        Shader shader =
            new LinearGradient(
                0f, 0f, width, 0f, progressStartColor, progressEndColor, Shader.TileMode.CLAMP);
        progressPaint.setShader(shader);
      }

      // The case is chosen by filled width. With height 40 (r 20) on a 200px bar, a fill of 10
      // draws part of the left cap. A fill of 190 draws the full left cap, the middle and part of
      // the right cap. A fill of 100 draws the full left cap plus a rectangle.
      if (width <= r) {
        drawLeftPart(canvas, width);
      } else if (width >= viewWidth - r) {
        // left
        drawLeftPart(canvas, r);
        // center
        canvas.drawRect(r, 0, viewWidth - r, viewHeight, progressPaint);
        // right
        drawRightPart(canvas, width);
      } else {
        // left
        drawLeftPart(canvas, r);
        canvas.drawRect(r, 0, width, viewHeight, progressPaint);
      }
    } catch (Exception | Error e) {
      e.printStackTrace();
    }
  }

  public final void drawLeftPart(Canvas canvas, float progress) {
    // left
    float r = viewHeight / 2;
    float x;
    // Draws vertical lines every 0.1px, each of half-height sqrt(r² − (r − x)²) and centred
    // vertically. With r 20, x 20 gives a full 40px line and x 0 a zero-length one.
    for (x = 0; x <= progress; x += 0.1) {
      double v1 = Math.pow((double) r, 2D);
      double v2 = Math.pow(r - x, 2D);
      float y = (float) Math.sqrt(v1 - v2);
      float top = viewHeight - y * 2;
      float offset = top / 2;
      canvas.drawLine(x, offset, x, offset + y * 2, progressPaint);
    }
  }

  public final void drawRightPart(Canvas canvas, float progress) {
    float r = viewHeight / 2;
    float x, extraX = viewWidth - r;
    // Mirror of drawLeftPart: lines are full height at viewWidth − r and shrink toward the right
    // edge.
    for (x = extraX; x <= progress; x += 0.1) {
      double v1 = Math.pow((double) r, 2D);
      double v2 = Math.pow(x - extraX, 2D);
      float y = (float) Math.sqrt(v1 - v2);
      float top = viewHeight - y * 2;
      float offset = top / 2;
      canvas.drawLine(x, offset, x, offset + y * 2, progressPaint);
    }
  }

  public void setProgressColor(int color) {
    setProgressGradient(color, color);
  }

  public void setProgressGradient(int progressStartColor, int progressEndColor) {
    this.progressStartColor = progressStartColor;
    this.progressEndColor = progressEndColor;
    // The next onDraw rebuilds the gradient. No invalidate is called here, so the new colors
    // appear on the next redraw; setBackgroundGradient works the same way.
    progressPaint.setShader(null);
  }

  public void setBackgroundGradient(int backgroundStartColor, int backgroundEndColor) {
    this.backgroundStartColor = backgroundStartColor;
    this.backgroundEndColor = backgroundEndColor;
    backgroundPaint.setShader(null);
  }
}
