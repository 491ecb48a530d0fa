/*
 * Manages the SDK's user account and privilege state: it registers and cancels users, fetches user
 * info, value and privilege data from the user web service, and keeps results in CacheManager plus
 * in-memory copies. Each suspend API builds a JSON body, posts it through
 * MetaServiceManager.getUserService(), and turns a thrown error or a missing service into a local
 * response object instead of throwing. Successful registration and privilege calls write to
 * CacheManager and then null the matching in-memory field, so the next getter rereads the cache.
 * The listener overloads start the same work on Dispatchers.IO in GlobalScope through closure
 * objects, and user info strings are kept in a lazily built DataFlyer.
 */
package com.app.meta.sdk.api.user

import android.content.Context
import android.text.TextUtils
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.api.common.MetaError
import com.app.meta.sdk.api.event.MetaEventManager
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager
import com.app.meta.sdk.core.cache.CacheCleaner.AccountCacheHelper
import com.app.meta.sdk.core.cache.CacheManager
import com.app.meta.sdk.core.dataflyer.api.DataFlyer
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.meta.webservice.MetaServiceManager
import com.app.meta.sdk.core.meta.webservice.WebServiceConstants
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse
import com.app.meta.sdk.core.meta.webservice.response.Response
import com.app.meta.sdk.core.meta.webservice.response.StringResponse
import com.app.meta.sdk.core.util.AegisUtil
import com.app.meta.sdk.core.util.AppUtil
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.richox.user.CancelUserListener
import com.app.meta.sdk.richox.user.RichOXUserManager
import com.google.gson.Gson
import com.meta.fraud.sdk.util.InfoGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Shared state is currentUser, currentPrivilege and the lazy DataFlyer; the two fields are filled
 * and cleared under synchronized(this).
 */
object MetaUserManager {
    private const val TAG = "MetaUserManager"

    // --------------------------------------------------------------------------------------------
    // Instance
    // --------------------------------------------------------------------------------------------

    @JvmStatic
    fun getInstance(): MetaUserManager {
        // Returns the Kotlin object itself, so Java callers using getInstance() and Kotlin callers
        // share the one instance.
        return this
    }

    /**
     * Built on first access to cache rather than when the object loads, so MetaSDK.context must be
     * set by then; Kotlin's default lazy mode is synchronized, so only one DataFlyer is created.
     */
    private val cacheLazy by lazy {
        createCache()
    }

    /**
     * Initializes the DataFlyer with the SDK-wide MetaSDK.context, not with any caller's context.
     */
    private fun createCache(): DataFlyer {
        val dataFlyer = DataFlyer(Product.Meta_User_Info)
        dataFlyer.init(MetaSDK.context)
        return dataFlyer
    }

    /**
     * Reading this property is what triggers creation of the DataFlyer on first use.
     */
    val cache: DataFlyer
        get() = cacheLazy

    // --------------------------------------------------------------------------------------------
    // Current user and privilege
    // --------------------------------------------------------------------------------------------

    private var currentUser: MetaUser? = null
    /**
     * Both fields are in-memory copies of cached data; null means not loaded, and the getters
     * reload from CacheManager on the next read.
     */
    private var currentPrivilege: MetaUserPrivilege? = null

    /**
     * Called right after savePrivilege so the next getPrivilege picks up the newly cached value
     * instead of the old copy.
     */
    fun clearPrivilege() {
        synchronized(this) {
            currentPrivilege = null
        }
    }

    /**
     * Drops only the in-memory copy; the cached response JSON stays, so getUser rebuilds the user
     * from it on the next call.
     */
    fun clearUser() {
        synchronized(this) {
            currentUser = null
        }
    }

    /**
     * Returns null when no privilege is cached or the privilege has no current level config.
     */
    fun getCurrentPrivilegeConfig(context: Context): MetaUserPrivilege.Config? {
        val userPrivilege = getPrivilege(context)
        return userPrivilege?.currentLevelConfig
    }

