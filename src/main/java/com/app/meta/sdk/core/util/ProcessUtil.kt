package com.app.meta.sdk.core.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

/**
 * Process information.
 */
object ProcessUtil {

  @JvmStatic
  fun isMainProcess(context: Context): Boolean {
    val name = Application.getProcessName() ?: getProcessName(context)
    return name == null || name == context.packageName
  }

  private fun getProcessName(context: Context): String? {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
    return am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
  }
}
