package com.app.meta.sdk.core.util

import android.util.Log

/**
 * Log helper of the SDK. Debug logs are written only when the "MetaSDK" tag is loggable at DEBUG
 * (`adb shell setprop log.tag.MetaSDK DEBUG`); errors are always written.
 */
object LogUtil {

  private const val TAG = "MetaSDK"

  @JvmStatic
  fun isEnable(): Boolean = Log.isLoggable(TAG, Log.DEBUG)

  @JvmStatic
  fun d(tag: String?, msg: String?) {
    if (isEnable()) {
      Log.d("$TAG-$tag", msg ?: "null")
    }
  }

  @JvmStatic
  fun e(tag: String?, msg: String?) {
    Log.e("$TAG-$tag", msg ?: "null")
  }
}
