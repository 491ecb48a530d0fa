/*
 * TextView that draws an outline behind its text. onDraw first paints the text with a separate
 * fill-and-stroke paint in the stroke color, then lets TextView draw the normal text on top, so
 * only the outer part of the stroke shows around each glyph. Stroke color and width come from XML
 * attributes.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.sweat.now.record.daily.fun.CustomStyleables;

public class StrokeTextView extends TextView {

    //描边画笔
    public TextPaint mStrokePaint;
    /**
     * Kept when the view is built without attributes; inflation from XML replaces it with the
     * attribute value or a transparent default.
     */
    public int mStrokeColor = Color.WHITE;
    public float mStroketWidth = 0f;

    public StrokeTextView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
    }

    /**
     * Index 0 of CustomStyleables.StrokeTextView is the stroke color and index 1 the stroke width
     * in pixels.
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta =getContext().obtainStyledAttributes(attrs, CustomStyleables.StrokeTextView);
            mStrokeColor = ta.getColor(0, 0x00FFFFFF);//默认透明白色
            mStroketWidth = ta.getDimension(1, 2);//默认2px
        }
    }
    //重新绘制
    @Override
    public void onDraw(Canvas canvas) {
        // Created on the first draw and reused afterwards.
        if (mStrokePaint == null) {
            mStrokePaint = new TextPaint();
        }
        // Copying the size, flags, typeface and alpha from the TextView's own paint keeps the
        // outline glyphs the same shape as the text drawn over them.
        Paint paint = getPaint();
        mStrokePaint.setTextSize(paint.getTextSize());
        mStrokePaint.setFlags(paint.getFlags());
        mStrokePaint.setTypeface(paint.getTypeface());
        mStrokePaint.setAlpha(paint.getAlpha());
        mStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mStrokePaint.setStrokeWidth(mStroketWidth);
        mStrokePaint.setColor(mStrokeColor);

        String mText = getText().toString();

        // Centered across the full view width on the first line's baseline, so the outline matches
        // text that the TextView itself draws centered on one line; for example, width 300 and
        // text width 120 give x = 90.
        canvas.drawText(mText, (getWidth() - mStrokePaint.measureText(mText)) / 2, getBaseline(), mStrokePaint);

        // Drawn after the stroke, so the normal fill covers the inner half of the outline.
        super.onDraw(canvas);
    }
}
