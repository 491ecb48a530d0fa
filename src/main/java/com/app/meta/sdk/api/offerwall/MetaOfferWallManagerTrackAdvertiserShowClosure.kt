/*
 * This impression listener, when onImpression is called, reports the advertiser's show through
 * MetaOfferWallManager and then runs the given callback.
 */
package com.app.meta.sdk.api.offerwall

import android.content.Context
import com.app.meta.sdk.core.meta.viewtrack.SimpleImpressionListener

class MetaOfferWallManagerTrackAdvertiserShowClosure(private val context: Context,
                                                     private val advertiser: MetaAdvertiser,
                                                     private val callback: () -> Unit): SimpleImpressionListener() {

    override fun onImpression() {
        MetaOfferWallManager.reportAdvertiserShow(context, advertiser)
        // It runs after reportAdvertiserShow returns, on the same thread as onImpression.
        callback()
    }
}
