/*
 * Checks that a Google advertising ID is available and whether limit-ad-tracking is on. checkGaid
 * reports success at once when the ID lookup is non-empty, and otherwise starts an async fetch
 * through GaidFetchCallback. handleGaidResult submits a GaidFetchTask to the thread pool when the
 * result is still empty. When tracking is limited, checkLimitAdTracking shows a GaidLimitDialog on
 * the UI thread. Each checker holds at most one dialog reference, which showDialog and
 * dismissDialog share.
 */
package com.app.meta.sdk.ui.discover

import android.app.Activity
import com.app.meta.sdk.core.util.IntentUtil
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.core.util.gaid.GaidUtil
import com.app.meta.sdk.core.util.threadpool.ThreadPoolFactory
import com.app.meta.sdk.ui.dialog.ImageDialog
import com.app.meta.sdk.ui.dialog.listener.SimpleDialogListener

class GaidChecker {

  private val tag = "GaidHelper"

  private var dialog: ImageDialog? = null

  /**
   * In the code shown, onSuccess runs only when a non-empty ID exists, and onComplete runs only at
   * the end of the limit check.
   */
  interface GaidCallback {
    fun onSuccess()
    fun onComplete()
  }

  companion object {
    fun runLimitAdCheck(
      activity: Activity,
      checker: GaidChecker,
      callback: GaidCallback?,
    ) {
      checkLimitAdTracking(activity, checker, callback)
    }

    fun onGaidFetched(
      checker: GaidChecker,
      callback: GaidCallback?,
      activity: Activity,
      gaid: String?,
    ) {
      handleGaidResult(checker, callback, activity, gaid)
    }

    fun checkLimitAdTracking(
      activity: Activity,
      checker: GaidChecker,
      callback: GaidCallback?,
    ) {
      // Runs on the caller's thread, and only the dialog display is posted to the UI thread.
      val limit: Boolean = GaidUtil.isLimitAdTrackingEnabled(activity)
      LogUtil.d(checker.tag, "isLimitAdTracking: $limit")
      if (limit) {
        activity.runOnUiThread {
          showDialogOnUi(checker, activity)
        }
      }
      // Called whether or not tracking is limited, and possibly before the posted dialog has
      // appeared.
      callback?.onComplete()
    }

    fun closeDialog(checker: GaidChecker) {
      checker.dismissDialog()
    }

    fun showDialogOnUi(checker: GaidChecker, activity: Activity) {
      checker.showDialog(activity)
    }

    fun handleGaidResult(
      checker: GaidChecker,
      callback: GaidCallback?,
      activity: Activity,
      gaid: String?,
    ) {
      LogUtil.d(checker.tag, "get Gaid onFinish: $gaid")
      // The callback is not invoked here; it is handed to the new task instead.
      if (gaid.isNullOrEmpty()) {
        ThreadPoolFactory.getThreadPool()
          .execute(GaidFetchTask(activity, checker, callback))
      } else {
        callback?.onSuccess()
      }
    }
  }

  fun dismissDialog() {
    dialog?.dismiss()
    // Clearing the reference lets the next showDialog build a fresh dialog.
    dialog = null
  }

  fun showDialog(activity: Activity) {
    // Prevents stacking a second dialog while one is visible.
    if (dialog?.isShowing == true) {
      return
    }
    val commonDialog = GaidLimitDialog(activity).apply {
      listener = object : SimpleDialogListener() {
        override fun onCloseClick() {
          closeDialog(this@GaidChecker)
        }

        override fun onRightClick() {
          // Dismisses first, so the dialog is gone when the settings screen opens.
          closeDialog(this@GaidChecker)
          IntentUtil.gotoGoogleGAID(activity)
        }
      }
    }
    commonDialog.show()
    dialog = commonDialog
  }

  fun checkGaid(activity: Activity, callback: GaidCallback? = null) {
    LogUtil.d(tag, "checkGaid")
    // The one-argument lookup is read synchronously, and a non-empty value skips the fetch.
    if (!GaidUtil.getGaid(activity).isNullOrEmpty()) {
      LogUtil.d(tag, "has cached Gaid")
      callback?.onSuccess()
    } else {
      LogUtil.d(tag, "get Gaid async")
      GaidUtil.getGaid(
        activity,
        GaidFetchCallback(this@GaidChecker, callback, activity)
      )
    }
  }
}
