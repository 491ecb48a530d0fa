/*
 * Forwards a set-privilege response that is passed in already fetched, so it makes no request of
 * its own.
 */
package com.app.meta.sdk.api.user

import com.app.meta.sdk.api.common.MetaError
import com.app.meta.sdk.core.meta.webservice.response.Response
import kotlinx.coroutines.CoroutineScope

// Delivers the set-privilege response to the listener.
internal class MetaUserManagerSetPrivilegeClosure1x1(
    private val response: Response<MetaUserPrivilege>,
    private val listener: MetaUserManager.SetPrivilegeListener
) : suspend (CoroutineScope) -> Unit {
    /**
     * No dispatcher switch happens here, so the callback runs in whatever context invokes this
     * block; failure is wrapped in a MetaError.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (response.isSuccess) {
            listener.onSuccess(response.data)
        } else {
            listener.onFail(MetaError(response))
        }
    }
}
