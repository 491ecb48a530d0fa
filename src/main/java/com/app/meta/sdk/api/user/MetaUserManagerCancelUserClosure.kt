/*
 * Runs the user-cancel call as a suspending block and hands its response to a CancelUserListener.
 */
package com.app.meta.sdk.api.user

import android.content.Context
import com.app.meta.sdk.richox.user.CancelUserListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Cancels the user, then reports the response on the main thread.
internal class MetaUserManagerCancelUserClosure(
    private val context: Context,
    private val userId: String,
    private val token: String,
    private val listener: CancelUserListener
) : suspend (CoroutineScope) -> Unit {
    /**
     * The cancel call runs in the caller's coroutine context, and only the callback moves to the
     * main dispatcher; onFinish gets the raw response with no success check here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val response = MetaUserManager.cancelUser(context, userId, token)
        withContext(Dispatchers.Main) {
            listener.onFinish(response)
        }
    }
}
