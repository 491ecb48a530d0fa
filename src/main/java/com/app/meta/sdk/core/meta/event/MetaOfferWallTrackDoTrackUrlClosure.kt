/*
 * Sends one request to a track url and turns the outcome into a Boolean callback plus a report to
 * the MetaLogger listener. A 302 with a Location header is handed back to
 * MetaOfferWallTrack.doTrackUrl instead of being reported. The network call runs on the caller's
 * dispatcher, and the evaluation, callback and report run on Dispatchers.Main. Success means a
 * 2xx, or a 302 with no usable Location. Any other status, a null service or a thrown error yields
 * a MetaError.
 */
package com.app.meta.sdk.core.meta.event

import android.content.Context
import com.app.meta.sdk.api.common.MetaError
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.core.meta.webservice.MetaServiceManager
import com.app.meta.sdk.core.meta.webservice.response.Response
import com.app.meta.sdk.core.util.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response as RetrofitResponse

// Requests the track url, follows a 302 redirect and reports the result on the main thread
internal class MetaOfferWallTrackDoTrackUrlClosure(
    private val url: String,
    private val context: Context,
    private val callback: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = Response<RetrofitResponse<ResponseBody>>()
        val service = MetaServiceManager.getTrackUrlService()
        if (service == null) {
            response.message = MetaOfferWallTrack.nullServiceMessage
        } else {
            try {
                response.data = service.trackUrl(url)
                // Reached only when trackUrl returns without throwing; a Throwable skips this
                // assignment and is kept in exception instead.
                response.code = 0
            } catch (t: Throwable) {
                response.exception = t
            }
        }
        LogUtil.d(MetaOfferWallTrack.tag, "doTrackUrl, response: $response")
        withContext(Dispatchers.Main) {
            var metaError: MetaError? = null
            if (response.isSuccess) {
                val stringResponse = response.data
                // isSuccessful is Retrofit's 2xx check, so a 302 lands in this branch and is split
                // off below.
                if (!stringResponse.isSuccessful) {
                    if (stringResponse.code() != 302) {
                        // 5xx/4xx, status code not 2xx or 302
                        LogUtil.e(MetaOfferWallTrack.tag, "doTrackUrl: status code not 2xx or 302")
                        metaError = MetaError()
                        metaError.code = stringResponse.code()
                        metaError.message = stringResponse.message()
                    } else {
                        val directUrl = stringResponse.headers()["Location"]
                        LogUtil.d(MetaOfferWallTrack.tag, "doTrackUrl: directUrl is: $directUrl")

                        if (!directUrl.isNullOrEmpty()) {
                            LogUtil.d(MetaOfferWallTrack.tag, "doTrackUrl: status code is 302, need redirect")
                            // Follow the redirect; this hop is not reported
                            MetaOfferWallTrack.doTrackUrl(context, directUrl, callback)
                            // Returning skips the result evaluation below for this url and passes
                            // the same callback on to the doTrackUrl call just made.
                            return@withContext
                        }
                        LogUtil.d(MetaOfferWallTrack.tag, "doTrackUrl: status code is 302, but no Location")
                        // 302 without directUrl, as success
                    }
                } else {
                    // 2xx, as success
                    LogUtil.d(MetaOfferWallTrack.tag, "doTrackUrl: stringResponse isSuccess")
                }
            } else {
                // Built from the wrapper, which holds either the null-service message or the
                // caught exception.
                metaError = MetaError(response)
            }
            val result = metaError == null
            LogUtil.d(MetaOfferWallTrack.tag, "doTrackUrl: success: $result, metaError: $metaError")
            callback(result)
            // The listener gets the url this closure was given, never a redirect target, with the
            // same result and error as the callback.
            MetaLogger.getListener().onAdvertiserTrackReport(context, url, result, metaError)
        }
    }
}
