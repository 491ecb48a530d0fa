/*
 * Builds JSON records for offer-wall interactions (advertiser impressions, advertiser clicks and
 * offer clicks) and hands each one to a single DataFlyer tracker through cache(). The tracker is
 * created lazily for the Meta_OfferWall_Event product. Impressions are deduplicated per advertiser
 * id in memory, while clicks are recorded on every call.
 */
package com.app.meta.sdk.core.meta.event

import android.content.Context
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOffer
import com.app.meta.sdk.core.dataflyer.api.DataFlyer
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.util.LogUtil
import org.json.JSONObject

object OfferWallEventReporter {

    private const val TAG = "MetaOfferWallEvent"

    /**
     * Held only in memory, so the impression dedup resets when the process restarts. The list has
     * no synchronization.
     */
    private val impressedIds = ArrayList<Long>()

    fun isImpressed(id: Long): Boolean {
        return impressedIds.contains(id)
    }

    private val reportedIds = ArrayList<Long>()

    /**
     * The default lazy mode is synchronized, so the tracker is built and initialized with
     * MetaSDK.context once, on the first getTracker call.
     */
    private val trackerHolder = lazy {
        createTracker()
    }

    private fun createTracker(): DataFlyer {
        return DataFlyer(Product.Meta_OfferWall_Event).apply {
            init(MetaSDK.context)
        }
    }

    fun getTracker(): DataFlyer {
        return trackerHolder.value
    }

    fun init(context: Context) {
        LogUtil.d(TAG, "init")
        // On the first call this runs the tracker's init twice: once with MetaSDK.context inside
        // createTracker, then again with the given context.
        getTracker().init(context)
    }

    fun reportAdvertiserImp(context: Context, advertiser: MetaAdvertiser) {
        val advertiserId = advertiser.getId()
        // Only the first impression per advertiser id is reported during the process lifetime.
        if (isImpressed(advertiserId)) return
        LogUtil.d(TAG, "reportAdvertiserImp: $advertiserId")
        impressedIds.add(advertiserId)
        reportEvent(
            context,
            "advertiser_imp",
            advertiser.offerWallId,
            advertiserId,
            0,
            advertiser.requestTrackingId
        )
    }

    fun reportAdvertiserClick(context: Context, advertiser: MetaAdvertiser) {
        val advertiserId = advertiser.getId()
        LogUtil.d(TAG, "reportAdvertiserClick: $advertiserId")
        reportEvent(
            context,
            "advertiser_click",
            advertiser.offerWallId,
            advertiserId,
            0,
            advertiser.requestTrackingId
        )
    }

    fun reportOfferClick(context: Context, advertiser: MetaAdvertiser, offer: MetaOffer?) {
        val advertiserId = advertiser.getId()
        // A null offer becomes 0, which the offerId check in reportEvent turns into an omitted
        // offer_id key.
        val offerId = offer?.id ?: 0L
        LogUtil.d(TAG, "reportOfferClick: $advertiserId, offerId: ${offer?.id}")
        reportEvent(
            context,
            "offer_click",
            advertiser.offerWallId,
            advertiserId,
            offerId,
            advertiser.requestTrackingId
        )
    }

    fun reportEvent(
        context: Context,
        eventName: String,
        offerWallId: String?,
        advertiserId: Long,
        offerId: Long,
        requestTrackingId: String?,
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("event_name", eventName)
            // org.json drops the key when put receives null, so a null offerWallId or
            // requestTrackingId leaves offerwall_id or rt_id out of the record.
            jsonObject.put("offerwall_id", offerWallId)
            jsonObject.put("advertiser_id", advertiserId)
            // For example, offerId 0 from reportAdvertiserImp yields no offer_id field, while 42
            // adds "offer_id":42.
            if (offerId > 0) {
                jsonObject.put("offer_id", offerId)
            }
            jsonObject.put("rt_id", requestTrackingId)
            jsonObject.put("event_time", System.currentTimeMillis())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        LogUtil.d(TAG, "reportEvent: $jsonObject")
        getTracker().cache(jsonObject)
    }

}
