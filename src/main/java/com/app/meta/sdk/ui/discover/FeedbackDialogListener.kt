/*
 * Routes the error dialog's help-center action to the fragment's feedback handler; the close and
 * right-button callbacks do nothing.
 */
package com.app.meta.sdk.ui.discover

import com.app.meta.sdk.ui.dialog.CommonErrorDialogMedium

internal class FeedbackDialogListener(private val fragment: DiscoverFragment) :
    CommonErrorDialogMedium.Listener {

    override fun onClose() {
    }

    override fun onHelpCenter() {
        fragment.onFeedbackClick()
    }

    override fun onRight() {
    }

}
