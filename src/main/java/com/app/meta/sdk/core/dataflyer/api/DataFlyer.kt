package com.app.meta.sdk.core.dataflyer.api

import android.content.Context
import com.app.meta.sdk.core.dataflyer.cache.EventCache
import com.app.meta.sdk.core.dataflyer.eventreport.EventReportFactory
import com.app.meta.sdk.core.dataflyer.eventreport.base.BaseEventReport
import org.json.JSONObject

/**
 * Caches the events of a product in its database and reports them in batches by the product's strategy.
 */
open class DataFlyer(private val product: Product) {

  private val eventCache = EventCache(product)
  private val eventReport: BaseEventReport = EventReportFactory.create(this, eventCache, product)
  private var initialized = false

  /**
   * Opens the cache and starts reporting; later calls do nothing.
   */
  fun init(context: Context?) {
    if (context == null) {
      return
    }
    synchronized(this) {
      if (initialized) {
        return
      }
      initialized = true
      eventCache.initCache(context.applicationContext ?: context)
    }
    eventReport.start(context)
  }

  fun cache(event: JSONObject?) {
    cache(event?.toString())
  }

  fun cache(event: String?) {
    eventReport.cacheEvent(event)
  }

  override fun toString(): String = "DataFlyer{product=$product}"
}

/**
 * [DataFlyer] under another name.
 */
class DataFlyerTracker(product: Product) : DataFlyer(product)
