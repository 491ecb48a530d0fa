/*
 * Batches cached PlayWell events. Each entry's data is parsed as a JSON object and added to one
 * array, and the array is sent through PlayWellEventManager.reportEvent. The success flag is then
 * handed to reportFinish along with the full entry list.
 */
package com.app.meta.sdk.core.dataflyer.eventreport.imp

import android.content.Context
import com.app.meta.sdk.core.dataflyer.api.DataFlyer
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.dataflyer.cache.EventCache
import com.app.meta.sdk.core.dataflyer.eventreport.base.BaseEventReport
import com.app.meta.sdk.playwell.event.PlayWellEventManager
import org.json.JSONArray
import org.json.JSONObject

/**
 * playwell event report handler
 */
internal class PlayWellEventReport(dataFlyer: DataFlyer, eventCache: EventCache, product: Product) :
    BaseEventReport(dataFlyer, eventCache, product) {
    override fun createStrategy(): Strategy {
        return Strategy().apply {
            setThreshold(1)
            setInterval(1000)
            setBatchCount(5)
            setPeriod(5000)
        }
    }

    override suspend fun reportImpl(
        context: Context,
        eventList: List<EventCache.EventEntry>
    ) {
        val eventJsonArray = JSONArray()
        // A parse failure ends the loop but keeps the objects already added. With entries A,
        // malformed B and C, only A is sent.
        try {
            eventList.forEach {
                eventJsonArray.put(JSONObject(it.data))
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // An empty array, from an empty list or an unparsable first entry, sends nothing and calls
        // reportDelay instead of reportFinish.
        if (eventJsonArray.length() == 0) {
            reportDelay()
            return
        }
        logDebug("MultiReportEvent: $eventJsonArray")
        val result = PlayWellEventManager.reportEvent(eventJsonArray)
        // The outcome applies to every entry passed in, including any left out of the array by a
        // parse failure.
        reportFinish(result.isSuccess, eventList)
    }
}
