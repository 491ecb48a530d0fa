/*
 * A filter chip for the ongoing screen that inflates its binding into itself. It shows a selected
 * or unselected background and optional header and footer parts. Its starting state comes from XML
 * attributes read in init. The setters change the same state at runtime, and setIsSelected also
 * switches the text color between white and the tips color.
 */
package com.app.meta.sdk.ui.ongoing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.meta.sdk.R
import com.app.meta.sdk.databinding.MetaSdkCustomviewOngoingFilterViewBinding

internal class OngoingFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1, defStyleRes: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // 是否被选中
    private var isSelected = false

    // 是否显示头内容
    private var showHeader = false

    // 是否显示尾内容
    private var showFooter = false

    /**
     * Declared before the init block, so it is inflated before applyAttributes uses it.
     */
    private val binding: MetaSdkCustomviewOngoingFilterViewBinding =
        MetaSdkCustomviewOngoingFilterViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes, as when the view is created in code, nothing is applied and the
        // layout defaults stay until the setters are called.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MetaSDK_OngoingFilterView)
            isSelected = typedArray.getBoolean(R.styleable.MetaSDK_OngoingFilterView_is_selected, false)
            showHeader = typedArray.getBoolean(R.styleable.MetaSDK_OngoingFilterView_show_heater, false)
            showFooter = typedArray.getBoolean(R.styleable.MetaSDK_OngoingFilterView_show_footer, false)
            typedArray.recycle()

            // Unlike setIsSelected, this sets only the background and leaves the text color as the
            // layout defines it.
            binding.root.setBackgroundResource(
                if (isSelected) R.drawable.meta_sdk_ongoing_filter_view_selected_bg else R.drawable.meta_sdk_ongoing_filter_view_unselected_bg)
            binding.filterHeader.visibility = if (showHeader) View.VISIBLE else View.GONE
            binding.filterFooter.visibility = if (showFooter) View.VISIBLE else View.GONE
        }
    }

    fun setIsSelected(selected: Boolean) {
        isSelected = selected
        binding.root.setBackgroundResource(
            if (isSelected) R.drawable.meta_sdk_ongoing_filter_view_selected_bg else R.drawable.meta_sdk_ongoing_filter_view_unselected_bg)
        binding.filterText.setTextColor(
            if (isSelected) context.getColor(R.color.meta_sdk_common_white) else context.getColor(R.color.meta_sdk_comm_tips))
    }

    fun setIsShowHeader(show: Boolean) {
        showHeader = show
        binding.filterHeader.visibility = if (showHeader) View.VISIBLE else GONE
    }

    fun setIsShowFooter(show: Boolean) {
        showFooter = show
        binding.filterFooter.visibility = if (showFooter) View.VISIBLE else GONE
    }

    fun setText(text: String) {
        binding.filterText.text = text
    }

    fun setTextColor(color: Int) {
        // Takes a color resource id, resolved through the context, not a color value.
        binding.filterText.setTextColor(context.getColor(color))
    }
}
