/*
 * Serves as a coroutine body: it fetches search keywords without extra parameters, then delivers
 * the outcome to the listener, if present, on the main dispatcher.
 */
package com.app.meta.sdk.api.offerwall

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 请求 search 关键字
 */
internal class MetaOfferWallManagerRequestSearchWordsClosure(
    private val context: Context,
    private val listener: MetaOfferWallManager.RequestSearchWordsListener?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only context is passed, so the request does not vary by caller input.
        val response = MetaOfferWallManager.requestSearchWords(context)
        // The listener callbacks are invoked on the main thread, and invoke does not return until
        // they finish.
        withContext(Dispatchers.Main) {
            if (listener != null) {
                // A successful response goes to onSuccess with its data, and a failed one goes to
                // onFail with its code and message.
                if (response.isSuccess) {
                    listener.onSuccess(response.data)
                } else {
                    listener.onFail(response.code, response.message)
                }
            }
        }
    }
}
