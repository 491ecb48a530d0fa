package com.app.meta.sdk.core.util.anticheat.util

import android.content.Context
import android.webkit.WebSettings
import com.app.meta.sdk.core.util.LogUtil

/**
 * The user agent of the device's WebView, read once.
 */
object UAUtil {

  private const val TAG = "UAUtil"

  @Volatile
  private var ua: String? = null

  @JvmStatic
  fun init(context: Context) {
    getUa(context)
  }

  @JvmStatic
  fun getUa(context: Context): String {
    ua?.let { return it }
    val value = try {
      WebSettings.getDefaultUserAgent(context)
    } catch (t: Throwable) {
      LogUtil.e(TAG, "getDefaultUserAgent: $t")
      System.getProperty("http.agent")
    } ?: ""
    if (value.isNotEmpty()) {
      ua = value
    }
    return value
  }
}
