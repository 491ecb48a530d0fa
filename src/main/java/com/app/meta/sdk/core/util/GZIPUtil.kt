package com.app.meta.sdk.core.util

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * GZIP of request and response bodies.
 */
object GZIPUtil {

  @JvmStatic
  fun compress(str: String?): ByteArray = compress((str ?: "").toByteArray(Charsets.UTF_8))

  @JvmStatic
  fun compress(data: ByteArray): ByteArray {
    val out = ByteArrayOutputStream()
    GZIPOutputStream(out).use { it.write(data) }
    return out.toByteArray()
  }

  @JvmStatic
  fun uncompress(data: ByteArray): ByteArray {
    return GZIPInputStream(ByteArrayInputStream(data)).use { it.readBytes() }
  }
}
