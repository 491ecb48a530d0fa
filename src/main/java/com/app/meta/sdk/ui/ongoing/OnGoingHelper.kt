/*
 * Handles pin-to-top and archive actions on advertisers in the ongoing list. Each action is sent
 * to the server in the background and also passed to the logger listener. Pinning re-sorts the
 * caller's list and returns the advertiser's new position. Both comparators put top advertisers
 * first and keep the rest in originIndex order: one is typed for advertiser lists, the other for
 * mixed lists already narrowed to advertisers. The archive confirmation dialog lives in one shared
 * field that is replaced on each show and cleared by its callback.
 */
package com.app.meta.sdk.ui.ongoing

import android.content.Context
import com.app.meta.sdk.R
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.ui.dialog.IconDialog
import com.app.meta.sdk.ui.dialog.listener.SimpleDialogListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object OnGoingHelper {

    private val logTag = "OnGoingHelper"
    /**
     * The single shared slot for the dialog on screen; showArchiveDialog replaces it and
     * ArchiveDialogCallback dismisses and clears it.
     */
    private var archiveDialog: IconDialog? = null

    /**
     * Top advertisers sort first. For example, with A (top, originIndex 5) and B (not top,
     * originIndex 1), false.compareTo(true) is -1, so A comes before B. When both have the same
     * top status, the order is ascending originIndex.
     */
    private val compareAdvertisers =
        Comparator<MetaAdvertiser> { advertiser, otherAdvertiser ->
            if (advertiser.isTop != otherAdvertiser.isTop) {
                // top on the top
                return@Comparator otherAdvertiser.isTop.compareTo(advertiser.isTop)
            } else {
                // advertisers with the same top status will be sorted by origin order
                return@Comparator advertiser.originIndex.compareTo(otherAdvertiser.originIndex)
            }
        }

    /**
     * Same ordering as compareAdvertisers but typed for Any. The casts throw ClassCastException
     * for non-advertisers, so the list must first be narrowed by filterAdvertisers.
     */
    private val compareAdvertiserOrder =
        Comparator<Any> { obj1, obj2 ->
            val advertiser = obj1 as MetaAdvertiser
            val otherAdvertiser = obj2 as MetaAdvertiser
            if (advertiser.isTop != otherAdvertiser.isTop) {
                // top on the top
                return@Comparator otherAdvertiser.isTop.compareTo(advertiser.isTop)
            } else {
                // advertisers with the same top status will be sorted by origin order
                return@Comparator advertiser.originIndex.compareTo(otherAdvertiser.originIndex)
            }
        }

    // Archive the given advertiser
    fun archivedAdv(context: Context, advertiser: MetaAdvertiser) {
        // Type 2 with status 1 is the same pair the dialog's confirm button sends; cancelArchived
        // sends status 2.
        reportOperationToServer(context, 2, 1, advertiser)
    }

    // Cancel Archive the given advertiser
    fun cancelArchived(context: Context, advertiser: MetaAdvertiser) {
        reportOperationToServer(context, 2, 2, advertiser)
    }

    //解析出类型为MetaAdvertiser的列表
    fun filterAdvertisers(objList: List<Any>): MutableList<MetaAdvertiser> {
        // Keeps the advertisers in their original relative order and drops every other element
        // type; an empty input gives an empty list.
        val advertiserList = arrayListOf<MetaAdvertiser>()
        for (i in objList.indices) {
            val obj = objList[i]
            if (obj is MetaAdvertiser) {
                advertiserList.add(objList[i] as MetaAdvertiser)
            }
        }
        return advertiserList
    }

    /**
     * Handle TOP or Un-TOP By Advertiser List
     *
     * @param context Context
     * @param isTop is it top? false: cancel top
     * @param advertiser Advertiser
     * @param advertisers  target advertiser list
     * @return handled advertiser index in advertisers
     */
    fun handleTopOrCancelTopByAdList(
        context: Context,
        isTop: Boolean,
        advertiser: MetaAdvertiser,
        advertisers: MutableList<MetaAdvertiser>
    ): Int {
        reportOperationToServer(
            context,
            1,
            if (isTop) 1 else 2,
            advertiser
        )
        // The flag must change before sorting, because the comparator reads isTop to move this
        // advertiser.
        advertiser.isTop = isTop
        advertisers.sortWith(compareAdvertisers)
        // Looked up by equality after the sort, so the result is -1 if the advertiser is not in
        // the list.
        return advertisers.indexOf(advertiser)
    }

    /**
     * Handle TOP or Un-TOP By Object List
     *
     * @param context Context
     * @param isTop is it top?
     * @param advertiser Advertiser
     * @param objects  target object list
     * @return handled advertiser index in objects
     */
    fun handleTopOrCancelTopByObjectList(
        context: Context?,
        isTop: Boolean,
        advertiser: MetaAdvertiser,
        objects: MutableList<Any>
    ): Int {
        reportOperationToServer(
            context!!,
            1,
            if (isTop) 1 else 2,
            advertiser
        )
        advertiser.isTop = isTop
        val advertiserList: MutableList<MetaAdvertiser> = filterAdvertisers(objects)
        // Advertisers are pulled out and re-appended in sorted order, so other items stay at the
        // front in their own order. For example, [header, B, A(top)] becomes [header, A, B].
        objects.removeAll(advertiserList)
        advertiserList.sortWith(compareAdvertiserOrder)
        objects.addAll(advertiserList)
        return objects.indexOf(advertiser)
    }

    /**
     * The server call runs in GlobalScope on the IO dispatcher and only logs its outcome. The
     * logger listener is called right away on the calling thread, without waiting for the server
     * result.
     */
    fun reportOperationToServer(
        context: Context,
        type: Int,
        status: Int,
        advertiser: MetaAdvertiser
    ) {
        LogUtil.d(logTag, "Start reportOperationToServer, type: $type, status: $status, advId: ${advertiser.getId()}")
        GlobalScope.launch(Dispatchers.IO) {
            val response = MetaOfferWallManager.getInstance()
                .advertiserOperation(context, advertiser.getId(), type, status)
            if (response.isSuccess) {
                LogUtil.d(logTag, "ReportOperationToServer Success")
            } else {
                LogUtil.e(logTag, "ReportOperationToServer onFail, code: ${response.code}, msg: ${response.message}")
            }
        }
        // report operation to the logger listener
        MetaLogger.getListener().onAdvertiserOperation(context, type, status, advertiser)
    }

    fun showArchiveDialog(context: Context, advertiser: MetaAdvertiser, listener: ArchiveDialogListener?) {
        // Any earlier dialog is dismissed and a new one is built on every call, so only the latest
        // advertiser's dialog stays referenced.
        archiveDialog?.dismiss()
        archiveDialog = null
        if (archiveDialog == null) {
            archiveDialog = IconDialog(context).setIconRes(R.drawable.meta_sdk_new_image_dialog_img1)
                .setTitleText(R.string.meta_sdk_comm_reminder)
                .setDesc(context.getString(R.string.meta_sdk_sticky_dialog_title, advertiser.name))
                .setDescColor(R.color.meta_sdk_comm_title)
                .setDesc2(R.string.meta_sdk_sticky_dialog_desc)
                .setDesc2Color(R.color.meta_sdk_comm_tips)
                .setLeftText(R.string.meta_sdk_comm_no)
                .setRightText(R.string.meta_sdk_comm_yes)
                .setLeftBgRes(R.drawable.meta_sdk_dialog_button_no_focus)
                .setRightBgRes(R.drawable.meta_sdk_dialog_button_no_focus)
                .setLeftTextColor(R.color.meta_sdk_primary_light)
                .setRightTextColor(R.color.meta_sdk_primary_light)
                .setListener(ArchiveDialogCallback(context, advertiser, listener))
        }
        archiveDialog?.show()
    }

    /**
     * Carries the advertiser and listener for one dialog, but it closes the shared archiveDialog
     * field rather than a dialog of its own.
     */
    class ArchiveDialogCallback(
        private val context: Context,
        private val advertiser: MetaAdvertiser,
        private val listener: ArchiveDialogListener?
    ) : SimpleDialogListener() {

        private fun dismissArchiveDialog() {
            if (archiveDialog != null) {
                archiveDialog!!.dismiss()
                archiveDialog = null
            }
        }

        override fun onLeftClick() {
            dismissArchiveDialog()
        }

        override fun onRightClick() {
            // Confirm reports the archive (type 2, status 1), lets the caller update its list
            // through onArchive, then closes the dialog; the left button only closes it.
            reportOperationToServer(context, 2, 1, advertiser)
            listener?.onArchive()
            dismissArchiveDialog()
        }
    }

    /**
     * Called only after the user confirms archiving in the dialog.
     */
    interface ArchiveDialogListener {
        fun onArchive()
    }
}
