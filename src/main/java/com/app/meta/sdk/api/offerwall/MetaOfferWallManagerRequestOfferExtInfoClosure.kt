/*
 * Serves as a coroutine body: it fetches the offer's extra info through MetaOfferWallManager, then
 * moves to the main dispatcher and passes the listener and the response to a separate block there.
 */
package com.app.meta.sdk.api.offerwall

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 请求offer扩展信息, 并且通知客户端
 */
internal class MetaOfferWallManagerRequestOfferExtInfoClosure(
    private val context: Context,
    private val offer: MetaOffer,
    private val listener: MetaOfferWallManager.RequestOfferExtInfoListener?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = MetaOfferWallManager.requestOfferExtInfo(context, offer)
        // The block runs on the main thread, and invoke resumes only after that block has
        // finished.
        withContext(Dispatchers.Main, MetaOfferWallManagerRequestOfferExtInfoClosure1x1(listener, response))
    }
}
