/*
 * A suspend function object that sends an "exist" event for each advertiser whose id is not yet
 * recorded in CacheManager's persisted exist-id and unregister-id sets, then adds that id to the
 * exist set. Calls that run later skip the advertiser from then on.
 */
package com.app.meta.sdk.core.meta.event

import android.content.Context
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.core.cache.CacheManager
import com.app.meta.sdk.core.util.LogUtil
import kotlinx.coroutines.CoroutineScope

/**
 * exist event, tracked once per advertiser
 */
internal class MetaOfferWallTrackTrackAppExistClosure(
    private val context: Context,
    private val advertisers: List<MetaAdvertiser>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The lock on MetaOfferWallTrack makes the read-check-track-record sequence atomic among
        // callers that lock the same object, so two concurrent runs cannot both pass the check for
        // one advertiser.
        synchronized(MetaOfferWallTrack) {
            // Advertisers who have been record exist(installed)
            val existAdvertisers = CacheManager.getExistAdvertiserIds(context)
            val unregisterAdvertisers = CacheManager.getUnregisterAdvertiserIds(context)

            for (advertiser in advertisers) {
                // An advertiser is skipped if either set already holds its id, so unregistered
                // advertisers never get an exist event.
                if (!existAdvertisers.contains(advertiser.getId()) && !unregisterAdvertisers.contains(advertiser.getId())) {
                    LogUtil.d(MetaOfferWallTrack.tag, "trackAppExist: ${advertiser.name}")
                    val trackParams = MetaOfferWallTrack.TrackParams().apply {
                        this.advertiser = advertiser
                        eventName = MetaOfferWallTrack.TrackEvent.existEvent
                    }
                    MetaOfferWallTrack.trackEvent(context, trackParams)
                    CacheManager.addExistAdvertiserId(context, advertiser.getId())
                }
            }

        }
    }
}
