package com.app.meta.sdk.core.util

import android.content.Context
import com.app.meta.sdk.core.cache.CacheCleaner

/**
 * Aegis helpers.
 */
object AegisUtil {

  private const val TAG = "AegisUtil"

  /**
   * Keeps the code of the current network (its connection type) as the Aegis net code, sent with the
   * RichOX requests as "sm_net_code".
   */
  fun updateAegisNetCode(context: Context) {
    val netCode = ConnectionType.getConnectionType(context).toString()
    LogUtil.d(TAG, "updateAegisNetCode: $netCode")
    CacheCleaner.INSTANCE.setAegisNetCode(context, netCode)
  }
}
