/*
 * Prepares a MetaAdvertiser's offers before use: it sets status flags, decides which offers may
 * start, and fills in timing fields. preDealAdvertiser runs in a fixed order: a finished check,
 * start flags, start and current times for an ongoing advertiser, the finished duration-v2 offer,
 * an overall completion check, and an optional daily check. setOfferCurrentTime takes measured app
 * usage from UseTimeDataManager and caps it twice. The first cap is the real time elapsed on the
 * server clock; the second is the offer's stageLockDuration. It records zero instead when the
 * device clock runs more than five minutes ahead of the server.
 */
package com.app.meta.sdk.core.meta.offerwall

import android.content.Context
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOffer
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.meta.duration.DurationOfferHelper
import com.app.meta.sdk.core.meta.duration.UseTimeDataManager
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.core.util.TimeUtil

object PreDealAdvertiserHelper {
    private val TAG = "PreDealAdvertiserHelper"
    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private val TIME_CHANGE_THRESHOLD: Long = 5 * 60 * 1000L

    /**
     * 处理 advertiser 中出现的各种状态逻辑
     */
    fun preDealAdvertiser(context: Context, advertiser: MetaAdvertiser, needCheckDailyTaskState: Boolean) {
        LogUtil.d(TAG, "preDealAdvertiser: " + advertiser.name)
        // An advertiser already reported as finished is forced to "finished", and all later steps
        // are skipped, including the daily check.
        if (MetaOfferWallManager.hasReportAdvertiserFinish(context, advertiser.getId())) {
            LogUtil.e(TAG, "hasReportAdvFinish")
            advertiser.status = "finished"
            return
        }
        val offerList = advertiser.getOfferList()
        // Returning here skips status handling and the daily check for advertisers with no offers.
        if (offerList.isEmpty()) {
            LogUtil.e(TAG, "noOffer")
            return
        }

        // 标记可启动的 Offer
        val startTime = System.currentTimeMillis()
        if (!advertiser.isFinishedStatus()) {
            // 清理可启动标志
            for (offer in offerList) {
                // Flags are reset first, so after this block at most one duration-v2 offer and one
                // activation offer have isCanStart set.
                offer.isCanStart = false
            }

            // 设置当前可以启动的 Offer, cpa 任务不需要判断是否可以启动
            val startDurationOffer = findStartDurationOffer(advertiser)
            LogUtil.d(TAG, "findStartDurationOffer: $startDurationOffer")
            if (startDurationOffer != null) {
                startDurationOffer.isCanStart = true
            }

            // 激活的话也算
            val startActivationOffer = findActivationOffer(advertiser)
            LogUtil.d(TAG, "findStartActivationOffer: $startActivationOffer")
            if (startActivationOffer != null) {
                startActivationOffer.isCanStart = true
            }
        }

        // 开始处理状态和解锁
        if (advertiser.isOnGoingStatus()) {
            // 0 means "not fetched yet". Install time is read once, and only when a duration offer
            // exists; server time is the fallback when install time is 0.
            var appGuardTime: Long = 0

            // 已开始任务, 需要处理解锁状态和时间
            for (offer in offerList) {
                if (offer.isDurationCategory) {
                    // 如果还没有获取到 appGuardTime 则进行获取
                    if (appGuardTime == 0L) {
                        appGuardTime = advertiser.getInstallTime(context)
                        if (appGuardTime == 0L) {
                            // 获取不到 installTime, 以当前时间点开始计时
                            appGuardTime = MetaSDK.getServerTime()
                        }
                    }
                    // Every duration offer gets a start time, whatever its status.
                    offer.startTime = resolveStageStartTime(offer, appGuardTime)
                    // An offer still in init status keeps its old currentTime unless it may start
                    // now, or the advertiser is active and the offer is expired but unlocked.
                    // Other offers show their recorded playDuration.
                    if (offer.isInitStatus) {
                        // 待完成状态, 已解锁的 durationOffer 才需要计算
                        if (offer.isCanStart || (advertiser.hasActive() && offer.isExpire && offer.isUnLock)) {
                            // 进行时间计算
                            setOfferCurrentTime(context, advertiser, offer)
                        }
                    } else {
                        offer.currentTime = offer.playDuration
                    }
                } else {
                    // Offers outside the duration category take their start time from unLockTime
                    // only when it is positive.
                    if (offer.unLockTime > 0) {
                        offer.startTime = offer.unLockTime
                    }
                }
            }
        }

        // This runs even when the advertiser is not ongoing, so a finished duration-v2 offer can
        // still gain time each day.
        dealFinishedDurationV2Offer(context, advertiser)

        // 判断任务是否已全部完成
        if (!advertiser.isFinishedStatus()) {
            var hasUnCompleted = false
            // The advertiser becomes finished only if every offer is skipped. For example, a list
            // made only of install offers and expired init offers counts as complete.
            for (offer in offerList) {
                // 安装任务、已完成任务以及已过期的待完成任务不影响整体完成
                if (offer.isInstallCategory || offer.isFinishedStatus || (offer.isInitStatus && offer.isExpire)) {
                    continue
                }
                hasUnCompleted = true
                break
            }
            if (!hasUnCompleted) {
                advertiser.status = "finished"
            }
        }

        // 自动领奖逻辑
        if (needCheckDailyTaskState) {
            // Called with true by both preDealAdvertiserAndReport and preDealAdvertisers.
            DurationOfferHelper.checkDurationOffer(context, advertiser)
        }
        val endTime = System.currentTimeMillis()
        LogUtil.d(TAG, "preDealAdvertiser, end consume time: " + (endTime - startTime) + ", advertiser: " + advertiser.name)
    }

