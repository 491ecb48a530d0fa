package com.app.meta.sdk.core.meta.badge;

import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BadgeService {

    /**
     * Fetch the badge groups.
     *
     * @return Call of badge groups response
     */
    @POST("pw/v1/badge/list")
    Call<BadgeInfoResponse> getBadgeList(@Body RequestBody badgeInfoRequest);


    /**
     * Check if there is a badge that can be shown.
     *
     * @return Call of badge response
     */
    @POST("pw/v1/badge/progress")
    Call<BadgeResponse> getProgress(@Body RequestBody badgeInfoRequest);


    /**
     * Client grant badge.
     *
     * @return Call of badge response
     */
    @POST("pw/v1/badge/client_grant")
    Call<BadgeResponse> clientGrant(@Body RequestBody badgeInfoRequest);


    /**
     * Request Badge Reward.
     *
     * @return Call of no data response
     */
    @POST("pw/v1/badge/receive_reward")
    Call<NoDataResponse> receiveReward(@Body RequestBody badgeInfoRequest);
}
