/*
 * Requests advertiser info with the given param and reports the outcome to an optional listener on
 * the main thread.
 */
package com.app.meta.sdk.api.offerwall

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MetaOfferWallManagerRequestAdvertiserClosure(
    private val context: Context,
    private val param: MetaOfferWallManager.RequestAdvertiserParam,
    private val listener: MetaOfferWallManager.RequestAdvertiserListener?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = MetaOfferWallManager.requestAdvertiser(context, param)
        // With a null listener the request still runs, but its result is dropped.
        withContext(Dispatchers.Main) {
            listener?.let {
                if (response.isSuccess) {
                    it.onSuccess(response.data)
                } else {
                    // A nonzero subCode is put before the message, so subCode 5 with message "x"
                    // gives "5, x"; a subCode of 0 passes the message unchanged.
                    it.onFail(response.code, if (response.subCode != 0) "${response.subCode}, ${response.message}" else response.message)
                }
            }
        }
    }
}
