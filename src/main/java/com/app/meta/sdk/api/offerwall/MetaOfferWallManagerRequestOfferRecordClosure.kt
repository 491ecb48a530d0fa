/*
 * Serves as a coroutine body: it fetches offer records for the given param on the caller's
 * dispatcher, then moves to the main dispatcher to report the result to the listener, if one was
 * given.
 */
package com.app.meta.sdk.api.offerwall

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 请求 offer 记录, 并且通知客户端
 */
internal class MetaOfferWallManagerRequestOfferRecordClosure(
    private val context: Context,
    private val param: MetaOfferWallManager.RequestOfferRecordParam,
    private val listener: MetaOfferWallManager.RequestOfferRecordListener?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = MetaOfferWallManager.requestOfferRecord(context, param)
        // withContext suspends until this block ends, so invoke returns only after the listener
        // has been called.
        withContext(Dispatchers.Main) {
            // With a null listener the request still runs, but its result is dropped.
            if (listener != null) {
                // isSuccess picks exactly one callback: data goes to onSuccess, and code and
                // message go to onFail.
                if (response.isSuccess) {
                    listener.onSuccess(response.data)
                } else {
                    listener.onFail(response.code, response.message)
                }
            }
        }
    }
}
