package com.app.meta.sdk.core.util

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding of request and response bodies, with the key and iv given as strings.
 */
object AESUtil {

  private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

  @JvmStatic
  fun encrypt(data: ByteArray, key: String, iv: String): ByteArray = doFinal(Cipher.ENCRYPT_MODE, data, key, iv)

  @JvmStatic
  fun decrypt(data: ByteArray, key: String, iv: String): ByteArray = doFinal(Cipher.DECRYPT_MODE, data, key, iv)

  private fun doFinal(mode: Int, data: ByteArray, key: String, iv: String): ByteArray {
    val cipher = Cipher.getInstance(TRANSFORMATION)
    cipher.init(
      mode,
      SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
      IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
    )
    return cipher.doFinal(data)
  }
}
