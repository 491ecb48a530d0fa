package com.app.meta.sdk.ui.widget.swiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The menu on one side of a {@link SwipeMenuLayout}: a row of item views; a click on one is
 * reported with its index.
 */
public class SwipeMenuView extends LinearLayout {

    public interface OnMenuClickListener {
        void onMenuClick(SwipeMenuView menuView, View itemView, int menuPosition);
    }

    public OnMenuClickListener listener;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    /** Adds a menu item at the end of the row */
    public void addMenuItem(final View itemView, int width) {
        final int menuPosition = getChildCount();
        addView(itemView, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(SwipeMenuView.this, itemView, menuPosition);
                }
            }
        });
    }

    public boolean hasMenuItem() {
        return getChildCount() > 0;
    }
}
