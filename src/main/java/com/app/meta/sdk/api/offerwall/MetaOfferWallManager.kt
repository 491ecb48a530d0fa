/*
 * Acts as the single entry point for the offer wall: each suspend request builds a JSON body,
 * posts it to the offer wall web service and turns a missing service or any thrown error into a
 * `Response` instead of throwing, while the listener overloads launch that work on the IO
 * dispatcher. Offer wall and advertiser responses are then post-processed in a fixed order: form
 * filtering, active checks, tracking and persistence through `CacheManager`. Starting or opening
 * an advertiser picks one of several paths: launch the installed app, show install progress,
 * redirect through the click URL, or open a browser or Google Play. Shown keys, finished ids,
 * reward ids, ext-info entries and status listeners live only in memory on this object. A finish
 * listener registered on first access re-checks offer status two seconds after each successful
 * finish report.
 */
package com.app.meta.sdk.api.offerwall

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import com.app.meta.sdk.R
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.api.common.MetaError
import com.app.meta.sdk.api.common.MetaResult
import com.app.meta.sdk.api.event.MetaEventManager
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.api.offerwall.time_check.TimeChecker
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager
import com.app.meta.sdk.core.cache.CacheManager
import com.app.meta.sdk.core.cache.CacheEntry
import com.app.meta.sdk.core.dataflyer.api.DataFlyer
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.meta.duration.UseTimeDataManager
import com.app.meta.sdk.core.meta.event.MetaOfferFinish
import com.app.meta.sdk.core.meta.event.MetaOfferWallTrack
import com.app.meta.sdk.core.meta.event.OfferWallEventReporter
import com.app.meta.sdk.core.meta.install.InstallOfferHelper
import com.app.meta.sdk.core.meta.installprogress.InstallProgressManager
import com.app.meta.sdk.core.meta.offerwall.NoOfferManager
import com.app.meta.sdk.core.meta.offerwall.PreDealAdvertiserHelper
import com.app.meta.sdk.core.meta.offerwall.offerwall.OfferFinishEvent
import com.app.meta.sdk.core.meta.redirect.GooglePlayUtil
import com.app.meta.sdk.core.meta.redirect.RedirectHelper
import com.app.meta.sdk.core.meta.viewtrack.InteractionTracker
import com.app.meta.sdk.core.meta.webservice.MetaServiceManager
import com.app.meta.sdk.core.meta.webservice.WebServiceConstants
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse
import com.app.meta.sdk.core.meta.webservice.response.Response
import com.app.meta.sdk.core.util.AppUtil
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.ui.search.SearchWords
import com.app.meta.sdk.ui.search.associated.SearchAssociatedWords
import com.app.meta.sdk.ui.search.suggest.SearchSuggest
import com.google.gson.Gson
import com.meta.fraud.sdk.MetaFraud
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

object MetaOfferWallManager {
    private const val TAG = "MetaOfferWallManager"

    // ExtInfo 缓存有效期：10 分钟
    private const val EXT_INFO_CACHE_DURATION = 600000L

    /**
     * Created on first use and bound to the main looper, so posted work such as the delayed status
     * check runs on the UI thread.
     */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Built lazily on first access and initialised with `MetaSDK.context` at that moment;
     * `reportOfferFinish(context, event)` hands serialized finish events to it instead of posting
     * them directly.
     */
    val dataFlyerTracker: DataFlyer by lazy {
        DataFlyer(Product.Meta_Offer_Finish).apply {
            init(MetaSDK.context)
        }
    }

    /**
     * Keyed by offer id; an expired entry is dropped only when `getCachedExtInfo` looks it up, so
     * entries for offers that are never requested again stay in the map.
     */
    private val extInfoCache = HashMap<Long, CacheEntry<MetaOffer.ExtInfo>>()
    /**
     * A copy-on-write list, so the notify loops can iterate while other code registers or
     * unregisters listeners without a concurrent modification error.
     */
    private val statusChangeListeners = CopyOnWriteArrayList<OfferWallStatusChangeListener>()
    /**
     * Ids of advertisers passed to `reportAdvertiserFinish`, answered by
     * `hasReportAdvertiserFinish`; held in memory only, so it starts empty in each process.
     */
    private val hasReportFinishAdIdSet = HashSet<Long>()
    /**
     * Keys from `buildAdvertiserKey` for advertisers already counted as shown; `isAdvertiserShown`
     * checks it with a linear `contains`.
     */
    private val reportedAdvertiserKeys = ArrayList<String>()
    /**
     * Offer ids for which `receiveOfferReward` got success or code 5401; read by
     * `hasReceiveOfferReward`.
     */
    private val offerRewardIds = HashSet<Long>()

    /**
     * Runs once, when the object is first touched, so finish reports made before any access to
     * this manager are not observed here.
     */
    init {
        MetaOfferFinish.registerListener(object : MetaOfferFinish.Listener {
            override fun onFinishReport(offerEvent: MetaOfferFinish.Listener.OfferEvent) {
                LogUtil.d(TAG, "onFinishReport: $offerEvent")
                // Failed finish reports are ignored; only successful ones trigger a later status
                // refresh.
                if (!offerEvent.isSuccess) {
                    return
                }
                // 延迟 2 秒后检查 Offer 状态
                mainHandler.postDelayed({
                    // Waits 2000 ms on the main handler before re-checking, then
                    // `checkOfferStatus` moves the network work back onto the IO dispatcher.
                    checkOfferStatus(offerEvent)
                }, 2000)
            }
        })
    }

    fun requestAdvertiser(
        context: Context,
        param: RequestAdvertiserParam,
        listener: RequestAdvertiserListener?
    ) {
        // Returns at once; the launched closure runs on the IO dispatcher in `GlobalScope`, so it
        // is not cancelled with any screen or caller scope.
        GlobalScope.launch(Dispatchers.IO, block = MetaOfferWallManagerRequestAdvertiserClosure(context, param, listener))
    }

