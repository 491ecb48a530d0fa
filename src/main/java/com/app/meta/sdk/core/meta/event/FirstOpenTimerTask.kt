package com.app.meta.sdk.core.meta.event

import android.content.Context
import com.app.meta.sdk.core.cache.CacheManager
import com.app.meta.sdk.core.util.LogUtil
import java.util.TimerTask

// Tracks first open of the installing advertisers if the install happened within the last 10 minutes
class FirstOpenTimerTask(private val context: Context) : TimerTask() {
    override fun run() {
        val now = System.currentTimeMillis()
        val installTime = CacheManager.installTime(context)
        val duration = now - installTime
        if (duration <= 10 * 60 * 1000L) { // do track less than 10m after install
            LogUtil.d(MetaOfferWallTrack.tag, "trackAdvertiserFirstOpen timely after install in 10 mins")
            MetaOfferWallTrack.trackFirstOpenAll(context, MetaOfferWallTrack.installingAdvertisers)
        } else {
            LogUtil.e(MetaOfferWallTrack.tag, "don't trackAdvertiserFirstOpen timely after 10 mins")
        }
    }
}
