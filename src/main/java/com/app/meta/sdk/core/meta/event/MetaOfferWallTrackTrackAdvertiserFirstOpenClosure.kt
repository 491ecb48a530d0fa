/*
 * Calls MetaOfferWallTrack.trackFirstOpenImpl for each advertiser, in list order, with the same
 * context and false as the third argument. An empty list makes no calls.
 */
package com.app.meta.sdk.core.meta.event

import android.content.Context
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import kotlinx.coroutines.CoroutineScope

// Tracks the first open of every given advertiser
internal class MetaOfferWallTrackTrackAdvertiserFirstOpenClosure(
    private val list: ArrayList<MetaAdvertiser>,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        list.forEach {
            MetaOfferWallTrack.trackFirstOpenImpl(context, it, false)
        }
    }
}
