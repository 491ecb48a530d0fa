package com.app.meta.sdk.core.meta.redirect

import com.google.gson.annotations.SerializedName

/**
 * When to retry a redirect of a click url that ended with no redirect: the response codes to retry on and
 * how many times. Given by the app's remote config "redirect_config".
 */
class RedirectConfig {

  @SerializedName("max_retry_count")
  var maxRetryCount = 0

  @SerializedName("retry_codes")
  var retryCodes: List<Int>? = null

  fun needRetry(url: String?, responseCode: Int, retryCount: Int): Boolean {
    if (url.isNullOrEmpty() || retryCount >= maxRetryCount) {
      return false
    }
    val codes = retryCodes
    return codes.isNullOrEmpty() || codes.contains(responseCode)
  }

  override fun toString(): String {
    return "RedirectConfig{maxRetryCount=$maxRetryCount, retryCodes=$retryCodes}"
  }
}
