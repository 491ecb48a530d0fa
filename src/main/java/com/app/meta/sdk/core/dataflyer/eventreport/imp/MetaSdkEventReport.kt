/*
 * Sends cached SDK events to the server in batches through MetaEventManager.sendEvent. reportImpl
 * gathers the batch into one JSONArray. When no entry parsed it defers with reportDelay; otherwise
 * it passes the send result's success flag and the full list to reportFinish. The strategy uses
 * larger values than the offer wall reporters, with a threshold and batch count of 10.
 */
package com.app.meta.sdk.core.dataflyer.eventreport.imp

import android.content.Context
import com.app.meta.sdk.api.event.MetaEventManager
import com.app.meta.sdk.core.dataflyer.api.DataFlyer
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.dataflyer.cache.EventCache
import com.app.meta.sdk.core.dataflyer.eventreport.base.BaseEventReport
import org.json.JSONArray
import org.json.JSONObject

internal class MetaSdkEventReport(
    dataFlyer: DataFlyer,
    eventCache: EventCache,
    product: Product
) : BaseEventReport(
    dataFlyer,
    eventCache,
    product
) {

    override fun createStrategy(): Strategy {
        val strategy = Strategy()
        strategy.setThreshold(10)
        strategy.setInterval(10000) // 10 seconds
        strategy.setBatchCount(10)
        strategy.setPeriod(10000L)
        return strategy
    }

    override suspend fun reportImpl(context: Context, eventList: List<EventCache.EventEntry>) {
        var jsonObject: JSONObject? = null
        val jsonArray = JSONArray()
        // The try wraps the whole loop, so parsing stops at the first bad entry and keeps only the
        // entries already added.
        try {
            for (eventEntry in eventList) {
                jsonObject = JSONObject(eventEntry.data)
                jsonArray.put(jsonObject)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        if (jsonArray.length() == 0) {
            reportDelay()
            return
        }
        logDebug("MultiReportEvent: $jsonArray")
        val result = MetaEventManager.sendEvent(getAppContext(), jsonArray)
        reportFinish(result.isSuccess, eventList)
    }
}
