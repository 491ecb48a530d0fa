/*
 * Dialog listener that, on the right-hand button, dismisses the confirm dialog and then clears the
 * cache using the dialog's context.
 */
package com.app.meta.sdk.ui.detail

import com.app.meta.sdk.core.cache.CacheManager
import com.app.meta.sdk.ui.dialog.ConfirmDialog
import com.app.meta.sdk.ui.dialog.listener.SimpleDialogListener

class ClearCacheDialogListener(private val dialog: ConfirmDialog) : SimpleDialogListener() {
    override fun onRightClick() {
        dialog.dismiss()
        CacheManager.clearCache(dialog.context)
    }
}
