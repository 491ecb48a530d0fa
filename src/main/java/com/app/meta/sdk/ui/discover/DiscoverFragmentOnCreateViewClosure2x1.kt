/*
 * Collects the fragment adapter's load-state flow, handing every combined state to a
 * LoadStateCollector bound to the same fragment.
 */
package com.app.meta.sdk.ui.discover

import kotlinx.coroutines.CoroutineScope

internal class DiscoverFragmentOnCreateViewClosure2x1(private val fragment: DiscoverFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adapter.loadStateFlow.collect(LoadStateCollector(fragment))
    }
}
