/*
 * A suspend function object that reports an uninstall for a captured list of advertisers when a
 * coroutine invokes it.
 */
package com.app.meta.sdk.core.meta.event

import android.content.Context
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import kotlinx.coroutines.CoroutineScope

/**
 * track uninstall event
 */
internal class MetaOfferWallTrackTrackAdvertiserUnInstallClosure(
    private val advertisers: ArrayList<MetaAdvertiser>,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Advertisers are reported one at a time in list order, and an empty list reports nothing.
        for (advertiser in advertisers) {
            MetaOfferWallTrack.trackAdvertiserUnInstall(context, advertiser)
        }
    }
}
