/*
 * Wraps the privilege request as a suspending block and delivers its outcome to a
 * RequestPrivilegeListener.
 */
package com.app.meta.sdk.api.user

import android.content.Context
import com.app.meta.sdk.api.common.MetaError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Requests the user privilege, then reports the result on the main thread.
internal class MetaUserManagerRequestPrivilegeClosure(
    private val context: Context,
    private val listener: MetaUserManager.RequestPrivilegeListener
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = MetaUserManager.requestPrivilege(context)
        withContext(Dispatchers.Main) {
            // Unlike the user-info closure, a failure here wraps the whole response in a MetaError
            // instead of passing code and message separately; success passes only the data.
            if (response.isSuccess) {
                listener.onSuccess(response.data)
            } else {
                listener.onFail(MetaError(response))
            }
        }
    }
}
