/*
 * Builds and holds the Retrofit instances that PlayWell code uses to reach its server, and hands
 * out service proxies created from them on demand. init must run first. It creates one OkHttp
 * client with the common and PlayWell interceptors and a 15-second connect timeout, shares it
 * between the main and appeal Retrofit instances, and gives the upload instance a lighter client
 * of its own. Each getter creates its service on the first call after init, keeps it in a private
 * field and returns that same proxy afterwards, all under the object's lock. Before init every
 * getter returns null.
 */
package com.app.meta.sdk.playwell.webservice

import android.content.Context
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.core.meta.badge.BadgeService
import com.app.meta.sdk.playwell.appeal.AppealService
import com.app.meta.sdk.playwell.appeal.UploadService
import com.app.meta.sdk.playwell.event.EventService
import com.app.meta.sdk.playwell.user.CustomInfoService
import com.app.meta.sdk.playwell.user.UserService2
import com.app.meta.sdk.playwell.webservice.interceptor.PlayWellInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * A Registry for services that use Retrofit.
 */
object ApiServiceRegistry {

  /**
   * These are cached proxies. Each stays null until its getter runs while the matching Retrofit
   * exists, and nothing here clears it afterwards.
   */
  private var userApi: UserService2? = null

  private var badgeApi: BadgeService? = null

  private var eventApi: EventService? = null

  private var retrofit: Retrofit? = null

  private var appealService: AppealService? = null

  private var appealRetrofit: Retrofit? = null

  private var uploadService: UploadService? = null

  private var uploadRetrofit: Retrofit? = null

  private var userInfoApi: CustomInfoService? = null

  fun init(context: Context, initConfig: MetaSDK.InitConfig) {
    val baseUrl = initConfig.playWellServerUrl
    val appId = initConfig.appId
    // Add PlayWellInterceptor
    val interceptor = PlayWellInterceptor(context, appId)

    // Add logging interceptor
    val loggingInterceptor = HttpLoggingInterceptor()
    // At Level.NONE the logging interceptor records nothing. Because it is added last, it would
    // see requests after both other interceptors have changed them.
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)

    val okHttpClient = OkHttpClient.Builder()
      .addInterceptor(com.app.meta.sdk.core.meta.webservice.interceptor.CommonInterceptor(context))
      .addInterceptor(interceptor)
      .addInterceptor(loggingInterceptor)
      .connectTimeout(15, TimeUnit.SECONDS)
      .build()

    retrofit = Retrofit.Builder().baseUrl(baseUrl)
      .client(okHttpClient)
      .callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(context)) // as Retrofit does on Android
      .addConverterFactory(GsonConverterFactory.create()).build()

    // This instance shares okHttpClient, so appeal calls get the same interceptors and timeout as
    // retrofit; it differs only in not setting a callback executor.
    appealRetrofit = Retrofit.Builder().baseUrl(baseUrl)
      .client(okHttpClient)
      .addConverterFactory(GsonConverterFactory.create()).build()

    // The upload client leaves out PlayWellInterceptor and the 15-second connect timeout, so
    // uploads use OkHttp's default timeouts.
    uploadRetrofit = Retrofit.Builder().baseUrl(baseUrl)
      .client(
        OkHttpClient.Builder()
          .addInterceptor(com.app.meta.sdk.core.meta.webservice.interceptor.CommonInterceptor(context))
          .addInterceptor(loggingInterceptor)
          .build()
      )
      .addConverterFactory(GsonConverterFactory.create()).build()
  }

  fun getUserApi(): UserService2? {
    // The check and the store run under one lock, so concurrent first calls share one proxy. Once
    // a proxy is stored, a later init call leaves it bound to the earlier Retrofit.
    return synchronized(this) {
      (userApi ?: retrofit?.create(UserService2::class.java)).also { userApi = it }
    }
  }

  fun getBadgeApi(): BadgeService? {
    return synchronized(this) {
      (badgeApi ?: retrofit?.create(BadgeService::class.java)).also { badgeApi = it }
    }
  }

  fun getEventApi(): EventService? {
    return synchronized(this) {
      (eventApi ?: retrofit?.create(EventService::class.java)).also { eventApi = it }
    }
  }

  fun getAppealService(): AppealService? {
    return synchronized(this) {
      (appealService ?: appealRetrofit?.create(AppealService::class.java)).also { appealService = it }
    }
  }

  fun getUploadService(): UploadService? {
    return synchronized(this) {
      (uploadService ?: uploadRetrofit?.create(UploadService::class.java)).also { uploadService = it }
    }
  }

  fun getUserInfoApi(): CustomInfoService? {
    return synchronized(this) {
      (userInfoApi ?: retrofit?.create(CustomInfoService::class.java)).also { userInfoApi = it }
    }
  }

  /**
   * Both values are read from WebServiceConstants.getValue by key, and this object keeps no copy
   * of them.
   */
  fun getPlayWellId(): String = com.app.meta.sdk.core.meta.webservice.WebServiceConstants.getValue("playwell_id")

  fun getPlayWellValue(): String = com.app.meta.sdk.core.meta.webservice.WebServiceConstants.getValue("playwell_value")

}
