/*
 * Calls MetaOfferWallTrack.trackAdvertiserAppUsage once per advertiser, in list order and one
 * after another within this invocation, using the same context for each. An empty list makes no
 * calls.
 */
package com.app.meta.sdk.core.meta.event

import android.content.Context
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import kotlinx.coroutines.CoroutineScope

// Tracks the app usage of every given advertiser
internal class MetaOfferWallTrackTrackAdvertiserAppUsageClosure(
    private val list: ArrayList<MetaAdvertiser>,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        list.forEach {
            MetaOfferWallTrack.trackAdvertiserAppUsage(context, it)
        }
    }
}
