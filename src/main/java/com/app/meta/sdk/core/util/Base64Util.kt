package com.app.meta.sdk.core.util

import android.util.Base64

/**
 * Base64 of UTF-8 strings.
 */
object Base64Util {

  @JvmStatic
  fun encode(value: String?): String {
    if (value.isNullOrEmpty()) return ""
    return Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
  }

  @JvmStatic
  fun decode(value: String?): String {
    if (value.isNullOrEmpty()) return ""
    return try {
      String(Base64.decode(value, Base64.NO_WRAP), Charsets.UTF_8)
    } catch (t: Throwable) {
      ""
    }
  }
}
