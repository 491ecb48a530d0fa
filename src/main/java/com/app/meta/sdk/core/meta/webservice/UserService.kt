package com.app.meta.sdk.core.meta.webservice

import com.app.meta.sdk.api.user.MetaUser
import com.app.meta.sdk.api.user.MetaUserInfo
import com.app.meta.sdk.api.user.MetaUserPrivilege
import com.app.meta.sdk.api.user.MetaUserValue
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse
import com.app.meta.sdk.core.meta.webservice.response.Response
import com.app.meta.sdk.core.meta.webservice.response.StringResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The user API of the offer wall server, at [com.app.meta.sdk.api.MetaSDK.InitConfig.serverUrl].
 */
interface UserService {

  @POST("api/v1/user/register")
  suspend fun registerUser(@Body body: RequestBody): Response<MetaUser>

  @POST("api/v1/user/register_partner")
  suspend fun registerPartnerUser(@Body body: RequestBody): Response<MetaUser>

  @POST("api/v1/user/cancel")
  suspend fun cancelUser(@Body body: RequestBody): NoDataResponse

  @POST("api/v1/user/info")
  suspend fun getUserInfo(@Body body: RequestBody): Response<MetaUserInfo>

  @POST("api/v1/user/set_info")
  suspend fun setUserInfo(@Body body: RequestBody): NoDataResponse

  @POST("api/v1/user/update_device")
  suspend fun updateDeviceInfo(@Body body: RequestBody): NoDataResponse

  @POST("api/v1/user/privilege")
  suspend fun requestPrivilege(@Body body: RequestBody): Response<MetaUserPrivilege>

  @POST("api/v1/user/set_privilege")
  suspend fun setPrivilege(@Body body: RequestBody): Response<MetaUserPrivilege>

  @POST("api/v1/user/value")
  suspend fun requestUserValue(@Body body: RequestBody): Response<MetaUserValue>

  @POST("api/v1/user/value_last_week")
  suspend fun requestUserValueLastWeek(@Body body: RequestBody): StringResponse
}
