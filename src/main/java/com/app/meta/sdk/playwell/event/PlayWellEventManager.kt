/*
 * Queues PlayWell analytics events and log records in two separate DataFlyer reporters, and sends
 * event batches to the server as suspend calls. Each reporter is built lazily on first use and
 * initialised with MetaSDK.context. The overloads taking a context only put a JSONObject into the
 * matching reporter's cache. The suspend overloads taking a JSONArray wrap it as an "events"
 * field, post it through the EventService from ApiServiceRegistry, and return a NoDataResponse
 * rather than null.
 */
package com.app.meta.sdk.playwell.event

import android.content.Context
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.core.dataflyer.api.DataFlyer
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.meta.webservice.WebServiceConstants
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.playwell.webservice.ApiServiceRegistry
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.json.JSONArray
import org.json.JSONObject

object PlayWellEventManager {

  private const val TAG = "PlayWellEventManager"

  /**
   * A reporter exists only after its first access, so whichever of init, reportEvent or logEvent
   * touches it first triggers its creation.
   */
  private val eventReporter by lazy(::createEventReporter)

  private val logReporter by lazy(::createLogReporter)

  fun init(context: Context) {
    LogUtil.d(TAG, "init")
    eventReporter.init(context)
    logReporter.init(context)
  }

  fun reportEvent(context: Context, eventName: String) = reportEvent(context, eventName, null)

  fun reportEvent(context: Context, eventName: String, value: String?) {
    val eventObject = JSONObject()
    try {
      eventObject.put("event_name", eventName)
      // Android's JSONObject.put removes the key for a null value, so an event without a value
      // carries only event_name and event_ts.
      eventObject.put("event_value", value)
      eventObject.put("event_ts", System.currentTimeMillis())
    } catch (e: Throwable) {
      e.printStackTrace()
    }
    LogUtil.d(TAG, "reportEvent, cache:$eventObject")

    eventReporter.cache(eventObject)
  }

  fun logEvent(context: Context, eventObject: JSONObject) {
    LogUtil.d(TAG, "logEvent, cache: $eventObject")
    logReporter.cache(eventObject)
  }

  private fun createEventReporter(): DataFlyer {
    return DataFlyer(Product.PlayWell_Event).apply {
      init(MetaSDK.context)
    }
  }

  private fun createLogReporter(): DataFlyer {
    return DataFlyer(Product.PlayWell_Log).apply {
      init(MetaSDK.context)
    }
  }

  suspend fun reportEvent(events: JSONArray): NoDataResponse {
    LogUtil.d(TAG, "reportEvent: $events")

    // A missing service or a null result both end up as "EventService is NULL"
    val response = run {
      // Before ApiServiceRegistry.init has run the registry has no Retrofit, so getEventApi yields
      // null and the block falls through to the fallback response.
      val service = ApiServiceRegistry.getEventApi() ?: return@run null

      try {
        val body = JSONObject().apply {
          put("events", events)
        }
        val requestBody = body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE)
        // The continuation goes straight to the service's suspend method, and its return value (a
        // finished response or the suspended marker) becomes this call's result. A failure raised
        // now or on resumption is caught below and carried inside a NoDataResponse.
        return@run suspendCoroutineUninterceptedOrReturn<NoDataResponse> { service.reportEvent(requestBody, it) }
      } catch (e: Throwable) {
        return@run NoDataResponse().apply {
          setException(e)
        }
      }

    } ?: NoDataResponse().apply {
      setMessage("EventService is NULL")
    }

    LogUtil.d(TAG, "reportEvent, response: $response")
    return response
  }

  suspend fun logEvent(events: JSONArray): NoDataResponse {
    LogUtil.d(TAG, "logEvent: $events")

    // This follows the same flow as the suspend reportEvent, but the batch goes to the service's
    // logEvent endpoint.
    val response = run<NoDataResponse?> {
      val service = ApiServiceRegistry.getEventApi() ?: return@run null

      try {
        val body = JSONObject().apply {
          put("events", events)
        }
        val requestBody = body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE)
        return@run suspendCoroutineUninterceptedOrReturn<NoDataResponse> { service.logEvent(requestBody, it) }
      } catch (e: Throwable) {
        return@run NoDataResponse().apply {
          setException(e)
        }
      }
    } ?: NoDataResponse().apply {
      setMessage("EventService is NULL")
    }

    LogUtil.d(TAG, "logEvent, response: $response")
    return response
  }

}
