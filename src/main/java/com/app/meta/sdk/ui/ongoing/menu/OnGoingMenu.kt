/*
 * Custom frame layout that inflates its menu layout into itself when constructed and lets callers
 * swap the menu image by resource id.
 */
package com.app.meta.sdk.ui.ongoing.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.app.meta.sdk.databinding.MetaSdkOngoingMenuBinding

class OnGoingMenu : FrameLayout {

    /**
     * The property initializer runs after the superclass constructor, and inflating with
     * attachToRoot true adds the layout's views directly to this layout.
     */
    private val binding: MetaSdkOngoingMenuBinding =
        MetaSdkOngoingMenuBinding.inflate(LayoutInflater.from(getContext()), this, true)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1,
        defStyleRes: Int = -1
    ) : super(
        context, attrs, defStyleAttr, defStyleRes
    )

    fun setImageRes(resId: Int) {
        binding.ongoingMenuImg.setImageResource(resId)
    }

}
