package com.app.meta.sdk.core.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows short toasts, from any thread.
 */
object ToastUtil {

  @JvmStatic
  fun show(context: Context?, resId: Int) {
    if (context == null) return
    show(context, context.getString(resId))
  }

  @JvmStatic
  fun show(context: Context?, msg: String?) {
    if (context == null || msg.isNullOrEmpty()) return
    val appContext = context.applicationContext ?: context
    if (Looper.myLooper() == Looper.getMainLooper()) {
      Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show()
    } else {
      Handler(Looper.getMainLooper()).post { Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show() }
    }
  }
}