    /**
     * Lazy load under the lock: the first call reads CacheManager, later calls return the stored
     * object until clearPrivilege resets it. If the cache holds nothing, the field stays null and
     * every call asks the cache again.
     */
    fun getPrivilege(context: Context): MetaUserPrivilege? {
        synchronized(this) {
            if (currentPrivilege == null) {
                currentPrivilege = CacheManager.getPrivilege(context)
            }
            return currentPrivilege
        }
    }

    /**
     * Takes the first config whose assetRatio equals the argument exactly; with Float equality
     * 0.5f matches only 0.5f, not a computed 0.49999f. Returns null when nothing matches or no
     * privilege is loaded.
     */
    fun getPrivilegeConfig(context: Context, assetRatio: Float): MetaUserPrivilege.Config? {
        val userPrivilege = getPrivilege(context)
        return userPrivilege?.configList?.firstOrNull {
            it.assetRatio == assetRatio
        }
    }

    /**
     * The fast path reads currentUser without the lock; on a miss it parses the cached response
     * JSON. Only a successful response with non-null data is kept, while an empty cache, a failed
     * response or null data returns null and leaves currentUser unset, so the next call tries
     * again.
     */
    fun getUser(context: Context): MetaUser? {
        var user: MetaUser? = currentUser
        if (user != null) return user
        synchronized(this) {
            val str = CacheManager.getUserResponseJson(context)
            LogUtil.d(TAG, "getUser, cacheResponse: $str")
            if (!TextUtils.isEmpty(str)) {
                // The closure instance supplies the generic Response<MetaUser> type to Gson
                // through its type property.
                val response: Response<MetaUser> =
                    Gson().fromJson(str, MetaUserManagerGetUserResponseClosure1x1().type)
                if (response.isSuccess && response.data != null) {
                    user = response.data as MetaUser
                    currentUser = user
                    return user
                }
            }
            return null
        }
    }

    /**
     * True only when a privilege is loaded and its isEnableStatus flag is set; with no cached
     * privilege the result is false.
     */
    fun isPrivilegeEnable(context: Context): Boolean {
        val userPrivilege = getPrivilege(context)
        return userPrivilege != null && userPrivilege.isEnableStatus
    }

    // --------------------------------------------------------------------------------------------
    // Init
    // --------------------------------------------------------------------------------------------

    fun init(context: Context) {
        // Reading cache creates the DataFlyer if needed, which already runs init with
        // MetaSDK.context, and then init runs again here with the given context.
        cache.init(context)
    }

    // --------------------------------------------------------------------------------------------
    // API
    // --------------------------------------------------------------------------------------------

