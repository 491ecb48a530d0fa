package com.app.meta.sdk.core.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/**
 * Task information.
 */
object TaskUtil {

  /**
   * @return Whether an activity of this app is in the foreground.
   */
  @JvmStatic
  fun isTopActivity(context: Context?): Boolean {
    if (context == null) return false
    return try {
      val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
      am.runningAppProcesses?.any {
        it.pid == Process.myPid() && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
      } ?: false
    } catch (t: Throwable) {
      false
    }
  }
}
