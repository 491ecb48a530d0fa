/*
 * Logs the advertiser's name, then builds TrackParams for ackActiveEvent with immediate set to
 * true and passes them to MetaOfferWallTrack.trackEvent. Unlike the download start and end
 * closures, it sets no value, so TrackParams keeps its default there.
 */
package com.app.meta.sdk.core.meta.event

import android.content.Context
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.core.util.LogUtil
import kotlinx.coroutines.CoroutineScope

// Tracks the active status event of an advertiser immediately
internal class MetaOfferWallTrackTrackAdvertiserActiveStatusClosure(
    private val metaAdvertiser: MetaAdvertiser,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LogUtil.d(MetaOfferWallTrack.tag, "trackAdvertiserActiveStatus: ${metaAdvertiser.name}")
        val params = MetaOfferWallTrack.TrackParams().apply {
            advertiser = metaAdvertiser
            eventName = MetaOfferWallTrack.TrackEvent.ackActiveEvent
            immediate = true
        }
        MetaOfferWallTrack.trackEvent(context, params)
    }
}
