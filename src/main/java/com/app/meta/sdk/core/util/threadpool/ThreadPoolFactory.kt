package com.app.meta.sdk.core.util.threadpool

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * The thread pool of the SDK's background work.
 */
object ThreadPoolFactory {

  private val executor: ExecutorService by lazy {
    val count = AtomicInteger()
    Executors.newCachedThreadPool(ThreadFactory { r ->
      Thread(r, "MetaSDK-Pool-" + count.incrementAndGet())
    })
  }

  @JvmStatic
  fun getThreadPool(): ExecutorService = executor
}
