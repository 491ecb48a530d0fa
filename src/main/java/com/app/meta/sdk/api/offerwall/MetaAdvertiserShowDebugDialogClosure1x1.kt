/*
 * Dialog listener whose right-button click dismisses the ConfirmDialog it was built with.
 */
package com.app.meta.sdk.api.offerwall

import com.app.meta.sdk.ui.dialog.ConfirmDialog
import com.app.meta.sdk.ui.dialog.listener.SimpleDialogListener

class MetaAdvertiserShowDebugDialogClosure1x1(private val dialog: ConfirmDialog) : SimpleDialogListener() {

    override fun onRightClick() {
        dialog.dismiss()
    }

}
