package com.app.meta.sdk.core.util.handlerthread

import android.os.Handler
import android.os.HandlerThread

/**
 * A background thread of the SDK, with its handler.
 */
object HandlerThreadManager {

  private val handlerThreadHandler: Handler by lazy {
    val thread = HandlerThread("MetaSDK-HandlerThread")
    thread.start()
    Handler(thread.looper)
  }

  fun getHandler(): Handler = handlerThreadHandler
}
