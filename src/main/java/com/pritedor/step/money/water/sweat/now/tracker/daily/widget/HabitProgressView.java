/*
 * Draws a row of equal-width segments, where the first finishedCount segments use the finished
 * background and the rest use the unfinished one. updateProgress stores and clamps the counts,
 * then posts rebuildBars to the main thread. rebuildBars builds the row from the width saved by
 * onMeasure, so no segments appear until the view has been measured. Segment height and spacing
 * come from dimension resources read once when the view is created.
 */
package com.pritedor.step.money.water.sweat.now.tracker.daily.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.sweat.now.record.daily.fun.R;

import java.util.ArrayList;
import java.util.List;

public class HabitProgressView extends ConstraintLayout {

    public Context context;
    public LinearLayout rootLayout;
    public List<ImageView> progressImages = new ArrayList<>();

    /**
     * Not read or written anywhere in this class.
     */
    public int pendingCount = 0;
    /**
     * Filled by onMeasure; stays 0 until the first measure pass, and rebuildBars draws nothing
     * while it is 0.
     */
    public int measuredWidth = 0;

    public int barHeight = 0;
    public int barGap = 0;

    public int finishedCount = 0;
    public int totalCount = 0;

    /**
     * Every constructor calls this. It inflates the layout into this view and keeps the
     * LinearLayout that holds the segments.
     */
    private void initView(Context context) {
        LogUtil2.debug("HabitProgressView", "initView");
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.layout_custom_progress, this, true);
        rootLayout = (LinearLayout) this.findViewById(R.id.custom_progress_root);

        barHeight = (int) getResources().getDimension(R.dimen.habit_progress_height);
        barGap = (int) getResources().getDimension(R.dimen.habit_progress_gap);
 }

    /**
     * Each call clears the row and creates new ImageViews, so repeated updates never stack
     * segments. Example: width 300, gap 10 and 5 segments give (300 - 10*4)/5 = 52 px each. With
     * finishedCount 2, segments 0 and 1 are finished and 2 to 4 are unfinished.
     */
    public final void rebuildBars() {
        rootLayout.removeAllViews();

        if (measuredWidth <= 0){
            return;
        }

        // Subtracts the totalCount - 1 gaps before dividing. Integer division drops any leftover
        // pixels at the end of the row.
        int barWidth = (measuredWidth - barGap  * ( totalCount - 1)) / totalCount;
        for (int i = 0; i < totalCount; i++) {
            ImageView image = new ImageView(getContext());
            if (i < finishedCount) {
                image.setBackgroundResource(R.drawable.progress_finished_bg);
            } else {
                image.setBackgroundResource(R.drawable.progress_unfinished_bg);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);

            // Only segments after the first get a left margin, so the gaps number totalCount - 1,
            // which matches the width formula.
            if (i != 0) {
                params.leftMargin = barGap;
            } else {
                params.leftMargin = 0;
            }
            params.height = barHeight;
            params.width = barWidth;

            rootLayout.addView(image, params);
        }

        this.invalidate();
    }

    /**
     * Records the measured width for the next rebuild but does not rebuild by itself; the bars
     * change only when updateProgress runs.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtil2.debug("HabitProgressView", "onMeasure");
        measuredWidth = this.getMeasuredWidth();
    }

    /**
     * Clamps finished into 0..total before drawing: (-3, 5) becomes 0 and (7, 5) becomes 5. The
     * checks compare the raw argument, and total is stored unchanged.
     */
    public void updateProgress(int finished, int total) {
        LogUtil2.debug("HabitProgressView", "updateProgress");
        finishedCount = finished;
        totalCount = total;

        if (finished < 0) {
            finishedCount = 0;
        }

        if (finished > total) {
            finishedCount = total;
        }

        // Rebuilds about 10 ms later on the main thread instead of at once. This lets the call
        // come from any thread and gives a pending measure pass a chance to set measuredWidth.
        ThreadUtil2.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                refresh(HabitProgressView.this);
            }
        }, 10L);

    }

    public static void refresh(HabitProgressView view){
        view.rebuildBars();
    }

    public HabitProgressView(Context context) {
        super(context);
        this.initView(context);
    }

    public HabitProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
    }

    public HabitProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public HabitProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(context);
    }
}
