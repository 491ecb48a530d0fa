/*
 * Hands a finished reward request to the manager's reward callback, wrapping the raw
 * NoDataResponse in a MetaResult.
 */
package com.app.meta.sdk.api.offerwall

import com.app.meta.sdk.api.common.MetaResult
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 回调广告任务奖励结果。
 *
 * @param advertiser 广告主
 * @param offer 广告任务
 * @param response 接口结果
 */
internal class MetaOfferWallManagerReceiveOfferRewardClosure2(
    private val advertiser: MetaAdvertiser,
    private val offer: MetaOffer,
    private val response: NoDataResponse
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs in whatever context the launching scope supplies, since this closure does no
     * withContext switch of its own.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        MetaOfferWallManager.callbackOfferReward(advertiser, offer, MetaResult(response))
    }
}
