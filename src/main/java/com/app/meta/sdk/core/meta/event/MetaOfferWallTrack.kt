/*
 * Sends offer-wall advertiser events by filling the placeholders in each advertiser's tracking URL
 * templates. Each URL is either sent at once through doTrackUrl or queued in the DataFlyerTracker
 * cache, and an immediate send that fails is queued as well. The batch and first-open entry points
 * copy their input and launch a closure block with GlobalScope on Dispatchers.IO. Deduplication
 * state lives in CacheManager (first-open and uninstall ids, and per-advertiser usage report time)
 * and in the in-memory usageSlots list. synchronized(this) blocks re-check the cache so that two
 * callers in this object cannot both report a first open or an uninstall for the same id.
 */
package com.app.meta.sdk.core.meta.event

import android.content.Context

import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.api.event.MetaEventManager
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.cache.CacheManager
import com.app.meta.sdk.core.dataflyer.api.DataFlyerTracker
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.meta.duration.UseTimeDataManager
import com.app.meta.sdk.core.meta.install.InstallingOffer
import com.app.meta.sdk.core.util.AppUtil
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.core.util.TimeUtil

import java.net.URLEncoder
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

internal object MetaOfferWallTrack {

    internal val tag = "MetaOfferWallTrack"
    internal val nullServiceMessage = "TrackService is null"

    /**
     * Created on first access with MetaSDK.context; init() later calls init again with the context
     * it is given.
     */
    val tracker: DataFlyerTracker by lazy {
        DataFlyerTracker(Product.Meta_OfferWall_Track).apply {
            init(MetaSDK.context)
        }
    }

    /**
     * These three tokens are replaced in every template URL by dispatchEvent and trackInstall.
     */
    private const val eventNamePlaceholder = "__EVENT_NAME__"
    private const val eventValuePlaceholder = "__EVENT_VALUE__"
    private const val sdkVersionPlaceholder = "__SDK_VER__"

    /**
     * Holds only for the life of the process, so after a restart only the CacheManager report time
     * keeps hourly usage from being sent twice.
     */
    private val usageSlots = ArrayList<UsageSlot>()

    /**
     * Shared and created lazily; addInstallingOffer schedules its repeating first-open checks on
     * it.
     */
    val timer: Timer by lazy { Timer() }

    /**
     * Copy-on-write lets removeInstallingOffer remove entries inside its for loop, because the
     * loop walks a snapshot and does not throw ConcurrentModificationException.
     */
    internal val installingAdvertisers = CopyOnWriteArrayList<MetaAdvertiser>()

