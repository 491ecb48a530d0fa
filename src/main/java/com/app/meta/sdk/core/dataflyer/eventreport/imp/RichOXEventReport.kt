/*
 * Batches cached RichOX events into a JSON object that holds an "events" array, and hands it to
 * RichOXEvent.reportEventList. That call reports back through a listener rather than a return
 * value. reportImpl therefore returns before the outcome is known, and reportFinish runs later
 * from the callback.
 */
package com.app.meta.sdk.core.dataflyer.eventreport.imp

import android.content.Context
import com.app.meta.sdk.core.dataflyer.api.DataFlyer
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.dataflyer.cache.EventCache
import com.app.meta.sdk.core.dataflyer.eventreport.base.BaseEventReport
import com.app.meta.sdk.richox.event.RichOXEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * richox event report handler
 */
class RichOXEventReport(dataFlyer: DataFlyer, eventCache: EventCache, product: Product):
    BaseEventReport(dataFlyer, eventCache, product) {
    override fun createStrategy(): Strategy {
        return Strategy().apply {
            setThreshold(1)
            setInterval(1000)
            setBatchCount(10)
            setPeriod(10000) }
    }

    override suspend fun reportImpl(
        context: Context,
        eventList: List<EventCache.EventEntry>
    ) {
        val dataJson = JSONObject()
        val eventJsonArray = JSONArray()
        // Entries are parsed in order. An exception ends the loop and also skips the "events" put
        // below, while earlier objects stay in the array.
        try {
            eventList.forEach {
                eventJsonArray.put(JSONObject(it.data))
            }
            dataJson.put("events", eventJsonArray)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // An empty array defers the batch via reportDelay and sends nothing.
        if (eventJsonArray.length() == 0) {
            reportDelay()
            return
        }
        logDebug("MultiReportEvent: $dataJson")

        RichOXEvent.getInstance().reportEventList(context, dataJson, object : RichOXEvent.ReportEventListener {
            override fun onFinish(success: Boolean) {
                // onFinish is an ordinary function, so the finish step is launched as a
                // GlobalScope coroutine on the IO dispatcher, not bound to any lifecycle.
                GlobalScope.launch(Dispatchers.IO) {
                    reportFinish(success, eventList)
                }
            }
        })
    }

}
