/*
 * Horizontal pill-shaped progress bar drawn entirely in onDraw. A rounded rectangle with a
 * horizontal gradient spans the full width as the background, and the filled part is drawn over it
 * with its own gradient that ends at the current fill length. barWidth and barHeight come from
 * onMeasure and onSizeChanged, setMax and setProgress hold the value range, and the colors are
 * plain fields read at draw time. The fill is built from a left half-disc, a middle rectangle and
 * a right half-disc; the half-discs are drawn as thin vertical lines so that a short fill is
 * clipped to the round end.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class CircleRadiusProgressBar extends View {

    public float barWidth;
    public float barHeight;
    public int maxValue = 100;
    public int progressValue = 0;

    //背景
    public final Paint backgroundPaint = new Paint();

    //进度
    public final Paint progressPaint;

    public CircleRadiusProgressBar(Context context) {
        this(context, null);
    }


    /**
     * Only stores the colors; onDraw builds the background shader only while the paint has none,
     * from the values set at that moment.
     */
    public void setBackgroundColor(int startColor, int endColor) {
        backgroundStartColor = startColor;
        backgroundEndColor = endColor;
    }

    public void setProgressColor(int startColor, int endColor) {
        progressStartColor = startColor;
        progressEndColor = endColor;
    }

    public CircleRadiusProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setAntiAlias(true);
        setBackgroundResource(0);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
    }


    @Override
    public void setBackgroundColor(int backgroundColor) {
        setBackgroundColor(backgroundColor, backgroundColor);
    }

    /**
     * 设置进度条渐变色
     */
    public void setProgressColor(int progressColor) {
        setProgressColor(progressColor, progressColor);
    }


    /**
     * Fills the left cap from x = 0 to progressLength with vertical lines every 0.1 px, each as
     * tall as the circle of radius barHeight/2 at that x and centred vertically. Example:
     * barHeight 20 and i = 2 give a half-chord of sqrt(100 - 64) = 6, so the line runs from y 4 to
     * 16.
     */
    public final void drawLeftSegment(Canvas canvas, float progressLength) {
        //左侧半圆
	    float radiusLength = barHeight / 2;
	    float temp;
	    float tempCircleHalfHeight;
	    float leftStartTop;
	    for (float i = 0; i <= progressLength; i += 0.1) {
		    temp = (float) Math.sqrt(Math.pow(radiusLength, 2) - Math.pow((radiusLength - i), 2));
		    tempCircleHalfHeight = temp * 2.0f;
		    leftStartTop = (barHeight - tempCircleHalfHeight) / 2.0f;
		    canvas.drawLine(i, leftStartTop, i, tempCircleHalfHeight + leftStartTop, progressPaint);
	    }
    }

    /**
     * Same chord method for the right cap: it starts where the cap begins at barWidth - radius and
     * stops at progressLength, and lines shrink toward zero height as k approaches barWidth.
     */
    public final void drawRightSegment(Canvas canvas, float progressLength) {
	    float radiusLength = barHeight / 2;
	    float temp;
        // 右侧半圆
	    for (float k = barWidth - radiusLength; k <= progressLength; k += 0.1) {
		    temp = (float) Math.sqrt(Math.pow(radiusLength, 2) - Math.pow((k - (barWidth - radiusLength)), 2));
		    float tempCircleHalfHeight = temp * 2.0f;
		    float leftStartTop = (barHeight - tempCircleHalfHeight) / 2.0f;
		    canvas.drawLine(k, leftStartTop, k, tempCircleHalfHeight + leftStartTop, progressPaint);
	    }
    }

    public int getMax() {
        return maxValue;
    }

    public int getProgress() {
        return progressValue;
    }

    public int backgroundStartColor;
    public int backgroundEndColor;
    public int progressStartColor;
    public int progressEndColor;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
	    float radiusLength = barHeight / 2;
	    // Filled length as a fraction of the width, using float division; progress 30 of max 100
	    // on a 200 px bar gives 60 px.
	    float progressLength = barWidth * (progressValue * 1.0f / maxValue);

        //背景渐变
        if (backgroundPaint.getShader() == null) {
	        LinearGradient backgroundPaintShader = new LinearGradient(0, 0, barWidth, 0, backgroundStartColor, backgroundEndColor, Shader.TileMode.CLAMP);
            backgroundPaint.setShader(backgroundPaintShader);
        }

        //背景长度固定 画全部
        canvas.drawRoundRect(0, 0, barWidth, barHeight, radiusLength, radiusLength, backgroundPaint);

        //设置进度条渐变色
	    LinearGradient progressPaintShader = new LinearGradient(0, 0, progressLength, 0, progressStartColor, progressEndColor, Shader.TileMode.CLAMP);
        // Rebuilt on every draw because its end point follows the current fill length.
        progressPaint.setShader(progressPaintShader);

        // Three cases: the fill is still inside the left cap; the fill reaches the right cap,
        // giving a full left cap, a full middle and a partial right cap; or the fill lies in
        // between, giving a full left cap and a partial middle. With width 200 and height 20, a
        // fill of 8 px is case one, 195 px is case two and 60 px is case three.
        if (progressLength <= radiusLength) {
            //左侧半圆
            drawLeftSegment(canvas, progressLength);
        } else if (progressLength >= barWidth - radiusLength) {
            //左侧半圆
            drawLeftSegment(canvas, radiusLength);
            //中间
            canvas.drawRect(radiusLength, 0, barWidth - radiusLength, barHeight, progressPaint);
            // 右侧半圆
            drawRightSegment(canvas, progressLength);
        } else {
            // 左侧半圆
            drawLeftSegment(canvas, radiusLength);
            //中间
            canvas.drawRect(radiusLength, 0, progressLength, barHeight, progressPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Taken from the measured size so that onDraw has dimensions even before onSizeChanged
        // runs.
        barWidth = this.getMeasuredWidth();
        barHeight = this.getMeasuredHeight();
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barWidth = w;
        barHeight = h;
        this.invalidate();
    }

    //最大值
    public void setMax(int max) {
        this.maxValue = max;
    }

    // 进度
    public void setProgress(int progress) {
        // Clamped to 0..maxValue against the current max, so setMax has to be called first; a
        // later setMax does not re-clamp the stored value.
        this.progressValue = Math.min(Math.max(progress, 0), maxValue);
        this.invalidate();
    }

}