    /**
     * equals compares all three fields, so usageSlots.contains matches a window only when its
     * start, end and usage are all identical.
     */
    class UsageSlot(
        val startTime: Long,
        val endTime: Long,
        val useTime: Long
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is UsageSlot) {
                return false
            }
            return (startTime == other.startTime) && (endTime == other.endTime) && (useTime == other.useTime)
        }
    }

    /**
     * Mutable bag read by dispatchEvent: eventName fills the event-name placeholder, and value
     * fills the value placeholder, or an empty string when it is null.
     */
    class TrackParams {
        var advertiser: MetaAdvertiser? = null
        var eventName = ""

        /**
         * encode：是否进行 url 编码
         * immediate：是否立即上报给服务器，传 false 到任务队列后上报
         */
        var value: String? = null
        var encode = false
        var immediate = false
    }

    object TrackEvent {
        val installEvent = "app_install"
        val removeEvent = "app_remove"

        val usageEvent = "app_usage"

        val gpdlStartEvent = "offer_gpdl_start"
        val gpdlEndEvent = "offer_gpdl_end"
        val ackActiveEvent = "ack_active_status"

        val startClickEvent = "app_start_click"
        val successOpenEvent = "app_success_open"
        val existEvent = "app_exist"
    }

    /**
     * 开启新广告第一次被打开的追踪
     */
    fun addInstallingOffer(context: Context, offer: InstallingOffer) {
        // Copies the offer's ids into a request param and launches that work on IO. It then
        // schedules FirstOpenTimerTask with a 60,000 ms delay and a 60,000 ms period, so each call
        // adds another repeating task to the shared timer.
        LogUtil.d(tag, "addInstallingOffer for check FirstOpen: ${offer.packageName}")
        val param = MetaOfferWallManager.RequestAdvertiserParam().apply {
            offerWallId = offer.offerWallId.orEmpty()
            advertiserDetailId = offer.advertiserDetailId
            advertiserId = offer.advertiseId
            requestTrackingId = offer.rtId
        }
        GlobalScope.launch(Dispatchers.IO, block = MetaOfferWallTrackAddInstallingOfferClosure(context, param))
        timer.schedule(FirstOpenTimerTask(context), 1000L * 60, 1000L * 60)
    }

    /**
     * 从正在安装的广告列表中移除广告
     */
    fun removeInstallingOffer(advertiser: MetaAdvertiser) {
        LogUtil.d(tag, "removeInstallingOffer: ${advertiser.packageName}")
        // Every entry whose id matches is removed, so duplicates of the same advertiser all go.
        for(a in installingAdvertisers){
            if (a.getId() == advertiser.getId()) {
                installingAdvertisers.remove(a)
            }
        }
    }

    fun trackFirstOpen(context: Context, advertiser: MetaAdvertiser, userOpen: Boolean) {
        // 在协程中追踪首次打开
        GlobalScope.launch(
            Dispatchers.IO,
            block = MetaOfferWallTrackTrackAdvertiserFirstOpenClosure2(context, advertiser, userOpen)
        )
    }

    /**
     * The cheap checks run first: a null context, a non-APK advertiser, an already tracked first
     * open, or a non-user call while the advertiser is in init status all return without
     * reporting.
     */
    internal fun trackFirstOpenImpl(context: Context?, advertiser: MetaAdvertiser, userOpen: Boolean) {
        context ?: return
        if (!advertiser.isApkType()) {
            return
        }
        if (!userOpen && advertiser.isInitStatus()) {
            return
        }
        if (isFirstOpenTracked(context, advertiser)) {
            return
        }

        LogUtil.d(tag, "trackAdvertiserFirstOpen: ${advertiser.name}, advId: ${advertiser.getId()}, userOpen: $userOpen")

        // The tracked check is repeated under the lock because another caller may have recorded
        // this id between the first check and acquiring the lock.
        synchronized(this) {
            if (isFirstOpenTracked(context, advertiser)) {
                return
            }
            // Reads usage events from the advertiser's install time to now; a first-open time of 0
            // means no open was found.
            val events = UseTimeDataManager.getInstance().queryEvents(
                context,
                advertiser.packageName,
                advertiser.getInstallTime(context),
                System.currentTimeMillis()
            )
            var firstOpenTime = UseTimeDataManager.getFirstOpenTime(events)
            // On a user-initiated open with no recorded event, the current time is used, so
            // passTime comes out near 0.
            if (userOpen && firstOpenTime == 0L) {
                firstOpenTime = System.currentTimeMillis()
            }
            LogUtil.d(tag, "trackAdvertiserFirstOpenImpl: firstOpenTime: $firstOpenTime")

            // 取得首次打开时间后才上报
            if (firstOpenTime > 0) {
                // For example, a first open at 10:00:00 checked at 10:05:00 gives the value
                // "300000" (milliseconds).
                val passTime = System.currentTimeMillis() - firstOpenTime
                LogUtil.d(tag, "trackAdvertiserFirstOpenImpl: doTrack, passTime: $passTime")
                // 上报首次打开事件
                val param = TrackParams().apply {
                    this.advertiser = advertiser
                    eventName = "app_first_open"
                    this.value = passTime.toString()
                    immediate = true
                }
                trackEvent(context, param)
                // Recording the id is what makes later calls return at the tracked checks; it
                // happens after the event is dispatched, which does not wait for the send result.
                CacheManager.addFirstOpenAdvertiserId(context, advertiser.getId())
                CacheManager.addOpenedAdvertiserId(context, advertiser.getId())
                MetaLogger.getListener().onAdvertiserFirstOpen(context, advertiser)
                CacheManager.onAdvertiserFirstOpen(context, advertiser.getId())
                removeInstallingOffer(advertiser)
            }
        }
    }

    /**
     * Reads the cached id set on every call, so the answer reflects all advertisers already marked
     * by trackFirstOpenImpl.
     */
    fun isFirstOpenTracked(context: Context, advertiser: MetaAdvertiser): Boolean {
        val advertiserSet = CacheManager.getFirstOpenAdvertiserIds(context)
        return advertiserSet.contains(advertiser.getId())
    }

    internal fun init(context: Context) {
        LogUtil.d(tag, "init")
        tracker.init(context)
    }

    /**
     * The list is copied so that caller changes after launch do not affect the coroutine.
     */
    internal fun trackUnInstallAll(context: Context?, advList: List<MetaAdvertiser>) {
        context ?: return
        val advertisers = ArrayList(advList)
        GlobalScope.launch(Dispatchers.IO, block = MetaOfferWallTrackTrackAdvertiserUnInstallClosure(advertisers, context))
    }

    internal fun trackAppExist(context: Context?, advList: List<MetaAdvertiser>?) {
        // Nothing is launched for a null context or a null or empty list.
        if (context == null || advList.isNullOrEmpty()) {
            return
        }
        GlobalScope.launch(Dispatchers.IO, block = MetaOfferWallTrackTrackAppExistClosure(context, advList))
    }

    internal fun trackFirstOpenAll(context: Context, adList: List<MetaAdvertiser>) {
        if (adList.isEmpty()) {
            return
        }
        val advertisers = ArrayList(adList)
        GlobalScope.launch(Dispatchers.IO, block = MetaOfferWallTrackTrackAdvertiserFirstOpenClosure(advertisers, context))
    }

    internal fun trackAppUsageAll(context: Context?, advList: List<MetaAdvertiser>) {
        context ?: return
        val advertisers = ArrayList(advList)
        GlobalScope.launch(Dispatchers.IO, block = MetaOfferWallTrackTrackAdvertiserAppUsageClosure(advertisers, context))
    }

    fun trackClick(context: Context?, advertiser: MetaAdvertiser) {
        context ?: return
        // Click URLs are sent only in init status, and they are queued through the tracker cache
        // rather than sent at once.
        if (!advertiser.isInitStatus()) {
            return
        }
        LogUtil.d(tag, "trackAdvertiserClick: ${advertiser.name}")
        trackUrlList(context, advertiser.clickTrackingUrlList)
    }

    internal fun trackImpression(context: Context?, advertiser: MetaAdvertiser) {
        context ?: return
        LogUtil.d(tag, "trackAdvertiserImp: ${advertiser.name}")
        // Impression URLs are queued whatever the advertiser's status.
        trackUrlList(context, advertiser.impTrackingUrlList)
    }

    internal fun trackDetailClick(context: Context?, advertiser: MetaAdvertiser) {
        context ?: return
        LogUtil.d(tag, "trackAdvertiserDetailClick: ${advertiser.name}")
        // Detail clicks are sent immediately, one by one, and each failed send falls back to the
        // queue.
        trackDetailUrlList(context, advertiser.detailClickTrackingUrlList)
    }

    internal fun trackDetailImpression(context: Context?, advertiser: MetaAdvertiser) {
        context ?: return
        if (!advertiser.isInitStatus()) {
            return
        }
        LogUtil.d(tag, "trackAdvertiserDetailImp: ${advertiser.name}")
        trackUrlList(context, advertiser.detailImpTrackingUrlList)
    }

    internal fun trackStartClick(context: Context?, advertiser: MetaAdvertiser, onFinish: (handled: Boolean) -> Unit) {
        // A null context reports false at once. Inside run, this is the current time in
        // milliseconds, and it becomes the event value through this@run.
        context ?: return onFinish(false)
        val fmtTime = System.currentTimeMillis().run {
            LogUtil.d(tag, "trackAdvertiserStartClick: ${advertiser.name}, startTime: $this, ${TimeUtil.getFormatTime(this, "yyyy-MM-dd HH:mm:ss")}")
            return@run TrackParams().apply {
                this.advertiser = advertiser
                this.eventName = TrackEvent.startClickEvent
                this.value = this@run.toString()
                immediate = true
            }
        }

        dispatchEvent(context, fmtTime, onFinish)
    }

    /**
     * Same event, with the send result discarded.
     */
    internal fun trackSuccessOpenQuietly(context: Context?, advertiser: MetaAdvertiser, openTime: Long) =
        trackSuccessOpen(context, advertiser, openTime) {}

    internal fun trackSuccessOpen(context: Context?, advertiser: MetaAdvertiser, openTime: Long, onFinish: (handled: Boolean) -> Unit) {
        // The value is the caller's openTime in milliseconds, not the time of this call.
        context ?: return onFinish(false)
        LogUtil.d(tag, "trackAdvertiserSuccessOpen: ${advertiser.name}, openTime: $openTime, ${TimeUtil.getFormatTime(openTime, "yyyy-MM-dd HH:mm:ss")}")
        val fmtTime = TrackParams().apply {
            this.advertiser = advertiser
            this.eventName = TrackEvent.successOpenEvent
            this.value = openTime.toString()
            immediate = true
        }
        dispatchEvent(context, fmtTime, onFinish)
    }

    fun trackInstall(context: Context?, packageName: String, installerPackage: String?, urlList: ArrayList<String>?) {
        context ?: return
        if (urlList.isNullOrEmpty()) {
            return
        }
        LogUtil.d(tag, "trackAdvertiserInstall: $packageName")
        // With a null installerPackage, org.json put removes the key, so the value placeholder
        // gets the encoded form of {}.
        val json = JSONObject().apply {
            try {
                put("installer", installerPackage)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Each URL gets the install event name and the URL-encoded JSON, and is sent immediately;
        // a failed send falls back to the queue.
        for (url in urlList) {
            val newUrl = url.replace(eventNamePlaceholder, TrackEvent.installEvent)
                .replace(eventValuePlaceholder, urlEncode(json.toString()))
                .replace(sdkVersionPlaceholder, "2.14.13_google")
            trackUrlQuietly(context, newUrl)
        }
    }

    internal fun trackAdvertiserUnInstall(context: Context, advertiser: MetaAdvertiser) {
        // Reports only an APK advertiser that is out of init status and no longer installed on the
        // device.
        if (advertiser.isInitStatus()) {
            return
        }
        if (!advertiser.isApkType()) {
            return
        }
        if (AppUtil.hasInstalled(context, advertiser.packageName)) {
            return
        }
        synchronized(this) {
            // Checked under the lock so that the remove event and the uninstall MetaEventManager
            // event go out once per advertiser id.
            if (!CacheManager.getUnInstallAdvertiserIds(context).contains(advertiser.getId())) {
                LogUtil.d(tag, "trackAdvertiserUnInstall: ${advertiser.name}")
                val param = TrackParams().apply {
                    this.advertiser = advertiser
                    eventName = TrackEvent.removeEvent
                    immediate = true
                }
                trackEvent(context, param)
                CacheManager.addUnInstallAdvertiserId(context, advertiser.getId())
                MetaEventManager.sendEvent(context, "uninstall", null, null, advertiser.requestTrackingId)
            }
        }
    }

    internal fun trackAdvertiserAppUsage(context: Context, advertiser: MetaAdvertiser) {
        if (advertiser.isInitStatus()) {
            return
        }
        if (!advertiser.isApkType()) {
            return
        }
        // Fallback chain for the start point: cached report time, then the package's first install
        // time, then the install offer's completeTime. If all are 0, nothing is reported.
        var lastReportTime = CacheManager.getAppUsageReportTime(context, advertiser.getId())
        if (lastReportTime == 0L) {
            lastReportTime = AppUtil.getFirstInstallTime(context, advertiser.packageName)
            if (lastReportTime == 0L) {
                lastReportTime = advertiser.getInstallOffer()?.completeTime ?: 0L
            }
        }
        if (lastReportTime == 0L) {
            return
        }
        val currentTime = System.currentTimeMillis()
        LogUtil.d(tag, "trackAdvertiserAppUsage, ${advertiser.name}, lastReportTime: $lastReportTime, currentTime: $currentTime")
        // Walks one-hour windows starting at the hour that contains lastReportTime, while
        // startTime < endTime. For example, with startTime 09:00 and endTime inside the 11:00
        // hour, the 09:00, 10:00 and 11:00 windows are queried.
        var startTime = TimeUtil.getStartTimeOfHour(lastReportTime)
        val endTime = TimeUtil.getEndTimeOfHour(currentTime)
        do {
            val usageResult = UseTimeDataManager.getInstance().getAppUsedTime(context, advertiser.packageName, startTime, startTime + 60 * 60 * 1000)
            val usageTime = usageResult.getUseTime()
            LogUtil.d(tag, "usageTime: $usageTime")
            // Windows with 60,000 ms of use or less are skipped, but the loop still advances to
            // the next hour.
            if (usageTime > 1000 * 60) { // 应用使用超过一分钟才进行上报
                try {
                    val usage = UsageSlot(startTime, startTime + 60 * 60 * 1000, usageTime)
                    // An identical slot ends the whole method at once, so later windows are not
                    // examined and the stored report time is not updated.
                    if (usageSlots.contains(usage)) {
                        return
                    }
                    usageSlots.add(usage)
                    LogUtil.d(tag, "trackAdvertiserAppUsage, ${advertiser.name}, startTime: $startTime, usageEndTime: ${startTime + 60 * 60 * 1000}, endTime: $endTime, usageTime: $usageTime ms")
                    val json = JSONObject().apply {
                        put("beginTime", startTime)
                        put("endTime", startTime + 60 * 60 * 1000)
                        put("usage", usageTime)
                    }
                    val param = TrackParams().apply {
                        this.advertiser = advertiser
                        this.eventName = TrackEvent.usageEvent
                        this.value = json.toString()
                        // encode is set and immediate is left false, so the JSON is URL-encoded
                        // and the URL is queued instead of sent.
                        encode = true
                    }
                    trackEvent(context, param)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
            startTime += 60 * 60 * 1000
        } while (startTime < endTime)
        // The stored time is one hour before endTime, so the next run re-queries recent hours
        // instead of starting after endTime; windows with unchanged usage are then caught by
        // usageSlots.
        CacheManager.setAppUsageReportTime(context, advertiser.getId(), endTime - 60 * 60 * 1000)
    }

    fun trackDetailUrlList(context: Context, urlList: List<String>?) {
        // Unlike trackUrlList, each URL here is sent immediately, with the queue as fallback.
        urlList?.forEach {
            trackUrlQuietly(context, it)
        }
    }

    fun trackUrlQuietly(context: Context, trackUrl: String) =
        trackUrlImmediately(context, trackUrl) {}

    fun trackUrlList(context: Context, urlList: List<String>?) {
        // Every URL goes straight to the tracker queue; nothing is sent here.
        urlList?.forEach {
            cacheTrackUrl(context, it)
        }
    }

    // 立即追踪
    fun trackUrlImmediately(context: Context, trackUrl: String, onFinish: (Boolean) -> Unit) {
        // On failure the URL is queued for a later attempt, and onFinish still receives the raw
        // result.
        LogUtil.d(tag, "trackUrlImmediately: $trackUrl")
        doTrackUrl(context, trackUrl) {
            LogUtil.d(tag, "trackUrlImmediately success: $it")
            if (!it) {
                cacheTrackUrl(context, trackUrl)
            }
            onFinish(it)
        }
    }

    // 添加到队列中追踪
    fun cacheTrackUrl(context: Context, trackUrl: String) {
        LogUtil.d(tag, "trackUrl, cache first: $trackUrl")
        // The context parameter is not used; queuing goes through the shared tracker.
        tracker.cache(trackUrl)
    }

    fun trackActiveStatus(context: Context, advertiser: MetaAdvertiser) {
        // No dispatcher is given, so GlobalScope.launch runs the block on Dispatchers.Default.
        GlobalScope.launch(block = MetaOfferWallTrackTrackAdvertiserActiveStatusClosure(advertiser, context))
    }

    fun dispatchEvent(context: Context?, trackParams: TrackParams, onFinish: (Boolean) -> Unit) {
        // onFinish(false) is returned for a null context, a missing advertiser, or an empty event
        // URL list. In immediate mode onFinish is passed to every URL, so it can fire once per
        // template; in queued mode it is never called.
        context ?: return onFinish(false)
        val advertiser = trackParams.advertiser ?: return onFinish(false)
        val eventList = advertiser.eventTrackingUrlList
        if (eventList.isEmpty()) {
            return onFinish(false)
        }
        eventList.forEach {
            // A null value becomes an empty string. With encode set, the value is URL-encoded, and
            // an empty value still yields an empty string.
            val value = if (trackParams.value != null) {
                var fmtEncode = trackParams.value!!
                if (trackParams.encode) {
                    fmtEncode = urlEncode(fmtEncode).orEmpty()
                }
                fmtEncode
            } else {
                ""
            }
            val url = it.replace(eventNamePlaceholder, trackParams.eventName)
                .replace(eventValuePlaceholder, value)
                .replace(sdkVersionPlaceholder, "2.14.13_google")
            if (trackParams.immediate) {
                trackUrlImmediately(context, url, onFinish)
            } else {
                cacheTrackUrl(context, url)
            }
        }
    }

    /**
     * Fire-and-forget wrapper around dispatchEvent; the result callback does nothing.
     */
    internal fun trackEvent(context: Context, params: TrackParams) =
        dispatchEvent(context, params) {}

    fun urlEncode(url: String): String {
        // Uses form encoding, so a space becomes "+". Both an empty input and an encoding
        // exception return an empty string.
        try {
            if (url.isNotEmpty()) {
                return URLEncoder.encode(url, "UTF-8")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ""
    }

    // 正式进行追踪
    fun doTrackUrl(context: Context, trackUrl: String, onFinish: (result: Boolean) -> Unit) {
        // Returns at once; the result reaches onFinish from the block launched on Dispatchers.IO.
        LogUtil.d(tag, "doTrackUrl: $trackUrl")
        GlobalScope.launch(Dispatchers.IO, block = MetaOfferWallTrackDoTrackUrlClosure(trackUrl, context, onFinish))
    }
}
