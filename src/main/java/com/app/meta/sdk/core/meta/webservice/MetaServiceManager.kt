package com.app.meta.sdk.core.meta.webservice

import android.content.Context
import android.os.Build
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.api.user.MetaUserManager
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager
import com.app.meta.sdk.core.meta.asset.AssetService
import com.app.meta.sdk.core.meta.event.sdk.EventTraceApi
import com.app.meta.sdk.core.meta.webservice.interceptor.CommonInterceptor
import com.app.meta.sdk.core.util.AppUtil
import com.app.meta.sdk.core.util.DeviceUtil
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.core.util.gaid.GaidUtil
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the offer wall server ([MetaSDK.InitConfig.serverUrl]) and fills the
 * common header of the requests of the offer wall and PlayWell servers.
 */
class MetaServiceManager private constructor() {

  enum class HeaderType {
    Meta,
    PlayWell
  }

  private var retrofit: Retrofit? = null
  private var trackRetrofit: Retrofit? = null
  private var offerWallService: OfferWallService? = null
  private var userService: UserService? = null
  private var trackUrlService: TrackUrlService? = null
  private var assetService: AssetService? = null
  private var eventTraceApi: EventTraceApi? = null

  private fun initImpl(context: Context, initConfig: MetaSDK.InitConfig) {
    val appContext = context.applicationContext ?: context
    val baseUrl: String = initConfig.serverUrl
    LogUtil.d(TAG, "init, serverUrl: $baseUrl")
    val client = OkHttpClient.Builder()
      .addInterceptor(CommonInterceptor(appContext))
      .addInterceptor(MetaHeaderInterceptor(appContext, initConfig.appId))
      .connectTimeout(15, TimeUnit.SECONDS)
      .readTimeout(15, TimeUnit.SECONDS)
      .build()
    val trackClient = OkHttpClient.Builder()
      .addInterceptor(CommonInterceptor(appContext))
      .followRedirects(false)
      .followSslRedirects(false)
      .connectTimeout(15, TimeUnit.SECONDS)
      .build()
    synchronized(this) {
      retrofit = Retrofit.Builder().baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
      trackRetrofit = Retrofit.Builder().baseUrl(baseUrl)
        .client(trackClient)
        .build()
      offerWallService = null
      userService = null
      trackUrlService = null
      assetService = null
      eventTraceApi = null
    }
  }

  @Synchronized
  fun offerWallService(): OfferWallService? =
    offerWallService ?: retrofit?.create(OfferWallService::class.java).also { offerWallService = it }

  @Synchronized
  fun userService(): UserService? =
    userService ?: retrofit?.create(UserService::class.java).also { userService = it }

  @Synchronized
  fun trackUrlService(): TrackUrlService? =
    trackUrlService ?: trackRetrofit?.create(TrackUrlService::class.java).also { trackUrlService = it }

  @Synchronized
  fun assetService(): AssetService? =
    assetService ?: retrofit?.create(AssetService::class.java).also { assetService = it }

  @Synchronized
  fun eventTraceApi(): EventTraceApi? =
    eventTraceApi ?: retrofit?.create(EventTraceApi::class.java).also { eventTraceApi = it }

  /**
   * Adds the app id and access token to the requests of the offer wall server, and the common header to
   * their json bodies.
   */
  private class MetaHeaderInterceptor(private val context: Context, private val appId: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
      var request = chain.request()
      val token = PlayWellUserManager.getInstance().getUserToken(context) ?: ""
      val builder = request.newBuilder()
        .header("x-app-id", appId)
        .header("x-access-token", token)
      val body = request.body
      if (!request.method.equals("GET", ignoreCase = true) && body != null) {
        val bodyString = WebServiceConstants.bodyToString(body)
        try {
          val json = if (bodyString.isEmpty()) JSONObject() else JSONObject(bodyString)
          fillHeader(context, json, HeaderType.Meta)
          builder.method(request.method, json.toString().toRequestBody(WebServiceConstants.MEDIA_TYPE_JSON))
        } catch (t: Throwable) {
          LogUtil.e(TAG, "fill header: $t")
        }
      }
      request = builder.build()
      return chain.proceed(request)
    }
  }

  companion object {

    private const val TAG = "MetaServiceManager"

    val instance: MetaServiceManager by lazy { MetaServiceManager() }

    fun init(context: Context, initConfig: MetaSDK.InitConfig) {
      instance.initImpl(context, initConfig)
    }

    fun getOfferWallService(): OfferWallService? = instance.offerWallService()

    fun getUserService(): UserService? = instance.userService()

    fun getTrackUrlService(): TrackUrlService? = instance.trackUrlService()

    fun getAssetService(): AssetService? = instance.assetService()

    /**
     * Puts the common header (app, device and user) into the json body of a request, under "header".
     */
    fun fillHeader(context: Context, jsonObject: JSONObject, type: HeaderType) {
      val header = jsonObject.optJSONObject("header") ?: JSONObject()
      val initConfig = MetaSDK.initConfig
      header.put("app_id", initConfig.appId)
      header.put("bundle", AppUtil.getPackageName(context))
      header.put("app_ver", AppUtil.getVersionName(context))
      header.put("app_ver_code", AppUtil.getVersionCode(context))
      header.put("os", "Android")
      header.put("osv", Build.VERSION.RELEASE)
      header.put("model", Build.MODEL)
      header.put("gaid", GaidUtil.getGaid(context))
      header.put("android_id", DeviceUtil.getAndroidId(context))
      header.put("language", DeviceUtil.getLanguage(context))
      header.put("country", Locale.getDefault().country)
      header.put("timezone", TimeZone.getDefault().id)
      header.put("media_source", initConfig.mediaSource)
      header.put("timestamp", System.currentTimeMillis())
      when (type) {
        HeaderType.Meta -> header.put("user_id", MetaUserManager.getInstance().getUser(context)?.userId ?: "")
        HeaderType.PlayWell -> header.put("user_id", PlayWellUserManager.getInstance().getPlayWellUId(context) ?: "")
      }
      jsonObject.put("header", header)
    }
  }
}
