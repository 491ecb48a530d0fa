/*
 * Runs as a suspend function that takes a CoroutineScope. It requests the advertiser through
 * MetaOfferWallManager. Only if that succeeds does it refresh the cache and add the returned
 * advertiser to MetaOfferWallTrack's shared installingAdvertisers, with its status set to ongoing.
 */
package com.app.meta.sdk.core.meta.event

import android.content.Context
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.cache.CacheManager
import kotlinx.coroutines.CoroutineScope

// Requests the advertiser and keeps it as an ongoing installing offer
internal class MetaOfferWallTrackAddInstallingOfferClosure(
    private val context: Context,
    private val param: MetaOfferWallManager.RequestAdvertiserParam
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = MetaOfferWallManager.requestAdvertiser(context, param)
        if (response.isSuccess) {
            CacheManager.refreshCache(context)
            // A successful response with null data still refreshes the cache but adds nothing to
            // installingAdvertisers.
            response.data?.let {
                it.status = "ongoing"
                MetaOfferWallTrack.installingAdvertisers.add(it)
            }
        }
    }
}
