package com.app.meta.sdk.ui.discover

import android.app.Activity
import com.app.meta.sdk.core.util.gaid.GaidUtil

/**
 * Receives the GAID fetched for [GaidChecker.checkGaid] and hands it on.
 */
internal class GaidFetchCallback(
    private val checker: GaidChecker,
    private val callback: GaidChecker.GaidCallback?,
    private val activity: Activity,
) : GaidUtil.OnGaidListener {
    override fun onFinish(gaid: String?) {
        GaidChecker.onGaidFetched(checker, callback, activity, gaid)
    }
}
