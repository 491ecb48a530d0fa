package com.app.meta.sdk.core.meta.event

import com.app.meta.sdk.core.meta.duration.DurationOffer
import com.app.meta.sdk.core.meta.install.InstallingOffer
import com.app.meta.sdk.core.util.LogUtil
import java.util.concurrent.CopyOnWriteArrayList

internal object MetaOfferAction {
    private val listeners = CopyOnWriteArrayList<Listener>()

    @JvmStatic
    fun getInstance() : MetaOfferAction {
        return this
    }

    fun registerListener(listener: Listener) {
        LogUtil.d("MetaOfferAction" ,"registerListener")
        listeners.add(listener)
    }

    fun unregisterListener(listener: Listener) {
        if (listeners.contains(listener)) {
            LogUtil.d("MetaOfferAction" ,"unregisterListener")
            listeners.remove(listener)
        }
    }

    fun onFinishDuration(offer: DurationOffer) {
        LogUtil.d("MetaOfferAction" ,"onFinishDuration, Offer: $offer")
        for (listener in listeners) {
            listener.onFinishDuration(offer)
        }
    }

    fun onInstalled(offer: InstallingOffer, packageName: String?, success: Boolean) {
        LogUtil.d("MetaOfferAction" ,"onInstalled, Offer: $offer")
        for (listener in listeners) {
            listener.onInstalled(offer, packageName, success)
        }
    }

    interface Listener {
        fun onFinishDuration(offer: DurationOffer)
        fun onInstalled(offer: InstallingOffer, packageName: String?, success: Boolean)
    }
}
