package com.app.meta.sdk.ui.ongoing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.app.meta.sdk.DrawableIds
import com.app.meta.sdk.StringRes
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.databinding.MetaSdkCustomviewOngoingAdvBinding
import com.bumptech.glide.Glide

/**
 * One game of the on-going page: icon, name, rewards got, time played; topped games are marked.
 */
class OnGoingAdvView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onAdvertiserClick(advertiser: MetaAdvertiser, position: Int)
    }

    val binding: MetaSdkCustomviewOngoingAdvBinding =
        MetaSdkCustomviewOngoingAdvBinding.inflate(LayoutInflater.from(context), this, true)

    private var advertiser: MetaAdvertiser? = null
    private var position = 0
    private var listener: Listener? = null

    init {
        val click = OnClickListener {
            advertiser?.let { listener?.onAdvertiserClick(it, position) }
        }
        binding.contentView.setOnClickListener(click)
        binding.ongoingAdvPlayAction.setOnClickListener(click)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun bind(advertiser: MetaAdvertiser, position: Int) {
        this.advertiser = advertiser
        this.position = position
        Glide.with(context).load(advertiser.iconUrl)
            .placeholder(DrawableIds.meta_sdk_adv_default_icon)
            .into(binding.ongoingAdvIcon)
        binding.ongoingAdvName.text = advertiser.name
        binding.ongoingAdvRewardAmount.text = advertiser.getHistoryAssetAmountString()
        val hasGem = advertiser.gemAmount > 0
        binding.ongoingAdvGemBg.visibility = if (hasGem) View.VISIBLE else View.GONE
        binding.ongoingAdvGemTip.visibility = if (hasGem) View.VISIBLE else View.GONE
        val totalDuration = advertiser.totalDuration
        val hours = totalDuration / (60 * 60 * 1000)
        val minutes = (totalDuration - hours * 60 * 60 * 1000) / (60 * 1000)
        binding.playTime.text =
            context.getString(StringRes.meta_sdk_adv_detail_total_duration_format, hours, minutes)
        binding.ongoingAdvTopStatusTip.visibility = if (advertiser.isTop) View.VISIBLE else View.GONE
        binding.contentView.setBackgroundResource(
            if (advertiser.isTop) DrawableIds.meta_sdk_ongoing_adv_top_status_bg
            else DrawableIds.meta_sdk_ongoing_adv_normal_bg
        )
    }
}
