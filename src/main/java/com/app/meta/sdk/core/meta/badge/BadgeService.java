package com.app.meta.sdk.core.meta.badge;

import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;

import okhttp3.RequestBody;

import retrofit2.b;
import retrofit2.http.a;
import retrofit2.http.o;

public interface BadgeService {

    /**
     * Fetch the badge groups.
     *
     * @return Call of badge groups response
     */
    @o("pw/v1/badge/list")
    b<BadgeInfoResponse> getBadgeList(@a RequestBody badgeInfoRequest);


    /**
     * Check if there is a badge that can be shown.
     *
     * @return Call of badge response
     */
    @o("pw/v1/badge/progress")
    b<BadgeResponse> getProgress(@a RequestBody badgeInfoRequest);


    /**
     * Client grant badge.
     *
     * @return Call of badge response
     */
    @o("pw/v1/badge/client_grant")
    b<BadgeResponse> clientGrant(@a RequestBody badgeInfoRequest);


    /**
     * Request Badge Reward.
     *
     * @return Call of no data response
     */
    @o("pw/v1/badge/receive_reward")
    b<NoDataResponse> receiveReward(@a RequestBody badgeInfoRequest);
}
