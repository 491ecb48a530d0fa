package com.app.meta.sdk.playwell.appeal;

import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.a;
import retrofit2.http.o;

public interface AppealService {

    @o("pw/v1/user/fetch/ticket")
    Call<AppealRecordsResponse> queryAppealRecords(@a RequestBody body);

    @o("pw/v1/user/create/ticket")
    Call<NoDataResponse> submitAppeal(@a RequestBody body);

    @o("pw/v1/user/feedback/fetch")
    Call<FeedbackRecordsResponse> fetchFeedbackRecords(@a RequestBody body);

    @o("pw/v1/user/feedback/create")
    Call<NoDataResponse> submitFeedback(@a RequestBody body);

    @o("pw/v1/user/feedback/session/reply")
    Call<NoDataResponse> replyFeedback(@a RequestBody body);

    @o("/pw/v1/user/feedback/finish")
    Call<NoDataResponse> closeFeedback(@a RequestBody body);

    @o("/pw/v1/user/feedback/session/fetch")
    Call<FeedbackSessionResponse> fetchFeedbackSession(@a RequestBody body);
}
