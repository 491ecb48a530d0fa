/*
 * Circular progress ring with separate stroke widths and colors for the track and the progress,
 * read from the HabitTaskCircleProcessView styleable. onSizeChanged computes the geometry and
 * setProcess computes the progress sweep. draw paints the track arc and then the progress arc,
 * both clockwise from the top, and draws nothing until the view has been sized.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sweat.now.record.daily.fun.CustomStyleables;
import com.sweat.now.record.daily.fun.R;

public class HabitTaskCircleProcessView extends View {

    public int trackColor;
    public int progressColor = Color.parseColor("#25E4C2");

    public float progress = 0;
    public float maxProgress = 1;
    public int width = -1;
    public int height = -1;

    public Paint trackPaint;
    public Paint progressPaint;
    public RectF bounds = null;
    public float sweepAngle;
    public float sweepRatio = 1f;
    public float startAngle = -90;
    public float progressSweep = 0; // progress.sweep = sweepAngle * progress / maxProgress
    public Context context;
    public int strokeWidth;
    public int progressStrokeWidth;

    public HabitTaskCircleProcessView(Context context) {
        this(context, null);
    }

    public HabitTaskCircleProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HabitTaskCircleProcessView(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;

        // Attribute indices: 0 is the track color, 1 the track stroke width, 2 the progress color
        // and 3 the progress stroke width. Both widths default to 3 and are truncated to whole
        // pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CustomStyleables.HabitTaskCircleProcessView);
        progressStrokeWidth = (int)typedArray.getDimension(3, 3);
        strokeWidth = (int) typedArray.getDimension(1, 3);
        progressColor = typedArray.getColor(2, context.getResources().getColor(R.color.habit_common_light_green));
        trackColor = typedArray.getColor(0, context.getResources().getColor(R.color.habit_common_white));
        typedArray.recycle();

        initPaints();
    }

    public final void initPaints() {
        trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (height == -1 || width == -1) return;
        if (bounds == null) return;

        // draw background
        canvas.drawArc(bounds, startAngle, sweepAngle, false, trackPaint);


        // draw progress
        canvas.drawArc(bounds, startAngle, progressSweep, false, progressPaint);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        // Only the progress stroke width sets the inset; the track arc is drawn on the same
        // rectangle with its own stroke width.
        int arcStrokeWidth = progressStrokeWidth / 2;

        // square bounds sized by the width
        bounds = new RectF(arcStrokeWidth, arcStrokeWidth,
                w - arcStrokeWidth, w - arcStrokeWidth);
        // With sweepRatio 1 the track is a full 360-degree circle. The progress sweep is
        // recomputed here because a setProcess call before layout multiplied by a sweepAngle of 0.
        sweepAngle = 360 * sweepRatio; // max sweep of arc
        progressSweep = sweepAngle * progress / maxProgress;
    }



    @Override
    public void setBackgroundColor(int color) {
        trackPaint.setColor(color);
        postInvalidateOnAnimation();
    }

    /**
     * Clamped to 0..1; for example, 0.5 on a 360-degree ring gives 180 degrees clockwise from the
     * top.
     */
    public void setProcess(float process) {
        progress = Math.max(process, 0);
        progress = Math.min(progress, 1);
        progressSweep = sweepAngle * progress / maxProgress;
        postInvalidateOnAnimation();
    }

    public void setProcessColor(int color) {
        // Writes the paint directly, so the progressColor field keeps the styled value.
        progressPaint.setColor(color);
        postInvalidateOnAnimation();
    }

}
