/*
 * A suspend function object that, when invoked inside a coroutine, passes its stored context,
 * advertiser and first-open flag on to MetaOfferWallTrack.trackFirstOpenImpl and ignores the scope
 * argument.
 */
package com.app.meta.sdk.core.meta.event

import android.content.Context
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import kotlinx.coroutines.CoroutineScope

/**
 * Tracks the advertiser's first open event.
 */
internal class MetaOfferWallTrackTrackAdvertiserFirstOpenClosure2(
    private val context: Context,
    private val advertiser: MetaAdvertiser,
    private val firstOpen: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        MetaOfferWallTrack.trackFirstOpenImpl(
            context,
            advertiser,
            firstOpen
        )
    }
}
