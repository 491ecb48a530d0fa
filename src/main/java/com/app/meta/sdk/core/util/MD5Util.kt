package com.app.meta.sdk.core.util

import java.security.MessageDigest

/**
 * MD5 of strings.
 */
object MD5Util {

  /**
   * @return The MD5 of the UTF-8 bytes of the string, as 32 lower-case hex digits.
   */
  @JvmStatic
  fun getMD5(str: String?): String {
    val digest = MessageDigest.getInstance("MD5").digest((str ?: "").toByteArray(Charsets.UTF_8))
    val sb = StringBuilder(digest.size * 2)
    for (b in digest) {
      sb.append(String.format("%02x", b.toInt() and 0xff))
    }
    return sb.toString()
  }
}
