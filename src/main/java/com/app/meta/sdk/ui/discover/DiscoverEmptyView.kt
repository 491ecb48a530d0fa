/*
 * Provides an empty-state view on top of EmptyContentView, supplying its own layout id and letting
 * callers show, hide and handle clicks on the feedback area.
 */
package com.app.meta.sdk.ui.discover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.app.meta.sdk.LayoutIds
import com.app.meta.sdk.databinding.MetaSdkCustomviewDiscoverEmptyBinding
import com.app.meta.sdk.ui.widget.EmptyContentView

class DiscoverEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
    defStyleRes: Int = -1
) : EmptyContentView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * bind looks up the layout's child views inside this view, so they must already be present
     * when this initializer runs; layoutId is a getter with no backing field, so it returns the
     * right id even when read during the superclass constructor.
     */
    val binding = MetaSdkCustomviewDiscoverEmptyBinding.bind(this)

    /**
     * GONE rather than INVISIBLE, so a hidden feedback area takes up no space.
     */
    fun setFeedbackVisible(visible: Boolean) {
        binding.layoutFeedback.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setFeedbackClickListener(listener: OnClickListener) {
        binding.layoutFeedback.setOnClickListener(listener)
    }

    override val layoutId: Int
        get() = LayoutIds.meta_sdk_customview_discover_empty
}
