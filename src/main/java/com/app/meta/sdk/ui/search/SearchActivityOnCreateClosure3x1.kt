/*
 * Calls resetSearchUi each time the adapter's refresh state changes to anything other than
 * Loading, that is, once a search load has finished or failed; repeated emissions with the same
 * refresh state are dropped.
 */
package com.app.meta.sdk.ui.search

import androidx.paging.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

// 监听paging的加载状态
internal class SearchActivityOnCreateClosure3x1(private val activity: SearchActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.searchResultAdapter.loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .filter { it.refresh !is LoadState.Loading }
            .collect {
                activity.resetSearchUi()
            }
    }
}
