package com.app.meta.sdk.core.util

import android.view.View
import android.view.ViewGroup

/**
 * View helpers.
 */
object ViewUtil {

  @JvmStatic
  fun removeFromParent(view: View?) {
    (view?.parent as? ViewGroup)?.removeView(view)
  }
}
