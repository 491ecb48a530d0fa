package com.app.meta.sdk.core.meta.redirect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.app.meta.sdk.core.util.LogUtil

/**
 * Opens Google Play or the browser.
 */
object GooglePlayUtil {

  private const val TAG = "GooglePlayUtil"
  private const val GOOGLE_PLAY_PACKAGE = "com.android.vending"

  @JvmStatic
  fun openGooglePlayByPackageName(context: Context?, packageName: String?) {
    if (packageName.isNullOrEmpty()) return
    openGooglePlayByUrl(context, "market://details?id=$packageName")
  }

  /**
   * Opens the url in Google Play, else in any app that takes it.
   */
  @JvmStatic
  fun openGooglePlayByUrl(context: Context?, url: String?) {
    if (context == null || url.isNullOrEmpty()) return
    val intent = createIntent(context, url).setPackage(GOOGLE_PLAY_PACKAGE)
    if (!start(context, intent)) {
      start(context, createIntent(context, url))
    }
  }

  @JvmStatic
  fun openBrowserByUrl(context: Context?, url: String?) {
    if (context == null || url.isNullOrEmpty()) return
    start(context, createIntent(context, url))
  }

  private fun createIntent(context: Context, url: String): Intent {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (context !is Activity) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    return intent
  }

  private fun start(context: Context, intent: Intent): Boolean {
    return try {
      context.startActivity(intent)
      true
    } catch (t: Throwable) {
      LogUtil.e(TAG, "start ${intent.data}: $t")
      false
    }
  }
}
