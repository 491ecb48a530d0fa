/*
 * Paints one shared drawable as a strip beside one edge of a laid-out child view, such as a
 * divider or border. horizontalOffset sets the width of the left and right strips and how far the
 * top and bottom strips reach past the item's sides. verticalOffset does the same on the other
 * axis. Every draw call resets the drawable's bounds before drawing.
 */
package com.app.meta.sdk.ui.widget.swiperecyclerview.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

class Drawer {
    public final Drawable drawable;
    public final int horizontalOffset;
    public final int verticalOffset;


    public Drawer(Drawable drawable, int horizontalOffset, int verticalOffset) {
        this.drawable = drawable;
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
    }

    /**
     * The strip sits just above the item. With left=10, top=100, right=200, horizontalOffset=4 and
     * verticalOffset=2, the bounds become (6, 98, 204, 100).
     */
    public void drawTop(View item, Canvas canvas) {
        int left = item.getLeft() - horizontalOffset;
        int top = item.getTop() - verticalOffset;
        int right = item.getRight() + horizontalOffset;
        int bottom = top + verticalOffset;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    public void drawBottom(View item, Canvas canvas) {
        int left = item.getLeft() - horizontalOffset;
        int top = item.getBottom();
        int right = item.getRight() + horizontalOffset;
        int bottom = top + verticalOffset;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    /**
     * The strip starts at the item's right edge and is horizontalOffset wide. It is stretched by
     * verticalOffset above and below, so its ends line up with the top and bottom strips.
     */
    public void drawRight(View item, Canvas canvas) {
        int left = item.getRight();
        int top = item.getTop() - verticalOffset;
        int right = left + horizontalOffset;
        int bottom = item.getBottom() + verticalOffset;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    public void drawLeft(View item, Canvas canvas) {
        int left = item.getLeft() - horizontalOffset;
        int top = item.getTop() - verticalOffset;
        int right = left + horizontalOffset;
        int bottom = item.getBottom() + verticalOffset;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }
}
