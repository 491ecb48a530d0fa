package com.app.meta.sdk.core.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Screen sizes, unit conversion and the soft keyboard.
 */
object ScreenUtil {

  @JvmStatic
  fun getDensity(context: Context): Float = context.resources.displayMetrics.density

  @JvmStatic
  fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

  @JvmStatic
  fun getScreenHeight(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0

  @JvmStatic
  fun dp2px(context: Context?, dp: Float): Int {
    val density = context?.resources?.displayMetrics?.density ?: return dp.toInt()
    return (dp * density + 0.5f).toInt()
  }

  @JvmStatic
  fun dp2px(context: Context?, dp: Int): Int = dp2px(context, dp.toFloat())

  @JvmStatic
  fun px2dp(context: Context?, px: Float): Int {
    val density = context?.resources?.displayMetrics?.density ?: return px.toInt()
    return (px / density + 0.5f).toInt()
  }

  @JvmStatic
  fun getStatusBarHeight(context: Context?): Int {
    if (context == null) return 0
    val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
  }

  @JvmStatic
  fun showSoftKeyboard(view: View?) {
    if (view == null) return
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
  }

  @JvmStatic
  fun hideSoftKeyboard(view: View?) {
    if (view == null) return
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
  }
}
