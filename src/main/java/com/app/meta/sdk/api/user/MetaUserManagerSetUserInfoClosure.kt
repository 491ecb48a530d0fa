/*
 * Sends the userInfo string through MetaUserManager.setUserInfoToServer inside the caller's
 * coroutine, then switches to the main dispatcher so the listener receives exactly one outcome
 * there: onSuccess, or onFail with the response code and message.
 */
package com.app.meta.sdk.api.user

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设置用户信息，并在主线程回调结果
 *
 * @param context Context
 * @param userInfo String
 * @param listener SetUserInfoListener
 */
internal class MetaUserManagerSetUserInfoClosure(
    private val context: Context,
    private val userInfo: String,
    private val listener: MetaUserManager.SetUserInfoListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = MetaUserManager.setUserInfoToServer(context, userInfo)
        // The request runs on the caller's dispatcher, and only the listener callback moves to the
        // main thread.
        withContext(Dispatchers.Main) {
            if (response.isSuccess) {
                listener.onSuccess()
            } else {
                listener.onFail(response.code, response.message)
            }
        }
    }
}
