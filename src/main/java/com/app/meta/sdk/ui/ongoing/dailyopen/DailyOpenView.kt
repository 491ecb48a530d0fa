package com.app.meta.sdk.ui.ongoing.dailyopen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.meta.sdk.DrawableIds
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.databinding.MetaSdkCustomviewOngoingDailyOpenViewBinding
import com.app.meta.sdk.databinding.MetaSdkViewholderDailyOpenAdViewBinding
import com.bumptech.glide.Glide

/**
 * A row of the games being played, shown at the top of the on-going page so that each can be
 * opened again today with one tap.
 */
class DailyOpenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface Listener {
        fun onAdvertiserClick(advertiser: MetaAdvertiser)
    }

    private val binding: MetaSdkCustomviewOngoingDailyOpenViewBinding =
        MetaSdkCustomviewOngoingDailyOpenViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val advertisers = arrayListOf<MetaAdvertiser>()
    private var listener: Listener? = null

    init {
        binding.dailyOpenRv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.dailyOpenRv.adapter = Adapter()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setAdvertisers(list: List<MetaAdvertiser>) {
        advertisers.clear()
        advertisers.addAll(list)
        binding.dailyOpenRv.adapter?.notifyDataSetChanged()
    }

    private class Holder(val binding: MetaSdkViewholderDailyOpenAdViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(
                MetaSdkViewholderDailyOpenAdViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val advertiser = advertisers[position]
            Glide.with(context).load(advertiser.iconUrl)
                .placeholder(DrawableIds.meta_sdk_adv_default_icon)
                .into(holder.binding.adIcon)
            holder.binding.adName.text = advertiser.name
            holder.binding.layoutContent.setOnClickListener {
                listener?.onAdvertiserClick(advertiser)
            }
        }

        override fun getItemCount(): Int = advertisers.size
    }
}