    /**
     * 批量预处理
     */
    fun preDealAdvertisers(context: Context, advertiserList: List<MetaAdvertiser>) {
        // Each advertiser is processed in list order, with the daily check enabled.
        for (advertiser in advertiserList) {
            preDealAdvertiserAndReport(context, advertiser)
        }
    }

    private fun dealFinishedDurationV2Offer(context: Context, advertiser: MetaAdvertiser) {
        LogUtil.d(TAG, "dealFinishedDurationV2Offer: " + advertiser.name)
        val finishedDurationV2Offer = advertiser.getFinishedDurationV2Offer() ?: run {
            LogUtil.d(TAG, "don't has Finished Duration V2 Offer")
            return  // 没有已完成的durationV2 offer
        }

        // Once the daily maximum is reached, currentTime is left as it was.
        if (finishedDurationV2Offer.hasReachedDailyMaxDuration) {
            LogUtil.d(TAG, "has reached DailyMaxDuration")
            return // 每天仅计算一次
        }
        setOfferCurrentTime(context, advertiser, finishedDurationV2Offer)
    }

    private fun setOfferCurrentTime(context: Context, advertiser: MetaAdvertiser, offer: MetaOffer) {
        // diffTime counts only when the device clock is ahead; a clock behind the server gives a
        // negative diff and passes this check.
        if (hasChangedSystemTime()) {
            LogUtil.e(TAG, "setOfferCurrentTime: System time has changed")
            offer.currentTime = 0 // 修改系统时间时不计算
            return
        }
        // 进行时间计算
        val offerStartTime: Long = if (offer.isFinishedStatus) {
            offer.stageStartTime
        } else {
            offer.startTime
        }
        // Usage is counted up to expireTime when one is set; otherwise it is counted up to the
        // current server time.
        val endTime = if (offer.expireTime > 0) offer.expireTime else MetaSDK.getServerTime()
        val useTime = UseTimeDataManager
            .getInstance()
            .getAppUsedTime(context, advertiser.packageName, offerStartTime, endTime)

        val currentTime = useTime.getUseTime()
        val cheatTime = useTime.getCheatTime()
        val cheatType = useTime.getCheatType()
        LogUtil.d(
            TAG,
            "setOfferCurrentTime, startTime: " + offerStartTime
                    + ", endTime: " + endTime
                    + ", currentTime: " + currentTime
                    + ", cheatTime: " + cheatTime
                    + ", cheatType: " + cheatType
        )
        // Example: the offer started 600000 ms ago and usage is 900000. Since 600000 lies in 1
        // until 900000, the lower 600000 is used. Adding stageCompletedDuration 120000 gives
        // 720000. If realPassTime is 0 or less, or at least the usage, the usage is kept.
        val realPassTime = MetaSDK.getServerTime() - offerStartTime
        LogUtil.d(TAG, "setOfferCurrentTime, realPassTime: $realPassTime, currentTime: $currentTime")
        // 最终设置给 offer 的是对齐后的时间
        val setCurrentTime = (if (realPassTime in 1..<currentTime) realPassTime else currentTime) + offer.stageCompletedDuration

        // 如果 offer 中已有 stageLockDuration 且记录的 stageLockDuration 小于当前时间, 则用记录值覆盖
        var setCurrentTime2 = setCurrentTime
        val stageLockDuration = offer.stageLockDuration
        // Example: a stageLockDuration of 500000 caps 720000 down to 500000. A negative value is
        // ignored, but 0 replaces any positive result with 0.
        if (stageLockDuration in 0..<setCurrentTime) {
            setCurrentTime2 = stageLockDuration
        }

        LogUtil.d(
            TAG,
            "advertiser: " + advertiser.name
                    + ", offer: " + offer.name
                    + ", setCurrentTime: " + setCurrentTime2
                    + ", setCheatTime: " + cheatTime
                    + ", setCheatType: " + cheatType
        )
        offer.currentTime = setCurrentTime2
        // Cheat time and type are passed on exactly as UseTimeDataManager reported them.
        offer.setCheatTime(cheatTime, cheatType)
    }

