/*
 * Draws a horizontal pill-shaped progress bar: a rounded background gradient, then a progress
 * gradient filled up to progress/max of the width. The rounded ends of the fill are drawn as
 * vertical lines spaced 0.1 px apart, each sized to fit a semicircle. Width and height come from
 * onMeasure and onSizeChanged. Colors are stored by setters and only read in onDraw.
 */
package com.pritedor.step.money.water.sweat.now.tracker.offerwall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class CircleRadiusProgressBar extends View {


    /**
     * onDraw divides by max, so it is expected to be positive; setProgress clamps into 0..max.
     */
    public int max = 100;
    public int progress = 0;
    public final Paint backgroundPaint = new Paint();
    public final Paint progressPaint;

    public float viewWidth, viewHeight;

    public int backgroundStartColor, backgroundEndColor, progressStartColor, progressEndColor;

    public CircleRadiusProgressBar(Context context) {
        this(context, null);
    }

    public CircleRadiusProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);


        backgroundPaint.setAntiAlias(true);
        // Clears any background drawable given by XML so only the gradients from onDraw show.
        setBackgroundResource(0);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Stores a flat gradient instead of calling View's own setter, so the View background
        // itself stays unset.
        setBackgroundColor(color, color);
    }

    /**
     * The background shader is built once on the first draw, so these colors must be set before
     * that draw to take effect.
     */
    public void setBackgroundColor(int startColor, int endColor) {
        this.backgroundStartColor = startColor;
        this.backgroundEndColor = endColor;
    }

    public void setProgressColor(int color) {
        setProgressColor(color, color);
    }

    public void setProgressColor(int startColor, int endColor) {
        // The progress shader is rebuilt on every draw, but this setter does not invalidate, so
        // the change shows on the next redraw.
        this.progressStartColor = startColor;
        this.progressEndColor = endColor;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Does not re-clamp the current progress or redraw.
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Example with max 100: setProgress(150) stores 100 and setProgress(-5) stores 0.
        this.progress = Math.min(Math.max(progress, 0), this.max);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Half the height, so both ends are semicircles.
        final float radii = viewHeight / 2;

        // Example: progress 30, max 100, width 200 gives progressX 60.
        final float progressX = progress * 1.0f / max * viewWidth;


        if (backgroundPaint.getShader() == null) {
            LinearGradient backgroundGradient = new LinearGradient(0, 0, viewWidth, 0, backgroundStartColor, backgroundEndColor, Shader.TileMode.CLAMP);
            backgroundPaint.setShader(backgroundGradient);
        }
        canvas.drawRoundRect(0, 0, viewWidth, viewHeight, radii, radii, backgroundPaint);

        LinearGradient progressGradient = new LinearGradient(0, 0, progressX, 0, progressStartColor, progressEndColor, Shader.TileMode.CLAMP);
        progressPaint.setShader(progressGradient);

        // Example with height 40 (radii 20), width 200: progressX 10 draws only the left cap up to
        // x 10. progressX 190 draws the full left cap, a rect from 20 to 180, and the right cap
        // from 180 to 190. progressX 60 draws the left cap and a rect from 20 to 60.
        if (progressX <= radii) {
            drawLeftCapLines(canvas, progressX);
        } else if (progressX >= viewWidth - radii) {
            drawLeftCapLines(canvas, radii);
            canvas.drawRect(radii, 0, viewWidth - radii, viewHeight, progressPaint);
            drawRightCapLines(canvas, progressX);
        } else {
            drawLeftCapLines(canvas, radii);
            canvas.drawRect(radii, 0, progressX, viewHeight, progressPaint);
        }

    }

    // Fills the rounded left end with vertical lines clipped to the semicircle.
    public final void drawLeftCapLines(Canvas canvas, float progressX) {

        final float radii = viewHeight / 2;
        float toDrawX = 0;
        while (toDrawX <= progressX) {
            // Half the line height at x on a circle centred at radii; example radii 20, x 4:
            // sqrt(400 - 256) = 12, so the line spans y 8 to 32. Callers keep progressX at or
            // below radii, so the root stays real.
            float offsetY = (float) Math.sqrt(Math.pow(radii, 2) - Math.pow(radii - toDrawX, 2));
            final float toDrawY = (viewHeight - 2 * offsetY) / 2;
            canvas.drawLine(toDrawX, toDrawY, toDrawX, toDrawY + 2 * offsetY, progressPaint);
            toDrawX += 0.1;
        }
    }

    // Fills the rounded right end with vertical lines clipped to the semicircle.
    public final void drawRightCapLines(Canvas canvas, float progressX) {


        final float radii = viewHeight / 2;
        float centerX = viewWidth - radii;
        float toDrawX = centerX;
        while (toDrawX <= progressX) {
            // Same circle formula mirrored around centerX; progressX never exceeds viewWidth
            // because progress is capped at max, so the distance stays within radii.
            float offsetY = (float) Math.sqrt(Math.pow(radii, 2) - Math.pow(toDrawX - centerX, 2));
            final float toDrawY = (viewHeight - 2 * offsetY) / 2;
            canvas.drawLine(toDrawX, toDrawY, toDrawX, toDrawY + 2 * offsetY, progressPaint);
            toDrawX += 0.1;
        }
    }


    /**
     * 测量
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Captures the size here too, so a draw before onSizeChanged still has dimensions.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        viewWidth = w;
        viewHeight = h;
        // Redraw so the new size is used for the gradients and caps.
        invalidate();
    }

}
