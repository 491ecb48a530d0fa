/*
 * Footer adapter for a paged RecyclerView that shows a spinner while loading, a retry button on
 * error, and status text from PagingHelper. It reads the wrapped PagingDataAdapter's item count to
 * decide when the footer appears, and passes the retry callback into each view holder it creates.
 */
package com.app.meta.sdk.ui.base.paging

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.app.meta.sdk.R
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.databinding.MetaSdkPagingLoadStateFooterBinding
import com.scwang.smart.drawable.ProgressDrawable

class PagingLoadStateAdapter<T : Any>(
    private val adapter: PagingDataAdapter<T, RecyclerView.ViewHolder>,
    private val retry: () -> Unit
) : LoadStateAdapter<PagingLoadStateAdapter.LoadStateViewHolder>() {
    companion object {
        internal val TAG: String = "PagingLoadStateAdapter"
    }

    /**
     * The footer appears only once the list has items. It then shows for the default cases
     * (Loading or Error) or when pagination has ended, so an empty list gets no footer.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        return adapter.itemCount > 0
                && (super.displayLoadStateAsItem(loadState) || loadState.endOfPaginationReached)
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        return LoadStateViewHolder.create(parent, retry)
    }

    class LoadStateViewHolder(
        private val binding: MetaSdkPagingLoadStateFooterBinding,
        retry: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder owns one ProgressDrawable, tinted once here; bind later casts the image
         * drawable back to it to start or stop the animation.
         */
        init {
            binding.retry.setOnClickListener { retry.invoke() }
            val drawable = ProgressDrawable()
            drawable.setColor(binding.root.context.getColor(R.color.meta_sdk_text_smart_refresh_layout_title))
            binding.loading.setImageDrawable(drawable)
        }

        fun bind(loadState: LoadState) {
            LogUtil.d(TAG, "bind, loadState: $loadState")
            val context = binding.root.context
            binding.loading.isVisible = loadState is LoadState.Loading
            (binding.loading.drawable as ProgressDrawable).apply {
                // Stopping outside Loading keeps the hidden spinner from animating.
                if (loadState is LoadState.Loading) start() else stop()
            }

            binding.title.text = PagingHelper.getLoadStateText(loadState, context)
            binding.retry.isVisible = loadState is LoadState.Error
        }

        companion object {
            fun create(parent: ViewGroup, retry: () -> Unit): LoadStateViewHolder {
                val binding = MetaSdkPagingLoadStateFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return LoadStateViewHolder(binding, retry)
            }
        }
    }
}
