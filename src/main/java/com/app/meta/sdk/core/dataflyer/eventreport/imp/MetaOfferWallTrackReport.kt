/*
 * Fires cached tracking URLs one at a time and decides whether each stays cached. reportImpl
 * treats the entry's data as a raw URL, not JSON, and passes it to MetaOfferWallTrack.doTrackUrl.
 * The outcome arrives in a callback, which starts an IO coroutine that calls reportFinish. Caching
 * goes through cacheEventSync on the event cache.
 */
package com.app.meta.sdk.core.dataflyer.eventreport.imp

import android.content.Context
import android.text.TextUtils
import com.app.meta.sdk.core.dataflyer.api.DataFlyer
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.dataflyer.cache.EventCache
import com.app.meta.sdk.core.dataflyer.eventreport.base.BaseEventReport
import com.app.meta.sdk.core.meta.event.MetaOfferWallTrack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class MetaOfferWallTrackReport(
    dataFlyer: DataFlyer, eventCache: EventCache, product: Product
) : BaseEventReport(
    dataFlyer, eventCache, product
) {

    override fun createStrategy(): Strategy {
        val strategy = Strategy()
        strategy.setThreshold(1)
        strategy.setInterval(0)
        strategy.setBatchCount(1)
        strategy.setPeriod(3000L)
        return strategy
    }

    override suspend fun reportImpl(context: Context, eventList: List<EventCache.EventEntry>) {
        val trackUrl = eventList[0].data
        logDebug("Need Report, trackUrl: $trackUrl")
        // reportFinish is called from this callback inside a new coroutine, not directly by
        // reportImpl.
        MetaOfferWallTrack.doTrackUrl(getAppContext(), trackUrl) { success ->
            GlobalScope.launch(Dispatchers.IO) {
                // Only app_first_open tracking urls are kept for another attempt when tracking fails
                val needRetry = isAppFirstOpenUrl(trackUrl)
                logDebug("doTrackUrl, success: $success, needRetry: $needRetry")
                // Cases: success gives true; a failure on an ordinary URL also gives true, so it
                // is not kept; a failure on a URL containing app_first_open gives false.
                reportFinish(success || !needRetry, eventList)
            }
        }
    }

    private val retryLimit = 1

    override fun cacheEvent(data: String?) {
        getEventCache().cacheEventSync(data)
    }

    fun isAppFirstOpenUrl(url: String?): Boolean {
        // A null or empty URL returns false before the !! is reached.
        return !TextUtils.isEmpty(url) && url!!.contains("app_first_open")
    }
}
