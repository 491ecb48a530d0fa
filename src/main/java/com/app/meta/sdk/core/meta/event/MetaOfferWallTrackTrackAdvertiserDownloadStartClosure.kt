/*
 * Logs the advertiser's name, then builds TrackParams for gpdlStartEvent with immediate set to
 * true. The current MetaSDK server time, as a string, becomes the value, and the params go to
 * MetaOfferWallTrack.trackEvent.
 */
package com.app.meta.sdk.core.meta.event

import android.content.Context
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.core.util.LogUtil
import kotlinx.coroutines.CoroutineScope

// Tracks the download start event of an advertiser with the server time
internal class MetaOfferWallTrackTrackAdvertiserDownloadStartClosure(
    private val metaAdvertiser: MetaAdvertiser,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LogUtil.d(MetaOfferWallTrack.tag, "trackAdvertiserDownloadStart: ${metaAdvertiser.name}")
        val params = MetaOfferWallTrack.TrackParams().apply {
            advertiser = metaAdvertiser
            eventName = MetaOfferWallTrack.TrackEvent.gpdlStartEvent
            // Read at invoke time, so this start value comes before the end value only if this
            // closure runs before the download end closure.
            value = MetaSDK.getServerTime().toString()
            immediate = true
        }
        MetaOfferWallTrack.trackEvent(context, params)
    }
}
