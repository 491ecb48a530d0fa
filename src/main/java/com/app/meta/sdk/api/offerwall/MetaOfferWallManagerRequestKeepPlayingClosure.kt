/*
 * Runs requestKeepPlaying with the offer-wall param in the caller's context, then passes the
 * success data, or the failure code and message, to the optional listener on Dispatchers.Main.
 */
package com.app.meta.sdk.api.offerwall

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 请求继续游玩的任务列表，并在主线程回调结果。
 */
internal class MetaOfferWallManagerRequestKeepPlayingClosure(
    private val context: Context,
    private val param: MetaOfferWallManager.RequestOfferWallParam,
    private val listener: MetaOfferWallManager.RequestOfferWallListener?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = MetaOfferWallManager.requestKeepPlaying(context, param)
        withContext(Dispatchers.Main) {
            // A null listener means the request still runs and its result is discarded.
            listener?.let {
                if (response.isSuccess) {
                    it.onSuccess(response.data)
                } else {
                    // The failure message is passed as is, with no subCode prefix.
                    it.onFail(response.code, response.message)
                }
            }
        }
    }
}
