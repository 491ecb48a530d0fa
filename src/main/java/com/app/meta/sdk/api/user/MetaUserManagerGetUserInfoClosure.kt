/*
 * Wraps the user-info fetch as a suspending block and routes its response to one of two listener
 * callbacks.
 */
package com.app.meta.sdk.api.user

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches the user info, then reports the result on the main thread.
internal class MetaUserManagerGetUserInfoClosure(
    private val context: Context,
    private val listener: MetaUserManager.GetUserInfoListener
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = MetaUserManager.getUserInfo(context)
        withContext(Dispatchers.Main) {
            // isSuccess picks the branch: success passes only the data payload, while failure
            // passes the code and message rather than the whole response.
            if (response.isSuccess) {
                listener.onSuccess(response.data)
            } else {
                listener.onFail(response.code, response.message)
            }
        }
    }
}
