/*
 * CoordinatorLayout behavior for an ImageView that watches a sibling NestedScrollView. Each time
 * that scroll view moves, the behavior maps its Y position to an alpha between 1 and 0 over the
 * first sixth of the screen height minus the status bar. It also pins the image just below the
 * status bar and passes the alpha to an optional listener. The behavior never sets the image's
 * alpha itself.
 */
package com.app.meta.sdk.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.app.meta.sdk.core.util.ScreenUtil;

/**
 * 类说明：根据嵌套滚动结果渐变透明度
 */
public class AlphaBehavior extends CoordinatorLayout.Behavior<ImageView> {

  public int scrollRange;
  public int statusBarHeight;
  public AlphaListener listener;
  public Context context;

  public AlphaBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    statusBarHeight = getStatusBarHeight(context);
    int screenHeight = ScreenUtil.getScreenHeight(context);
    scrollRange = screenHeight - statusBarHeight;
  }

  public final int getStatusBarHeight(Context context) {
    Resources resources = context.getResources();
    int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
    return resources.getDimensionPixelSize(resourceId);
  }

  public void setAlphaListener(AlphaListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View view) {
    // 监听 NestedScrollView
    return view instanceof NestedScrollView;
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View view) {
    // 根据 NestedScrollView 滚动的位置计算透明度
    float y = view.getY();
    // 滚动范围的 1/6 来用
    float scrollAlpha = (float) (scrollRange) / 6;
    // With scrollRange 1800, scrollAlpha is 300: y 0 gives alpha 1, y 150 gives 0.5, and y 300 or
    // more gives 0. A negative y gives an alpha above 1.
    float alpha = 0;
    if (y <= scrollAlpha) {
      alpha = 1 - y / scrollAlpha;
    }
    child.setY(statusBarHeight + ScreenUtil.dp2px(context, 3));
    if (listener != null) {
      listener.onAlphaChanged(alpha);
    }
    return true;
  }

  public interface AlphaListener {

    void onAlphaChanged(float alpha);
  }
}
