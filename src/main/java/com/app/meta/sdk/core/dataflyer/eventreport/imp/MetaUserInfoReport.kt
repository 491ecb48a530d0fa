/*
 * Sends cached user info to the meta server one entry at a time. The base class drives reporting
 * with the strategy built in createStrategy. reportImpl forwards the first cached entry's data
 * through MetaUserManager, then passes the call's success flag to reportFinish.
 */
package com.app.meta.sdk.core.dataflyer.eventreport.imp

import android.content.Context
import com.app.meta.sdk.api.user.MetaUserManager
import com.app.meta.sdk.core.dataflyer.api.DataFlyer
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.dataflyer.cache.EventCache
import com.app.meta.sdk.core.dataflyer.eventreport.base.BaseEventReport

/**
 * app meta server user info report handler
 */
internal class MetaUserInfoReport(dataFlyer: DataFlyer, eventCache: EventCache, product: Product) :
    BaseEventReport(dataFlyer, eventCache, product) {
    override fun createStrategy(): Strategy {
        return Strategy().apply {
            setThreshold(1)
            setInterval(0)
            setBatchCount(1)
            setPeriod(10000)
        }
    }

    override suspend fun reportImpl(
        context: Context,
        eventList: List<EventCache.EventEntry>
    ) {
        // Only the first entry's data is sent, and an empty list would throw here. reportFinish
        // still receives the whole list, so any later entries share this one call's outcome.
        val data = eventList[0].data
        logDebug("Need Report, data: $data")
        val result =
            context.let { MetaUserManager.setUserInfoToServer(it, data) }
        reportFinish(result.isSuccess, eventList)
    }
}
