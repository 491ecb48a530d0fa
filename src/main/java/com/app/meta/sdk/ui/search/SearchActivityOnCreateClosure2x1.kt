/*
 * Collects the view model's paging flow and hands each PagingData to the result adapter;
 * collectLatest cancels a pending submitData when newer data arrives.
 */
package com.app.meta.sdk.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class SearchActivityOnCreateClosure2x1(private val activity: SearchActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.searchViewModel.flow.collectLatest {
            activity.searchResultAdapter.submitData(it)
        }
    }
}