    // region Coroutines
    suspend fun cancelUser(
        context: Context,
        userId: String,
        partnerUserId: String
    ): NoDataResponse {
        LogUtil.d(TAG, "cancelUser")

        // Both ids are required; if either is empty a failure response with a message is returned
        // and no request is sent.
        if (userId.isEmpty() || partnerUserId.isEmpty()) {
            return NoDataResponse().apply {
                message = "User id is empty"
            }
        }

        val jObj = JSONObject()
        // A failure while putting is only printed; the request still goes out with whatever fields
        // were added.
        try {
            jObj.put("user_id", userId)
            jObj.put("partner_user_id", partnerUserId)
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        LogUtil.d(TAG, "cancelUser, request: $jObj")

        // Three outcomes feed one value: the service response, a response carrying the caught
        // exception, or, when the try yields null because getUserService() returned null, a
        // response with a message.
        val response = try {
            MetaServiceManager.getUserService()?.let { service ->
                service.cancelUser(
                    jObj.toString().toRequestBody(WebServiceConstants.CONTENT_TYPE_JSON)
                )
            }
        } catch (e: Exception) {
            NoDataResponse().apply { exception = e }
        } ?: NoDataResponse().apply {
            message = "UserService is null"
        }

        LogUtil.d(TAG, "cancelUser, response: $response")

        // Invalidate local cache info
        if (response.isSuccess) {
            // Only a successful cancel clears the SDK cache through MetaSDK; a failed call leaves
            // local data untouched.
            MetaSDK.instance.clearCache(context)
        }

        return response
    }

    suspend fun getUserInfo(context: Context): Response<MetaUserInfo> {
        LogUtil.d(TAG, "getUserInfo")

        // Sends an empty JSON object as the body; the result is only logged and returned, and
        // nothing is cached from it.
        val response = try {
            MetaServiceManager.getUserService()?.let { service ->
                val jObj = JSONObject()
                service.getUserInfo(jObj.toString().toRequestBody(WebServiceConstants.CONTENT_TYPE_JSON))
            }
        } catch (t: Throwable) {
            Response<MetaUserInfo>().apply {
                exception = t
            }
        } ?: Response<MetaUserInfo>().apply {
            message = "UserService is null"
        }

        LogUtil.d(TAG, "getUserInfo, response: $response")

        return response
    }

    suspend fun registerUser(context: Context, partnerUserId: String): Response<MetaUser> {
        // A user found by getUser short-circuits with code 0 and that user, with no network call
        // and no register events.
        val registeredUser = getUser(context)
        if (registeredUser != null) {
            LogUtil.d(TAG, "registerUser: has registered before")
            return Response<MetaUser>().apply {
                code = 0
                data = registeredUser
            }
        }

        // Send start event
        MetaEventManager.sendEvent(context, "register_start")

        // Taken after the start event so that the duration in register_end covers body building,
        // the network call and the cache writes.
        val startRegisterTime = System.currentTimeMillis()

        val requestObj = JSONObject()
        try {
            requestObj.put("partner_user_id", partnerUserId)
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        LogUtil.d(TAG, "registerUser: request: $requestObj")

        val httpResponse = try {
            MetaServiceManager.getUserService()?.let { service ->
                val jsonBody =
                    requestObj.toString().toRequestBody(WebServiceConstants.CONTENT_TYPE_JSON)
                service.registerPartnerUser(jsonBody)
            }
        } catch (t: Throwable) {
            Response<MetaUser>().apply {
                exception = t
            }
        } ?: Response<MetaUser>().apply {
            message = "UserService is null"
        }

        LogUtil.d(TAG, "registerUser, response: $httpResponse")

        // On success the user and partner id are saved only when the returned userId is non-empty;
        // on failure both the CacheManager user and the RichOXUserManager user are cleared.
        if (httpResponse.isSuccess) {
            if ((httpResponse.data as MetaUser).userId.isNotEmpty()) {
                CacheManager.saveUser(context, httpResponse)
                CacheManager.savePartnerUserId(context, partnerUserId)
            }
        } else {
            CacheManager.clearUser(context)
            RichOXUserManager.getInstance().clearUser()
        }

        // Send end event
        val jsonObject = JSONObject()
        try {
            jsonObject.put(
                "duration",
                System.currentTimeMillis() - startRegisterTime
            )
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        MetaEventManager.sendEvent(context, "register_end", httpResponse.code, jsonObject)

        return httpResponse
    }

    suspend fun registerUser(context: Context, param: RegisterUserParam): Response<MetaUser> {
        LogUtil.d(TAG, "registerUser, param: ${param}")

        // Unless isForceUpdate is set, an existing user is reused only when getUser finds one and
        // both MetaUser.getAegisId and MetaUser.getShuMengId are non-empty; if either is missing,
        // a new registration runs.
        if (param.isForceUpdate) {
            LogUtil.d(TAG, "registerUser, forceUpdate")
        } else {
            val registeredUser = getUser(context)
            if (registeredUser != null && MetaUser.getAegisId(context).isNotEmpty()) {
                val shumengId = MetaUser.getShuMengId(context)
                if (!shumengId.isNullOrEmpty()) {
                    LogUtil.d(TAG, "registerUser: has registered before")
                    return Response<MetaUser>().apply {
                        code = 0
                        data = registeredUser
                    }
                }
            }
        }

        // Send start event
        MetaEventManager.sendEvent(context, "register_start")

        val startRegisterTime = System.currentTimeMillis()

        // Body fields are sm_id from the param, device_info copied from
        // InfoGenerator.generateFPInfo, and installed_ts from the first install time. All sit in
        // one try, so an error in one step skips the later fields, but the request is still sent.
        val requestObj = JSONObject()
        try {
            val shumengId = param.shuMengId
            requestObj.put(
                "sm_id",
                shumengId
            )
            // The param's id is stored in AccountCacheHelper before the request, so it stays
            // stored even if registration then fails.
            if (!shumengId.isNullOrEmpty()) {
                AccountCacheHelper.saveShuMengId(context, shumengId)
            }
            val deviceInfo = JSONObject()
            // Each entry of the generated map is copied into a JSONObject so that it nests as an
            // object inside the body.
            InfoGenerator.generateFPInfo(context).apply {
                keys.forEach { str ->
                    deviceInfo.put(str, this[str])
                }
            }
            requestObj.put(
                "device_info",
                deviceInfo
            )
            val installedTs: Long = AppUtil.getFirstInstallTime(context)
            requestObj.put("installed_ts", installedTs)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        LogUtil.d(TAG, "registerUser, request: $requestObj")

        // Read before the call and written to CacheManager only when registration succeeds.
        val scene = MetaSDK.initConfig.mediaSource
        val httpResponse = try {
            MetaServiceManager.getUserService()?.let { service ->
                val jsonBody =
                    requestObj.toString().toRequestBody(WebServiceConstants.CONTENT_TYPE_JSON)
                service.registerUser(jsonBody)
            }
        } catch (t: Throwable) {
            Response<MetaUser>().apply {
                exception = t
            }
        } ?: Response<MetaUser>().apply {
            message = "UserService is null"
        }

        LogUtil.d(TAG, "registerUser, response: $httpResponse")

        // Success here needs a non-empty userId. Writes run in order: media source, user, the full
        // response JSON that getUser parses, the partner id returned by the server, and the Aegis
        // id; clearUser comes last so the next getUser reparses the new JSON.
        if (httpResponse.isSuccess && (httpResponse.data as MetaUser).userId.isNotEmpty()) {
            CacheManager.saveMediaSource(context, scene)
            CacheManager.saveUser(context, httpResponse)
            CacheManager.saveUserResponseJson(context, Gson().toJson(httpResponse))
            CacheManager.savePartnerUserId(context, (httpResponse.data as MetaUser).partnerUserId)
            AccountCacheHelper.saveAegisId(context, MetaUser.getAegisId(context))
            clearUser()
        }

        // Send end event
        val jsonObject = JSONObject()
        try {
            jsonObject.put(
                "duration",
                System.currentTimeMillis() - startRegisterTime
            )
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        MetaEventManager.sendEvent(context, "register_end", httpResponse.code, jsonObject)

        return httpResponse
    }

    suspend fun requestPrivilege(context: Context): Response<MetaUserPrivilege> {
        LogUtil.d(TAG, "requestPrivilege")

        // Posts an empty JSON body; on success the returned privilege is cached and the in-memory
        // copy cleared so getPrivilege reloads it.
        val response = try {
            MetaServiceManager.getUserService()?.let { service ->
                val jsonString = JSONObject()
                service.requestPrivilege(jsonString.toString().toRequestBody(WebServiceConstants.CONTENT_TYPE_JSON))
            }
        } catch (t: Throwable) {
            Response<MetaUserPrivilege>().apply {
                exception = t
            }
        } ?: Response<MetaUserPrivilege>().apply {
            message = "UserService is null"
        }

        LogUtil.d(TAG, "requestPrivilege, response: $response")

        // Save valid data into cache
        if (response.isSuccess) {
            CacheManager.savePrivilege(context, response.data as MetaUserPrivilege)
            clearPrivilege()
        }

        return response
    }

    /**
     * Zeros mean no time range, because the overload below leaves out any timestamp that is not
     * positive.
     */
    suspend fun requestUserValue(context: Context): Response<MetaUserValue> {
        return requestUserValue(context, 0L, 0L)
    }

    suspend fun requestUserValue(
        context: Context,
        startTimestamp: Long,
        endTimestamp: Long
    ): Response<MetaUserValue> {
        val metaUId = PlayWellUserManager.getInstance().getAppMetaUId(context)
        LogUtil.d(TAG, "requestUserValue, metaUId: $metaUId")
        // A null or empty id from PlayWellUserManager returns a failure response with a message
        // before any request is built.
        if (TextUtils.isEmpty(metaUId)) {
            return Response<MetaUserValue>().apply {
                message = "MetaUId is null"
            }
        }

        val requestObj = JSONObject()
        try {
            // Only positive timestamps are sent, e.g. a start of 0 and an end of 5000 gives the
            // body {"end_time":5000}, and two zeros give an empty object.
            if (startTimestamp > 0) {
                requestObj.put("start_time", startTimestamp)
            }
            if (endTimestamp > 0) {
                requestObj.put("end_time", endTimestamp)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        LogUtil.d(TAG, "requestUserValue, request: $requestObj")

        val response = try {
            MetaServiceManager.getUserService()?.let { service ->
                val jsonBody =
                    requestObj.toString().toRequestBody(WebServiceConstants.CONTENT_TYPE_JSON)
                service.requestUserValue(jsonBody)
            }
        } catch (t: Throwable) {
            Response<MetaUserValue>().apply {
                exception = t
            }
        } ?: Response<MetaUserValue>().apply {
            message = "UserService is null"
        }

        LogUtil.d(TAG, "requestUserValue, response: $response")

        return response
    }

    /**
     * Takes the user id as an argument and returns the raw StringResponse; an empty id is sent as
     * is, with no local check and no caching.
     */
    suspend fun requestUserValueLastWeek(context: Context, userId: String): StringResponse {
        val requestObj = JSONObject()
        try {
            requestObj.put("user_id", userId)
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        LogUtil.d(TAG, "requestUserValueLastWeek, request: $requestObj")

        val response = try {
            MetaServiceManager.getUserService()?.let { service ->
                val jsonBody =
                    requestObj.toString().toRequestBody(WebServiceConstants.CONTENT_TYPE_JSON)
                service.requestUserValueLastWeek(jsonBody)
            }
        } catch (t: Throwable) {
            StringResponse().apply {
                exception = t
            }
        } ?: StringResponse().apply {
            message = "UserService is null"
        }

        LogUtil.d(TAG, "requestUserValueLastWeek, response: $response")

        return response
    }

    suspend fun setPrivilege(context: Context, param: SetPrivilegeParam): Response<MetaUserPrivilege> {
        LogUtil.d(TAG, "setPrivilege, param: ${param}")

        val requestObj = JSONObject()
        try {
            // The param's level and validTime go out as level and valid_ms; on success the
            // returned privilege replaces the cached one, just as in requestPrivilege.
            requestObj.put("level", param.level)
            requestObj.put("valid_ms", param.validTime)
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        LogUtil.d(TAG, "setPrivilege, request: $requestObj")

        val response = try {
            MetaServiceManager.getUserService()?.let { service ->
                val jsonBody =
                    requestObj.toString().toRequestBody(WebServiceConstants.CONTENT_TYPE_JSON)
                service.setPrivilege(jsonBody)
            }
        } catch (t: Throwable) {
            Response<MetaUserPrivilege>().apply {
                exception = t
            }
        } ?: Response<MetaUserPrivilege>().apply {
            message = "UserService is null"
        }

        LogUtil.d(TAG, "setPrivilege, response: $response")

        // If succeed, make valid data as cache
        if (response.isSuccess) {
            CacheManager.savePrivilege(context, response.data as MetaUserPrivilege)
            clearPrivilege()
        }

        return response
    }

    fun setUserInfo(context: Context, userInfo: MetaUserInfo) {
        // Serializes with toJsonString and hands off to the String overload.
        return setUserInfo(context, userInfo.toJsonString())
    }

    /**
     * Only writes the string to the local DataFlyer; nothing is sent to the server here, as
     * setUserInfoToServer does the network part.
     */
    fun setUserInfo(context: Context, requestBody: String) {
        LogUtil.d(TAG, "setUserInfo, cache: $requestBody")
        cache.cache(requestBody)
    }

    /**
     * Sends the string unchanged as the JSON body and caches nothing; the log lines use the
     * setUserInfo label.
     */
    suspend fun setUserInfoToServer(context: Context, requestBody: String): NoDataResponse {
        LogUtil.d(TAG, "setUserInfo, request: $requestBody")

        val response = try {
            MetaServiceManager.getUserService()?.let { service ->
                val jsonBody =
                    requestBody.toRequestBody(WebServiceConstants.CONTENT_TYPE_JSON)
                service.setUserInfo(jsonBody)
            }
        } catch (t: Throwable) {
            NoDataResponse().apply {
                exception = t
            }
        } ?: NoDataResponse().apply {
            message = "UserService is null"
        }

        LogUtil.d(TAG, "setUserInfo, response: $response")

        return response
    }

    suspend fun updateDeviceInfo(context: Context): NoDataResponse {
        // Runs AegisUtil.updateAegisNetCode before the body is built, then sends ag_id, sm_id and
        // the device info map. A failure while building skips the remaining fields, but the
        // request is still sent.
        AegisUtil.updateAegisNetCode(context)
        val jObj = JSONObject()
        try {
            jObj.put(
                "ag_id",
                MetaUser.getAegisId(context)
            )
            jObj.put(
                "sm_id",
                MetaUser.getShuMengId(context)
            )
            val deviceInfo = JSONObject()
            InfoGenerator.generateFPInfo(context).apply {
                keys.forEach { str ->
                    deviceInfo.put(str, this[str])
                }
            }
            jObj.put(
                "device_info",
                deviceInfo
            )
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        LogUtil.d(TAG, "updateDeviceInfo, request: $jObj")

        val response = try {
            MetaServiceManager.getUserService()?.let { service ->
                val jsonBody = jObj.toString().toRequestBody(
                    contentType = WebServiceConstants.CONTENT_TYPE_JSON
                )
                service.updateDeviceInfo(jsonBody)
            }
        } catch (t: Throwable) {
            NoDataResponse().apply {
                exception = t
            }
        } ?: NoDataResponse().apply {
            message = "UserService is null"
        }

        LogUtil.d(TAG, "updateDeviceInfo, response: $response")

        return response
    }
    // endregion

    // region Callback
    fun cancelUser(
        context: Context,
        userId: String,
        partnerUserId: String,
        listener: CancelUserListener
    ) {
        // Returns at once: the work runs on Dispatchers.IO in GlobalScope, and the closure object
        // holds the arguments and listener. The job is tied to no lifecycle, so it keeps running
        // after the caller is gone.
        GlobalScope.launch(
            Dispatchers.IO,
            block = MetaUserManagerCancelUserClosure(context, userId, partnerUserId, listener)
        )
    }

    fun getUserInfo(
        context: Context,
        listener: GetUserInfoListener
    ) {
        // Same launch pattern as cancelUser; the closure receives the context and the listener.
        GlobalScope.launch(
            Dispatchers.IO,
            block = MetaUserManagerGetUserInfoClosure(context, listener)
        )
    }

    fun requestPrivilege(context: Context, listener: RequestPrivilegeListener) {
        // Launches on Dispatchers.IO in GlobalScope and returns immediately; the caller gets no
        // job handle.
        GlobalScope.launch(
            Dispatchers.IO,
            block = MetaUserManagerRequestPrivilegeClosure(context, listener)
        )
    }

    fun requestUserValue(context: Context, listener: UserValueListener) {
        // Passes zeros for both timestamps, the same no-range default as the suspend overload.
        return requestUserValue(context, 0L, 0L, listener);
    }

    fun requestUserValue(
        context: Context,
        startTimestamp: Long,
        endTimestamp: Long,
        listener: UserValueListener
    ) {
        // The timestamps pass unchanged to the closure along with the listener.
        GlobalScope.launch(
            Dispatchers.IO,
            block = MetaUserManagerRequestUserValueClosure(context, startTimestamp, endTimestamp, listener)
        )
    }

    fun setPrivilege(context: Context, param: SetPrivilegeParam, listener: SetPrivilegeListener) {
        // The param object is handed to the closure as given, so changing it before the launched
        // work reads it changes what may be sent.
        GlobalScope.launch(
            Dispatchers.IO,
            block = MetaUserManagerSetPrivilegeClosure(context, param, listener)
        )
    }

    fun setUserInfo(context: Context, userInfo: MetaUserInfo, listener: SetUserInfoListener) {
        // Serializes with toJsonString and delegates to the String overload with the same
        // listener.
        setUserInfo(context, userInfo.toJsonString(), listener)
    }

    fun setUserInfo(context: Context, requestBody: String, listener: SetUserInfoListener) {
        // The request string goes to the closure as given; this overload launches work, while the
        // two-argument setUserInfo only caches locally.
        GlobalScope.launch(
            Dispatchers.IO,
            block = MetaUserManagerSetUserInfoClosure(context, requestBody, listener)
        )
    }

    fun updateDeviceInfo(context: Context, listener: UpdateDeviceInfoListener) {
        // Launches on Dispatchers.IO in GlobalScope; the closure gets only the context and the
        // listener.
        GlobalScope.launch(
            Dispatchers.IO,
            block = MetaUserManagerUpdateDeviceInfoClosure(context, listener)
        )
    }
    // endregion

    // --------------------------------------------------------------------------------------------
    // Params and Callbacks
    // --------------------------------------------------------------------------------------------

    class RegisterUserParam {
        /**
         * Defaults to an empty string; a null or empty value skips
         * AccountCacheHelper.saveShuMengId.
         */
        var shuMengId: String? = ""
        /**
         * When true, registerUser skips the cached-user check and always calls the service.
         */
        var isForceUpdate: Boolean = false

        override fun toString(): String {
            return "RegisterUserParam{" +
                    "shuMengId=" + shuMengId +
                    ", isForceUpdate=" + isForceUpdate +
                    "}"
        }
    }

    class SetPrivilegeParam {
        /**
         * Sent as level and valid_ms; the zero defaults are sent as they are, since nothing checks
         * them.
         */
        var level: Int = 0
        var validTime: Long = 0

        override fun toString(): String {
            return "SetPrivilegeParam{" +
                    "level=" + level +
                    ", validTime=" + validTime +
                    "}"
        }
    }

    /**
     * The failure callbacks differ: this, SetUserInfoListener and UserValueListener get a code and
     * message, while the privilege and device info listeners get a MetaError.
     */
    interface GetUserInfoListener {
        fun onSuccess(userInfo: MetaUserInfo)
        fun onFail(code: Int, message: String)
    }

    interface RequestPrivilegeListener {
        fun onSuccess(userPrivilege: MetaUserPrivilege)
        fun onFail(error: MetaError)
    }

    interface SetPrivilegeListener {
        fun onSuccess(userPrivilege: MetaUserPrivilege)
        fun onFail(error: MetaError)
    }

    interface SetUserInfoListener {
        fun onSuccess()
        fun onFail(code: Int, message: String)
    }

    interface UpdateDeviceInfoListener {
        fun onSuccess()
        fun onFail(error: MetaError)
    }

    interface UserValueListener {
        /**
         * onSuccess receives a Float, not the MetaUserValue that the suspend overload returns.
         */
        fun onSuccess(userValue: Float)
        fun onFail(code: Int, message: String)
    }
}
