/*
 * Reacts to an offer-finish event by fetching the advertiser and notifying the manager about the
 * offer named in the event. invoke calls requestAdvertiser with the stored param in the caller's
 * coroutine context, then switches to Dispatchers.Main to act on the result. For an
 * install-category offer it sends an installed notification and then shows a floating prompt; for
 * any other offer it sends a completion notification.
 */
package com.app.meta.sdk.api.offerwall

import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.core.meta.offerwall.offerwall.OfferFinishEvent
import com.app.meta.sdk.core.util.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 请求广告主信息，并在主线程按任务类型处理结果
 */
internal class MetaOfferWallManagerCheckOfferStatusClosure(
    private val param: MetaOfferWallManager.RequestAdvertiserParam,
    private val event: OfferFinishEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // MetaSDK.context must already be set before this runs; the !! throws if it is null.
        val response = MetaOfferWallManager.requestAdvertiser(MetaSDK.context!!, param)
        withContext(Dispatchers.Main) {
            if (response.isSuccess) {
                LogUtil.d("MetaOfferWallManager", "checkOfferStatus onSuccess, advertiserId: ${event.advId}, offerId: ${event.offerId}")
                // A successful response with null data, or with no offer matching event.offerId,
                // ends silently with no notification.
                response.data?.let { data ->
                    data.getOffer(event.offerId)?.let { offer ->
                        if (offer.isInstallCategory) {
                            // 安装类任务
                            MetaOfferWallManager.notifyAdvertiserInstalled(data)
                            MetaOfferWallManager.showFloatAdvertiserInstall(MetaSDK.context!!, data)
                        } else {
                            // 非安装类任务
                            MetaOfferWallManager.notifyOfferComplete(data, offer)
                        }
                    }
                }
            } else {
                LogUtil.d("MetaOfferWallManager", "checkOfferStatus onFail, code: ${response.code}, message: ${response.message}, advertiserId: ${event.advId}, offerId: ${event.offerId}")
            }
        }
    }
}
