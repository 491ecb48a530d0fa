package com.app.meta.sdk.core.meta.webservice

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Requests the track url of an advertiser; redirects are not followed, the caller follows them.
 */
interface TrackUrlService {

  @GET
  suspend fun trackUrl(@Url url: String): Response<ResponseBody>
}