    /**
     * Gets a single advertiser from the service and, only on success with non-null data, runs the
     * local follow-up steps on it before returning the same response object.
     */
    suspend fun requestAdvertiser(context: Context, param: RequestAdvertiserParam): Response<MetaAdvertiser> {
        LogUtil.d(TAG, "requestAdvertiser, param: $param")
        val body = param.toRequestBody()
        LogUtil.d(TAG, "requestAdvertiser, body: $body")
        val response = try {
            // A null service gives a response with only a message set, and any exception is stored
            // in `exception`; callers see both through the returned `Response`, never as a throw.
            MetaServiceManager.getOfferWallService()?.requestAdvertiser(body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON))
            ?: Response<MetaAdvertiser>().apply { message = "OfferWallService is null" }
        } catch (t: Throwable) {
            Response<MetaAdvertiser>().apply { exception = t }
        }
        LogUtil.d(TAG, "requestAdvertiser, response: $response")
        if (response.isSuccess) {
            response.data?.apply {
                // When the server leaves the id at 0, the requested id is copied in; for example,
                // param.advertiserId 42 with data id 0 gives an advertiser with id 42, so the
                // checks below use the right key.
                if (getId() == 0L) {
                    setId(param.advertiserId)
                }
                // Order matters: the active check and pre-dealing run before the first-open
                // tracking and before the no-offer callback sees the final advertiser.
                checkSingleAdvertiserActive(context, this)
                PreDealAdvertiserHelper.preDealAdvertiserAndReport(context, this)
                MetaOfferWallTrack.trackFirstOpen(context, this, false)
                // An advertiser with no offers still returns a success response; the no-offer path
                // is signalled separately through `NoOfferManager` with the advertiser id.
                if (!hasOffer()) {
                    LogUtil.d(TAG, "callbackNoOffer")
                    NoOfferManager.callbackNoOffer(getId())
                }
            }
        }
        return response
    }

    fun requestKeepPlaying(
        context: Context,
        param: RequestOfferWallParam,
        listener: RequestOfferWallListener?
    ) {
        // Same fire-and-forget pattern as `requestAdvertiser`; the closure runs on the IO
        // dispatcher.
        GlobalScope.launch(Dispatchers.IO, block = MetaOfferWallManagerRequestKeepPlayingClosure(context, param, listener))
    }

    /**
     * Fetches the keep-playing list: sends the start event, posts the request, post-processes with
     * `keepPlaying = true`, caches totals and lists, then sends the end event carrying the elapsed
     * time and response code.
     */
    suspend fun requestKeepPlaying(context: Context, param: RequestOfferWallParam): Response<MetaOfferWall> {
        LogUtil.d(TAG, "requestKeepPlaying, param: $param")
        // Taken before the start event so the duration reported in `sendKeepPlayingEndEvent`
        // covers the event call, the request and all post-processing.
        val startTime = System.currentTimeMillis()
        sendKeepPlayingStartEvent(context)
        val body = param.toRequestBody()
        LogUtil.d(TAG, "requestKeepPlaying, body: $body")
        val response = try {
            MetaServiceManager.getOfferWallService()?.requestKeepPlaying(body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON))
                ?: Response<MetaOfferWall>().apply { message = "OfferWallService is null" }
        } catch (t: Throwable) {
            Response<MetaOfferWall>().apply { exception = t }
        }
        LogUtil.d(TAG, "requestKeepPlaying, response: $response")
        // Passing `true` makes `processOfferWallResponse` run the active check on every returned
        // advertiser, whatever `param.status` holds.
        processOfferWallResponse(context, response, param, true)
        cacheOfferWallData(context, response)
        val data = response.data
        // The tracking id comes from the response data, so it is null when the request failed with
        // no data.
        sendKeepPlayingEndEvent(context, startTime, response, data?.getRequestTrackingId())
        return response
    }

    fun requestOfferExtInfo(
        context: Context,
        offer: MetaOffer,
        listener: RequestOfferExtInfoListener?
    ) {
        GlobalScope.launch(Dispatchers.IO, block = MetaOfferWallManagerRequestOfferExtInfoClosure(context, offer, listener))
    }

    /**
     * Returns cached ext info if it is under ten minutes old, otherwise requests it and, on
     * success, stores it on the offer and in the cache.
     */
    suspend fun requestOfferExtInfo(context: Context, offer: MetaOffer): Response<MetaOffer.ExtInfo> {
        val info = getCachedExtInfo(offer.id)
        if (info != null) {
            LogUtil.d(TAG, "requestOfferExtInfo, find in cache")
            // A cache hit builds a fresh response with code 0 and the cached data, so callers
            // handle it exactly like a server reply.
            return Response<MetaOffer.ExtInfo>().apply {
                code = 0
                data = info
            }
        }
        val body = JSONObject()
        // `JSONObject.put` declares a checked `JSONException`; it is caught here so a bad value
        // leaves a partial body instead of aborting the request.
        try {
            body.put("offerwall_id", MetaSDK.initConfig.offerWallId)
            body.put("offer_id", offer.id)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        LogUtil.d(TAG, "requestOfferExtInfo, body: $body")
        val response = try {
            MetaServiceManager.getOfferWallService()?.requestOfferExtInfo(body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON))
            ?: Response<MetaOffer.ExtInfo>().apply { message = "OfferWallService is null" }
        } catch (t: Throwable) {
            Response<MetaOffer.ExtInfo>().apply { exception = t }
        }
        LogUtil.d(TAG, "requestOfferExtInfo, response: $response")
        if (response.isSuccess) {
            // The offer instance passed in is updated as a side effect, so UI holding that offer
            // sees the ext info without reading the response.
            offer.extInfo = response.data
            // The entry is stored with the offer id as key; its age is later measured from the
            // entry's `timestamp`.
            CacheEntry<MetaOffer.ExtInfo>().also {
                it.setValue(response.data)
            }.also {
                extInfoCache.put(offer.id, it)
            }
        }
        return response
    }

    fun requestOfferRecord(
        context: Context,
        param: RequestOfferRecordParam,
        listener: RequestOfferRecordListener?
    ) {
        // Launches the record request on the IO dispatcher through its closure and returns
        // immediately.
        GlobalScope.launch(Dispatchers.IO, block = MetaOfferWallManagerRequestOfferRecordClosure(context, param, listener))
    }

    /**
     * Plain pass-through: builds the body from `param`, posts it and returns the response with no
     * caching or side effects.
     */
    suspend fun requestOfferRecord(context: Context, param: RequestOfferRecordParam): Response<MetaOfferRecord> {
        LogUtil.d(TAG, "requestOfferRecord, param: $param")
        val body = param.toRequestBody()
        LogUtil.d(TAG, "requestOfferRecord, body: $body")
        val response = try {
            MetaServiceManager.getOfferWallService()?.requestOfferRecord(body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON))
                ?: Response<MetaOfferRecord>().apply { message = "OfferWallService is null" }
        } catch (t: Throwable) {
            Response<MetaOfferRecord>().apply { exception = t }
        }
        LogUtil.d(TAG, "requestOfferRecord, response: $response")
        return response
    }

    fun requestOfferWall(
        context: Context,
        param: RequestOfferWallParam,
        listener: RequestOfferWallListener?
    ) {
        // Launches the offer wall request on the IO dispatcher through its closure and returns
        // immediately.
        GlobalScope.launch(Dispatchers.IO, block = MetaOfferWallManagerRequestOfferWallClosure(context, param, listener))
    }

    /**
     * Fetches an offer wall page: start event, request, post-processing with `keepPlaying =
     * false`, installed and duplicate removal with optional caching, then the end event.
     */
    suspend fun requestOfferWall(context: Context, param: RequestOfferWallParam): Response<MetaOfferWall> {
        LogUtil.d(TAG, "requestOfferWall, param: $param")
        val startTime = System.currentTimeMillis()
        sendOfferWallRequestStartEvent(context, param)
        val body = param.toRequestBody()
        LogUtil.d(TAG, "requestOfferWall, body: $body")
        val response = try {
            MetaServiceManager.getOfferWallService()?.let {
                // A non-empty `searchKey` sends the same body to the search endpoint instead; the
                // end event is then named `search_end` instead of `offerwall_request_end`.
                if (param.searchKey.isNotEmpty()) {
                    it.requestSearchOfferWall(body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON))
                } else {
                    it.requestOfferWall(body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON))
                }
            } ?: Response<MetaOfferWall>().apply { message = "OfferWallService is null" }
        } catch (t: Throwable) {
            Response<MetaOfferWall>().apply { exception = t }
        }
        LogUtil.d(TAG, "requestOfferWall, response: $response")
        // Runs before `cacheNonInitAdvertisers`, so form advertisers are already filtered out when
        // installed and duplicate advertisers are removed and the list is cached.
        processOfferWallResponse(context, response, param, false)
        cacheNonInitAdvertisers(context, response, param)
        val data = response.data
        sendOfferWallRequestEndEvent(context, param, startTime, response, data?.getRequestTrackingId())
        return response
    }

    fun requestSearchWords(context: Context, listener: RequestSearchWordsListener?) {
        // Launches the search-words request on the IO dispatcher through its closure and returns
        // immediately.
        GlobalScope.launch(Dispatchers.IO, block = MetaOfferWallManagerRequestSearchWordsClosure(context, listener))
    }

    /**
     * Posts an empty JSON object and, on success, saves the returned hot words to `CacheManager`;
     * a null `hotWords` list leaves the saved words unchanged.
     */
    suspend fun requestSearchWords(context: Context): Response<SearchWords> {
        val body = JSONObject()
        LogUtil.d(TAG, "requestSearchWords, body: $body")
        val response = try {
            MetaServiceManager.getOfferWallService()?.requestSearchWords(body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON))
                ?: Response<SearchWords>().apply { message = "OfferWallService is null" }
        } catch (t: Throwable) {
            Response<SearchWords>().apply { exception = t }
        }
        LogUtil.d(TAG, "requestSearchWords, response: $response")
        if (response.isSuccess) {
            response.data?.hotWords?.also {
                CacheManager.saveHotSearchWords(context, it)
            }
        }
        return response
    }

    /**
     * Same as the three-argument overload with no result callback.
     */
    fun startAdvertiser(context: Context, advertiser: MetaAdvertiser) {
        startAdvertiser(context, advertiser, null)
    }

    /**
     * Dispatches a click on an advertiser: init-status form advertisers go to install, init-status
     * APK advertisers launch, show progress or install, and any other status reports a click and
     * opens the advertiser.
     */
    fun startAdvertiser(
        context: Context,
        advertiser: MetaAdvertiser,
        listener: StartAdvertiserListener?
    ) {
        val offer = advertiser.getStartOffer()
        LogUtil.d(TAG,"startAdvertiser, advertiserName: ${advertiser.name}, advertiserId: ${advertiser.getId()}, offer: $offer")
        // For example, an init-status APK advertiser whose package is already on the device takes
        // the "has Installed" branch: its id is stored as opened, the app is started and the
        // listener gets success without any redirect.
        if (advertiser.isInitStatus()) {
            LogUtil.d(TAG, "Init Status")
            // Form advertisers skip the installed and installing checks because they have no
            // package to look for; they go straight to click reporting and `installAdvertiser`.
            if (advertiser.isFormType()) {
                LogUtil.d(TAG, "Form Type")
                prepareAdvertiserInstall(context, advertiser)
                installAdvertiser(context, advertiser, listener)
            } else {
                LogUtil.d(TAG, "Apk Type")
                if (advertiser.hasInstalled(context)) {
                    LogUtil.d(TAG, "has Installed")
                    CacheManager.addOpenedAdvertiserId(context, advertiser.getId())
                    AppUtil.startApp(context, advertiser.packageName)
                    listener?.onFinish(StartAdvertiserListener.Result(true))
                } else if (InstallProgressManager.isPackageInstalling(context, advertiser.packageName)) {
                    LogUtil.d(TAG, "is Installing")
                    InstallProgressManager.launchInstallingPage(context, advertiser, true)
                    listener?.onFinish(StartAdvertiserListener.Result(true))
                } else {
                    // `prepareAdvertiserInstall` runs before `installAdvertiser`, so click
                    // reporting and tracking happen even when `installAdvertiser` then fails on an
                    // empty click URL.
                    LogUtil.d(TAG, "need install")
                    prepareAdvertiserInstall(context, advertiser)
                    // The install offer is handed to `InstallOfferHelper` only while that offer
                    // itself is still in its init state.
                    advertiser.getInstallOffer()?.apply {
                        if (isInitStatus) {
                            InstallOfferHelper.installOffer(advertiser, this)
                        }
                    }
                    installAdvertiser(context, advertiser, listener)
                }
            }
        } else {
            LogUtil.d(TAG, "non Init Status")
            // Non-init advertisers are reported with their start offer, and the listener always
            // gets success here, whatever `openAdvertiser` ends up doing.
            OfferWallEventReporter.reportOfferClick(context, advertiser, offer)
            openAdvertiser(context, advertiser)
            listener?.onFinish(StartAdvertiserListener.Result(true))
        }
    }

    /**
     * Reports one impression per advertiser key; the whole body is synchronized on this object so
     * two views binding the same advertiser cannot both pass the shown check.
     */
    fun reportAdvertiserShow(context: Context?, advertiser: MetaAdvertiser) {
        synchronized(this) {
            if (context == null) {
                return
            }
            // The key is still recorded for a non-init advertiser, so `trackAdvertiserShow` treats
            // it as shown and never starts view tracking for it.
            if (!advertiser.isInitStatus()) {// 非 init 状态的暂不上报
                LogUtil.e(TAG, "reportAdvertiserShow, not Init Status, advertiserName: ${advertiser.name}, advertiserId: ${advertiser.getId()}")
                reportedAdvertiserKeys.add(buildAdvertiserKey(advertiser))
                return
            }
            // A second call for the same tracking id, advertiser id and offer wall id returns here
            // without reporting again.
            if (isAdvertiserShown(advertiser)) {
                return
            }
            reportedAdvertiserKeys.add(buildAdvertiserKey(advertiser))
            LogUtil.d(TAG, "reportAdvertiserShow, advertiserName: ${advertiser.name}, advertiserId: ${advertiser.getId()}")

            OfferWallEventReporter.reportAdvertiserImp(context, advertiser)
            MetaOfferWallTrack.trackImpression(context, advertiser)
        }
    }

    /**
     * Forwards the list click to tracking only; `context` may be null and is passed through
     * unchanged.
     */
    fun reportListAdvClick(context: Context?, advertiser: MetaAdvertiser) {
        LogUtil.d(TAG, "reportListAdvClick, advertiserName: ${advertiser.name}, advertiserId: ${advertiser.getId()}")
        MetaOfferWallTrack.trackClick(context, advertiser)
    }

    /**
     * Besides tracking, this changes the advertiser object passed in by setting its status to
     * "finished" and records its id for `hasReportAdvertiserFinish`.
     */
    fun reportAdvertiserFinish(context: Context, advertiser: MetaAdvertiser) {
        LogUtil.d(TAG, "reportAdvertiserFinish, advertiser Name: ${advertiser.name}")
        MetaOfferWallTrack.trackActiveStatus(context, advertiser)
        advertiser.status = "finished"
        hasReportFinishAdIdSet.add(advertiser.getId())
        LogUtil.d(TAG, "mHasReportFinishAdIdSet: $hasReportFinishAdIdSet")
    }

    /**
     * Returns the offer wall style, 0 or 1, computing and caching it on first use; a cached value
     * of -1 is the marker for "not yet decided".
     */
    fun getOfferWallStyle(context: Context): Int {
        // A check version of 0 or less disables the feature: the style is always 0 and nothing is
        // read from or written to the cache.
        if (MetaSDK.initConfig.offerWallStyleCheckVersion <= 0) {
            return 0
        }
        var cachedStyle = CacheManager.getOfferWallStyle(context)
        if (cachedStyle == -1) {
            // With a check version of 120, a PlayWell user whose initial app version code is 130
            // gets style 1 and one with 110 gets 0; with no PlayWell user the style is 0.
            cachedStyle = PlayWellUserManager.getInstance().getPlayWellUser(context)?.let {
                if (it.getInitAppVerCode() >= MetaSDK.initConfig.offerWallStyleCheckVersion) {
                    1
                } else {
                    0
                }
            } ?: 0
            // The computed style is persisted, so later calls return the cached value even if the
            // user's data changes.
            CacheManager.setOfferWallStyle(context, cachedStyle)
        }
        LogUtil.d(TAG, "Get Offer Wall Style: $cachedStyle")
        return cachedStyle
    }

    /**
     * Stores an explicit style, overriding the computed one, and tells every registered status
     * listener about it.
     */
    fun setOfferWallStyle(context: Context, style: Int) {
        LogUtil.d(TAG, "Set Offer Wall Style: $style")
        CacheManager.setOfferWallStyle(context, style)
        notifyOfferWallStyleChanged(style)
    }

    /**
     * Claims the reward for one offer and returns the server response; a success or code 5401
     * records the offer id in memory and notifies `CacheManager`.
     */
    suspend fun receiveOfferReward(context: Context, advertiser: MetaAdvertiser, offer: MetaOffer): NoDataResponse {
        val body = JSONObject()
        try {
            body.put("offerwall_id", advertiser.offerWallId)
            body.put("offer_id", offer.id)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        LogUtil.d(TAG, "receiveOfferReward, body: $body")
        val response = try {
            MetaServiceManager.getOfferWallService()?.receiveOfferReward(body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON))
                ?: NoDataResponse().apply { message = "OfferWallService is null" }
        } catch (t: Throwable) {
            NoDataResponse().apply { exception = t }
        }
        LogUtil.d(TAG, "receiveOfferReward, response: $response")
        if (response.isSuccess || response.code == 5401) {
            offerRewardIds.add(offer.id)
            CacheManager.onOfferRewardReceived(context)
        }
        // The result is passed to its closure on the main dispatcher before returning, so the
        // suspend call resumes on its original context only after that closure finishes.
        withContext(Dispatchers.Main, MetaOfferWallManagerReceiveOfferRewardClosure2(advertiser, offer, response))
        return response
    }

    /**
     * Gets an advertiser description by detail id for the configured offer wall, with no caching
     * or side effects.
     */
    suspend fun requestAdvertiserDesc(
        context: Context,
        advertiserDetailId: Long
    ): Response<MetaAdvertiserDesc> {
        val body = JSONObject().apply {
            try {
                put("offerwall_id", MetaSDK.initConfig.offerWallId)
                put("adv_detail_id", advertiserDetailId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LogUtil.d(TAG, "requestAdvertiserDesc, body: $body")
        val response = try {
            MetaServiceManager.getOfferWallService()?.requestAdvertiserDesc(body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON))
                ?: Response<MetaAdvertiserDesc>().apply { message = "OfferWallService is null" }
        } catch (t: Throwable) {
            Response<MetaAdvertiserDesc>().apply { exception = t }
        }
        LogUtil.d(TAG, "requestAdvertiserDesc, response: $response")
        return response
    }

    /**
     * Gets the offer wall status for the configured offer wall id and returns the response
     * unchanged.
     */
    suspend fun requestOfferWallStatus(context: Context): Response<MetaOfferWall.Status> {
        val body = JSONObject().apply {
            put("offerwall_id", MetaSDK.initConfig.offerWallId)
        }
        LogUtil.d(TAG, "requestOfferWallStatus, body: $body")
        val response = try {
            MetaServiceManager.getOfferWallService()?.requestOfferWallStatus(body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON))
            ?: Response<MetaOfferWall.Status>().apply { message = "OfferWallService is null" }
        } catch (t: Throwable) {
            Response<MetaOfferWall.Status>().apply { exception = t }
        }
        LogUtil.d(TAG, "requestOfferWallStatus, response: $response")
        return response
    }

    /**
     * Wraps a single advertiser in a list so it shares the pending-id bookkeeping in
     * `checkActiveAdvertisers`.
     */
    fun checkSingleAdvertiserActive(context: Context, advertiser: MetaAdvertiser) {
        checkActiveAdvertisers(context, listOf(advertiser))
    }

    /**
     * Resolves pending active checks: reads the cached list of advertiser ids still awaiting a
     * result, reports each given advertiser that has either become active or failed activation,
     * and saves the list back without those ids.
     */
    private fun checkActiveAdvertisers(context: Context, advertiserList: List<MetaAdvertiser>) {
        val advIdList = CacheManager.getCheckActiveAdvIdList(context)
        LogUtil.d(TAG, "checkActiveAdvertiser, advIdList: $advIdList")
        val checkedIdList = ArrayList<Long>()
        for (advertiser in advertiserList) {
            LogUtil.d(TAG, "checkActiveAdvertiser, advId: ${advertiser.getId()}")
            // An advertiser is reported only if it is both settled and pending; for example,
            // pending ids [5, 7] with advertiser 5 active gives a callback with `true` and saves
            // [7], while an unsettled advertiser 7 stays pending.
            if ((advertiser.hasActive() || advertiser.isActiveFailStatus()) && advIdList.contains(advertiser.getId())) {
                checkedIdList.add(advertiser.getId())
                MetaLogger.getListener().onAdvertiserActiveResult(context, advertiser, advertiser.hasActive())
            }
        }
        // The cache is rewritten only when at least one id was resolved, so a call that resolves
        // nothing does no write.
        if (checkedIdList.isNotEmpty()) {
            advIdList.removeAll(checkedIdList.toSet())
            CacheManager.saveCheckActiveAdvIdList(context, advIdList)
        }
    }

    /**
     * Validates the event and hands its Gson JSON to the DataFlyer tracker's cache rather than
     * posting it; an empty offer wall id or an offer id of 0 is logged and dropped.
     */
    fun reportOfferFinish(context: Context, event: OfferFinishEvent) {
        if (TextUtils.isEmpty(event.offerWallId) || event.offerId == 0L) {
            LogUtil.e(TAG, "reportOfferFinish fail, offerWallId is empty or offerId is 0!")
            return
        }
        val params = Gson().toJson(event)
        dataFlyerTracker.cache(params)
    }

    /**
     * Touching `dataFlyerTracker` first builds it and initialises it with `MetaSDK.context`, then
     * this call initialises it again with the given context.
     */
    fun init(context: Context) {
        LogUtil.d(TAG, "init")
        dataFlyerTracker.init(context)
    }

    /**
     * Answers only from the in-memory set filled by `reportAdvertiserFinish`; the context is
     * unused.
     */
    fun hasReportAdvertiserFinish(context: Context, advertiserId: Long): Boolean {
        LogUtil.d(TAG, "hasReportAdvertiserFinish set: $hasReportFinishAdIdSet")
        return hasReportFinishAdIdSet.contains(advertiserId)
    }

    /**
     * Same as `installAdvertiser` with no result callback, used by `openAdvertiser`.
     */
    fun installAdvertiserWithoutListener(context: Context, advertiser: MetaAdvertiser) {
        installAdvertiser(context, advertiser, null)
    }

    /**
     * Sends the user to get the advertiser: store-type advertisers go through the redirect helper
     * and an install check, while form and offline APK advertisers open the click URL in a browser
     * and report success at once.
     */
    fun installAdvertiser(context: Context, advertiser: MetaAdvertiser, listener: StartAdvertiserListener?) {
        LogUtil.d(TAG, "installAdvertiser...")

        // The `install_start` event is sent before the URL check, so it is emitted even when the
        // click URL turns out to be empty.
        MetaEventManager.sendEvent(context, "install_start", null, null, advertiser.requestTrackingId)

        var toStore = true
        val clickUrl = advertiser.clickUrl
        LogUtil.d(TAG, "clickUrl: $clickUrl")
        // An empty click URL fails with type "Error: Invalid Url" and starts neither a redirect
        // nor the install check.
        if (TextUtils.isEmpty(clickUrl)) {
            val result = StartAdvertiserListener.Result(false)
            result.type = "Error: Invalid Url"
            result.message = "Adv clickUrl is empty"
            listener?.onFinish(result)
            return
        }

        // For example, a form advertiser or an offline APK advertiser sets `toStore` to false and
        // takes the browser branch; any other advertiser stays on the redirect path.
        if (advertiser.isFormType() || advertiser.isOfflineApkType()) {
            toStore = false
        }

        if (toStore) {
            LogUtil.d(TAG, "installAdvertiser, isGooglePlayStore, startRedirect")
            // The redirect result reaches the caller only through this closure, so the listener is
            // not called synchronously on this path.
            RedirectHelper.startRedirect(context, clickUrl, advertiser,
                MetaOfferWallManagerInstallAdvertiserClosure(context, advertiser, listener))
        } else {
            LogUtil.d(TAG, "installAdvertiser, isForm or isOfflineApk, openBrowserByUrl")
            GooglePlayUtil.openBrowserByUrl(context, clickUrl)
            listener?.onFinish(StartAdvertiserListener.Result(true))
        }

        // The install check starts right after the redirect is kicked off, without waiting for the
        // redirect result.
        if (toStore) {
            InstallProgressManager.getInstance()
                .startCheckInstallApp(context, advertiser)
        }
    }

    /**
     * Opens a non-init advertiser: form advertisers open their click URL, installed apps are
     * launched and tracked, offline APKs are reinstalled, and other APKs go to Google Play by
     * package name or through `installAdvertiser`.
     */
    fun openAdvertiser(context: Context, advertiser: MetaAdvertiser) {
        LogUtil.d(TAG, "openAdvertiser...")
        // Form advertisers are marked as opened before the browser is launched, whatever the
        // browser call then does.
        if (advertiser.isFormType()) {
            LogUtil.d(TAG, "openAdvertiser, isForm")
            CacheManager.addOpenedAdvertiserId(context, advertiser.getId())
            GooglePlayUtil.openBrowserByUrl(context, advertiser.clickUrl)
        } else {
            LogUtil.d(TAG, "openAdvertiser, isApk")
            if (advertiser.hasInstalled(context)) {
                LogUtil.d(TAG, "Apk hasInstalled")
                CacheManager.addOpenedAdvertiserId(context, advertiser.getId())
                AppUtil.startApp(context, advertiser.packageName)
                // Tracked with `true` here, unlike the `false` passed when an advertiser is
                // fetched in `requestAdvertiser`.
                MetaOfferWallTrack.trackFirstOpen(context, advertiser, true)
            } else {
                LogUtil.d(TAG, "Apk is not installed")
                if (advertiser.isOfflineApkType()) {
                    LogUtil.d(TAG, "Offline Apk, need install")
                    installAdvertiserWithoutListener(context, advertiser)
                } else {
                    LogUtil.d(TAG, "GooglePlay Apk")
                    // 普通应用，如果安装包名不为空，直接跳转 GooglePlay
                    if (!TextUtils.isEmpty(advertiser.packageName)) {
                        LogUtil.d(TAG, "has packageName, direct open GooglePlay")
                        GooglePlayUtil.openGooglePlayByPackageName(context, advertiser.packageName)
                    } else {
                        LogUtil.d(TAG, "don't has packageName, need install")
                        installAdvertiserWithoutListener(context, advertiser)
                    }
                }
            }
        }
    }

    /**
     * Replaces the single float window listener; passing null brings back the default views from
     * `TimeChecker`.
     */
    fun setFloatWindowListener(l: FloatWindowListener?) {
        floatWindowListener = l
    }

    fun getFloatWindowListener(): FloatWindowListener? {
        return floatWindowListener
    }

    /**
     * Shared first step of every install path in `startAdvertiser`: reports the advertiser click
     * and tracks the start click with an empty callback.
     */
    fun prepareAdvertiserInstall(context: Context, advertiser: MetaAdvertiser) {
        OfferWallEventReporter.reportAdvertiserClick(context, advertiser)
        MetaOfferWallTrack.trackStartClick(context, advertiser) {}
    }

    /**
     * With no float window listener set, the default install view from `TimeChecker` is shown
     * instead.
     */
    fun showFloatAdvertiserInstall(context: Context, advertiser: MetaAdvertiser) {
        LogUtil.d(TAG, "showFloatAdvInstallView")
        floatWindowListener?.showAdvertiserInstall(context, advertiser)
            ?: TimeChecker.showDefaultFloatAdvertiserInstall(context, advertiser)
    }

    /**
     * Posts one advertiser operation for the configured offer wall; `position` is sent under the
     * `operation_status` key, and the response is returned unchanged.
     */
    suspend fun advertiserOperation(
        context: Context,
        advertiserId: Long,
        operationType: Int,
        position: Int
    ): NoDataResponse {
        val body = JSONObject().apply {
            try {
                put("offerwall_id", MetaSDK.initConfig.offerWallId)
                put("advertiser_id", advertiserId)
                put("operation_type", operationType)
                put("operation_status", position)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        LogUtil.d(TAG, "advertiserOperation, body: $body")
        val response = try {
            MetaServiceManager.getOfferWallService()?.advertiserOperation(body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON))
                ?: NoDataResponse().apply { message = "OfferWallService is null" }
        } catch (t: Throwable) {
            NoDataResponse().apply { exception = t }
        }
        LogUtil.d(TAG, "advertiserOperation, response: $response")
        return response
    }

    /**
     * Delivers a reward result: status listeners hear about it only when `result.isSuccess`, while
     * the `MetaLogger` listener gets every result, failures included.
     */
    fun callbackOfferReward(advertiser: MetaAdvertiser, offer: MetaOffer, result: MetaResult) {
        if (result.isSuccess) {
            if (!statusChangeListeners.isEmpty()) {
                for (listener in statusChangeListeners) {
                    listener.onOfferReward(advertiser, offer)
                }
            }
        }
        MetaLogger.getListener().onAdvertiserOfferReward(MetaSDK.context, advertiser, offer, result)
    }

    /**
     * Returns the cached ext info while it is fresh; for example, an entry stored 9 minutes ago is
     * returned, while one stored 11 minutes ago is removed and null is returned so the caller
     * requests again.
     */
    private fun getCachedExtInfo(offerId: Long): MetaOffer.ExtInfo? {
        extInfoCache[offerId]?.let {
            if (System.currentTimeMillis() - it.timestamp <= EXT_INFO_CACHE_DURATION) {
                return it.value
            } else {
                extInfoCache.remove(offerId)
            }
        }
        return null
    }
    
    /**
     * Persists the keep-playing summary on success: played count and times, total count, the
     * rewarding flag and the updated mark, plus the advertiser list when it is not empty.
     */
    private fun cacheOfferWallData(context: Context, response: Response<MetaOfferWall>) {
        if (!response.isSuccess) {
            return
        }
        response.data?.apply {
            CacheManager.apply {
                setTotalPlayedAdvCount(context, getTotalPlayedCount())
                setTotalPlayedAdvTimes(context, getTotalPlayedTimes())
                setOfferWallTotalCount(context, getTotalCount())
                setHasRewardingAdvertiser(context, hasRewardingAdvertiser())
                markKeepPlayingUpdated(context)
                // An empty or null list leaves the previously saved non-init list in place rather
                // than clearing it.
                advertiserList.takeIf { !it.isNullOrEmpty() }?.also {
                    saveNonInitAdvList(context, it)
                }
            }
        }
    }

    /**
     * On a successful offer wall response, strips installed and duplicate advertisers from the
     * response data and saves the remaining list only when the request asked for ongoing or
     * finished status.
     */
    private fun cacheNonInitAdvertisers(context: Context, response: Response<MetaOfferWall>, param: RequestOfferWallParam) {
        if (!response.isSuccess) {
            return
        }
        response.data?.apply {
            // The removed installed advertisers are returned so they can be tracked as already
            // present on the device before the list is deduplicated.
            val installedAdvertiserList = removeInstalledAdvertiser(context)
            MetaOfferWallTrack.trackAppExist(context, installedAdvertiserList)
            removeDuplicateAdvertiser()
            advertiserList.takeIf { !it.isNullOrEmpty() }?.also {
                // For example, status "ongoing,finished" saves the list, while an empty status or
                // "init" does not.
                val hasNonInitStatus = param.status.length > 0 &&
                        (param.status.contains("ongoing") ||
                                param.status.contains("finished"))
                LogUtil.d(TAG, "hasNonInitStatus: $hasNonInitStatus")
                if (hasNonInitStatus) {
                    CacheManager.saveNonInitAdvList(context, it)
                }
            }
        }
    }

    /**
     * Post-processes offer wall data in place for both the offer wall and keep-playing requests;
     * it runs even for failed responses, and when there is no data only the fraud report runs.
     */
    private fun processOfferWallResponse(context: Context, response: Response<MetaOfferWall>, param: RequestOfferWallParam, keepPlaying: Boolean) {
        val data = response.data
        // The fraud report runs before any data check, so it also fires with a null tracking id
        // when the request failed.
        MetaFraud.getInstance().reportFPInfo(context, data?.getRequestTrackingId())
        data?.apply {
            if (!MetaSDK.initConfig.supportForm) {
                // 不支持表单类型的，要过滤
                if (param.tag.isNotEmpty() && param.tag.lowercase(Locale.ROOT).contains("survey")) {
                    // Survey 分类中不过滤表单广告
                } else {
                    // With form support off, form advertisers are removed unless the tag contains
                    // "survey" in any case; for example, tag "Survey_Daily" keeps them and tag
                    // "games" removes them.
                    removeFormTypeAdvertiser()
                }
            }
            val hasNonInitStatus = param.status.contains("ongoing") ||
                    param.status.contains("finished")
            LogUtil.d(TAG, "keepPlaying: $keepPlaying, hasNonInitStatus: $hasNonInitStatus")
            // Active checks run for every keep-playing response, but for offer wall requests only
            // when the status asks for ongoing or finished advertisers.
            if (keepPlaying || hasNonInitStatus) {
                if (advertiserList.isNotEmpty()) {
                    checkActiveAdvertisers(context, advertiserList)
                }
            }
            // Pre-dealing and the first-open, usage and uninstall tracking all see the list after
            // form filtering.
            advertiserList.takeIf { !it.isNullOrEmpty() }?.also {
                PreDealAdvertiserHelper.preDealAdvertisers(context, it)
                MetaOfferWallTrack.run {
                    trackFirstOpenAll(context, it)
                    trackAppUsageAll(context, it)
                    trackUnInstallAll(context, it)
                }
            }
        }
    }

    /**
     * Marks the start of a keep-playing request with a fixed `keep_playing` message so its start
     * and end events can be paired.
     */
    private fun sendKeepPlayingStartEvent(context: Context) {
        val body = JSONObject()
        try {
            body.put("msg", "keep_playing")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        MetaEventManager.sendEvent(context, "offerwall_request_start", body)
    }

    /**
     * Reports the elapsed time since `startTime` together with the response code as the event's
     * second argument.
     */
    private fun sendKeepPlayingEndEvent(context: Context, startTime: Long, response: Response<MetaOfferWall>, requestTrackingId: String?) {
        val body = JSONObject()
        try {
            body.put("msg", "keep_playing")
            body.put("duration", System.currentTimeMillis() - startTime)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        MetaEventManager.sendEvent(context, "offerwall_request_end", response.code.toString(), body, requestTrackingId)
    }

    /**
     * Uses `param.status` as the message, so offer wall start events can be told apart by
     * requested status.
     */
    private fun sendOfferWallRequestStartEvent(context: Context, param: RequestOfferWallParam) {
        val body = JSONObject()
        try {
            body.put("msg", param.status)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        MetaEventManager.sendEvent(context, "offerwall_request_start", body)
    }

    /**
     * Includes the search key and duration; the event name switches to `search_end` when the
     * search key is not empty, matching the endpoint chosen in `requestOfferWall`.
     */
    private fun sendOfferWallRequestEndEvent(context: Context, param: RequestOfferWallParam, startTime: Long,
                                                response: Response<MetaOfferWall>, requestTrackingId: String?) {
        val body = JSONObject()
        try {
            body.put("msg", param.status)
            body.put("duration", System.currentTimeMillis() - startTime)
            body.put("search_key", param.searchKey)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        MetaEventManager.sendEvent(
            context,
            if (TextUtils.isEmpty(param.searchKey)) "offerwall_request_end" else "search_end",
            response.code.toString(), body, requestTrackingId
        )
    }

    /**
     * Builds an advertiser request from the finish event's offer wall, advertiser detail and
     * advertiser ids and runs its closure on the IO dispatcher.
     */
    private fun checkOfferStatus(offerEvent: MetaOfferFinish.Listener.OfferEvent) {
        LogUtil.d(TAG, "checkOfferStatus, offerEvent: $offerEvent")
        offerEvent.offerFinishEvent.let {
            val param = RequestAdvertiserParam().apply {
                offerWallId = it.offerWallId
                advertiserDetailId = it.advDetailId
                advertiserId = it.advId
            }
            GlobalScope.launch(Dispatchers.IO, block = MetaOfferWallManagerCheckOfferStatusClosure(param, it))
        }
    }

    /**
     * Fans out an installed advertiser, which may be null, to every registered status listener in
     * registration order.
     */
    fun notifyAdvertiserInstalled(advertiser: MetaAdvertiser?) {
        if (statusChangeListeners.isNotEmpty()) {
            for (listener in statusChangeListeners) {
                listener.onAdvertiserInstalled(advertiser)
            }
        }
    }

    /**
     * Internal to the module; tells every status listener that an offer of the advertiser
     * completed.
     */
    internal fun notifyOfferComplete(advertiser: MetaAdvertiser, offer: MetaOffer) {
        if (statusChangeListeners.isNotEmpty()) {
            for (listener in statusChangeListeners) {
                listener.onOfferComplete(advertiser, offer)
            }
        }
    }

    /**
     * Called only from `setOfferWallStyle`, so a style computed in `getOfferWallStyle` is never
     * broadcast.
     */
    private fun notifyOfferWallStyleChanged(style: Int) {
        if (statusChangeListeners.isNotEmpty()) {
            for (listener in statusChangeListeners) {
                listener.onOfferWallStyleChanged(style)
            }
        }
    }

    /**
     * Posts a prepared finish JSON directly to the service, unlike the overload that only caches
     * the event through DataFlyer.
     */
    suspend fun reportOfferFinish(obj: JSONObject): NoDataResponse {
        LogUtil.d(TAG, "reportOfferFinish: $obj")
        val response = try {
            MetaServiceManager.getOfferWallService()?.reportOfferFinish(obj.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON))
            ?: NoDataResponse().apply { message = "OfferWallService is null" }
        } catch (t: Throwable) {
            NoDataResponse().apply { exception = t }
        }
        LogUtil.d(TAG, "reportOfferFinish, response: $response")
        return response
    }

    /**
     * Joins tracking id, advertiser id and offer wall id into one string; for example, "r1", 23
     * and "w9" give "r123w9", and a null advertiser gives "".
     */
    private fun buildAdvertiserKey(advertiser: MetaAdvertiser?): String {
        return advertiser?.run {
            this.requestTrackingId + this.getId() + this.offerWallId
        } ?: ""
    }

    /**
     * Starts view-based impression tracking for an advertiser not yet recorded as shown; the
     * impression handling and `onImpression` are passed to the tracker in a closure.
     */
    fun trackAdvertiserShow(context: Context, advertiser: MetaAdvertiser, advertiserView: ViewGroup,
                                    onImpression: () -> Unit) {
        if (isAdvertiserShown(advertiser)) {
            return
        }
        LogUtil.d(TAG, "trackAdvertiserShow, advertiserName: ${advertiser.name}, advertiserId: ${advertiser.getId()}")

        // A new tracker is created for each call and bound to the given view.
        InteractionTracker().trackImpression(advertiserView,
            MetaOfferWallManagerTrackAdvertiserShowClosure(context, advertiser, onImpression))
    }

    /**
     * Only checks the key list; it does not take the lock used by `reportAdvertiserShow`.
     */
    private fun isAdvertiserShown(advertiser: MetaAdvertiser?): Boolean {
        return reportedAdvertiserKeys.contains(buildAdvertiserKey(advertiser))
    }

    /**
     * Null listeners are ignored and one already registered is not added twice, so each listener
     * is notified once per event.
     */
    fun registerOfferWallStatusChangeListener(listener: OfferWallStatusChangeListener?) {
        listener?.apply {
            if (!statusChangeListeners.contains(this)) {
                statusChangeListeners.add(this)
            }
        }
    }

    /**
     * Removing a listener that was never registered, or null, does nothing.
     */
    fun unRegisterOfferWallStatusChangeListener(listener: OfferWallStatusChangeListener?) {
        listener?.apply {
            statusChangeListeners.remove(this)
        }
    }

    /**
     * Wraps the event array under an `events` key and posts it; the `put` is outside a try, so a
     * `JSONException` from it propagates to the caller.
     */
    suspend fun reportEvent(events: JSONArray): NoDataResponse {
        val body = JSONObject()
        body.put("events", events)
        LogUtil.d(TAG, "reportEvent: $body")
        val response = try {
            MetaServiceManager.getOfferWallService()?.reportEvent(body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON))
                ?: NoDataResponse().apply { message = "OfferWallService is null" }
        } catch (t: Throwable) {
            NoDataResponse().apply { exception = t }
        }
        LogUtil.d(TAG, "reportEvent, response: $response")
        return response
    }

    /**
     * Posts the Gson JSON of a time event; the same validation as `reportOfferFinish` returns a
     * failed response with only a message, without any network call.
     */
    suspend fun reportOfferTime(context: Context, event: OfferFinishEvent): NoDataResponse {
        if (TextUtils.isEmpty(event.offerWallId) || event.offerId == 0L) {
            return NoDataResponse().apply {
                message = "reportOfferTime fail, offerWallId is empty or offerId is 0!"
            }
        }
        val json = Gson().toJson(event)
        LogUtil.d(TAG, "reportOfferTime: $json")
        val response = try {
            MetaServiceManager.getOfferWallService()?.reportOfferTime(json.toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON))
                ?: NoDataResponse().apply { message = "OfferWallService is null" }
        } catch (t: Throwable) {
            NoDataResponse().apply { exception = t }
        }
        LogUtil.d(TAG, "reportOfferTime, response: $response")
        return response
    }

    /**
     * Requests progress entries for one offer; the offer wall id is the caller's, not the
     * configured one.
     */
    suspend fun requestOfferProgress(
        context: Context,
        offerWallId: String,
        offerId: Long
    ): Response<ArrayList<MetaOfferProgress>> {
        val body = JSONObject()
        try {
            body.put("offerwall_id", offerWallId)
            body.put("offer_id", offerId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LogUtil.d(TAG, "requestOfferProgress, body: $body")
        val response = try {
            MetaServiceManager.getOfferWallService()?.requestOfferProgress(body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON))
            ?: Response<ArrayList<MetaOfferProgress>>().apply { message = "OfferWallService is null" }
        } catch (t: Throwable) {
            Response<ArrayList<MetaOfferProgress>>().apply { exception = t }
        }
        LogUtil.d(TAG, "requestOfferProgress, response: $response")
        return response
    }

    /**
     * Posts the partial search text with the configured offer wall id and returns associated words
     * unchanged.
     */
    suspend fun requestSearchAssociatedWords(
        context: Context,
        key: String
    ): Response<SearchAssociatedWords> {
        val body = JSONObject().apply {
            put("search_string", key)
            put("offerwall_id", MetaSDK.initConfig.offerWallId)
        }
        LogUtil.d(TAG, "requestSearchAssociatedWords, body: $body")
        val response = try {
            MetaServiceManager.getOfferWallService()?.requestSearchAssociatedWords(
                body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON)
            ) ?: Response<SearchAssociatedWords>().apply {
                message = "OfferWallService is null"
            }
        } catch (t: Throwable) {
            Response<SearchAssociatedWords>().apply { exception = t }
        }
        LogUtil.d(TAG, "requestSearchAssociatedWords, response: $response")
        return response
    }

    /**
     * Reuses the full offer wall parameter body, including the search key, for the suggest
     * endpoint.
     */
    suspend fun requestSearchSuggestList(
        context: Context,
        param: RequestOfferWallParam
    ): Response<SearchSuggest> {
        val body = param.toRequestBody()
        LogUtil.d(TAG, "requestSearchSuggestList, body: $body")
        val response = try {
            MetaServiceManager.getOfferWallService()?.requestSearchSuggestList(
                body.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON)
            ) ?: Response<SearchSuggest>().apply { message = "OfferWallService is null" }
        } catch (t: Throwable) {
            Response<SearchSuggest>().apply { exception = t }
        }
        LogUtil.d(TAG, "requestSearchSuggestList, response: $response")
        return response
    }

    /**
     * Read straight from `CacheManager`; no request is made.
     */
    fun getKeepPlayingAdvertiserCount(context: Context) =
        CacheManager.getKeepPlayingAdvertiserCount(context)

    /**
     * Sums usage only for active advertisers in the cached non-init list, each measured from its
     * install time; for example, two active advertisers with 60000 and 30000 give 90000, and an
     * empty list gives 0.
     */
    fun getKeepPlayingAdvertiserUseTime(context: Context): Long {
        var useTime: Long = 0
        CacheManager.getNonInitAdvList(context).forEach {
            if (it.hasActive()) {
                useTime += UseTimeDataManager.getInstance().getAppUsedTime(
                    context, it.packageName, it.getInstallTime(context)
                ).getUseTime()
            }
        }
        return useTime
    }

    /**
     * Both totals are the values stored by `cacheOfferWallData` after the last successful
     * keep-playing request.
     */
    fun getTotalPlayedAdvCount(context: Context) =
        CacheManager.getTotalPlayedAdvCount(context)

    fun getTotalPlayedAdvTimes(context: Context) =
        CacheManager.getTotalPlayedAdvTimes(context)

    /**
     * Only covers rewards claimed in this process through `receiveOfferReward`.
     */
    fun hasReceiveOfferReward(offerId: Long) = offerRewardIds.contains(offerId)


    interface RequestAdvertiserListener {
        fun onSuccess(advertiser: MetaAdvertiser)
        fun onFail(code: Int, message: String)
    }

    interface RequestOfferWallListener {
        fun onSuccess(offerWall: MetaOfferWall)
        fun onFail(code: Int, message: String)
    }

    interface RequestSearchWordsListener {
        fun onSuccess(searchWords: SearchWords?)
        fun onFail(code: Int, message: String)
    }

    interface RequestOfferExtInfoListener {
        fun onSuccess(extInfo: MetaOffer.ExtInfo?)
        fun onFail(error: MetaError)
    }

    interface RequestOfferRecordListener {
        fun onSuccess(record: MetaOfferRecord?)
        fun onFail(code: Int, message: String)
    }

    interface RequestOfferWallStatusListener {
        fun onSuccess(status: MetaOfferWall.Status?)
        fun onFail(code: Int, message: String)

    }

    /**
     * Callbacks fired by the notify methods and `callbackOfferReward`; implementations must be
     * registered through `registerOfferWallStatusChangeListener`.
     */
    interface OfferWallStatusChangeListener {
        fun onOfferWallStyleChanged(style: Int)

        fun onAdvertiserInstalled(advertiser: MetaAdvertiser?)

        fun onOfferComplete(advertiser: MetaAdvertiser?, offer: MetaOffer?)

        fun onOfferReward(advertiser: MetaAdvertiser?, offer: MetaOffer?)
    }


    interface StartAdvertiserListener {
        
        /**
         * Outcome passed to `StartAdvertiserListener`; only `isSuccess` is required, and the other
         * fields keep their defaults, such as code -1, unless a failing path fills them.
         */
        class Result(var isSuccess: Boolean) {
            var type: String = ""
            var code: Int = -1
            var message: String = ""
            var subMessage: String = ""
            var isNetworkConnected: Boolean = false
            var duration: Long = 0
            var url: String = ""
            var redirectCount: Int = 0
            var retryCount: Int = 0
            var secondToLastUrl: String = ""

            override fun toString(): String {
                return "{isSuccess=$isSuccess, type=$type, code=$code, message=$message, subMessage=$subMessage" +
                        ", duration=$duration, isNetworkConnected=$isNetworkConnected, url=$url" +
                        ", redirectCount=$redirectCount, retryCount=$retryCount, secondToLastUrl=$secondToLastUrl}"
            }
        }
        
        fun onFinish(result: Result?)
    }

    /**
     * Builder-style parameters for `requestAdvertiser`; each setter returns the same instance so
     * calls can be chained.
     */
    class RequestAdvertiserParam {
        @JvmField
        var offerWallId: String = ""
        @JvmField
        var advertiserDetailId: Long = 0
        @JvmField
        var advertiserId: Long = 0
        @JvmField
        var requestTrackingId: String? = ""
        @JvmField
        var iconSize: Int = 0

        fun setOfferWallId(offerWallId: String): RequestAdvertiserParam {
            this.offerWallId = offerWallId
            return this
        }

        fun setAdvertiserDetailId(advertiserDetailId: Long): RequestAdvertiserParam {
            this.advertiserDetailId = advertiserDetailId
            return this
        }

        fun setAdvertiserId(advertiserId: Long): RequestAdvertiserParam {
            this.advertiserId = advertiserId
            return this
        }

        fun setRequestTrackingId(requestTrackingId: String?): RequestAdvertiserParam {
            this.requestTrackingId = requestTrackingId
            return this
        }

        /**
         * A float size is truncated, not rounded; for example, 47.9f is stored as 47.
         */
        fun setIconSize(iconSize: Float) = apply {
            this.iconSize = iconSize.toInt()
        }

        fun setIconSize(iconSize: Int) = apply {
            this.iconSize = iconSize
        }

        /**
         * Maps fields to the service's JSON keys; `rt_id` is left out when the tracking id is
         * null, and `time_offer_ver` is always 2.
         */
        fun toRequestBody(): JSONObject {
            return JSONObject().apply {
                try {
                    put("offerwall_id", offerWallId)
                    put("adv_detail_id", advertiserDetailId)
                    put("advertiser_id", advertiserId)
                    requestTrackingId?.let {
                        put("rt_id", it)
                    }
                    put("time_offer_ver", 2)
                    put("req_icon_size", iconSize)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }

        override fun toString(): String {
            return "{offerWallId=$offerWallId, advertiserDetailId=$advertiserDetailId, advertiserId=$advertiserId" +
                    ", requestTrackingId=$requestTrackingId, iconSize=$iconSize}"
        }
    }

    /**
     * Builder-style parameters for offer wall, keep-playing and search suggest requests; an empty
     * offer wall id and a non-positive icon size are resolved when the body is built.
     */
    class RequestOfferWallParam {
        @JvmField
        var offerWallId: String = ""
        @JvmField
        var status: String = ""
        @JvmField
        var offset: Int = 0
        @JvmField
        var count: Int = 0
        @JvmField
        var tag: String = ""
        @JvmField
        var genre: String = ""
        @JvmField
        var searchKey: String = ""
        @JvmField
        var isFilterSignInAd: Boolean = false
        @JvmField
        var requestTrackingId: String? = ""
        @JvmField
        var source: String = ""
        @JvmField
        var iconSize: Int = 0

        /**
         * Truncates like the advertiser parameter; 31.6f becomes 31.
         */
        fun setIconSize(iconSize: Float): RequestOfferWallParam {
            this.iconSize = iconSize.toInt()
            return this
        }

        fun setIconSize(iconSize: Int): RequestOfferWallParam {
            this.iconSize = iconSize
            return this
        }

        /**
         * A size of 0 or less falls back to the advertiser detail icon dimension from resources,
         * or 0 when `MetaSDK.context` is null; for example, -1 becomes that dimension converted to
         * an int.
         */
        fun resolveIconSize(): Int {
            var size = iconSize
            if (size <= 0) {
                size = 0
                MetaSDK.context?.apply {
                    resources?.apply {
                        size = getDimension(R.dimen.meta_sdk_adv_detail_view_icon_real).toInt()
                    }
                }
            }
            return size
        }

        fun setOfferWallId(offerWallId: String): RequestOfferWallParam {
            this.offerWallId = offerWallId
            return this
        }

        /**
         * An empty id resolves to the configured offer wall id, so callers that never set it query
         * the default wall.
         */
        fun resolveOfferWallId(): String {
            return offerWallId.ifEmpty { MetaSDK.initConfig.offerWallId }
        }

        fun setStatus(status: String): RequestOfferWallParam {
            this.status = status
            return this
        }

        fun setOffset(offset: Int): RequestOfferWallParam {
            this.offset = offset
            return this
        }

        fun setCount(count: Int): RequestOfferWallParam {
            this.count = count
            return this
        }

        fun setTag(tag: String): RequestOfferWallParam {
            this.tag = tag
            return this
        }

        fun setGenre(genre: String): RequestOfferWallParam {
            this.genre = genre
            return this
        }

        fun setSearchKey(searchKey: String): RequestOfferWallParam {
            this.searchKey = searchKey
            return this
        }

        fun setIsFilterSignInAd(isFilterSignInAd: Boolean): RequestOfferWallParam {
            this.isFilterSignInAd = isFilterSignInAd
            return this
        }

        fun setRequestTrackingId(requestTrackingId: String?): RequestOfferWallParam {
            this.requestTrackingId = requestTrackingId
            return this
        }

        fun setSource(source: String): RequestOfferWallParam {
            this.source = source
            return this
        }

        /**
         * Builds the request body with resolved id and icon size; `count` is sent only when
         * positive, so a count of 0 leaves the page size to the server.
         */
        fun toRequestBody(): JSONObject {
            return JSONObject().apply {
                try {
                    put("offerwall_id", resolveOfferWallId())
                    put("status", status)
                    put("offset", offset)
                    count.takeIf { it > 0 }?.let {
                        put("count", it)
                    }
                    put("tag", tag)
                    put("genre", genre)
                    put("search_string", searchKey)
                    // Android's `JSONObject.put` removes the key for a null value, so a null
                    // tracking id drops `rt_id` from the body.
                    put("rt_id", requestTrackingId)
                    put("ast", "1,2,3")
                    put("time_offer_ver", 2)
                    put("req_source", source)
                    put("req_icon_size", resolveIconSize())
                    // The boolean is sent as 1 or 0.
                    put("filter_sign_in", if (isFilterSignInAd) 1 else 0)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }

        /**
         * Shows the resolved offer wall id and icon size, so logs show the values actually sent.
         */
        override fun toString(): String {
            return "{offerWallId=${resolveOfferWallId()}, status=$status, offset=$offset, count=$count, tag=$tag" +
                    ", genre=$genre, searchKey=$searchKey, isFilterSignInAd=$isFilterSignInAd, requestTrackingId=$requestTrackingId" +
                    ", source=$source, iconSize=${resolveIconSize()}}"
        }
    }

    object RequestSource {
        const val Auto = "auto"         // 自动拉取
        const val Manually = "man"      // 手动拉取
    }
    
    /**
     * Parameters for `requestOfferRecord`; unlike the offer wall parameters, these fields are
     * plain properties with no setters or fallbacks.
     */
    class RequestOfferRecordParam {
        var offerWallId: String = ""
        var advertiserId: Long = 0
        var category: String = ""
        var offset: Int = 0
        var count: Int = 0

        /**
         * `advertiser_id` is omitted when it is 0, while `count` is always sent, even when 0.
         */
        fun toRequestBody(): JSONObject {
            return JSONObject().apply {
                try {
                    put("offerwall_id", offerWallId)
                    if (advertiserId != 0L) {
                        put("advertiser_id", advertiserId)
                    }
                    put("category", category)
                    put("offset", offset)
                    put("count", count)
                    put("time_offer_ver", 2)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }

        override fun toString(): String {
            return "{offerWallId=$offerWallId, advertiserId=$advertiserId, category=$category, offset=$offset, count=$count}"
        }
    }

    /**
     * Host-supplied views for the float window states; only `showAdvertiserInstall` is called in
     * this object, with `TimeChecker` as the fallback.
     */
    interface FloatWindowListener {
        fun showAdvertiserInstall(context: Context?, advertiser: MetaAdvertiser?)
        fun showTimingFail(context: Context?, advertiser: MetaAdvertiser?)
        fun showPlayedTime(context: Context?, advertiser: MetaAdvertiser?, offer: MetaOffer?, useTime: Long)
        fun showStartTiming(context: Context?, advertiser: MetaAdvertiser?)
        fun showOfferFinish(context: Context?, advertiser: MetaAdvertiser?, offer: MetaOffer?)
    }

    /**
     * Declared after its accessors but still a plain property of the object; it is null until
     * `setFloatWindowListener` is called.
     */
    private var floatWindowListener: FloatWindowListener? = null

    /**
     * Returns the object itself, so Java callers can write `getInstance()` and reach the same
     * singleton as Kotlin code.
     */
    @JvmStatic
    fun getInstance(): MetaOfferWallManager {
        return this
    }

}
