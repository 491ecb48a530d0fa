package com.app.meta.sdk.ui.discover

import android.content.Context
import com.app.meta.sdk.DrawableIds
import com.app.meta.sdk.StringRes
import com.app.meta.sdk.ui.dialog.ImageDialog

/**
 * Tells the user that ad tracking is limited (no GAID) and offers to open the GAID settings
 * (right button); the close button dismisses it.
 */
class GaidLimitDialog(context: Context) : ImageDialog(context) {

    init {
        setImage(DrawableIds.meta_sdk_gaid_dialog)
        setTitleText(StringRes.meta_sdk_gaid_limit_title)
        setDesc(StringRes.meta_sdk_gaid_limit_desc)
        setRight(StringRes.meta_sdk_gaid_limit_open)
        showCloseImageView(true)
    }
}
