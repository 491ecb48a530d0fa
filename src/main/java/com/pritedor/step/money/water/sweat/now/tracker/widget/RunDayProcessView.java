/*
 * Ring progress view that draws a full translucent track circle and a pink arc over it, running
 * clockwise from 12 o'clock. onSizeChanged builds the drawing box and turns the stored progress
 * into an angle. setProcess clamps the value, recomputes the angle and requests a redraw. draw
 * paints nothing until the first size change has run.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.DisplayUtil;

public class RunDayProcessView extends View {

    public static final int TRACK_COLOR = Color.parseColor("#CCFFFFFF");
    public static final int PROGRESS_COLOR = Color.parseColor("#FE5CB9");

    //圆环仪表盘画笔
    public Paint trackPaint;
    public Paint progressPaint;

    //当前进度
    public float process = 0;
    //最大进度
    public float maxProcess = 1;

    //宽度
    public int width = -1;
    //高度
    public int height = -1;
    //描边
    public int strokeWidth;

    //绘制圆形的区域
    public RectF arcBounds = null;

    //绘制的圆环角度占比，默认为1，360度角
    public float ratio = 1;
    //绘制的圆环角度
    public float sweepAngle;
    //开始角度，默认从12点钟方向绘制
    public float startAngle = -90;
    //进度绘制角度
    public float progressSweep = 0;

    public RunDayProcessView(Context context) {
        this(context, null);
    }

    public RunDayProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunDayProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        //描边
        strokeWidth = DisplayUtil.dpToPx(getContext(), 3);
        //圆环仪表盘画笔
        trackPaint = new Paint();
        trackPaint.setColor(TRACK_COLOR);
        //抗锯齿效果
        trackPaint.setAntiAlias(true);
        //空心
        trackPaint.setStyle(Paint.Style.STROKE);
        //设置描边宽度
        trackPaint.setStrokeWidth(strokeWidth);
        // Round caps extend each end of the arc by half the stroke width past its angle.
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        //进度画笔
        progressPaint = new Paint();
        progressPaint.setColor(PROGRESS_COLOR);
        //抗锯齿效果
        progressPaint.setAntiAlias(true);
        //空心
        progressPaint.setStyle(Paint.Style.STROKE);
        //设置描边宽度
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Width and height stay -1 until onSizeChanged runs, so nothing is drawn before layout.
        if (height == -1 || width == -1) return;
        if (arcBounds == null) return;
        //画圆环
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, trackPaint);
        //画进度
        canvas.drawArc(arcBounds, startAngle, progressSweep, false, progressPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;

        //限定范围，把画笔的宽度也考虑进去
        arcBounds = new RectF(strokeWidth, strokeWidth,
                width - strokeWidth, width - strokeWidth);

        //设置比例
        sweepAngle = 360f * ratio;
        // Recomputed here because a setProcess call made before layout multiplied by a sweepAngle
        // of 0; for example, process 0.25 with ratio 1 and maxProcess 1 gives 0.25 × 360 / 1 = 90
        // degrees.
        progressSweep = process * sweepAngle / maxProcess;
    }

    //设置圆环背景色
    @Override
    public void setBackgroundColor(int color) {
        // This recolors only the track paint; the view's own background is left unchanged.
        trackPaint.setColor(color);
        postInvalidateOnAnimation();
    }

    //设置进度
    public void setProcess(float process) {

        // Clamped to the range 0 to 1, so 1.4 becomes 1 and -0.2 becomes 0; with maxProcess 1 the
        // arc never goes past the full sweep.
        this.process = Math.max(process, 0);
        this.process = Math.min(this.process, 1);
        progressSweep = this.process * sweepAngle / maxProcess;
        // postInvalidateOnAnimation may be called off the UI thread; the redraw happens on the
        // next frame.
        postInvalidateOnAnimation();
    }

    //设置进度颜色
    public void setProcessColor(int color) {
        progressPaint.setColor(color);
        postInvalidateOnAnimation();
    }
}
