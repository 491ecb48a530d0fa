/*
 * Handles registration of a PlayWell user and the user's custom info.
 * registerUserWhenUserIdNotExist picks guest or Google login from the stored login type, and uses
 * two flags so only one registration runs at a time and none runs after a success.
 * updateCustomInfo writes custom info to the locally saved user info and to a lazily created
 * DataFlyer cache. updateCustomInfoToServer posts custom info as JSON through the registered
 * service and returns a NoDataResponse, building one itself when the call fails.
 */
package com.app.meta.sdk.api.user.playwell

import android.content.Context
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.core.cache.CacheManager
import com.app.meta.sdk.core.dataflyer.api.DataFlyer
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.meta.webservice.WebServiceConstants
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.playwell.user.CustomInfoService
import com.app.meta.sdk.playwell.webservice.ApiServiceRegistry
import com.app.meta.sdk.ui.login.LoginResult
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object PlayWellUserManagerKt {
    private const val TAG = "PlayWellUserManagerKt"

    // Guards against starting a second registration while one is running or already succeeded
    private var registerting = false

    /**
     * Set only by the success callback; once it is true, every later call returns at once for the
     * life of the process.
     */
    private var registered = false

    fun registerUserWhenUserIdNotExist(context: Context) {
        // The checks and the setting of registerting share one lock, so two threads can't both get
        // past them; the login itself runs outside the lock.
        synchronized(this) {
            if (registered) {
                LogUtil.d(TAG, "has registerUser Success")
                return
            }

            if (registerting) {
                LogUtil.d(TAG, "is registerUserWhenUserIdNotExist...")
                return
            }

            registerting = true
        }

        // Both callbacks clear registerting, so after a failed login the next call can try again;
        // only success sets registered.
        val listener = object : PlayWellUserManager.LoginListener {
            override fun onSuccess(playWellUserInfo: PlayWellUserInfo?) {
                LogUtil.d(TAG, "registerUserWhenUserIdNotExist, onSuccess")
                registered = true
                registerting = false
            }

            override fun onFail(errorType: LoginResult?) {
                LogUtil.d(TAG, "registerUserWhenUserIdNotExist, onFail: $errorType")
                registerting = false
            }
        }

        val loginType = PlayWellUserManager.getInstance().getLoginType(context)
        if (loginType == PlayWellUserManager.LoginType.Guest) {
            PlayWellUserManager.getInstance().guestLogin(
                context, PlayWellUserManager.getInstance().getShuMengId(context), listener
            )
        } else if (loginType == PlayWellUserManager.LoginType.Google) {
            PlayWellUserManager.getInstance().gmailLogin(
                context,
                PlayWellUserManager.getInstance().getShuMengId(context),
                "",
                PlayWellUserManager.getInstance().getGmailAccount(context),
                listener
            )
        } else {
            // Any other login type starts no login, so the flag must be cleared here or every
            // later call would be rejected as still running.
            registerting = false
        }
    }

    /**
     * The cache is built and initialized with MetaSDK.context on first access; init then
     * initializes it again with the caller's context.
     */
    @get:JvmName("lazyCustomInfoCache")
    private val customInfoCache by lazy {
        createCustomInfoCache()
    }

    private fun createCustomInfoCache(): DataFlyer {
        val cache = DataFlyer(Product.PlayWell_User_Custom_Info)
        cache.init(MetaSDK.context)
        return cache
    }

    private fun getCustomInfoCache(): DataFlyer {
        return customInfoCache
    }

    fun init(context: Context) {
        getCustomInfoCache().init(context)
    }

    fun updateCustomInfo(context: Context, info: String) {
        LogUtil.d(TAG, "updateCustomInfo, info: $info")

        val localPlayWellUerInfo = CacheManager.getPlayWellUserInfo(context)
        if (localPlayWellUerInfo != null) {
            // When the value is unchanged, the method returns before either cache is written, so
            // DataFlyer gets nothing either.
            if (localPlayWellUerInfo.customInfo == info) {
                LogUtil.e(TAG, "same CustomInfo, don't need update")
                return
            }

            localPlayWellUerInfo.customInfo = info
            LogUtil.d(TAG, "cache CustomInfo first")
            CacheManager.savePlayWellUserInfo(context, localPlayWellUerInfo)
            PlayWellUserManager.getInstance().clearUser()
        }

        // Runs whether or not saved user info exists, so with no saved user the value reaches only
        // the DataFlyer cache.
        getCustomInfoCache().cache(info)
    }

    suspend fun updateCustomInfoToServer(context: Context, customInfo: String?): NoDataResponse {
        val body = JSONObject()
        // If put throws, the catch keeps the keys set before the failure. A null uid or customInfo
        // removes that key rather than storing a null.
        try {
            body.put("app_id", MetaSDK.initConfig.appId)
            body.put(
                "playwell_uid",
                PlayWellUserManager.getInstance().getPlayWellUser(context)?.getPlayWellUserId()
            )
            body.put("custom_info", customInfo)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        LogUtil.d(TAG, "updateCustomInfo, body: $body")
        val service: CustomInfoService? = ApiServiceRegistry.getUserInfoApi()

        var response: NoDataResponse? = null
        if (service != null) {
            response = try {
                // The continuation is handed to the service call. If that call returns the
                // suspension marker, the coroutine waits until it is resumed; otherwise the
                // returned value is the result at once.
                suspendCoroutineUninterceptedOrReturn<NoDataResponse> {
                    service.updateCustomInfo(
                        body.toString()
                            .toRequestBody(WebServiceConstants.mediaType), it
                    )
                }
            } catch (e: Throwable) {
                LogUtil.e(TAG, "updateCustomInfo, onFailure: " + e.message)
                val errorResponse = NoDataResponse()
                errorResponse.setException(e)
                errorResponse
            }
        }
        // Covers the case where no service is registered, so the caller never receives null.
        if (response == null) {
            response = NoDataResponse()
            response.setMessage("PlayWellUserService is null")
        }

        LogUtil.d(TAG, "updateCustomInfo, response: $response")
        return response
    }
}
