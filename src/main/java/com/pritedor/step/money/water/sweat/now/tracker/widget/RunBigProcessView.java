/*
 * Large arc gauge with a gap at the bottom. The track covers 70 percent of a circle with its gap
 * centred at the bottom, the progress arc runs clockwise from the gap's left end, and a dot bitmap
 * marks the current end of the progress. The dot is rendered once in initPaints as a shadowed
 * outer disc with a white inner disc, so draw only blits it. onSizeChanged and setProcess
 * recompute the progress sweep and the dot position with the same formulas, and draw skips
 * everything until the first size change.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.DisplayUtil;
import com.sweat.now.record.daily.fun.CustomStyleables;

public class RunBigProcessView extends View {

    /**
     * These colors are static, so the values read in one instance's constructor become the
     * defaults for every instance created afterwards.
     */
    public static int primaryColor = Color.parseColor("#297365");
    public static int secondaryColor = Color.parseColor("#FFFFFF");
    public static int highlightColor = Color.parseColor("#FF12C56F");

    public float progress = 0;
    public float maxProgress = 1;
    public int width = -1;
    public int height = -1;

    public Paint trackPaint;
    public Paint progressPaint;
    public Paint dotPaint;
    public RectF bounds = null;
    public float sweepAngle;
    public float ratio = 0.7f;
    public float startAngle;
    public float progressSweep = 0; // progress.sweep = sweepAngle * progress / maxProgress
    public int strokeWidth;
    public Point dotPosition = new Point();
    public Bitmap dotBitmap;
    public int radius;
    public int dotSize;
    public int bitmapSize;


    public RunBigProcessView(Context context) {
        this(context, null);
    }

    public RunBigProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunBigProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, CustomStyleables.RunBigProcessView);
        primaryColor = typedArray.getColor(0, primaryColor);
        secondaryColor = typedArray.getColor(1, secondaryColor);
        highlightColor = typedArray.getColor(2, secondaryColor);
        typedArray.recycle();

        initPaints();
    }

    public final void initPaints() {
        strokeWidth = DisplayUtil.dpToPx(getContext(), 7);
        dotSize =DisplayUtil.dpToPx(getContext(), 15);
        bitmapSize = DisplayUtil.dpToPx(getContext(), 20);

        trackPaint = new Paint();
        trackPaint.setColor(primaryColor);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setColor(secondaryColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // dot paint
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        setLayerType(LAYER_TYPE_SOFTWARE, null);
        dotBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dotBitmap);
        dotPaint.setShadowLayer(DisplayUtil.dpToPx(getContext(), 2),
            0, DisplayUtil.dpToPx(getContext(), 1), Color.parseColor("#FFB4FFAD"));
        dotPaint.setColor(highlightColor);
        // The outer disc's radius is half the bitmap minus 3 dp, which leaves room for the 2 dp
        // blur shifted 1 dp down; a 20 dp bitmap gives a 7 dp radius.
        canvas.drawCircle(bitmapSize / 2, bitmapSize / 2,
            bitmapSize/2 - DisplayUtil.dpToPx(getContext(), 3), dotPaint);
        // 内圆
        dotPaint.setShadowLayer(0, 0, 3, Color.WHITE);
        // A shadow radius of 0 removes the shadow layer, so the white inner disc (half minus 5 dp,
        // which is 5 dp for a 20 dp bitmap) has no glow. dotPaint is later reused without a shadow
        // when the bitmap is drawn in draw.
        dotPaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(bitmapSize / 2, bitmapSize / 2,
            bitmapSize/2 - DisplayUtil.dpToPx(getContext(), 5), dotPaint);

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

        // draw dot
        canvas.drawBitmap(dotBitmap, dotPosition.x, dotPosition.y, dotPaint);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        // Insets the bounds by a full stroke width on each side, giving a square as wide as the
        // view.
        int arcStrokeWidth = strokeWidth;

        // square bounds sized by the width
        bounds = new RectF(arcStrokeWidth, arcStrokeWidth,
                w - arcStrokeWidth, w - arcStrokeWidth);
        // With ratio 0.7 the gap is 108 degrees. Android angles run clockwise from 3 o'clock, so
        // the track starts at 54 + 90 = 144 degrees (lower left) and its 252-degree sweep ends at
        // 36 degrees, which centres the gap at the bottom.
        startAngle = ((1 - ratio) * 360 / 2 + 90);
        sweepAngle = ratio * 360; // max sweep of arc
        progressSweep = sweepAngle * progress / maxProgress;

        // dot
        radius = (Math.min(width, height) - arcStrokeWidth - strokeWidth) / 2;
        // Angle in radians, measured clockwise from straight down: half the gap plus the progress
        // sweep. x = cx - r·sin and y = cy + r·cos put angle 0 at the bottom, so progress 0 gives
        // 54 degrees and places the dot at the track's lower-left start. Subtracting half the
        // bitmap size then centres the dot on that point.
        double magicOffset = (progress / maxProgress * sweepAngle + (1 - ratio) * 360 / 2) / 180 * Math.PI;
        dotPosition.x = (int) (w / 2 - radius * Math.sin(magicOffset)) - dotBitmap.getWidth() / 2;
        dotPosition.y =
            (int) (h / 2 + radius * Math.cos(magicOffset)) - dotBitmap.getHeight() / 2;
    }

    /**
     * Uses the same formulas as onSizeChanged with the stored width and height. Before the first
     * layout these are -1 and sweepAngle is 0, and onSizeChanged recomputes everything later from
     * the stored progress.
     */
    public void setProcess(float process) {
        progress = Math.max(process, 0);
        progress = Math.min(progress, 1);
        progressSweep = sweepAngle * progress / maxProgress;

        // dot position.sweep = ratio * 360 * progress / MAX
        int arcStrokeWidth = strokeWidth;
        radius = (Math.min(width, height) - arcStrokeWidth - strokeWidth) / 2;
        double magicOffset = (progress / maxProgress * sweepAngle + (1 - ratio) * 360 / 2) / 180 * Math.PI;
        dotPosition.x =
            (int) (width / 2 - radius * Math.sin(magicOffset)) - dotBitmap.getWidth() / 2;
        dotPosition.y =
            (int) (height / 2 + radius * Math.cos(magicOffset)) - dotBitmap.getHeight() / 2;

        postInvalidateOnAnimation();
    }
}
