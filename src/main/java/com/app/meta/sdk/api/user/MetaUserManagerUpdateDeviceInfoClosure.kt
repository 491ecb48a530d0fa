/*
 * Reports device information through MetaUserManager.updateDeviceInfo inside the caller's
 * coroutine, then switches to the main dispatcher so the listener receives exactly one callback
 * there: onSuccess, or onFail with the whole response wrapped in a MetaError.
 */
package com.app.meta.sdk.api.user

import android.content.Context

import com.app.meta.sdk.api.common.MetaError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 上报设备信息，并在主线程回调结果
 *
 * @param context Context
 * @param listener UpdateDeviceInfoListener
 */
internal class MetaUserManagerUpdateDeviceInfoClosure(
    private val context: Context,
    private val listener: MetaUserManager.UpdateDeviceInfoListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = MetaUserManager.updateDeviceInfo(context)
        withContext(Dispatchers.Main) {
            if (response.isSuccess) {
                listener.onSuccess()
            } else {
                // The response is passed whole to MetaError rather than split into a code and a
                // message.
                listener.onFail(MetaError(response))
            }
        }
    }
}
