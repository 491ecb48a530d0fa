package com.app.meta.sdk.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.meta.sdk.LayoutIds

/**
 * Shown in place of a list that has nothing to show; a click on it retries.
 * Subclasses give their own layout through [layoutId].
 */
open class EmptyContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
    defStyleRes: Int = -1
) : ConstraintLayout(context, attrs) {

    open val layoutId: Int
        get() = LayoutIds.meta_sdk_customview_empty

    init {
        View.inflate(context, layoutId, this)
    }
}
