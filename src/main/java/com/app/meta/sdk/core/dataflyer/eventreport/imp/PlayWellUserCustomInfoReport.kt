/*
 * Sends cached custom user info to the server through PlayWellUserManagerKt, one entry per call.
 * reportImpl reads and logs the first entry's data. It then passes the request's success flag to
 * reportFinish together with the whole entry list.
 */
package com.app.meta.sdk.core.dataflyer.eventreport.imp

import android.content.Context
import com.app.meta.sdk.api.user.playwell.PlayWellUserManagerKt
import com.app.meta.sdk.core.dataflyer.api.DataFlyer
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.dataflyer.cache.EventCache
import com.app.meta.sdk.core.dataflyer.eventreport.base.BaseEventReport

/**
 * playwell user custom info report handler
 */
internal class PlayWellUserCustomInfoReport(
    dataFlyer: DataFlyer,
    eventCache: EventCache,
    product: Product
) :
    BaseEventReport(dataFlyer, eventCache, product) {
    override fun createStrategy(): Strategy {
        return Strategy().apply {
            setThreshold(1)
            setInterval(1000)
            setBatchCount(1)
            setPeriod(10000)
        }
    }

    override suspend fun reportImpl(
        context: Context,
        eventList: List<EventCache.EventEntry>
    ) {
        // An empty list would throw here. Entries past the first are not sent, but they still
        // reach reportFinish with this result.
        val data = eventList[0].data
        logDebug("info: $data")
        val result = PlayWellUserManagerKt.updateCustomInfoToServer(context, data)
        reportFinish(result.isSuccess, eventList)
    }
}
