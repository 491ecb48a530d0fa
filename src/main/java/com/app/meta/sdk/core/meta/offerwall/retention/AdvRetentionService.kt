/*
 * Runs as an Android job that reads the cached advertisers not yet initialized and reports app
 * usage for all of them in one call. onStartJob returns true because the work continues in an IO
 * coroutine, which then calls jobFinished itself.
 */
package com.app.meta.sdk.core.meta.offerwall.retention

import android.app.job.JobParameters
import android.app.job.JobService

import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.core.cache.CacheManager
import com.app.meta.sdk.core.meta.event.MetaOfferWallTrack
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.core.util.ThreadUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdvRetentionService : JobService() {
    @JvmField
    val logTag = "AdvRetentionService"
    override fun onStartJob(parameters: JobParameters): Boolean {
        LogUtil.d(logTag, "onStartJob, threadInfo: ${ThreadUtil.getThreadInfo(Thread.currentThread())}")
        // GlobalScope ties the coroutine to no lifecycle, so it keeps running even if the system
        // stops the job.
        GlobalScope.launch(Dispatchers.IO) {
            // 获取未初始化的广告主列表
            val list: List<MetaAdvertiser> = CacheManager.getNonInitAdvList(this@AdvRetentionService)
            // 上报服务
            if (list.isNotEmpty()) {
                MetaOfferWallTrack.trackAppUsageAll(this@AdvRetentionService, list)
            }
            // Passing false asks for no reschedule, and this is reached whether or not the list
            // was empty.
            jobFinished(parameters, false)
        }
        return true
    }

    /**
     * Returning false tells the system not to retry the job if it is stopped early.
     */
    override fun onStopJob(parameters: JobParameters): Boolean {
        return false
    }
}
