/*
 * Tracks how long the user has spent in usage-time offers and reports that play time to the offer
 * wall server. checkDurationOffer runs under a lock on this object. It picks a startable duration
 * offer, or a finished V2 offer as a fallback, then passes it through a throttle, a
 * duplicate-session guard and a completion guard. It reports when the stage's played time reaches
 * the playable limit or one minute. Three in-memory collections shared across calls hold the last
 * check time, the reported session start and the completed offer ids. A report that fails with an
 * exception schedules retryCheck, which calls checkDurationOffer again after three seconds.
 */
package com.app.meta.sdk.core.meta.duration

import android.content.Context
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOffer
import com.app.meta.sdk.api.offerwall.MetaOfferProgress
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.meta.event.MetaOfferAction
import com.app.meta.sdk.core.meta.event.MetaOfferFinish
import com.app.meta.sdk.core.meta.offerwall.offerwall.OfferFinishEvent
import com.app.meta.sdk.core.meta.permission.PermissionHelper
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.core.util.TimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object DurationOfferHelper {

    /**
     * Time, keyed by offer id, at which an offer last passed every guard; it drives the 3-second
     * throttle.
     */
    private val durationOfferLastTimes = HashMap<Long, Long>()
    /**
     * Ids of offers whose publisher finish callback has fired; later checks on these ids stop
     * unless the offer is a finished V2 one.
     */
    private val completedOfferIds = ArrayList<Long>()
    /**
     * Session start time last sent for each offer id, so one session is not reported twice; it is
     * cleared when a report fails.
     */
    private val reportedStartTimes = HashMap<Long, Long>()

    fun getLastTimeStamp(offerId: Long): Long {
        // Returns 0 for an offer not yet recorded, so the throttle passes on its first check.
        return durationOfferLastTimes[offerId] ?: 0
    }
    fun checkDurationOffer(
        context: Context,
        mAdvertiser: MetaAdvertiser
    ) {
        // Concurrent calls, retries included, are serialized here; the coroutine launched below
        // runs its body outside this lock.
        synchronized(this) {
            if (mAdvertiser.isInitStatus()) {
                return
            }
            LogUtil.d("DurationOfferHelper", "\n\n")
            LogUtil.d("DurationOfferHelper", "===== checkDurationOffer: ${mAdvertiser.name}")
            val beginTime = System.currentTimeMillis()
            if (!PermissionHelper.hasUsagePermission(context)) {
                LogUtil.e("DurationOfferHelper", "don't hasGrantedUsagePermission")
                return
            }
            // Prefers a startable offer; otherwise uses a finished V2 offer unless its daily
            // maximum is reached, and each return inside exits checkDurationOffer itself.
            val durationOffer: MetaOffer = mAdvertiser.getCanStartDurationOffer() ?: run {
                LogUtil.d("DurationOfferHelper", "no CanStart Duration Offer")
                mAdvertiser.getFinishedDurationV2Offer()?.apply {
                    LogUtil.d("DurationOfferHelper", "has FinishedDurationV2Offer")
                    if (hasReachedDailyMaxDuration) {
                        LogUtil.e("DurationOfferHelper", "has ReachedDailyMaxDuration")
                        return
                    }
                } ?: run {
                    LogUtil.e("DurationOfferHelper", "No FinishedDurationV2Offer")
                    return
                }
            }
            LogUtil.d("DurationOfferHelper", "Find Duration Offer: ${durationOffer.name}, ${durationOffer.material.title}, " + "offerId: ${durationOffer.id}, status: ${durationOffer.status}")

            val currentTimeStamp = System.currentTimeMillis()
            val lastReportTime: Long = getLastTimeStamp(durationOffer.id)
            // Example: stored stamp 10_000 and now 12_500 give 2_500 ≤ 3_000, so the check is
            // skipped; the stamp is only written after the later guards pass.
            if ((currentTimeStamp - lastReportTime) <= 3 * 1000) {
                LogUtil.e("DurationOfferHelper", "check report don't pass 3s")
                return
            }

            if (reportedStartTimes.containsKey(durationOffer.id)) {
                val lastStartTime = reportedStartTimes[durationOffer.id]
                // A stored start at or after the offer's startTime means this session was already
                // sent; a new session with a later startTime passes.
                if (lastStartTime != null && lastStartTime >= durationOffer.startTime) {
                    LogUtil.e("DurationOfferHelper", "last report start time $lastStartTime >= offer start time ${durationOffer.startTime}")
                    return
                }
            }

            // Completed offers stop here, except finished V2 offers, which keep reporting.
            if (isCompletedOffer(durationOffer)) {
                if (durationOffer.isDurationV2Category && durationOffer.isFinishedStatus) {
                    // finish offer, use_time_v2 category continue report
                } else {
                    LogUtil.e("DurationOfferHelper", "has finish whole stage && not finishedDurationV2Category")
                    return
                }
            }
            durationOfferLastTimes[durationOffer.id] = System.currentTimeMillis()

            val canPlayTime: Long = durationOffer.canPlayTime
            // Time played in the current stage only, e.g. currentTime 150_000 minus
            // stageCompletedDuration 60_000 gives 90_000.
            val playedTime : Long = durationOffer.currentTime - durationOffer.stageCompletedDuration
            LogUtil.d("DurationOfferHelper", "startTime: ${TimeUtil.getFormatTime(durationOffer.startTime, "yyyy-MM-dd HH:mm:ss")}, " + "canPlayTime: $canPlayTime, playedTime: $playedTime, cheatTime: ${durationOffer.cheatTime}, cheatType: ${durationOffer.cheatType}" )

            // With canPlayTime 300_000, a played time of 90_000 matches the one-minute branch and
            // reports, while 45_000 reports nothing.
            val needReport = when {
                playedTime >= canPlayTime -> {
                    LogUtil.d("DurationOfferHelper", ">>> has finish")
                    true
                }
                playedTime >= 60 * 1000 -> {
                    LogUtil.d("DurationOfferHelper", ">>> has reach 1min")
                    true
                }
                else -> {
                    LogUtil.d("DurationOfferHelper", ">>> don't finish or reach 1min")
                    false
                }
            }

            if (needReport) {
                // over 1min, try report data
                reportedStartTimes[durationOffer.id] = durationOffer.startTime
                val offerFinishEvent = OfferFinishEvent().apply {
                    offerWallId = mAdvertiser.offerWallId
                    advDetailId = mAdvertiser.advertiserDetailId
                    advId = mAdvertiser.getId()
                    offerId = durationOffer.id
                    category = "use_time_v2"
                    stage = durationOffer.currentStage
                    startTime = durationOffer.startTime
                    duration = playedTime
                }
                // The network call runs on IO and its result is handled on Main. A failure drops
                // the start-time record so a later check can resend. Only failures that carry an
                // exception trigger a retry, and callbackReportResult fires in every case.
                GlobalScope.launch(Dispatchers.IO) {
                    val result = MetaOfferWallManager.reportOfferTime(context, offerFinishEvent)
                    withContext(Dispatchers.Main) {
                        LogUtil.d("DurationOfferHelper", "reportOfferTime, offerId: ${offerFinishEvent.offerId} on Finish: $result")
                        if (!result.isSuccess) {
                            LogUtil.e("DurationOfferHelper", "report failed, remove record from offerInfoList")
                            reportedStartTimes.remove(offerFinishEvent.offerId)

                            if (result.exception != null) {
                                retryCheck(context, mAdvertiser)
                            }
                        }
                        MetaOfferFinish.callbackReportResult(offerFinishEvent, result.isSuccess, result.code, result.message)
                    }
                }

                if (durationOffer.isFinishedStatus) {
                    LogUtil.d("DurationOfferHelper", "reportOfferTime after Finish, for calculate Total Duration")
                } else {
                    val finishEvent = DurationOffer(mAdvertiser, durationOffer)
                    // Compares the whole accumulated time with playDuration, not the stage limit.
                    // On completion it notifies the publisher and records the id so later checks
                    // stop at the completion guard.
                    if (durationOffer.currentTime >=durationOffer.playDuration) {
                        finishEvent.isCompleteOffer = true
                        // callback to publisher
                        MetaLogger.getListener().onAdvertiserOfferFinish(context, finishEvent)
                        completedOfferIds.add(finishEvent.offerId)
                    }
                    // tool event, on finish duration callback
                    MetaOfferAction.onFinishDuration(finishEvent)

                    // The time-cheat callback fires only when a positive cheat time is present.
                    if (finishEvent.cheatTime > 0) {
                        MetaLogger.getListener().onTimeCheatTrigger(context, finishEvent.cheatType, finishEvent)
                    }
                }
            }
            // Measures the whole check from beginTime, including early work, but not the async
            // report.
            val timeCost = (System.currentTimeMillis() - beginTime)
            LogUtil.d("DurationOfferHelper", "check consume time: ${timeCost}ms")
        }
    }

    fun isCompletedOffer(offer: MetaOffer): Boolean {
        return completedOfferIds.contains(offer.id)
    }
    /**
     * Same lookup as isCompletedOffer, keyed by the progress entry's offer id.
     */
    fun isProgressCompleted(progress: MetaOfferProgress): Boolean {
        return completedOfferIds.contains(progress.offerId)
    }

    private fun retryCheck(context: Context, mAdvertiser: MetaAdvertiser) {
        // check again (retry 3s after report failed)
        LogUtil.d("DurationOfferHelper", "retryCheck")
        // Launched in GlobalScope, so the retry is not bound to any lifecycle and still runs if
        // the caller is gone; it re-enters through the lock.
        GlobalScope.launch {
            kotlinx.coroutines.delay(3 * 1000L) // retry after 3 seconds
            checkDurationOffer(context, mAdvertiser)
        }
    }
}
