/*
 * Reacts to each combined load state from the discover adapter. A loading refresh calls the
 * fragment's refreshHelper.startRefresh, while a finished or failed refresh is passed to the
 * fragment. When appending is idle or has failed and the adapter holds at least one meta
 * advertiser, it runs the limit-ad GAID check with the fragment's page loader.
 */
package com.app.meta.sdk.ui.discover

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.ui.base.paging.PagingHelper
import kotlinx.coroutines.flow.FlowCollector

internal class LoadStateCollector(private val fragment: DiscoverFragment) :
    FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        handleLoadStates(value)
    }

    suspend fun handleLoadStates(loadStates: CombinedLoadStates) {
        LogUtil.d(
            fragment.TAG,
            "loadState changed, refresh: ${loadStates.refresh}, append: ${loadStates.append}"
        )
        when (loadStates.refresh) {
            is LoadState.Loading -> {
                fragment.refreshHelper.startRefresh()
            }
            is LoadState.NotLoading, is LoadState.Error -> {
                fragment.onLoadStateChanged(loadStates.refresh)
            }
        }
        when (loadStates.append) {
            is LoadState.NotLoading, is LoadState.Error -> {
                // Skips the check when the fragment has no activity.
                val activity = fragment.activity ?: return
                val count = PagingHelper.countMetaAdvertisers(fragment.adapter)
                if (count > 0) {
                    LogUtil.d(fragment.TAG, "append end, check gaid")
                    GaidChecker.runLimitAdCheck(activity, fragment.pageLoader, null)
                }
            }
            is LoadState.Loading -> {
            }
        }
    }
}
