package com.app.meta.sdk.core.meta.webservice

import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaAdvertiserDesc
import com.app.meta.sdk.api.offerwall.MetaOffer
import com.app.meta.sdk.api.offerwall.MetaOfferProgress
import com.app.meta.sdk.api.offerwall.MetaOfferRecord
import com.app.meta.sdk.api.offerwall.MetaOfferWall
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse
import com.app.meta.sdk.core.meta.webservice.response.Response
import com.app.meta.sdk.ui.search.SearchWords
import com.app.meta.sdk.ui.search.associated.SearchAssociatedWords
import com.app.meta.sdk.ui.search.suggest.SearchSuggest
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The offer wall API, at [com.app.meta.sdk.api.MetaSDK.InitConfig.serverUrl]. Every call posts a json body.
 */
interface OfferWallService {

  @POST("api/v1/offerwall/list")
  suspend fun requestOfferWall(@Body body: RequestBody): Response<MetaOfferWall>

  @POST("api/v1/offerwall/search")
  suspend fun requestSearchOfferWall(@Body body: RequestBody): Response<MetaOfferWall>

  @POST("api/v1/offerwall/keep_playing")
  suspend fun requestKeepPlaying(@Body body: RequestBody): Response<MetaOfferWall>

  @POST("api/v1/offerwall/status")
  suspend fun requestOfferWallStatus(@Body body: RequestBody): Response<MetaOfferWall.Status>

  @POST("api/v1/advertiser/detail")
  suspend fun requestAdvertiser(@Body body: RequestBody): Response<MetaAdvertiser>

  @POST("api/v1/advertiser/desc")
  suspend fun requestAdvertiserDesc(@Body body: RequestBody): Response<MetaAdvertiserDesc>

  @POST("api/v1/advertiser/operation")
  suspend fun advertiserOperation(@Body body: RequestBody): NoDataResponse

  @POST("api/v1/offer/ext_info")
  suspend fun requestOfferExtInfo(@Body body: RequestBody): Response<MetaOffer.ExtInfo>

  @POST("api/v1/offer/record")
  suspend fun requestOfferRecord(@Body body: RequestBody): Response<MetaOfferRecord>

  @POST("api/v1/offer/progress")
  suspend fun requestOfferProgress(@Body body: RequestBody): Response<ArrayList<MetaOfferProgress>>

  @POST("api/v1/offer/receive_reward")
  suspend fun receiveOfferReward(@Body body: RequestBody): NoDataResponse

  @POST("api/v1/offer/finish")
  suspend fun reportOfferFinish(@Body body: RequestBody): NoDataResponse

  @POST("api/v1/offer/time")
  suspend fun reportOfferTime(@Body body: RequestBody): NoDataResponse

  @POST("api/v1/offerwall/event")
  suspend fun reportEvent(@Body body: RequestBody): NoDataResponse

  @POST("api/v1/search/words")
  suspend fun requestSearchWords(@Body body: RequestBody): Response<SearchWords>

  @POST("api/v1/search/associated_words")
  suspend fun requestSearchAssociatedWords(@Body body: RequestBody): Response<SearchAssociatedWords>

  @POST("api/v1/search/suggest")
  suspend fun requestSearchSuggestList(@Body body: RequestBody): Response<SearchSuggest>
}
