package com.app.meta.sdk.ui.privilege.select_game

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.databinding.MetaSdkViewholderSelectGameBinding
import com.app.meta.sdk.ui.base.paging.PagingHelper

/**
 * The games of [SelectGameActivity], one advertiser card a row.
 */
class SelectGameAdapter : PagingDataAdapter<Any, RecyclerView.ViewHolder>(PagingHelper.DiffCallback) {

    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(adv: MetaAdvertiser)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MetaSdkViewholderSelectGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adv = getItem(position) as? MetaAdvertiser ?: return
        (holder as GameViewHolder).binding.discoverAdvView.apply {
            bindAdvertiser(adv)
            setOnClickListener { listener?.onItemClick(adv) }
        }
    }

    class GameViewHolder(val binding: MetaSdkViewholderSelectGameBinding) : RecyclerView.ViewHolder(binding.root)
}
