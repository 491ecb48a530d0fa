package com.app.meta.sdk.core.util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/**
 * View animations.
 */
object AnimUtil {

  /**
   * Zooms the view to [scale] and back, repeating until the view is detached.
   *
   * @param duration Duration of one zoom in milliseconds.
   */
  @JvmStatic
  fun zoom(view: View?, duration: Long, scale: Float) {
    if (view == null) return
    val animator = ObjectAnimator.ofPropertyValuesHolder(
      view,
      PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scale, 1f),
      PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scale, 1f)
    )
    animator.duration = duration
    animator.repeatCount = ValueAnimator.INFINITE
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) {}

      override fun onViewDetachedFromWindow(v: View) {
        animator.cancel()
        v.removeOnAttachStateChangeListener(this)
      }
    })
    animator.start()
  }
}
