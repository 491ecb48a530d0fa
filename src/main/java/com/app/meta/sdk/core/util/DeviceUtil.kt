package com.app.meta.sdk.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import java.util.Locale

/**
 * Device information.
 */
object DeviceUtil {

  @SuppressLint("HardwareIds")
  @JvmStatic
  fun getAndroidId(context: Context): String {
    return try {
      Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    } catch (t: Throwable) {
      ""
    }
  }

  /**
   * @return The language of the device, as "en" or "pt-BR".
   */
  @JvmStatic
  fun getLanguage(context: Context): String {
    val locales = context.resources.configuration.locales
    val locale = if (locales.isEmpty) Locale.getDefault() else locales[0]
    return if (locale.country.isNullOrEmpty()) locale.language else locale.language + "-" + locale.country
  }

  /**
   * @return 1 for portrait, 2 for landscape (OpenRTB), 0 if unknown.
   */
  @JvmStatic
  fun getScreenOrientation(context: Context): Int {
    return when (context.resources.configuration.orientation) {
      Configuration.ORIENTATION_PORTRAIT -> 1
      Configuration.ORIENTATION_LANDSCAPE -> 2
      else -> 0
    }
  }
}
