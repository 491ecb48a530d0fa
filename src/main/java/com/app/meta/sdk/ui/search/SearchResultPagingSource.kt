/*
 * Loads pages of offer-wall search results for the paging library, using the item offset as the
 * page key and loading forward only. Callers set searchKey, scene and enabled before the first
 * load; requestTrackingId is carried from one successful response into the next request, and every
 * load reports its outcome and duration to the MetaLogger listener.
 */
package com.app.meta.sdk.ui.search

import android.content.Context
import com.app.meta.sdk.api.common.MetaError
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.api.logger.Result
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.ui.base.paging.LoggingPagingSource

/**
 * support paging load offerWall advertiser data
 */
class SearchResultPagingSource(
    private val context: Context,
    private val offerWallId: String
) :
    LoggingPagingSource<Any>() {

    private val tag2 = "SearchResultPagingSource"
    var searchKey = ""
    var scene = SearchScene.DefaultTips
    /**
     * While false, load returns an empty page without keys, so nothing is requested and paging
     * ends at once.
     */
    var enabled = false
    var requestTrackingId: String? = null

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, Any> {
        if (!enabled) {
            return LoadResult.Page(
                data = emptyList(),
                prevKey = null,
                nextKey = null
            )
        }
        val startTime = System.currentTimeMillis()
        // A null key marks the first load, which starts at offset 0.
        val loadOffset = params.key ?: 0
        LogUtil.d(
            tag2,
            "searchKey: $searchKey, offerWallId: $offerWallId, loadOffset: $loadOffset, loadSize: ${params.loadSize}, requestTrackingId: $requestTrackingId"
        )
        val offerWallParam = MetaOfferWallManager.RequestOfferWallParam().apply {
            setOfferWallId(offerWallId)
            searchKey = this@SearchResultPagingSource.searchKey
            status = "init"
            offset = loadOffset
            this.count = params.loadSize
            requestTrackingId = this@SearchResultPagingSource.requestTrackingId
            source = "man"
        }
        val response = MetaOfferWallManager.requestOfferWall(context, offerWallParam)
        return if (response.isSuccess) {
            val offerWall = response.data
            LogUtil.d(tag2, "requestOfferWall: onSuccess: $offerWall")
            val nextKey: Int?
            val loadSize = offerWall.count
            LogUtil.d(tag2, "offerWall count: $loadSize")
            // Saved so later pages of this same source send the tracking id the server returned.
            requestTrackingId = offerWall.requestTrackingId
            MetaLogger.getListener().onSearchRequestEnd(
                context,
                searchKey,
                Result().apply {
                    setSuccess(true)
                    setDuration(System.currentTimeMillis() - startTime)
                    setCount(loadSize)
                    setAllCount(offerWall.totalCount)
                }, scene.name
            )
            // A full page means more may follow: offset 0, loadSize 20 and 20 items returned give
            // next key 20, while 12 items returned give null and end paging.
            nextKey = if (loadSize >= params.loadSize) {
                loadOffset + loadSize
            } else {
                null
            }
            LoadResult.Page(
                data = offerWall.advertiserList,
                prevKey = null,
                nextKey = nextKey
            )
        } else {
            LogUtil.d(tag2, "requestOfferWall: onFail: $response")
            MetaLogger.getListener().onSearchRequestEnd(
                context, searchKey, Result().apply {
                    setSuccess(false)
                    setCode(response.code)
                    setMessage(response.message)
                    setDuration(System.currentTimeMillis() - startTime)
                }, scene.name
            )
            // The failure is handed to the paging library as an error state whose message is the
            // MetaError JSON.
            LoadResult.Error(Throwable(MetaError(response).toJson()))
        }
    }
}
