package com.app.meta.sdk.core.util

import android.content.Context
import android.content.Intent

/**
 * Intents to other apps.
 */
object IntentUtil {

  private const val TAG = "IntentUtil"

  /**
   * Opens the ads settings of Google Play services, where the advertising id can be reset or enabled.
   *
   * @return true if the settings were opened.
   */
  @JvmStatic
  fun gotoGoogleGAID(context: Context): Boolean {
    return try {
      val intent = Intent("com.google.android.gms.settings.ADS_PRIVACY")
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      context.startActivity(intent)
      true
    } catch (t: Throwable) {
      LogUtil.e(TAG, "gotoGoogleGAID: $t")
      false
    }
  }

  @JvmStatic
  fun shareText(context: Context, title: String?, text: String?) {
    try {
      val intent = Intent(Intent.ACTION_SEND)
      intent.type = "text/plain"
      intent.putExtra(Intent.EXTRA_SUBJECT, title)
      intent.putExtra(Intent.EXTRA_TEXT, text)
      val chooser = Intent.createChooser(intent, title)
      chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      context.startActivity(chooser)
    } catch (t: Throwable) {
      LogUtil.e(TAG, "shareText: $t")
    }
  }
}