    /**
     * 判断系统时间是否变化
     *
     * @return boolean变化超过5分钟返回 true, 反之 false
     */
    private fun hasChangedSystemTime(): Boolean {
        // 当前系统时间戳与服务器时间戳的差值
        val diffTime = System.currentTimeMillis() - MetaSDK.getServerTime()
        // These formatted strings are used only in the log line.
        val curTimeStr = TimeUtil.getFormatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        val curServerTimeStr = TimeUtil.getFormatTime(MetaSDK.getServerTime(), "yyyy-MM-dd HH:mm:ss")
        LogUtil.d(TAG, "hasChangedSystemTime, currentTime: $curTimeStr, serverTime: $curServerTimeStr, diffTime: $diffTime")
        // Example: device 400000 ms ahead of the server → 400000 > 300000 → true.
        return diffTime > TIME_CHANGE_THRESHOLD
    }

    /**
     * 查找可开始的时长任务
     */
    private fun findStartDurationOffer(advertiser: MetaAdvertiser): MetaOffer? {
        val offerList = advertiser.getOfferList()
        // Returns the first match in list order.
        for (offer in offerList) {
            // 待完成且当日未达到最大时长的 durationV2 任务才可开始
            if (offer.isDurationV2Category && offer.isInitStatus && !offer.hasReachedDailyMaxDuration) {
                return offer
            }
        }
        return null
    }

    /**
     * 查找可开始的激活任务
     */
    private fun findActivationOffer(advertiser: MetaAdvertiser): MetaOffer? {
        val offerList = advertiser.getOfferList()
        for (offer in offerList) {
            if (offer.isActivationCategory && offer.isInitStatus) {
                return offer
            }
        }
        return null
    }

    /**
     * 计算 offer 开始时间, 首阶段未记录开始时间时使用默认值
     */
    private fun resolveStageStartTime(offer: MetaOffer, defaultStartTime: Long): Long {
        val stageStartTime = offer.stageStartTime
        // Example: a first-stage offer with stageStartTime 0 gets defaultStartTime. A later stage
        // keeps its stored value even when that value is 0 or less.
        if (offer.isFirstStage && stageStartTime <= 0) {
            return defaultStartTime
        }
        return stageStartTime
    }

    fun preDealAdvertiserAndReport(context: Context, advertiser: MetaAdvertiser) {
        // Always runs the daily check, like preDealAdvertisers.
        preDealAdvertiser(context, advertiser, true)
    }
}
