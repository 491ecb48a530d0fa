/*
 * Loads offer-wall advertisers for the Paging library, using an item offset as the page key. Each
 * load builds a request from the offset, the load size, the current source and the tracking id
 * from the last successful response. It then reports the outcome and duration to the MetaLogger
 * listener. A success becomes a page whose next key advances by the returned count. A failure
 * becomes an Error carrying the serialized MetaError. Because requestTrackingId and source change
 * after loads, each request depends on the ones before it.
 */
package com.app.meta.sdk.ui.discover

import android.content.Context
import com.app.meta.sdk.api.common.MetaError
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.api.logger.Result
import com.app.meta.sdk.api.offerwall.MetaOfferWall
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.ui.base.paging.LoggingPagingSource

class DiscoverPagingSource(
    private val context: Context,
    private val offerWallStyle: Int,
    requestSource: String
) : LoggingPagingSource<Any>() {
    var requestTrackingId: String? = null
    private val logTag = "DiscoverPagingSource"
    var source: String = requestSource

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        LogUtil.d(logTag, "===== load, params: $params")
        val start = System.currentTimeMillis()
        // A null key means the initial load, so paging starts at offset 0.
        val offset = params.key ?: 0
        LogUtil.d(
            logTag,
            "offerWallStyle: $offerWallStyle, source: $source, loadOffset: $offset, loadSize: ${params.loadSize}, requestTrackingId: $requestTrackingId"
        )
        val requestParams = MetaOfferWallManager.RequestOfferWallParam().apply {
            status = "init"
            this.offset = offset
            count = params.loadSize
            requestTrackingId = this@DiscoverPagingSource.requestTrackingId
            source = this@DiscoverPagingSource.source
            // Only style 1 sends an icon size, taken from the thumbnail width computed for this
            // context.
            if (offerWallStyle == 1) {
                setIconSize(DiscoverAdvThumbnailView.computeThumbnailWidth(context))
            }
        }
        LogUtil.d(logTag, "requestOfferWall: param: $requestParams")
        val response = MetaOfferWallManager.requestOfferWall(context, requestParams)
        // Set whether or not the request succeeded, so every load after the first sends "man" as
        // its source.
        source = "man"
        return if (response.isSuccess) {
            val metaOfferWall = response.data as MetaOfferWall
            LogUtil.d(logTag, "requestOfferWall: onSuccess: $metaOfferWall")
            val count = metaOfferWall.count
            LogUtil.d(logTag, "offerWall count: $count")
            this@DiscoverPagingSource.requestTrackingId = metaOfferWall.requestTrackingId
            MetaLogger.getListener()
                .onDiscoverRequestEnd(
                    context,
                    Result().apply {
                        setSuccess(true)
                        setDuration(System.currentTimeMillis() - start)
                        setCount(count)
                        setAllCount(metaOfferWall.totalCount)
                    }
                )
            // There is no previous key, and a short page ends paging: with loadSize 20 and offset
            // 40, a count of 20 gives next key 60, while a count of 12 gives null.
            LoadResult.Page(
                metaOfferWall.advertiserList,
                null,
                if (count < params.loadSize) null else offset + count
            )
        } else {
            LogUtil.d(logTag, "requestOfferWall: onFail: $response")
            MetaLogger.getListener()
                .onDiscoverRequestEnd(
                    context,
                    Result().apply {
                        setSuccess(false)
                        setCode(response.code)
                        setMessage(response.message)
                        setDuration(System.currentTimeMillis() - start)
                    }
                )
            LoadResult.Error(Throwable(MetaError(response).toJson()))
        }
    }
}
