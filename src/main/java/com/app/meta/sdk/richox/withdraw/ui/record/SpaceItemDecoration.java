/*
 * Spaces RecyclerView items evenly. The column comes from the adapter position modulo spanCount.
 * The horizontal insets split spacing so that each gap between neighbouring columns adds up to
 * spacing, and every row after the first gets topSpacing above it.
 */
package com.app.meta.sdk.richox.withdraw.ui.record;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int topSpacing;
    public int spacing;

    public SpaceItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Example with spanCount 3 and spacing 30: column 0 gets left 0 and right 20, column 1
        // gets 10 and 10, and column 2 gets 20 and 0. So each inner gap is 20+10 or 10+20, which
        // is 30, and the outer edges stay flush.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Positions below spanCount are the first row, which gets no top inset.
        if (position >= spanCount) {
            outRect.top = topSpacing;
        }
    }
}
