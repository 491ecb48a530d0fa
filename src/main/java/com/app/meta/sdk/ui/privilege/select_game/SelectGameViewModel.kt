package com.app.meta.sdk.ui.privilege.select_game

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.app.meta.sdk.api.common.MetaError
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.ui.base.paging.LoggingPagingSource
import kotlinx.coroutines.flow.Flow

/**
 * Pages the games that have a privilege offer for [SelectGameActivity].
 */
class SelectGameViewModel : ViewModel() {
    private val tag = "SelectGameViewModel"
    private var flow: Flow<PagingData<Any>>? = null
    private var pagingSource: GamePagingSource? = null
    private var requestSource = "auto"

    fun observeGameList(context: Context) {
        val appContext = context.applicationContext
        flow = Pager(
            PagingConfig(pageSize = 10, prefetchDistance = 3, enablePlaceholders = false, initialLoadSize = 10),
            pagingSourceFactory = {
                GamePagingSource(appContext, requestSource).also { pagingSource = it }
            }
        ).flow.cachedIn(viewModelScope)
    }

    fun pagingData(): Flow<PagingData<Any>> = flow!!

    /** The request source of the next load ("auto", or "man" after a user refresh/retry) */
    fun setGender(value: String) {
        LogUtil.d(tag, "setRequestSource: $value")
        requestSource = value
        pagingSource?.source = value
    }

    class GamePagingSource(private val context: Context, var source: String) : LoggingPagingSource<Any>() {
        private val tag = "SelectGamePagingSource"
        private var requestTrackingId: String? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
            val page = params.key ?: 0
            val requestParam = MetaOfferWallManager.RequestOfferWallParam().apply {
                status = "init"
                offset = page
                count = params.loadSize
                requestTrackingId = this@GamePagingSource.requestTrackingId
                source = this@GamePagingSource.source
            }
            val response = MetaOfferWallManager.requestOfferWall(context, requestParam)
            source = "man"
            val offerWall = response.data
            if (!response.isSuccess || offerWall == null) {
                LogUtil.d(tag, "requestOfferWall: onFail: $response")
                return LoadResult.Error(Throwable(MetaError(response).toJson()))
            }
            requestTrackingId = offerWall.requestTrackingId
            val count = offerWall.count
            val games = offerWall.advertiserList.filter { it.hasPrivilegeOffer() }
            return LoadResult.Page(
                data = games,
                prevKey = null,
                nextKey = if (count < params.loadSize) null else page + count
            )
        }
    }
}
