/*
 * Holds the SDK's process-wide state and runs its startup. init stores the application and config,
 * sets up the service, event, user and install managers, and registers activity lifecycle
 * callbacks. Activity resume and stop, finished duration offers and install results all lead to
 * checkOfferStatus or checkOfferStatusImpl, which run a throttled install-offer check on the IO
 * dispatcher. Init start and end events are sent only when 24 hours have passed since the last
 * init time loaded from the cache. InitConfig holds the host's settings, and setting its
 * mediaSource calls checkMediaSourceChanged, which updates or re-registers the user.
 */
package com.app.meta.sdk.api

import android.app.Activity
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.app.meta.sdk.api.common.MetaResult
import com.app.meta.sdk.api.event.MetaEventManager
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.api.user.MetaUserManager
import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager
import com.app.meta.sdk.api.user.playwell.PlayWellUserManagerKt
import com.app.meta.sdk.core.attribution.AttributionHelper
import com.app.meta.sdk.core.cache.CacheCleaner
import com.app.meta.sdk.core.cache.CacheManager
import com.app.meta.sdk.core.meta.duration.DurationOffer
import com.app.meta.sdk.core.meta.duration.TimeCheatConfig
import com.app.meta.sdk.core.meta.event.MetaOfferAction
import com.app.meta.sdk.core.meta.event.MetaOfferWallTrack
import com.app.meta.sdk.core.meta.event.OfferWallEventReporter
import com.app.meta.sdk.core.meta.install.AdvertiserInstallerConfig
import com.app.meta.sdk.core.meta.install.GPDownloadReceiver
import com.app.meta.sdk.core.meta.install.InstallOfferHelper
import com.app.meta.sdk.core.meta.install.InstallingOffer
import com.app.meta.sdk.core.meta.offerwall.retention.AdvRetentionService
import com.app.meta.sdk.core.meta.redirect.RedirectConfig
import com.app.meta.sdk.core.meta.webservice.MetaServiceManager
import com.app.meta.sdk.core.meta.webservice.WebServiceConstants
import com.app.meta.sdk.core.util.Base64Util
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.core.util.ProcessUtil
import com.app.meta.sdk.core.util.TaskUtil
import com.app.meta.sdk.core.util.TimeUtil
import com.app.meta.sdk.core.util.anticheat.util.UAUtil
import com.app.meta.sdk.core.util.gaid.GaidUtil
import com.app.meta.sdk.playwell.event.PlayWellEventManager
import com.app.meta.sdk.playwell.user.controlinfo.ControlInfoHelper
import com.app.meta.sdk.playwell.webservice.ApiServiceRegistry
import com.app.meta.sdk.ui.MetaOfferWallActivity
import com.app.meta.sdk.ui.invite.InviteConfig
import com.meta.fraud.sdk.MetaFraud
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object MetaSDK {
    /**
     * Holds defaults until init replaces it; checkMediaSourceChanged and saveUserInfo read this
     * instance, not whatever config the host is still building.
     */
    var initConfig: InitConfig = InitConfig()
    /**
     * Stays null until init runs; several methods use it with !!, so they must not run before
     * init.
     */
    private var application: Application? = null
    private var initialized = false
    private var initTime = 0L
    /**
     * Loaded from the cache once per init call and read by shouldSendInitEvent; sendInitEndEvent
     * saves a new time to the cache but does not update this field.
     */
    private var lastInitTime = 0L
    /**
     * Set at init when no app meta uid is stored yet, and reported in the init_end payload.
     */
    private var newUser = false
    /**
     * Zero means no server time has been received yet.
     */
    private var serverTime = 0L
    /**
     * The isTop value from the previous checkOfferStatus call; comparing it with the new value
     * detects foreground and background transitions.
     */
    private var inForeground = false
    /**
     * Read and written only inside synchronized(this) in checkOfferStatusImpl.
     */
    private var lastOfferStatusCheckTime = 0L
    private var offerWallEntered = false
    /**
     * Stops a second media-source refresh while one is running; the refresh's completion paths
     * clear it.
     */
    private var checkingMediaSource = false

    /**
     * Falls back to the device clock until setServerTime has stored a value.
     */
    fun getServerTime(): Long {
        return if (serverTime == 0L) System.currentTimeMillis() else serverTime
    }

    fun setServerTime(time: Long) {
        // The stored time only moves forward: with serverTime at 1000, setServerTime(900) and
        // setServerTime(0) are both ignored, and 1200 is kept.
        if (time > 0 && time > serverTime) {
            LogUtil.d("MetaSDK", "setServerTime: $time")
            serverTime = time
        }
    }

    val context: Application?
        get() = application

    /**
     * JvmOverloads gives Java callers an init(context, initConfig) overload with a null listener.
     */
    @JvmOverloads
    fun init(context: Context, initConfig: InitConfig, listener: InitListener? = null) {
        // Casting assumes applicationContext is an Application; anything else throws
        // ClassCastException.
        application = context.applicationContext as Application
        MetaSDK.initConfig = initConfig
        LogUtil.d("MetaSDK", "init: $initConfig")
        initTime = System.currentTimeMillis()
        // Everything from here to the initialized check runs on every init call, repeat calls
        // included, using the config passed in that call.
        lastInitTime = CacheManager.getLastInitTime(application!!)
        LogUtil.d(
            "MetaSDK",
            "Last Init Time: ${TimeUtil.getFormatTime(lastInitTime, "yyyy-MM-dd HH:mm:ss")}"
        )
        // Decided before any registration in this run, so a first launch with no stored uid
        // reports new_user true.
        newUser = TextUtils.isEmpty(PlayWellUserManager.getInstance().getAppMetaUId(context))
        WebServiceConstants.loadServiceConfig(application!!, "metasdk_service.txt")
        GaidUtil.init(application!!)
        UAUtil.init(application!!)
        MetaServiceManager.init(application!!, initConfig)
        ApiServiceRegistry.init(application!!, initConfig)

        // 发送初始化开始事件
        if (shouldSendInitEvent()) {
            MetaEventManager.sendEvent(application!!, "init_start")
        } else {
            LogUtil.d("MetaSDK", "don't need send Init Start Event")
        }

        // A repeat call still reports success and an init_end with code 0, and skips the manager
        // setup below, so it does not register a second set of lifecycle callbacks.
        if (initialized) {
            LogUtil.e("MetaSDK", "init: has call init")
            sendInitEndEvent(application!!, 0, "")
            listener?.onSuccess()
            return
        }
        // Outside the main process init fails with code -1, and no managers, receivers, jobs or
        // lifecycle callbacks are set up there.
        if (!ProcessUtil.isMainProcess(application!!)) {
            LogUtil.e("MetaSDK", "init: not MainProcess")
            sendInitEndEvent(application!!, -1, "Not in MainProcess")
            listener?.onFail(-1, "Not in MainProcess")
            return
        }
        MetaOfferWallManager.init(application!!)
        GPDownloadReceiver.registerAppReceiver(application!!)
        MetaEventManager.init(application!!)
        OfferWallEventReporter.init(application!!)
        MetaOfferWallTrack.init(application!!)
        MetaUserManager.init(application!!)
        PlayWellUserManagerKt.init(application!!)
        PlayWellEventManager.init(application!!)
        // Both callbacks go straight to the 3-second throttled check and skip the foreground test
        // in checkOfferStatus.
        MetaOfferAction.registerListener(object : MetaOfferAction.Listener {
            override fun onFinishDuration(offer: DurationOffer) {
                GlobalScope.launch(Dispatchers.IO) { checkOfferStatusImpl(context) }
            }

            override fun onInstalled(offer: InstallingOffer, packageName: String?, success: Boolean) {
                GlobalScope.launch(Dispatchers.IO) { checkOfferStatusImpl(context) }
            }
        })
        InstallOfferHelper.init(application!!)
        // inForeground starts false, so if an activity of the app is already on top this first
        // call counts as entering foreground and runs the check.
        GlobalScope.launch(Dispatchers.IO) {
            checkOfferStatus()
        }
        MetaFraud.getInstance().initSDK(application!!, initConfig.appId)
        // Set only after all managers are ready, so hasInit returns true only once setup in the
        // main process has reached this point.
        initialized = true
        startRetentionJob(application!!)
        application!!.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            // Resume and stop both call checkOfferStatus; the check itself only runs on the
            // transition from background to foreground.
            override fun onActivityResumed(activity: Activity) {
                GlobalScope.launch(Dispatchers.IO) {
                    checkOfferStatus()
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                GlobalScope.launch(Dispatchers.IO) {
                    checkOfferStatus()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
        ControlInfoHelper.requestControlInfoIfNeeded(application!!)
        // The success end event and callback come last, after every setup step above has returned.
        sendInitEndEvent(application!!, 0, "")
        listener?.onSuccess()
    }

    /**
     * Only records that the entry was shown and sends enter_show; startOfferWall reads the flag.
     */
    fun showOfferWallEnter(context: Context) {
        offerWallEntered = true
        LogUtil.d("MetaSDK", "showOfferWallEnter")
        MetaEventManager.sendEvent(context, "enter_show")
    }

    fun startOfferWall(context: Context) {
        startOfferWall(context, null)
    }

    fun startOfferWall(context: Context, listener: StartOfferWallListener?) {
        // A missing showOfferWallEnter call is only logged; the offer wall still opens.
        if (!offerWallEntered) {
            LogUtil.e(
                "MetaSDK",
                "You should check showOfferWallEnter() before startOfferWall()"
            )
        }
        MetaOfferWallActivity.start(context, listener)
    }

    /**
     * Lets Java callers write MetaSDK.getInstance().
     */
    @JvmStatic
    val instance: MetaSDK
        get() = this

    /**
     * Throttles install checks: if the last check was stamped at 10000 ms, a call at 12500 (2500
     * ms later) returns, and a call at 13001 runs and stamps 13001.
     */
    private suspend fun checkOfferStatusImpl(context: Context) {
        // Skip checks that come within 3 seconds of the previous one
        synchronized(this) {
            if (System.currentTimeMillis() - lastOfferStatusCheckTime <= 3000) {
                return
            }
            // The stamp is written inside the lock before the check runs, so a concurrent caller
            // that arrives during a long check is already throttled.
            lastOfferStatusCheckTime = System.currentTimeMillis()
        }
        // Runs outside the lock, so a slow install check does not block other callers of
        // synchronized(this).
        InstallOfferHelper.checkInstallOffers(context)
    }

    /**
     * Transitions: on top and already foreground does nothing, background to on top runs the
     * check, foreground to not on top only logs; the new isTop is then stored.
     */
    suspend fun checkOfferStatus() {
        val isTop = TaskUtil.isTopActivity(application)
        LogUtil.d("MetaSDK", "checkOfferStatus, isTop: $isTop")
        if (inForeground && isTop) {
            LogUtil.d("MetaSDK", "checkOfferStatus, Always Foreground")
        } else if (!inForeground && isTop) {
            LogUtil.d("MetaSDK", "checkOfferStatus, Enter Foreground")
            // Needs init to have set application, since it is dereferenced with !!.
            checkOfferStatusImpl(application!!)
        } else if (inForeground) {
            LogUtil.d("MetaSDK", "checkOfferStatus, Enter Background")
        }
        inForeground = isTop
    }

    fun checkMediaSourceChanged() {
        // Uses the same lock as the throttle in checkOfferStatusImpl, so the checks and updates
        // below run as one step.
        synchronized(this) {
            if (checkingMediaSource) {
                LogUtil.e("MetaSDK", "isCheckingMediaSourceChanged...")
                return
            }
            LogUtil.d("MetaSDK", "checkMediaSourceChanged...")
            // Before init there is no context, so the check returns without touching
            // checkingMediaSource.
            if (application == null) {
                LogUtil.e("MetaSDK", "Context is null, please init SDK first")
                return
            }
            val context = application
            val cacheMediaSource = CacheManager.getMediaSource(context!!)
            // The getter falls back to the attributed source when no explicit value is set, so an
            // empty config value can still produce a source.
            val mediaSource = initConfig.mediaSource
            LogUtil.d(
                "MetaSDK",
                "cacheMediaSource: $cacheMediaSource, mediaSource: $mediaSource"
            )
            // Returns when there is no source to report, or when the source matches the one cached
            // by saveUserInfo.
            if (TextUtils.isEmpty(mediaSource) || TextUtils.equals(
                    mediaSource,
                    cacheMediaSource
                )
            ) {
                LogUtil.e("MetaSDK", "mediaSource don't changed")
                return
            }
            // If a PlayWell user with an id exists, a forced updateInfo is used; otherwise the
            // code falls through to a forced registerUser.
            val playWellUser = PlayWellUserManager.getInstance().getPlayWellUser(context)
            if (playWellUser != null && !TextUtils.isEmpty(playWellUser.playWellUserId)) {
                LogUtil.d("MetaSDK", "Update Info By PlayWellUserManager")
                // Set before the async update and cleared in both onSuccess and onFail, so either
                // outcome allows the next check.
                checkingMediaSource = true
                PlayWellUserManager.getInstance().updateInfo(
                    context,
                    playWellUser.playWellUserId,
                    PlayWellUserManager.UpdateInfoParams().setForceUpdate(true),
                    object : PlayWellUserManager.UpdateInfoListener {
                        override fun onSuccess() {
                            checkingMediaSource = false
                        }

                        override fun onFail(result: MetaResult?) {
                            checkingMediaSource = false
                        }
                    }
                )
                return
            }
            LogUtil.d("MetaSDK", "Update Info By MetaUserManager")
            // The registerUser path needs an existing app meta uid and a shuMengId; without
            // either, the method logs and returns and the flag stays false.
            if (TextUtils.isEmpty(PlayWellUserManager.getInstance().getAppMetaUId(context))) {
                LogUtil.e("MetaSDK", "don't has MetaUser data, please register first")
                return
            }
            val shuMengId = PlayWellUserManager.getInstance().getShuMengId(context)
            LogUtil.d("MetaSDK", "shuMengId: $shuMengId")
            if (TextUtils.isEmpty(shuMengId)) {
                LogUtil.e("MetaSDK", "don't has shuMengId")
                return
            }
            checkingMediaSource = true
            val param = MetaUserManager.RegisterUserParam()
            param.shuMengId = shuMengId
            param.isForceUpdate = true
            // registerUser runs on the IO dispatcher after the lock is released, and the flag is
            // cleared once it returns.
            GlobalScope.launch(Dispatchers.IO) {
                MetaUserManager.registerUser(context, param)
                checkingMediaSource = false
            }
        }
    }

    /**
     * Clears both the general cache and the account cache.
     */
    fun clearCache(context: Context) {
        CacheManager.clearCache(context)
        CacheCleaner.AccountCacheHelper.clear(context)
    }

    /**
     * Schedules job id 1 to run AdvRetentionService every 30 minutes (30 * 60 * 1000 = 1,800,000
     * ms), on any network and only when storage is not low. Scheduling again with the same id
     * replaces the earlier job.
     */
    private fun startRetentionJob(context: Context) {
        val jobInfoBuilder = JobInfo.Builder(
            1, ComponentName(context.packageName, AdvRetentionService::class.java.name)
        )
        jobInfoBuilder.setPeriodic(30 * 60 * 1000L)
        jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        jobInfoBuilder.setRequiresStorageNotLow(true)
        val jobInfo = jobInfoBuilder.build()
        val jobScheduler =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val schedule = jobScheduler.schedule(jobInfo)
        LogUtil.d("MetaSDK", "startRetentionJob, schedule result: $schedule")
        // JobScheduler.schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0); on failure any
        // job with id 1 is cancelled.
        if (schedule <= 0) {
            jobScheduler.cancel(1)
        }
    }

    /**
     * Sends the init_end event and saves the last init time to the cache. A failed or repeat init
     * reports the same way as a full one.
     */
    private fun sendInitEndEvent(context: Context, statusCode: Int, message: String) {
        if (!shouldSendInitEvent()) {
            LogUtil.d("MetaSDK", "don't need send Init End Event")
            return
        }
        val eventData = JSONObject()
        try {
            // Duration counts from this call's initTime: init at 1000 ms and end at 1450 ms
            // reports 450.
            eventData.put(
                "duration",
                if (initTime > 0) System.currentTimeMillis() - initTime else 0L
            )
            eventData.put("new_user", newUser)
            eventData.put("message", message)
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
        MetaEventManager.sendEvent(context, "init_end", statusCode, eventData)
        CacheManager.saveLastInitTime(context)
    }

    private fun shouldSendInitEvent(): Boolean {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms. Events go out once a full day has passed since
        // lastInitTime; at exactly 86,400,000 ms the result is already true.
        return System.currentTimeMillis() - lastInitTime >= (24 * 60 * 60 * 1000).toLong()
    }

    fun hasCallShowOfferWallEnter(): Boolean {
        return offerWallEntered
    }

    fun hasInit(): Boolean {
        return initialized
    }

    fun saveUserInfo(context: Context, userInfo: PlayWellUserInfo) {
        // Caches the resolved media source, so a later checkMediaSourceChanged with the same
        // source returns early. clearUser is called only after the PlayWell user info, RichOX uid
        // and aegis uid are saved.
        CacheManager.saveMediaSource(context, initConfig.mediaSource)
        CacheManager.savePlayWellUserInfo(context, userInfo)
        CacheManager.saveRichOXUId(context, userInfo.richOXUId)
        CacheCleaner.AccountCacheHelper.saveAegisUId(context, userInfo.aegisUId)
        PlayWellUserManager.getInstance().clearUser()
    }

    /**
     * Filled in by the host before being passed to init; any property read goes through the
     * getters below.
     */
    class InitConfig {
        var appId = ""

        var offerWallId = ""

        var supportForm = true

        var isRequestNotificationPermission = false

        var isRequestAlertWindowPermission = false

        var isShowAlertWindowDialog = false

        var isShowAdvertiserDetailAdTag = true

        var isShowRemovePlayerDialog = false

        var inviteConfig: InviteConfig = InviteConfig()

        var timeCheatConfig: TimeCheatConfig? = null

        /**
         * Falls back to the shared AdvertiserInstallerConfig instance when no value is set.
         */
        var advertiserInstallerConfig: AdvertiserInstallerConfig? = null
            get() = if (field == null) AdvertiserInstallerConfig.getInstance() else field


        var redirectConfig: RedirectConfig? = null

        var partnerUserId = ""

        /**
         * Reads return the explicit value if it is not empty, otherwise the source resolved by
         * AttributionHelper from the SDK's application.
         */
        var mediaSource: String = ""
            get() {
                if (!TextUtils.isEmpty(field)) {
                    return field
                }
                return AttributionHelper.resolveMediaSource(application)
            }
            set(mediaSource) {
                // Every assignment calls checkMediaSourceChanged. It returns early before init,
                // and it compares against MetaSDK.initConfig, not this instance.
                field = mediaSource
                checkMediaSourceChanged()
            }

        var testUserId = ""
        var isEnableAdvertiserDetailFeedback = false

        var serverMode = ServerMode.PRODUCTION

        /**
         * An explicit value wins. Otherwise serverMode picks the default, and any mode other than
         * TEST or STAGE, including unknown numbers, gets the production URL.
         */
        var serverUrl: String = ""
            get() {
                if (field.isEmpty()) {
                    return when (serverMode) {
                        ServerMode.TEST -> {
                            "http://api.test.offerhub.example/"
                        }

                        ServerMode.STAGE -> {
                            "https://api.stage.offerhub.example/"
                        }

                        else -> {
                            "https://api.offerhub.example/"
                        }
                    }
                }
                return field
            }

        /**
         * Same rule as serverUrl, with a separate set of default URLs.
         */
        var playWellServerUrl: String = ""
            get() {
                if (field.isEmpty()) {
                    return when (serverMode) {
                        ServerMode.TEST -> {
                            "https://admin-test.questbonus.example/"
                        }

                        ServerMode.STAGE -> {
                            "https://api.stage.offerhub.example/"
                        }

                        else -> {
                            "https://api.questbonus.example/"
                        }
                    }
                }
                return field
            }

        var isDebugMode = false

        var recaptchaToken: String = ""

        var offerWallStyleCheckVersion = 0

        /**
         * Stored encoded with Base64Util and decoded on every read; toString shows only whether a
         * value is set.
         */
        var signature: String = ""
            get() = Base64Util.decode(field)
            set(value) {
                field = Base64Util.encode(value)
            }

        var exchangeAssetInfo: java.util.LinkedHashMap<String, Int>? = null

        var searchGenreOWId: String = ""

        var searchResultOWId: String = ""

        var searchSuggestOWId: String = ""

        var isEnableOperation = false

        /**
         * Builds the string through the getters, so mediaSource may call AttributionHelper and the
         * URLs show their resolved defaults.
         */
        override fun toString(): String {
            return "InitConfig{" +
                    "appId=" + appId +
                    ", offerWallId=" + offerWallId +
                    ", supportForm=" + supportForm +
                    ", isRequestNotificationPermission=" + isRequestNotificationPermission +
                    ", isRequestAlertWindowPermission=" + isRequestAlertWindowPermission +
                    ", isShowAlertWindowDialog=" + isShowAlertWindowDialog +
                    ", isShowAdvertiserDetailAdTag=" + isShowAdvertiserDetailAdTag +
                    ", isShowRemovePlayerDialog=" + isShowRemovePlayerDialog +
                    ", inviteConfig=" + inviteConfig +
                    ", timeCheatConfig=" + timeCheatConfig +
                    ", advertiserInstallerConfig=" + advertiserInstallerConfig +
                    ", redirectConfig=" + redirectConfig +
                    ", partnerUserId=" + partnerUserId +
                    ", mediaSource=" + mediaSource +
                    ", testUserId=" + testUserId +
                    ", isEnableAdvertiserDetailFeedback=" + isEnableAdvertiserDetailFeedback +
                    ", serverMode=" + serverMode +
                    ", serverUrl=" + serverUrl +
                    ", playWellServerUrl=" + playWellServerUrl +
                    ", isDebugMode=" + isDebugMode +
                    ", recaptchaToken=" + recaptchaToken +
                    ", offerWallStyleCheckVersion=" + offerWallStyleCheckVersion +
                    ", signature=" + (if (TextUtils.isEmpty(signature)) "" else "******") +
                    ", exchangeAssetInfo=" + exchangeAssetInfo +
                    ", searchGenreOWId=" + searchGenreOWId +
                    ", searchResultOWId=" + searchResultOWId +
                    ", searchSuggestOWId=" + searchSuggestOWId +
                    ", isEnableOperation=" + isEnableOperation
        }
    }

    /**
     * Plain Int constants, not an enum, so serverMode accepts any number, and getDesc maps unknown
     * values to UNKNOWN.
     */
    object ServerMode {
        /**
         * 生产环境
         */
        const val PRODUCTION: Int = 0

        /**
         * 测试环境
         */
        const val TEST: Int = 1

        /**
         * 预发环境
         */
        const val STAGE: Int = 2

        @JvmStatic
        fun getDesc(serverMode: Int): String {
            when (serverMode) {
                PRODUCTION -> return "PRODUCTION"
                TEST -> return "TEST"
                STAGE -> return "STAGE"
                else -> return "UNKNOWN"
            }
        }
    }

    /**
     * In this file onFail is called only with -1 for a non-main process, and onSuccess is also
     * called on repeat init calls.
     */
    interface InitListener {
        fun onSuccess()
        fun onFail(code: Int, error: String)
    }

    /**
     * Passed unchanged to MetaOfferWallActivity.start; startOfferWall(context) passes null.
     */
    interface StartOfferWallListener {
        fun onOfferWallOpen()
        fun onOfferWallClose()
    }
}
