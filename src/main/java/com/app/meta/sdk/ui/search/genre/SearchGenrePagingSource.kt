/*
 * Loads one genre's advertisers page by page from the offer wall, using the item offset as the
 * paging key. Each load builds a request with the genre, offset and page size. It also sends the
 * current source and the tracking id from the previous response, then switches source to "man" for
 * every later load.
 */
package com.app.meta.sdk.ui.search.genre

import android.content.Context
import com.app.meta.sdk.api.common.MetaError
import com.app.meta.sdk.api.offerwall.MetaOfferWall
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.ui.base.paging.LoggingPagingSource

class SearchGenrePagingSource(
    private val context: Context,
    private val offerWallId: String,
    private val genre: String,
    requestSource: String
) : LoggingPagingSource<Any>() {

    private val tag = "SearchGenrePagingSource"
    private var requestTrackingId: String? = null
    var source: String = requestSource

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        LogUtil.d(tag, "===== load, params: $params")
        // The first load has no key and starts at offset 0.
        val page = params.key ?: 0
        LogUtil.d(
            tag,
            "offerWallId: $offerWallId, genre: $genre, source: $source, loadOffset: $page, loadSize: " +
                    "${params.loadSize}, requestTrackingId: $requestTrackingId"
        )

        val requestParam = MetaOfferWallManager.RequestOfferWallParam().apply {
            setOfferWallId(this@SearchGenrePagingSource.offerWallId)
            status = "init"
            genre = this@SearchGenrePagingSource.genre
            offset = page
            count = params.loadSize
            requestTrackingId = this@SearchGenrePagingSource.requestTrackingId
            source = this@SearchGenrePagingSource.source
        }
        val tracker = MetaOfferWallManager.requestOfferWall(context, requestParam)
        // This is set after every request, whether or not it succeeded, so a value from
        // construction or from the view model is sent only once.
        source = "man"
        if (tracker.isSuccess) {
            val offerWallResponse = tracker.data as MetaOfferWall
            LogUtil.d(tag, "requestOfferWall: onSuccess: $offerWallResponse")
            val count = offerWallResponse.count
            LogUtil.d(tag, "offerWall count: $count")
            requestTrackingId = offerWallResponse.requestTrackingId
            val offerWallList = offerWallResponse.advertiserList
            return LoadResult.Page(
                data = offerWallList,
                prevKey = null,
                nextKey = if (count < params.loadSize) null else page + count
            )

        } else {
            LogUtil.d(tag, "requestOfferWall: onFail: $tracker")
            // The failure reaches Paging as a Throwable whose message is the MetaError as JSON.
            return LoadResult.Error(Throwable(MetaError(tracker).toJson()))
        }
    }
}
