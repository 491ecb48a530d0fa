/*
 * Runs as a suspend lambda over a CoroutineScope. It first awaits MetaUserManager.setPrivilege
 * with the given context and param on the caller's dispatcher, then runs
 * MetaUserManagerSetPrivilegeClosure1x1, built from the response and listener, on the main
 * dispatcher.
 */
package com.app.meta.sdk.api.user

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设置用户等级的权益状态，并在主线程回调结果
 *
 * @param context Context
 * @param param SetPrivilegeParam
 * @param listener SetPrivilegeListener
 */
internal class MetaUserManagerSetPrivilegeClosure(
    private val context: Context,
    private val param: MetaUserManager.SetPrivilegeParam,
    private val listener: MetaUserManager.SetPrivilegeListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = MetaUserManager.setPrivilege(context, param)
        // The response is obtained before the switch, so only the work given to
        // MetaUserManagerSetPrivilegeClosure1x1 runs on Dispatchers.Main.
        withContext(Dispatchers.Main, MetaUserManagerSetPrivilegeClosure1x1(response, listener))
    }
}
