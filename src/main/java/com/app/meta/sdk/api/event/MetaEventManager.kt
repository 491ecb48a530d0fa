/*
 * The single-event overloads funnel their arguments into the five-argument sendEvent, which builds
 * one JSON record and hands it to a lazily created DataFlyer cache without any network call. The
 * suspend overload takes a batch of events, adds device and config fields through addDeviceInfo,
 * and posts them with the event trace API. It returns a NoDataResponse that carries any failure
 * instead of throwing it. The DataFlyer is built on first use from MetaSDK.context.
 */
package com.app.meta.sdk.api.event

import android.content.Context
import android.os.Build
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.core.dataflyer.api.DataFlyer
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.meta.webservice.MetaServiceManager
import com.app.meta.sdk.core.meta.webservice.WebServiceConstants
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse
import com.app.meta.sdk.core.util.LogUtil
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.TimeZone
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object MetaEventManager {

    private const val TAG = "MetaEventManager"

    @JvmStatic
    fun sendEvent(context: Context, eventName: String) {
        // The cast to String? selects the String? overload, since a bare null would match both it
        // and the JSONObject? overload.
        sendEvent(context, eventName, null as String?)
    }

    @JvmStatic
    fun sendEvent(context: Context, eventName: String, value: Int) {
        sendEvent(context, eventName, value.toString())
    }

    @JvmStatic
    fun sendEvent(context: Context, eventName: String, value: String?) {
        sendEvent(context, eventName, value, null)
    }

    @JvmStatic
    fun sendEvent(context: Context, eventName: String, eventParam: JSONObject?) {
        // The value here is an empty string, so event_value stays in the record; a null value
        // makes JSONObject.put remove the key instead.
        sendEvent(context, eventName, "", eventParam, null)
    }

    @JvmStatic
    fun sendEvent(context: Context, eventName: String, value: Int, eventParam: JSONObject) {
        sendEvent(context, eventName, value.toString(), eventParam, null)
    }

    @JvmStatic
    fun sendEvent(context: Context, eventName: String, value: String?, eventParam: JSONObject?) {
        sendEvent(context, eventName, value, eventParam, null)
    }

    @JvmStatic
    fun sendEvent(context: Context, eventName: String, value: String?, eventParam: JSONObject?, rt_id: String?) {
        val event = JSONObject()
        // Put failures are caught, so whatever fields were set are still cached.
        try {
            event.put("event_name", eventName)
            event.put("event_value", value)
            event.put("event_param", eventParam)
            event.put("event_time", System.currentTimeMillis())
            event.put("rt_id", rt_id)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        LogUtil.d(TAG, "sendEvent, cache: $event")
        getDataFlyer().cache(event)
    }

    suspend fun sendEvent(context: Context, events: JSONArray): NoDataResponse {
        val request = JSONObject()
        try {
            request.put("events", events)
            addDeviceInfo(context, request)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        LogUtil.d(TAG, "sendEvent, request: $request")
        // A failed request is reported through the response instead of being thrown
        val response = MetaServiceManager.instance.eventTraceApi()?.let { eventTraceApi ->
            try {
                // The continuation is handed to postEventTrace, which either returns the result at
                // once or suspends and resumes it later.
                suspendCoroutineUninterceptedOrReturn<NoDataResponse> { eventTraceApi.postEventTrace(request.toString().toRequestBody(WebServiceConstants.mediaType), it) }
            } catch (t: Throwable) {
                NoDataResponse().apply { setException(t) }
            }
        } ?: NoDataResponse().apply { setMessage("EventService is Null") }
        LogUtil.d(TAG, "sendEvent, response: $response")
        return response
    }

    /**
     * The default lazy is synchronized, so concurrent first calls still share one DataFlyer.
     */
    private val dataFlyerLazy = lazy { createDataFlyer() }

    private fun createDataFlyer(): DataFlyer {
        val dataFlyer = DataFlyer(Product.Meta_Sdk_Event)
        dataFlyer.init(MetaSDK.context)
        return dataFlyer
    }

    fun getDataFlyer(): DataFlyer {
        return dataFlyerLazy.value
    }

    fun addDeviceInfo(context: Context, request: JSONObject) {
        try {
            request.put("offerwall_id", MetaSDK.initConfig.offerWallId)
            request.put("make", Build.BRAND)
            request.put("model", Build.MODEL)
            request.put("os_ver", Build.VERSION.RELEASE)
            request.put("os_ver_level", Build.VERSION.SDK_INT)
            request.put("timezone", TimeZone.getDefault().id)
            request.put("timestamp", System.currentTimeMillis())
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun init(context: Context) {
        LogUtil.d(TAG, "init")
        // On the first call, the DataFlyer is initialised with MetaSDK.context inside
        // createDataFlyer and then again with the given context.
        getDataFlyer().init(context)
    }

}
