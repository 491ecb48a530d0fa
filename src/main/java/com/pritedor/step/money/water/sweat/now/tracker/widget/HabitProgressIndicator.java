/*
 * Circular progress ring: a track arc in a fixed translucent white with a progress arc over it,
 * both starting at the top and drawn with round caps. Stroke width and progress color come from
 * the RunStepProcessView styleable. onSizeChanged computes the arc rectangle and the sweep angles,
 * setProcess updates the progress sweep, and draw does nothing until the view has been sized. The
 * progress arc uses a sweep gradient when gradient colors are set, and the solid progress color
 * otherwise.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.DisplayUtil;
import com.sweat.now.record.daily.fun.CustomStyleables;
import com.sweat.now.record.daily.fun.R;

public class HabitProgressIndicator extends View {

    // ----Custom Color Attributes----
    public static final int TRACK_COLOR = Color.parseColor("#CCFFFFFF");

    // ----Variable----
    public float progress = 0;
    /**
     * setProcess clamps progress to 0..1, so with this left at 1 the sweep is a plain fraction of
     * maxSweepAngle.
     */
    public float maxProgress = 1;
    /**
     * -1 marks a view that has not been sized yet; draw returns early while either dimension is
     * still -1.
     */
    public int width = -1;
    public int height = -1;

    public int progressColor = Color.parseColor("#25E4C2");

    public Paint trackPaint;
    public Paint progressPaint;
    public RectF outerBounds = null;
    public RectF arcBounds = null;
    public float maxSweepAngle;
    /**
     * Fraction of the full circle that the track covers; 1 gives a closed 360-degree ring.
     */
    public float sweepRatio = 1f;
    public float startAngle = -90;
    public float progressSweep = 0; // progress.sweep = maxSweepAngle * progress / maxProgress
    public int[] gradientColors = null;
    public Context context;
    public int strokeWidth;
    public Bitmap coinBitmap;

    public HabitProgressIndicator(Context context) {
        this(context, null);
    }

    public HabitProgressIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HabitProgressIndicator(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, CustomStyleables.RunStepProcessView);
        // Index 1 is the stroke width, defaulting to 3, and the value read is passed through
        // dpToPx; index 0 is the progress color.
        float strokeW = typedArray.getDimension(1, 3);
        strokeWidth = DisplayUtil.dpToPx(getContext(), strokeW);
        progressColor = typedArray.getColor(0, context.getResources().getColor(R.color.report_step_progress));

        typedArray.recycle();

        initPaints();
    }

    public final void initPaints() {
        trackPaint = new Paint();
        trackPaint.setColor(TRACK_COLOR);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // The drawable is cast to BitmapDrawable, so this resource has to be a bitmap.
        BitmapDrawable bg =
                ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_f_coins));
        coinBitmap = bg.getBitmap();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (height == -1 || width == -1) return;
        if (arcBounds == null) return;

        // draw background
        canvas.drawArc(arcBounds, startAngle, maxSweepAngle, false, trackPaint);

        // draw progress
        Shader mShader;
        Matrix mMatrix;
        if (gradientColors != null) {
            // The centre uses width for both coordinates, matching the square arc rectangle sized
            // by the width. Rotating by -90 degrees moves the gradient's seam from the right to
            // the top, where the arc starts.
            mShader = new SweepGradient(width / 2, width / 2, gradientColors, null);
            mMatrix = new Matrix();
            mMatrix.setRotate(-90, width / 2, width / 2);
            mShader.setLocalMatrix(mMatrix);
            progressPaint.setShader(mShader);
        } else {
            progressPaint.setColor(progressColor);
        }
        canvas.drawArc(arcBounds, startAngle, progressSweep, false, progressPaint);
        // Cleared after drawing so that once gradientColors is null again, the arc draws with the
        // plain color instead of a leftover shader.
        progressPaint.setShader(null);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        // Insetting by half the stroke keeps the stroked arc inside the view. The rectangle's
        // height also uses w, so the ring is a circle as wide as the view; for example, w 200 with
        // stroke 10 gives bounds from 5 to 195.
        int arcStrokeWidth = strokeWidth / 2;

        outerBounds = new RectF(0, 0, w, h);
        // square bounds sized by the width
        arcBounds = new RectF(arcStrokeWidth, arcStrokeWidth, w - arcStrokeWidth, w - arcStrokeWidth);

        // 背景
        maxSweepAngle = 360 * sweepRatio; // max sweep of arc
        // 进度
        progressSweep = maxSweepAngle * progress / maxProgress;
    }



    @Override
    public void setBackgroundColor(int color) {
        trackPaint.setColor(color);
        postInvalidateOnAnimation();
    }

    /**
     * Clamps the input to 0..1: 0.25 gives a 90-degree sweep on a full ring, and 1.4 gives 360.
     */
    public void setProcess(float process) {
        progress = Math.max(process, 0);
        progress = Math.min(progress, 1);
        progressSweep = maxSweepAngle * progress / maxProgress;
        postInvalidateOnAnimation();
    }

    /**
     * Only stored here; draw copies it into the paint when no gradient colors are set.
     */
    public void setProcessColor(int color) {
        progressColor = color;
        postInvalidateOnAnimation();
    }

    public void setProgressGradientColor(int[] gradientColors) {
        this.gradientColors = gradientColors;
        postInvalidateOnAnimation();
    }

    public void setWidth(int px) {
    }
}
