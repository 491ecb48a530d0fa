/*
 * Collects the view model's paging flow with collectLatest, so a newer emission cancels handling
 * of the previous one; each value is logged and submitted to the fragment's adapter.
 */
package com.app.meta.sdk.ui.discover

import com.app.meta.sdk.core.util.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class DiscoverFragmentOnCreateViewClosure1x1(private val fragment: DiscoverFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.flow.collectLatest {
            LogUtil.d(fragment.TAG, "collect data")
            fragment.adapter.submitData(it)
        }
    }
}
