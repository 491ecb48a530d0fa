/*
 * Draws a cup that fills with animated water. An empty-cup bitmap is drawn first, then the
 * full-cup bitmap is drawn twice, each time clipped to a wave-shaped path whose top edge sits at
 * cupHeight * (1 - progressValue). An infinite 2-second linear animator, started on attach and
 * cancelled on detach, sweeps animatedLevel from 0 to 1. Each step moves the paths right by up to
 * one cup width and invalidates the view to redraw it.
 */
package com.pritedor.step.money.water.sweat.now.tracker.drink.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.DisplayUtils;
import com.sweat.now.record.daily.fun.R;

public class CustomCup extends View {
    public Paint fullPaint; //画笔，画第一层水波
    public Paint emptyPaint; //画笔，画第二层水波
    public Path clipPath; //裁剪path
    public float animatedLevel; //水波动画进度
    /**
     * Both sizes default to 50dp; onMeasure replaces them only for EXACTLY specs.
     */
    public int cupWidth = DisplayUtils.dp2px(getContext(), 50.0F);
    public int cupHeight = DisplayUtils.dp2px(getContext(), 50.0F);
    /**
     * The fill fraction used for the wave's vertical position, clamped by setProgress. Setting it
     * does not invalidate; the next animator frame redraws it.
     */
    public float progressValue = 0;
    public ValueAnimator waveAnimator;
    public Matrix matrix;
    public Bitmap emptyBitmap;
    public Bitmap fullBitmap;

    public CustomCup(Context context) {
        this(context, null);
    }

