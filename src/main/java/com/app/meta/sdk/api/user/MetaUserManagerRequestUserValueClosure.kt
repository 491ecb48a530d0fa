/*
 * Wraps a user-value lookup, chosen by a key and subKey pair, as a suspending block whose outcome
 * goes to a UserValueListener.
 */
package com.app.meta.sdk.api.user

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Requests the user value, then reports the result on the main thread.
internal class MetaUserManagerRequestUserValueClosure(
    private val context: Context,
    private val key: Long,
    private val subKey: Long,
    private val listener: MetaUserManager.UserValueListener
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = MetaUserManager.requestUserValue(context, key, subKey)
        withContext(Dispatchers.Main) {
            if (response.isSuccess) {
                // On success only the value field of the data is forwarded, not the data object
                // itself; failure forwards the code and message.
                listener.onSuccess(response.data.value)
            } else {
                listener.onFail(response.code, response.message)
            }
        }
    }
}
