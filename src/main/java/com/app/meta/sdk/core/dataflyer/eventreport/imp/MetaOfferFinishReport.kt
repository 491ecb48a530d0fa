/*
 * Sends one cached offer-finish record per call to the offer wall server and reports the outcome
 * back to the offer flow. reportImpl parses the first cached entry as JSON. An unreadable or empty
 * entry goes to reportDelay; any other entry is posted through
 * MetaOfferWallManager.reportOfferFinish. The success flag goes to reportFinish first. Only then,
 * on the main dispatcher, is the same JSON turned into an OfferFinishEvent and passed with the
 * server code and message to MetaOfferFinish.callbackReportResult.
 */
package com.app.meta.sdk.core.dataflyer.eventreport.imp

import android.content.Context
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.dataflyer.api.DataFlyer
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.dataflyer.cache.EventCache
import com.app.meta.sdk.core.dataflyer.eventreport.base.BaseEventReport
import com.app.meta.sdk.core.meta.event.MetaOfferFinish
import com.app.meta.sdk.core.meta.offerwall.offerwall.OfferFinishEvent
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class MetaOfferFinishReport(
    dataFlyer: DataFlyer, eventCache: EventCache, product: Product
) : BaseEventReport(
    dataFlyer, eventCache, product
) {

    /**
     * A batch count of 1 matches reportImpl, which reads only eventList[0].
     */
    override fun createStrategy(): Strategy {
        val strategy = Strategy()
        strategy.setThreshold(1)
        strategy.setInterval(0)
        strategy.setBatchCount(1)
        strategy.setPeriod(3000L)
        return strategy
    }

    override suspend fun reportImpl(context: Context, eventList: List<EventCache.EventEntry>) {
        val eventEntry = eventList[0]
        var underlyingObject: JSONObject? = null
        try {
            underlyingObject = JSONObject(eventEntry.data)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // A parse failure leaves underlyingObject null, and an entry such as "{}" parses to an
        // object of length 0; both cases skip the network call and go to reportDelay instead.
        if (underlyingObject == null || underlyingObject.length() == 0) {
            reportDelay()
            return
        }
        logDebug("Need Report, data: " + eventEntry.data)
        val result = MetaOfferWallManager.reportOfferFinish(underlyingObject)
        logDebug(
            "Send result, success: "
                    + result.isSuccess() + ", code: " + result.getCode() + ", message: " + result.getMessage()
        )
        // A response code of 5000 counts as a failed report
        val isSuccess = result.isSuccess() && result.getCode() != 5000
        reportFinish(isSuccess, eventList)
        // The callback runs only after reportFinish has been given the result, and it is switched
        // to the main dispatcher, while the send itself ran in the calling coroutine's context.
        withContext(Dispatchers.Main) {
            val offerFinishEvent =
                Gson().fromJson(underlyingObject.toString(), OfferFinishEvent::class.java)
            processReportResult(offerFinishEvent, isSuccess, result)
        }
    }

    private fun processReportResult(
        offerFinishEvent: OfferFinishEvent, isSuccess: Boolean, result: NoDataResponse
    ) {
        MetaOfferFinish.callbackReportResult(
            offerFinishEvent, isSuccess, result.getCode(), result.getMessage()
        )
    }
}
