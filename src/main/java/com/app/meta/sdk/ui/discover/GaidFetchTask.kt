package com.app.meta.sdk.ui.discover

import android.app.Activity

/**
 * Runs the limit-ad-tracking check of [GaidChecker] off the main thread, when no GAID was got.
 */
internal class GaidFetchTask(
    private val activity: Activity,
    private val checker: GaidChecker,
    private val callback: GaidChecker.GaidCallback?,
) : Runnable {
    override fun run() {
        GaidChecker.runLimitAdCheck(activity, checker, callback)
    }
}
