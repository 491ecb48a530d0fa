package com.app.meta.sdk.core.util

/**
 * Thread helpers.
 */
object ThreadUtil {

  /**
   * @return The name, id and priority of the thread, for logs.
   */
  @JvmStatic
  fun getThreadInfo(thread: Thread): String =
    "Thread{name=${thread.name}, id=${thread.id}, priority=${thread.priority}}"
}
