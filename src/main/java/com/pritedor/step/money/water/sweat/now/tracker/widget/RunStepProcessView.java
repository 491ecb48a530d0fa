/*
 * Ring progress view whose stroke width and progress color come from XML attributes, with an
 * optional sweep gradient in place of the flat color. onSizeChanged fixes the arc box and turns
 * the current progress into an angle, and setProcess clamps the value and recomputes that angle.
 * draw paints the track ring first and then the progress arc, both starting at 12 o'clock. The
 * progress paint is set up again on every draw, so color and gradient changes take effect on the
 * next frame.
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
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.DisplayUtil;
import com.sweat.now.record.daily.fun.CustomStyleables;
import com.sweat.now.record.daily.fun.R;

public class RunStepProcessView extends View {

    //背景视图颜色
    public static final int TRACK_COLOR = Color.parseColor("#F4F5FA");
    public Paint trackPaint;    //仪表盘画笔
    public Paint progressPaint; //进度画笔
    public Bitmap coinBitmap;   //硬币图片

    public float process = 0;//当前进度
    //最大进度
    public float maxProcess = 1;
    //宽度
    public int width = -1;
    //高度
    public int height = -1;
    //进度绘制颜色--默认绿色
    public int progressColor = Color.parseColor("#25E4C2");
    //背景区域
    public RectF bounds = null;
    //绘制仪表盘的区域
    public RectF arcBounds = null;
    //描边宽度
    public int strokeWidth;
    //绘制的圆环角度占比，默认为1，360度角
    public float ratio = 1;
    //绘制的圆环角度
    public float sweepAngle;
    //开始角度，默认从12点钟方向绘制
    public float startAngle = -90;
    //进度绘制角度
    public float progressSweep = 0;
    //设置进度渐变颜色
    public int[] gradientColors = null;

    public Context context;
    public RunStepProcessView(Context context) {
        this(context, null);
    }
    public RunStepProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public RunStepProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Indices 0 and 1 below are positions in CustomStyleables.RunStepProcessView: 0 holds the
        // progress color and 1 the stroke width.
        TypedArray ta = context.obtainStyledAttributes(attrs,CustomStyleables.RunStepProcessView);
        //描边宽度
        float strokeWidth = ta.getDimension(1,3);
        this.strokeWidth = DisplayUtil.dpToPx(getContext(),strokeWidth);

        //进度条同入参颜色
        this.progressColor = ta.getColor(0, context.getResources().getColor(R.color.report_step_progress));
        // The TypedArray is released here, after both values have been read.
        ta.recycle();
        //初始化画笔
        initPaints();
    }
    //初始化画笔
    public final void initPaints() {
        //圆环仪表盘画笔
        trackPaint = new Paint();
        //设置进度背景颜色
        trackPaint.setColor(TRACK_COLOR);
        //抗锯齿效果
        trackPaint.setAntiAlias(true);
        //空心属性
        trackPaint.setStyle(Paint.Style.STROKE);
        //设置描边宽度
        trackPaint.setStrokeWidth(strokeWidth);
        //设置画笔头为圆角笔头
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        //进度画笔
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        //抗锯齿效果
        progressPaint.setAntiAlias(true);
        //进度画笔空心属性
        progressPaint.setStyle(Paint.Style.STROKE);
        //设置进度描边宽度
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        //获取硬币图片
        coinBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_f_coins)).getBitmap();
    }

    /*
        1、绘制背景
        2、绘制进度
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Nothing is drawn until onSizeChanged has set the size and the arc box.
        if (height == -1 || width == -1) return;
        if (arcBounds == null) return;
        //画背景
        canvas.drawArc(arcBounds,startAngle,sweepAngle,false, trackPaint);
        if (gradientColors != null) {
            //360色相渐变
            SweepGradient mSweepGradient = new SweepGradient(
                    width / 2, width / 2, gradientColors, null);

            Matrix mGradientMatrix = new Matrix();
            // A SweepGradient starts at 3 o'clock, so rotating it by -90 degrees moves the first
            // color to 12 o'clock, where startAngle begins the arc.
            mGradientMatrix.setRotate(-90, width /2, width /2);
            mSweepGradient.setLocalMatrix(mGradientMatrix);
            // A new shader is built on every frame, so it always follows the current width.
            progressPaint.setShader(mSweepGradient);
        }else{
            // Applying the color again on each draw is what makes setProcessColor take effect.
            progressPaint.setColor(progressColor);
        }
        //画进度
        canvas.drawArc(arcBounds,startAngle,progressSweep,false,progressPaint);
        // Cleared so that after setProgressGradientColor(null) the flat color is used instead of
        // the old gradient.
        progressPaint.setShader(null);


    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;

        // Integer division: a 9 px stroke gives an inset of 4.
        int halfStrokeWidth = strokeWidth / 2;
        //整体的区域
        bounds = new RectF(0,0,w,h);
        //限定范围，把画笔的宽度也考虑进去
        arcBounds = new RectF(halfStrokeWidth,halfStrokeWidth,
                width - halfStrokeWidth,width - halfStrokeWidth);

        //设置比例
        sweepAngle = 360 * ratio;
        // For example, process 0.5 with ratio 1 gives a sweepAngle of 360 and a progressSweep of
        // 180, half the ring.
        progressSweep = process * sweepAngle / maxProcess;
    }

    //设置圆环背景色
    @Override
    public void setBackgroundColor(int color){
        // Recolors only the track paint; the view's own background is not touched.
        trackPaint.setColor(color);
        postInvalidateOnAnimation();
    }
    public void setWidth(int width){

    }
    //设置圆环进度
    public void setProcess(float process) {
        // Clamped to the range 0 to 1. A value set before layout is kept and turned into an angle
        // when onSizeChanged runs, since sweepAngle is still 0 at that point.
        this.process = Math.max(process, 0);
        this.process = Math.min(this.process, 1);
        progressSweep = this.process * sweepAngle / maxProcess;
        postInvalidateOnAnimation();
    }
    //设置圆环进度颜色
    public void setProcessColor(int color) {
        // Only stored here: draw copies it into the paint, and it has no effect while
        // gradientColors is set.
        this.progressColor = color;
        postInvalidateOnAnimation();
    }
    //设置进度渐变颜色
    public void setProgressGradientColor(int[] colors) {
        // Null switches back to the flat progress color; an array with fewer than two colors makes
        // the SweepGradient constructor throw at draw time.
        this.gradientColors = colors;
        postInvalidateOnAnimation();
    }

}
