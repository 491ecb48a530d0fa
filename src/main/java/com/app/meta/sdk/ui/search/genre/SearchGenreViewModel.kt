/*
 * Holds the paged advertiser flow for one genre search and lets the caller change the request
 * source that the next load sends.
 */
package com.app.meta.sdk.ui.search.genre

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow

class SearchGenreViewModel : ViewModel() {
    private val tag = "SearchGenreViewModel"
    /**
     * initPaging must set this before it is read; otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var flow: Flow<PagingData<Any>>
    private var pagingSource: SearchGenrePagingSource? = null
    private var requestSource = "auto"

    private fun createPagingSource(context: Context, offerWallId: String, genre: String): SearchGenrePagingSource {
        val pagingSource = SearchGenrePagingSource(context, offerWallId, genre, requestSource)
        // Keeps the newest source, because the Pager calls the factory again on every invalidation
        // and setRequestSource must reach the live source.
        this.pagingSource = pagingSource
        return pagingSource
    }

    fun initPaging(context: Context, offerWallId: String, genre: String) {
        flow = Pager(
            PagingConfig(
                pageSize = 10,
                // enable paging in advance 3 items (see PagingConfig.prefetchDistance)
                prefetchDistance = 3,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                createPagingSource(context, offerWallId, genre)
            }
        ).flow.cachedIn(viewModelScope)
    }

    fun setRequestSource(value: String) {
        this.requestSource = value
        // The value is also stored in requestSource, so sources created after an invalidation
        // start with it.
        pagingSource?.source = value
    }
}
