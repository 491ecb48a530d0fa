/*
 * Delivers an already obtained offer ext-info response to an optional listener, with no request
 * and no dispatcher switch of its own.
 */
package com.app.meta.sdk.api.offerwall

import com.app.meta.sdk.api.common.MetaError
import com.app.meta.sdk.core.meta.webservice.response.Response
import kotlinx.coroutines.CoroutineScope

internal class MetaOfferWallManagerRequestOfferExtInfoClosure1x1(
    private val listener: MetaOfferWallManager.RequestOfferExtInfoListener?,
    private val response: Response<MetaOffer.ExtInfo>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener?.let {
            if (response.isSuccess) {
                it.onSuccess(response.data)
            } else {
                // A failure is wrapped whole in a MetaError built from the response rather than
                // split into a code and a message.
                it.onFail(MetaError(response))
            }
        }
    }
}
