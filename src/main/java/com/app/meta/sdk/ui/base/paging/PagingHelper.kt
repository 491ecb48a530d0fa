/*
 * Supports paging lists of mixed item types with an identity-based diff callback, a snapshot count
 * of MetaAdvertiser entries, and footer text derived from a LoadState. Error states go through
 * getErrorText, which parses the exception message as MetaError JSON and looks up a block tip for
 * its code.
 */
package com.app.meta.sdk.ui.base.paging

import android.content.Context

import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.app.meta.sdk.R
import com.app.meta.sdk.api.common.MetaError
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.core.meta.webservice.AppMetaCode

class PagingHelper {
    object DiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Identity, not equality, decides whether two items are the same row, so an equal but
         * newly created object counts as a new item.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    companion object {
        fun countMetaAdvertisers(adapter: PagingDataAdapter<Any, RecyclerView.ViewHolder>): Int {
            return adapter.snapshot().filterIsInstance<MetaAdvertiser>().size
        }

        fun getLoadStateText(loadState: LoadState, context: Context): String {
            return when (loadState) {
                is LoadState.Loading -> context.getString(R.string.meta_sdk_refreshlayout_footer_loading)
                is LoadState.NotLoading -> {
                    // A finished list shows the no-games text, while an idle list that can still
                    // load more shows an empty string.
                    if (loadState.endOfPaginationReached) {
                        context.getString(R.string.meta_sdk_refreshlayout_footer_no_games)
                    } else {
                        ""
                    }
                }
                is LoadState.Error -> getErrorText(loadState, context)
            }
        }

        fun getErrorText(error: LoadState.Error, context: Context): String {
            val metaError = MetaError.fromJson(error.error.message)
            val blockTip = AppMetaCode.getBlockTip(context, metaError.code)
            // With no block tip for the error code, the generic no-games text is shown; otherwise
            // the text reads "title: desc".
            return if (blockTip == null) {
                context.getString(R.string.meta_sdk_refreshlayout_footer_no_games)
            } else {
                "${blockTip.title}: ${blockTip.desc}"
            }
        }
    }
}
