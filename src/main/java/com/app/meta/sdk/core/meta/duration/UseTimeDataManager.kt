/*
 * Measures how long an app's activities were in the foreground, using UsageStatsManager events. It
 * splits that time into valid time and cheat time, using invalid periods cached by the sensor or
 * screen-touch detectors. getAppUsedTime queries resume, pause and stop events for one package and
 * drops any resume directly followed by another resume. It then hands the events to calculateTime,
 * which pairs each resume with a later pause or stop of the same activity class. Invalid periods
 * are subtracted from each pair through getValidTime and getValidTimeOutInvalidTime. Other helpers
 * query every package to find the latest or first resumed activity.
 */
package com.app.meta.sdk.core.meta.duration

import android.app.usage.UsageEvents
import android.app.usage.UsageEvents.Event
import android.app.usage.UsageStatsManager
import android.content.Context
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.api.permission.MetaPermissionManager
import com.app.meta.sdk.core.cache.CacheManager
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.core.util.TimeUtil
import java.util.concurrent.CopyOnWriteArrayList

internal object UseTimeDataManager {

    private const val TAG = "UseTimeDataManager"

    /**
     * useTime is valid foreground ms and cheatTime is the ms removed as invalid. cheatType is
     * "screen_touch", "sensor", or empty when no invalid list was used.
     */
    class UsageTime(
        private val useTime: Long = 0,
        private val cheatTime: Long = 0,
        private val cheatType: String = ""
    ) {
        fun getCheatTime(): Long {
            return cheatTime
        }

        fun getCheatType(): String {
            return cheatType
        }

        fun getUseTime(): Long {
            return useTime
        }

        override fun toString(): String {
            return "UsageTime{" +
                    "useTime=" + useTime +
                    ", cheatTime=" + cheatTime +
                    ", cheatType=" + cheatType +
                    "}"
        }
    }

    @JvmStatic
    fun getInstance(): UseTimeDataManager = this

    /**
     * The window ends at the current time.
     */
    fun getAppUsedTime(context: Context, packageName: String, startTime: Long): UsageTime {
        return getAppUsedTime(context, packageName, startTime, System.currentTimeMillis())
    }

    /**
     * An empty package name turns off the package filter in queryEvents.
     */
    fun queryEvents(context: Context, startTime: Long, endTime: Long): ArrayList<UsageEvents.Event> {
        return queryEvents(context, "", startTime, endTime)
    }

    fun getAppUsedTime(context: Context, packageName: String, startTime: Long, endTime: Long): UsageTime {
        LogUtil.d(TAG, "===== getAppUsedTime, packageName: $packageName" +
            "\n, startTime: $startTime, ${TimeUtil.getFormatTime(startTime, "yyyy-MM-dd HH:mm:ss")}" +
            "\n, endTime: $endTime, ${TimeUtil.getFormatTime(endTime, "yyyy-MM-dd HH:mm:ss")}")
        // An empty or reversed window and an empty package name both give zero. Here an empty name
        // is refused rather than meaning every package.
        if (endTime <= startTime) return UsageTime(0, 0, "")
        if (packageName.isEmpty()) return UsageTime(0, 0, "")
        val appEventList: ArrayList<UsageEvents.Event> = queryEvents(context, packageName, startTime, endTime)
        LogUtil.d(TAG, "origin eventList size: ${appEventList.size}")

        // 找出连续2个Event.ACTIVITY_RESUMED的事件
        val invalidList = mutableListOf<UsageEvents.Event>()
        // The events can come from several activity classes of the package. In R at 10, R at 20, P
        // at 30, the resume at 10 is removed, so only the later resume can pair with the pause.
        if(appEventList.isNotEmpty()) {
            for (i in appEventList.indices) {
                // 如果是最后一个，说明结束
                if(i == appEventList.size - 1) break
                val event = appEventList[i]
                // 如果Event是ACTIVITY_RESUMED
                val isActivityResume = event.eventType == Event.ACTIVITY_RESUMED
                if (isActivityResume) {
                    // 如果下一个Event是ACTIVITY_RESUMED
                    val nextEvent = appEventList[i + 1]
                    val isNextActivityResume = nextEvent.eventType == event.eventType
                    if (isNextActivityResume) {
                        invalidList.add(event)
                    }
                }
            }
        }
        LogUtil.d(TAG, "invalidList size: ${invalidList.size}")
        appEventList.removeAll(invalidList)
        LogUtil.d(TAG, "result eventList size: ${appEventList.size}")

        val usageTime = calculateTime(context, appEventList)
        return usageTime
    }