    public CustomCup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context, attrs);
    }

    /**
     * Static setter used by the animator's update listener; the value is read by onDraw.
     */
    public static void setAnimatedLevel(CustomCup customCup, float level) {
        customCup.animatedLevel = level;
    }

    /**
     * Each rQuadTo spans 2 * minDistance, which is half the cup width, and its control point sits
     * height above or below the line. With cupWidth 200 and cupHeight 180, minDistance is 50 and
     * height 10. Level 0 starts at x = -200 - 25 = -225, and five segments reach x = 275. Level 1
     * starts at -25.
     */
    public final Path createWavePath(float level) {
        int minDistance = cupWidth / 4;
        int height = cupHeight / 18;

        Path path = new Path();
        int originX = (int) (-cupWidth + (level * cupWidth - minDistance / 2));
        path.moveTo(originX, cupHeight * (1 - progressValue));
        path.rQuadTo(minDistance, -height, minDistance * 2, 0);
        path.rQuadTo(minDistance, height, minDistance * 2, 0);
        path.rQuadTo(minDistance, -height, minDistance * 2, 0);
        path.rQuadTo(minDistance, height, minDistance * 2, 0);
        path.rQuadTo(minDistance, -height, minDistance * 2, 0);
        path.lineTo(originX + cupWidth * 2, cupHeight);
        path.lineTo(originX, cupHeight);
        path.close();
        return path;
    }

    /**
     * This path starts with a downward curve, the opposite phase to createWavePath. It uses four
     * segments covering two cup widths and has no half-segment offset. With width 200, level 0
     * runs from -200 to 200.
     */
    public final Path createLineWavePath(float level) {
        Path path = new Path();
        int originX = (int) (-cupWidth + level * cupWidth);
        path.moveTo(originX, cupHeight * (1 - progressValue));
        int minDistance = cupWidth / 4;
        int height = cupHeight / 18;

        path.rQuadTo(minDistance, height, minDistance * 2, 0);
        path.rQuadTo(minDistance, -height, minDistance * 2, 0);
        path.rQuadTo(minDistance, height, minDistance * 2, 0);
        path.rQuadTo(minDistance, -height, minDistance * 2, 0);
        path.lineTo(originX + cupWidth * 2, cupHeight);
        path.lineTo(originX, cupHeight);
        path.close();
        return path;
    }

    /**
     * The drawables are cast to BitmapDrawable, so both resources must be bitmap drawables.
     */
    public final void initResources(Context context, AttributeSet attrs) {
        fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fullPaint.setStyle(Paint.Style.FILL);
        fullPaint.setDither(true);//防抖动

        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setDither(true);//防抖动

        clipPath = new Path();

        Drawable full = getResources().getDrawable(R.drawable.ic_cup_full_bg);
        Drawable empty = getResources().getDrawable(R.drawable.ic_cup_empty_bg);

        fullBitmap = ((BitmapDrawable) full).getBitmap();
        emptyBitmap = ((BitmapDrawable) empty).getBitmap();
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept. A 100x80 source scaled to
     * 50x50 uses factors 0.5 and 0.625. A null source returns null.
     */
    public final Bitmap scaleBitmap(Bitmap bmp, int newW, int newH) {
        if (bmp == null) {
            return null;
        }
        int h = bmp.getHeight();
        int w = bmp.getWidth();
        float scaleW = (float) newW / w;
        float scaleH = (float) newH / h;
        Matrix matrix = new Matrix(); // 创建操作图片用的matrix对象
        matrix.postScale(scaleW, scaleH); // 执行缩放
        bmp = Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, false);
        return bmp;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator starts each time the view is attached.
        startAnimator();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops update callbacks from invalidating a detached view;
        // startAnimator reuses this animator on reattach.
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An identity matrix, so every bitmap is drawn at the view's origin with no further
        // transform.
        if (matrix == null) {
            matrix = new Matrix();
        }
        canvas.drawBitmap(scaleBitmap(emptyBitmap, cupWidth, cupHeight), matrix, null);
        // The save and restore pair confines this clip to the first wave layer, so the second
        // layer gets its own clip.
        canvas.save();

        //裁剪区域
        clipPath = createWavePath(animatedLevel);
        canvas.clipPath(clipPath);

        canvas.drawBitmap(scaleBitmap(fullBitmap, cupWidth, cupHeight), matrix, null);
        // DST_OVER paints the path fill only behind pixels already drawn inside the clip. The
        // xfermode is reset afterwards so the paint can be reused.
        fullPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));

        canvas.drawPath(clipPath, fullPaint);
        fullPaint.setXfermode(null);
        canvas.restore();

        canvas.save();
        // The second, opposite-phase wave overlaps the first, so crests from both show along the
        // water line.
        clipPath = createLineWavePath(animatedLevel);
        canvas.clipPath(clipPath);
        canvas.drawBitmap(scaleBitmap(fullBitmap, cupWidth, cupHeight), matrix, null);
        emptyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        canvas.drawPath(clipPath, emptyPaint);
        emptyPaint.setXfermode(null);

        canvas.restore();
    }

    /**
     * 测量自己
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // AT_MOST and UNSPECIFIED keep the current size, which defaults to 50dp, even when it
        // exceeds an AT_MOST bound.
        if (widthMode == MeasureSpec.EXACTLY) {
            cupWidth = width;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            cupHeight = height;
        }
        setMeasuredDimension(cupWidth, cupHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Values between 0 and 0.2 are raised to 0.2, and values above 0.85 up to 1 are lowered to
     * 0.85. So 0.1 becomes 0.2 and 0.95 becomes 0.85. Exactly 0 stays empty, and values outside 0
     * to 1 pass through unchanged.
     */
    public void setProgress(float percent) {
        if (0 < percent && percent < 0.2f) {
            percent = 0.2f;
        }
        if (0.85f < percent && percent <= 1) {
            percent = 0.85f;
        }
        progressValue = percent;
    }

    /**
     * 水波动画
     */
    public void startAnimator() {
        // The animator is built only once; start is called on every attach, which restarts the
        // sweep from 0.
        if (waveAnimator == null) {
            waveAnimator = ValueAnimator.ofFloat(0, 1);
            waveAnimator.setDuration(2000);
            waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
            waveAnimator.setInterpolator(new LinearInterpolator());
            waveAnimator.setRepeatMode(ValueAnimator.RESTART);
            waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setAnimatedLevel(CustomCup.this, (Float) animation.getAnimatedValue());
                    invalidate();
                }
            });
        }
        waveAnimator.start();
    }
}
