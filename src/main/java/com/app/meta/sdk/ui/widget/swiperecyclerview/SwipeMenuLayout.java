package com.app.meta.sdk.ui.widget.swiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * An item that slides sideways to show a {@link SwipeMenuView} on its left or right: holds the
 * content and the two menus, follows the finger, and settles open or closed.
 */
public class SwipeMenuLayout extends FrameLayout {

    public static final int SCROLL_DURATION = 200;

    public SwipeMenuView leftMenu;
    public SwipeMenuView rightMenu;
    public View contentView;
    public final OverScroller scroller;
    public final int touchSlop;
    public float downX;
    public float downY;
    public float lastX;
    public boolean dragging;
    public boolean swipeEnabled = true;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets the views found by the item binding */
    public void setViews(SwipeMenuView leftMenu, View contentView, SwipeMenuView rightMenu) {
        this.leftMenu = leftMenu;
        this.contentView = contentView;
        this.rightMenu = rightMenu;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    private int leftMenuWidth() {
        return leftMenu == null || !leftMenu.hasMenuItem() ? 0 : leftMenu.getMeasuredWidth();
    }

    private int rightMenuWidth() {
        return rightMenu == null || !rightMenu.hasMenuItem() ? 0 : rightMenu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (contentView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = contentView.getMeasuredHeight();
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int menuWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        if (leftMenu != null) {
            leftMenu.measure(menuWidthSpec, menuHeightSpec);
        }
        if (rightMenu != null) {
            rightMenu.measure(menuWidthSpec, menuHeightSpec);
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int width = right - left;
        int height = contentView.getMeasuredHeight();
        int paddingTop = getPaddingTop();
        contentView.layout(0, paddingTop, width, paddingTop + height);
        if (leftMenu != null) {
            leftMenu.layout(-leftMenu.getMeasuredWidth(), paddingTop, 0, paddingTop + height);
        }
        if (rightMenu != null) {
            rightMenu.layout(width, paddingTop, width + rightMenu.getMeasuredWidth(), paddingTop + height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content while a menu is open closes it
                if (getScrollX() != 0 && ev.getX() < getWidth() - getScrollX() && ev.getX() > -getScrollX()) {
                    smoothCloseMenu();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int dx = (int) (lastX - ev.getX());
                    scrollTo(clampScroll(getScrollX() + dx), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private int clampScroll(int scrollX) {
        return Math.max(-leftMenuWidth(), Math.min(scrollX, rightMenuWidth()));
    }

    /** Opens the menu that is shown more than half, or closes */
    private void settle() {
        int scrollX = getScrollX();
        if (scrollX > 0 && scrollX > rightMenuWidth() / 2) {
            smoothScrollTo(rightMenuWidth());
        } else if (scrollX < 0 && -scrollX > leftMenuWidth() / 2) {
            smoothScrollTo(-leftMenuWidth());
        } else {
            smoothScrollTo(0);
        }
    }

    private void smoothScrollTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, SCROLL_DURATION);
        postInvalidateOnAnimation();
    }

    public void smoothOpenRightMenu() {
        smoothScrollTo(rightMenuWidth());
    }

    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    public boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    /** Closes at once, for a recycled item */
    public void closeMenu() {
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
