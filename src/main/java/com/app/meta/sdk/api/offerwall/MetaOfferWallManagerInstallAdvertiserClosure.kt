/*
 * Wraps a StartAdvertiserListener so that each redirect result is first reported to the global
 * MetaLogger listener and then passed on to the optional outer listener.
 */
package com.app.meta.sdk.api.offerwall

import android.content.Context
import com.app.meta.sdk.api.logger.MetaLogger

/**
 * 上报广告主跳转结果，并转发给外部监听。
 */
class MetaOfferWallManagerInstallAdvertiserClosure(
    private val context: Context,
    private val advertiser: MetaAdvertiser,
    private val listener: MetaOfferWallManager.StartAdvertiserListener?
) : MetaOfferWallManager.StartAdvertiserListener {
    override fun onFinish(result: MetaOfferWallManager.StartAdvertiserListener.Result?) {
        MetaLogger.getListener().onAdvertiserRedirectFinish(context, advertiser, result)
        listener?.onFinish(result)
    }
}
