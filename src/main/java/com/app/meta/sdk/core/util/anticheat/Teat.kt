package com.app.meta.sdk.core.util.anticheat

import android.content.Context
import android.os.Debug
import android.provider.Settings
import com.app.meta.sdk.core.util.anticheat.util.UAUtil
import org.json.JSONObject

/**
 * Adds the anti-cheat content of the device to a request.
 */
object Teat {

  fun addContent(context: Context, jsonObject: JSONObject) {
    jsonObject.put("ua", UAUtil.getUa(context))
    jsonObject.put("adb", isAdbEnabled(context))
    jsonObject.put("debugger", Debug.isDebuggerConnected())
  }

  private fun isAdbEnabled(context: Context): Boolean {
    return try {
      Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
    } catch (t: Throwable) {
      false
    }
  }
}
