/*
 * Circular liquid-level view with two filled bezier waves that scroll sideways inside a ring
 * border. A ValueAnimator started on attach moves waveOffset from 0 to 1 every 2 seconds and
 * invalidates on each step. onDraw rebuilds the back and front wave paths for that offset, clips
 * to each in turn, fills the circle inside the clip, and finally strokes the ring. The water line
 * sits at height × (1 − progress), and the size defaults to 50 dp unless the measure spec is
 * exact.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.DisplayUtil;
import com.sweat.now.record.daily.fun.CustomStyleables;

public class WaveBezierView extends View {


    public Paint borderPaint;      //边框画笔
    public Paint backWavePaint;    //后面一层波浪画笔
    public Paint frontWavePaint;   //前面一层波浪画笔
    public Paint textPaint;
    public Path wavePath;  //绘制的波浪路径
    /**
     * Horizontal phase from 0 to 1, measured in view widths; the animator writes it through
     * setWaveOffset.
     */
    public float waveOffset;

    public int backColor;  //波浪后面一层背景色
    public int borderColor;    //波浪边框颜色
    public int textSize;   //中心文字大小
    public ValueAnimator animator;
    /**
     * Fallback size used when the measure spec is not EXACTLY; getContext works here because field
     * initializers run after View's constructor.
     */
    public int width = DisplayUtil.dpToPx(getContext(),50);  //默认宽度
    public int height = DisplayUtil.dpToPx(getContext(),50); //默认高度
    /**
     * In pixels; it also sets the fill radius and the border radius in onDraw.
     */
    public int borderWidth = 6;      //波浪边框描边宽度
    public String text = "\u7b49";    //中心文字
    /**
     * Fill fraction measured from the bottom: 0 puts the water line at the bottom edge and 1 at
     * the top.
     */
    public float progress = 0f;



    public WaveBezierView(Context context) {
        this(context, null);
    }
    public WaveBezierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public WaveBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context,attrs);
    }


    /**
     * Static setter used by the animator's update listener.
     */
    public static void setWaveOffset(WaveBezierView waveBezierView, float offset) {
        waveBezierView.waveOffset = offset;
    }

    /**
     * 构造后面一层波浪
     */
    public final Path buildBackWavePath(float waveOffset) {

        // Each rQuadTo spans waveHalf × 2, half the width, so two segments make one wavelength
        // equal to the view width; for width 200 and height 180, waveHalf is 50, each segment is
        // 100 wide and each crest is 10 px from the line.
        int waveHalf = width / 4;       //I段 波长的一半
        int waveHeightHalf = height/18; //I段 波峰的高度

        Path path = new Path();

        /*
        1、在X轴方向 -waveLength --> 0 ， -waveLength + X轴方向距离 < 0 这就是屏幕x逆方向部分的波浪
         */
        int startX =(int) (-width + (waveOffset * width - waveHalf/2));
        // Water line y: height 180 with progress 0.5 gives 90.
        path.moveTo(startX, height*(1-progress)); //移动到起始点

        // Starts with an upward control point (negative y), so the back wave rises where the front
        // wave dips.
        path.rQuadTo(waveHalf, -waveHeightHalf, waveHalf*2, 0);
        //II段 波长的一半
        path.rQuadTo(waveHalf,waveHeightHalf,waveHalf*2,0);
        //III段 波长的一半
        path.rQuadTo(waveHalf,-waveHeightHalf,waveHalf*2,0);
        //IV段 波长的一半
        path.rQuadTo(waveHalf,waveHeightHalf,waveHalf*2,0);
        //V段 波长的一半
        path.rQuadTo(waveHalf,-waveHeightHalf,waveHalf*2,0);
        /*
        1、在X轴方向 0 --> waveLength ， width + waveLength*2 > waveLength,
        波浪往左移动了整个波长之后，还是把View占满了，这就是屏幕x方向的波浪，保险起见，再加一个波长
         */
        path.lineTo(startX+width*2,height);
        /*
        1、屏幕逆方向加了一个波长
        2、屏幕正方向多加了一个波长
        3、至少保证了X轴方向是波浪
         */
        path.lineTo(startX,height);
        // Closing back to the starting point on the water line joins the curve and the bottom edge
        // into one filled region.
        path.close();

        return path;
    }

    /**
     * 构造前面一层波浪
     */
    public final Path buildFrontWavePath(float waveOffset) {

        Path path = new Path();

        /*
        1、在X轴方向 -waveLength --> 0 ， -waveLength + X轴方向距离 < 0 这就是屏幕x逆方向部分的波浪
         */
        int startX = (int) (-width + (waveOffset * width));
        path.moveTo(startX,height*(1-progress)); //移动到起始点

        int waveHalf = width / 4;
        int waveHeightHalf = height/18;

        // Four half-wave segments cover 2 × width from startX, which reaches past the right edge
        // because startX is never above 0.
        path.rQuadTo(waveHalf, waveHeightHalf, waveHalf*2, 0);
        //II段 波长的一半
        path.rQuadTo(waveHalf,-waveHeightHalf,waveHalf*2,0);
        //III段 波长的一半
        path.rQuadTo(waveHalf,waveHeightHalf,waveHalf*2,0);
        //IV段 波长的一半
        path.rQuadTo(waveHalf,-waveHeightHalf,waveHalf*2,0);

        /*
        1、在X轴方向 0 --> waveLength ， width + waveLength > waveLength,
        波浪往左移动了一个波长之后，还是把View占满了，这就是屏幕x方向的波浪，保险起见，再加一个波长
         */
        path.lineTo(startX+width*2,height);
        /*
        1、屏幕逆方向加了一个波长
        2、屏幕正方向多加了一个波长
        3、至少保证了X轴方向是波浪
         */
        path.lineTo(startX,height);

        path.close();

        return path;
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        // Indices 0, 1 and 2 are the back color, the border color and the text; both colors have
        // the same default.
        TypedArray typedArray =context.obtainStyledAttributes(attrs, CustomStyleables.WaveBezierView);
        backColor = typedArray.getColor(0, Color.rgb(41, 163, 254));
        borderColor = typedArray.getColor(1, Color.rgb(41, 163, 254));
        // getText returns null when the attribute is absent, replacing the default text.
        text = (String) typedArray.getText(2);

        //波浪环绕线
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        borderPaint.setDither(true);
        //背景波浪画笔初始化
        backWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backWavePaint.setStyle(Paint.Style.FILL);
        backWavePaint.setColor(backColor);
        backWavePaint.setDither(true); // 防抖动

        //前景波浪画笔初始化
        frontWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        frontWavePaint.setStyle(Paint.Style.FILL);
        // The front wave is filled with the border color, so it blends into the ring.
        frontWavePaint.setColor(borderColor);
        frontWavePaint.setDither(true); // 防抖动

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Replaced in onMeasure by width / 2.
        textSize = DisplayUtil.dpToPx(getContext(), 50);

        wavePath = new Path();  //对波浪路径的记录
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts the animator, which is created on first use.
        startAnimator();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null){
            // Cancelling stops the endless animation and its per-frame invalidate while the view
            // is detached.
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //后面一层波浪
        canvas.save();  //保存画布

        //1.首先切出波浪的形状
        wavePath = buildBackWavePath(waveOffset);
        // Clipping to the wave path limits the circle fill below to the area under the back wave's
        // curve.
        canvas.clipPath(wavePath);

        //2.然后填充背景
        canvas.drawCircle(width/2, height /2, width /2 - borderWidth + 1, backWavePaint);

        //3.用PorterDuff.Mode.DST_OVER模式双层绘制在底下绘制波浪的下半部分， 这样后面一层波浪就绘制完成了
        backWavePaint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OVER));
        // DST_OVER paints the path behind pixels already drawn, so inside the clip it adds color
        // only where the circle left the canvas empty.
        canvas.drawPath(wavePath, backWavePaint);
        // Reset so the blend mode does not carry over into the next frame's circle fill.
        backWavePaint.setXfermode(null);

        // Restoring removes the back wave's clip before the front layer sets its own.
        canvas.restore();   //恢复画布

        //前面一层波浪


        canvas.save();


        // The front layer repeats the clip, fill and DST_OVER steps with its own path and paint,
        // drawn over the back layer.
        wavePath = buildFrontWavePath(waveOffset);
        canvas.clipPath(wavePath);


        canvas.drawCircle(width / 2, height / 2, width / 2 - borderWidth + 1, frontWavePaint);

        frontWavePaint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OVER));
        canvas.drawPath(wavePath, frontWavePaint);

        frontWavePaint.setXfermode(null);

        canvas.restore();

        //画最外面的线
        canvas.drawCircle(width / 2, height / 2, width / 2 - borderWidth / 2, borderPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only an exact spec replaces the size; AT_MOST and UNSPECIFIED keep the previous value,
        // which is the 50 dp default at first.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        // Replaces the size that super.onMeasure has just set.
        setMeasuredDimension(width, height);
        // Width 200 gives a text size of 100 px.
        textSize = width / 2;
        textPaint.setTextSize(textSize);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    public void setProgress(float progress) {
        // Not clamped and no invalidate here; the running animator redraws on its next frame.
        this.progress = progress;
    }

    public void startAnimator() {
        if (animator == null) {
            // Created once and reused, so repeated attaches do not add more update listeners.
            animator = ValueAnimator.ofFloat(0, 1f);
            animator.setDuration(2000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // For an ofFloat animator, getAnimatedValue returns a boxed Float between 0
                    // and 1.
                    setWaveOffset(WaveBezierView.this, (Float) animation.getAnimatedValue());
                    invalidate();
                }
            });
        }
        animator.start();
    }
}