    /**
     * Keeps only resume, pause and stop events, in the order the system returns them. Any
     * exception is printed and swallowed, so the caller gets whatever was collected before it,
     * possibly an empty list.
     */
    fun queryEvents(context: Context, packageName: String, startTime: Long, endTime: Long): ArrayList<UsageEvents.Event> {
        val eventList = arrayListOf<UsageEvents.Event>()
        try {
            val usageStatsManager =
                context.applicationContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?
            usageStatsManager?.let {
                val events: UsageEvents? = usageStatsManager.queryEvents(startTime, endTime)
                if (events != null) {
                    while (events.hasNextEvent()) {
                        // getNextEvent fills the object passed to it, so each event needs a new
                        // instance. Reusing one would leave every list entry holding the last
                        // event.
                        val event = UsageEvents.Event()
                        events.getNextEvent(event)
                        val isValidEvent = listOf(
                            Event.ACTIVITY_RESUMED,
                            Event.ACTIVITY_PAUSED,
                            Event.ACTIVITY_STOPPED
                        ).contains(event.eventType)
                        if (!isValidEvent) continue
                        if (packageName.isEmpty()) {
                            eventList.add(event)
                        } else {
                            if (packageName == event!!.packageName) {
                                eventList.add(event)
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return eventList
    }

    /**
     * A null or empty list gives zero times and an empty cheatType.
     */
    fun calculateTime(context: Context, eventList: List<UsageEvents.Event>?): UsageTime {
        if (eventList.isNullOrEmpty()) {
            LogUtil.e(TAG, "calculateTime, no eventList")
            return UsageTime(0, 0)
        }

        // Grouping by activity class keeps each group in input order, so pairs are only formed
        // within one activity.
        val activityEventMap = hashMapOf<String, ArrayList<UsageEvents.Event>>()
        for (event in eventList) {
            val key = event.className
            activityEventMap.getOrPut(key) { arrayListOf() }.add(event)
        }
        LogUtil.d(TAG, "group activityEventMap size: ${activityEventMap.size}")
        for(key in activityEventMap.keys) {
            val value = activityEventMap[key]
            LogUtil.d(TAG, "[activity: $key] size: ${value?.size ?: 0}")
        }

        val cheatConfig = MetaSDK.initConfig.timeCheatConfig
        var cheatType = ""
        var invalidTimeList = mutableListOf<TimePeriod>()
        // Screen-touch periods win when that mode is enabled and overlay permission is granted.
        // Otherwise the sensor list is used if isEnable is set. With neither, the list stays empty
        // and all time is valid.
        cheatConfig?.also {
            if(it.screenTouch?.isEnabled == true && MetaPermissionManager.getInstance().hasAlertWindowPermission(context)) {
                cheatType = "screen_touch"
                invalidTimeList = CacheManager.getScreenTouchInvalidTimeList(context)
            } else if(it.isEnable) {
                cheatType = "sensor"
                invalidTimeList = CacheManager.getInvalidAdvTimeList(context)
            }
        }
        LogUtil.d(TAG, "cheatType: $cheatType")

        var timeSum: Long = 0
        var cheatTimeSum: Long = 0
        activityEventMap.keys.forEach {
            val value = activityEventMap[it] ?: return@forEach
            LogUtil.d(TAG, "[calculate $it], valueSize: ${value.size}")
            for (i in value.indices) {
                if (i == value.size - 1) break
                val resumedEvent = value[i]
                if (resumedEvent.eventType == Event.ACTIVITY_RESUMED) {
                    // The search skips any resume events in between and stops at the first pause
                    // or stop. A resume with no later pause or stop adds nothing, and a stop right
                    // after a pause is never paired.
                    for (j in i + 1 until value.size) {
                        val pauseOrStopped = value[j]
                        val isPausedOrStopped = listOf(
                            Event.ACTIVITY_PAUSED,
                            Event.ACTIVITY_STOPPED
                        ).contains(pauseOrStopped.eventType)

                        if (isPausedOrStopped) {
                            val startTime = resumedEvent.timeStamp
                            val endTime = pauseOrStopped.timeStamp
                            // 有效时间 = 去掉无效时间区间后的时长
                            val activityValidTime = getValidTime(startTime, endTime, invalidTimeList)
                            val time = endTime - startTime
                            LogUtil.d(TAG, "originTime: $time, validTime: $activityValidTime")
                            timeSum += activityValidTime // 总有效时间
                            // Resume at 1000, pause at 61000 and invalid [31000, 91000] give valid
                            // 30000, so cheat time is 60000 − 30000 = 30000.
                            cheatTimeSum += time - activityValidTime // 总无效时间
                            break
                        }
                    }
                }
            }
        }
        return UsageTime(timeSum, cheatTimeSum, cheatType)
    }

    /**
     * Returns 0 when the list holds no resume event.
     */
    fun getFirstOpenTime(eventList: List<UsageEvents.Event>): Long {
        val firstEvent = eventList.firstOrNull { it.eventType == Event.ACTIVITY_RESUMED }
        if (firstEvent != null) {
            return firstEvent.timeStamp
        }
        return 0
    }

    /**
     * Searches every package from startTime to now and returns null when no resume is found.
     */
    fun getLeastActivityResumeEvent(context: Context, startTime: Long): UsageEvents.Event? {
        val eventList = queryEvents(context, startTime, System.currentTimeMillis())
        return eventList.lastOrNull { it.eventType == Event.ACTIVITY_RESUMED }
    }

    /**
     * Takes the package of the latest resume, then returns that package's earliest resume in the
     * window.
     */
    fun getLeastFirstActivityResumeEvent(context: Context, startTime: Long): UsageEvents.Event? {
        val eventList = queryEvents(context, startTime, System.currentTimeMillis())
        for (event in eventList) {
        }
        if(eventList.isEmpty()) return null
        val lastResumeEvent = eventList.lastOrNull { it.eventType == Event.ACTIVITY_RESUMED }
        val lastPKG = lastResumeEvent?.packageName
        if(lastPKG.isNullOrEmpty()) return null
        val firstEvent = eventList.firstOrNull { it.eventType == Event.ACTIVITY_RESUMED && lastPKG == it.packageName }
        return firstEvent
    }

    fun getLeastTopPackage(context: Context, startTime: Long): String? {
        val event = getLeastActivityResumeEvent(context, startTime)
        return event?.packageName
    }

    /**
     * Adds up the lengths of the pieces left once invalid periods are cut out. For example, [0,
     * 100] minus [30, 40] leaves 30 + 60 = 90.
     */
    fun getValidTime(startTime: Long, endTime: Long, invalidTimeList: List<TimePeriod>): Long {
        val validTimeList = getValidTimeOutInvalidTime(startTime, endTime, invalidTimeList)
        var validTime = 0L
        validTimeList.forEach {
            validTime += it.getEndTime() - it.getStartTime()
        }
        LogUtil.d(TAG, "getValidTime, invalidTimeList size: ${invalidTimeList.size}, validTimeList size: ${validTimeList.size}, validTime: $validTime")
        return validTime
    }

    /**
     * Iterating a CopyOnWriteArrayList walks a snapshot, so removing and adding inside the loop
     * does not throw. Pieces added for one invalid period are only checked against the invalid
     * periods that follow.
     */
    fun getValidTimeOutInvalidTime(startTime: Long, endTime: Long, invalidTimeList: List<TimePeriod>): List<TimePeriod> {
        val copyOnWriteArrayList = CopyOnWriteArrayList<TimePeriod>()
        val originTimePeriod = TimePeriod(startTime, endTime)
        copyOnWriteArrayList.add(originTimePeriod)
        invalidTimeList.forEach { invalidTime ->
            val C = invalidTime.getStartTime()
            val D = invalidTime.getEndTime()
            for(originTime in copyOnWriteArrayList) {
                val A = originTime.getStartTime()
                val B = originTime.getEndTime()
                // The test is strict, so periods that only touch at an end, such as [0, 30] and
                // [30, 40], do not overlap.
                if(!(B > C && A < D)) {// 如果没有交集，跳过
                    continue
                }
                if (A >= C && B <= D) {//[C, A, B, D]
                    copyOnWriteArrayList.remove(originTime)
                } else if(A <= C && B >= D) {//[A, C, D, B]
                    copyOnWriteArrayList.remove(originTime)
                    copyOnWriteArrayList.add(TimePeriod(A, C))//[A, C]
                    copyOnWriteArrayList.add(TimePeriod(D, B))//[D, B]
                } else if(B <= D) {//[A, C, B, D]
                    copyOnWriteArrayList.remove(originTime)
                    copyOnWriteArrayList.add(TimePeriod(A, C))
                } else {//[C, A, D, B]
                    copyOnWriteArrayList.remove(originTime)
                    copyOnWriteArrayList.add(TimePeriod(D, B))
                }
            }
        }
        LogUtil.d(TAG, "getValidTimeOutInvalidTime, origin size: 1, result size: ${copyOnWriteArrayList.size}")
        return copyOnWriteArrayList
    }

}
