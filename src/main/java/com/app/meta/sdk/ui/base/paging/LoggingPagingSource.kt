/*
 * Base PagingSource with Int keys whose getRefreshKey only logs the anchor position and the
 * nearest loaded page; subclasses supply load.
 */
package com.app.meta.sdk.ui.base.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.app.meta.sdk.core.util.LogUtil

abstract class LoggingPagingSource<Value : Any> : PagingSource<Int, Value>() {
    private val tag = this::class.java.simpleName

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? {
        LogUtil.d(tag, "===== getRefreshKey, anchorPosition: ${state.anchorPosition}")
        if (state.anchorPosition != null) {
            val anchorPage = state.closestPageToPosition(state.anchorPosition!! - 1)
            LogUtil.d(tag, "anchorPage, prevKey: ${anchorPage?.prevKey}, nextKey: ${anchorPage?.nextKey}, dataSize: ${anchorPage?.data?.size}")
        }
        // Returning null makes a refresh start over from the initial load key rather than near the
        // anchor.
        return null
    }
}
