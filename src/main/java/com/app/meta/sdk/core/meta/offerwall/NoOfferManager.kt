/*
 * Tracks offer ids reported as having no offer and tells registered listeners about them on the
 * main thread. It also shows one shared confirm dialog about the missing offer. callbackNoOffer
 * records the id at once, then posts the listener calls to the main looper. The dialog runnable
 * and its button listener share currentDialog, which keeps a second dialog from opening while one
 * is showing.
 */
package com.app.meta.sdk.core.meta.offerwall

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import com.app.meta.sdk.StringRes
import com.app.meta.sdk.ui.dialog.ConfirmDialog
import com.app.meta.sdk.ui.dialog.listener.SimpleDialogListener
import java.util.concurrent.CopyOnWriteArraySet

object NoOfferManager {
    /**
     * Ids are only ever added, so once reported an id stays "no offer" for the life of the
     * process.
     */
    private val noOfferIds = HashSet<Long>()
    /**
     * Copy-on-write iteration lets a listener unregister inside onNoOffer without breaking the
     * loop in notifyListeners. Adding the same listener twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<NoOfferListener>()
    /**
     * One reference shared across all activities; it is written only on the thread that runs the
     * dialog code.
     */
    private var currentDialog: ConfirmDialog? = null

    @JvmStatic
    fun getInstance(): NoOfferManager {
        return NoOfferManager
    }

    fun callbackNoOffer(noOfferId: Long) {
        // The id is recorded before the post, so isNoOffer returns true right away, even though
        // listeners hear about it later.
        noOfferIds.add(noOfferId)
        Handler(Looper.getMainLooper()).post {
            notifyListeners(noOfferId)
        }
    }

    fun isNoOffer(noOfferId: Long): Boolean {
        return noOfferIds.contains(noOfferId)
    }

    fun registerListener(listener: NoOfferListener) {
        listeners.add(listener)
    }

    fun showNoOfferDialog(activity: Activity?, listener: View.OnClickListener?) {
        if (activity == null) return
        val runnable = ShowDialogRunnable(activity, listener)
        // Runs inline when already on the main thread; otherwise it queues the runnable on the
        // activity's UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            activity.runOnUiThread(runnable)
        }
    }

    fun unRegisterListener(listener: NoOfferListener?) {
        if (listener != null) {
            listeners.remove(listener)
        }
    }

    private fun notifyListeners(noOfferId: Long) {
        for (listener in listeners) {
            listener.onNoOffer(noOfferId)
        }
    }

    interface NoOfferListener {
        fun onNoOffer(noOfferId: Long)
    }

    class ShowDialogRunnable(activity: Activity, listener: View.OnClickListener?) : Runnable {
        private val activity: Activity
        private val listener: View.OnClickListener?

        init {
            this.activity = activity
            this.listener = listener
        }

        override fun run() {
            val dialog: ConfirmDialog? = currentDialog
            // A dialog closed without the right button leaves currentDialog set but not showing,
            // so a new dialog is still built.
            if (dialog != null && dialog.isShowing) return // 正在显示的弹框不重复显示
            val confirmDialog = ConfirmDialog(activity)
            confirmDialog.setTitleText(StringRes.meta_sdk_adv_no_offer_dialog_title)
            confirmDialog.setDesc(StringRes.meta_sdk_adv_no_offer_dialog_desc)
            confirmDialog.setRightText(StringRes.meta_sdk_comm_sure)
            confirmDialog.setListener(ConfirmDialogListener(listener))
            confirmDialog.show()
            currentDialog = confirmDialog
        }

        class ConfirmDialogListener(private val listener: View.OnClickListener?) : SimpleDialogListener() {
            /**
             * Dismisses and clears the shared dialog first, then calls the caller's listener with
             * a null View.
             */
            override fun onRightClick() {
                if (currentDialog != null) {
                    currentDialog!!.dismiss()
                    currentDialog = null
                }
                if (listener != null) {
                    listener.onClick(null)
                }
            }
        }
    }
}
