/*
 * Retrofit endpoints used by AppealManager, all of them POST requests with a prebuilt JSON
 * RequestBody. The typed Call decides which response wrapper Gson parses into.
 */
package com.app.meta.sdk.playwell.appeal;

import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppealService {

    @POST("pw/v1/user/fetch/ticket")
    Call<AppealRecordsResponse> queryAppealRecords(@Body RequestBody body);

    @POST("pw/v1/user/create/ticket")
    Call<NoDataResponse> submitAppeal(@Body RequestBody body);

    @POST("pw/v1/user/feedback/fetch")
    Call<FeedbackRecordsResponse> fetchFeedbackRecords(@Body RequestBody body);

    @POST("pw/v1/user/feedback/create")
    Call<NoDataResponse> submitFeedback(@Body RequestBody body);

    @POST("pw/v1/user/feedback/session/reply")
    Call<NoDataResponse> replyFeedback(@Body RequestBody body);

    /**
     * A leading slash makes Retrofit resolve the path from the host root, while the paths without
     * one resolve relative to the base URL's path.
     */
    @POST("/pw/v1/user/feedback/finish")
    Call<NoDataResponse> closeFeedback(@Body RequestBody body);

    @POST("/pw/v1/user/feedback/session/fetch")
    Call<FeedbackSessionResponse> fetchFeedbackSession(@Body RequestBody body);
}
