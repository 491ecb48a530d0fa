package com.app.meta.sdk.core.util

import java.io.InputStream
import java.nio.charset.Charset

/**
 * Reading of input streams.
 */
object InputStreamUtil {

  /**
   * Reads the stream to its end and closes it.
   */
  @JvmStatic
  fun readString(inputStream: InputStream, charset: Charset): String =
    inputStream.bufferedReader(charset).use { it.readText() }
}
