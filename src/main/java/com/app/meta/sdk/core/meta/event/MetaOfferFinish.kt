package com.app.meta.sdk.core.meta.event

import com.app.meta.sdk.core.meta.offerwall.offerwall.OfferFinishEvent
import com.app.meta.sdk.core.util.LogUtil
import java.util.concurrent.CopyOnWriteArraySet

internal object MetaOfferFinish {
    private val listeners = CopyOnWriteArraySet<Listener>()

    @JvmStatic
    fun getInstance() : MetaOfferFinish {
        return this
    }

    fun registerListener(listener: Listener?) {
        if (listener != null) {
            listeners.add(listener)
        }
    }

    fun unRegisterListener(listener: Listener?) {
        if (listener != null) {
            listeners.remove(listener)
        }
    }

    fun callbackReportResult(event: OfferFinishEvent, isSuccess: Boolean, code: Int, message: String) {
        LogUtil.d("MetaOfferFinish", "report Offer Finish success: $event");
        if (isSuccess) {
            if (listeners.isNotEmpty()) {
                val offerEvent = Listener.OfferEvent(event, isSuccess, code, message)
                for (listener in listeners) {
                    listener.onFinishReport(offerEvent)
                }
            }
        }
    }

    interface Listener {
        fun onFinishReport(offerEvent: OfferEvent)

        class OfferEvent(val offerFinishEvent: OfferFinishEvent, val isSuccess: Boolean, val code: Int, val message: String) {
            override fun toString(): String {
                return ("OfferEvent{" +
                        "offerFinishEvent= " + offerFinishEvent +
                        ", isSuccess= " + isSuccess +
                        ", code= " + code +
                        ", message= " + message +
                        "}")
            }
        }
    }
}
