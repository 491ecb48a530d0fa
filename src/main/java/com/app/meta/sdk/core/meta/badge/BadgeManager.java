/*
 * Wraps four badge web calls in callback-style methods: listing groups, claiming a reward,
 * granting a badge from the client and checking progress. Each method builds a JSON body, takes
 * BadgeService from ApiServiceRegistry, enqueues an asynchronous Retrofit call and turns every
 * outcome into a response object for the caller's onFinish. A missing service is answered
 * synchronously before any network work. A transport failure or a missing body becomes a freshly
 * built empty response with a message, while a parsed body is forwarded without checks. The class
 * keeps no instance state, so calls do not affect each other.
 */
package com.app.meta.sdk.core.meta.badge;

import android.content.Context;

import com.app.meta.sdk.core.meta.webservice.WebServiceConstants;
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.playwell.webservice.ApiServiceRegistry;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BadgeManager {

    /**
     * Shared instance. The class has no instance fields, so nothing carries over from one request
     * to the next.
     */
    public static final BadgeManager INSTANCE = new BadgeManager();

    /**
     * Returns that same INSTANCE every time.
     */
    public static BadgeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Receives the result of requestBadgeGroup. On every path in that method, the value passed is
     * a non-null BadgeInfoResponse.
     */
    public interface BadgeGroupCallback {
        void onFinish(BadgeInfoResponse badgeInfoResponse);
    }

    /**
     * Fetch the badge groups.
     */
    public void requestBadgeGroup(Context context, int offset, int count, BadgeGroupCallback callback) {
        // The body is {"offset":…,"count":…}; for example, offset 0 and count 20 give
        // {"offset":0,"count":20}. Neither value is range-checked here, so negative numbers reach
        // the server as given.
        JSONObject json = new JSONObject();
        try {
            json.put("offset", offset);
            json.put("count", count);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtil.d("BadgeManagerImpl", "requestBadgeGroup: request: " + json);
        RequestBody badgeGroupRequest = RequestBody.create(WebServiceConstants.MEDIA_TYPE, json.toString());
        // The service is looked up on each call instead of being kept, so a service that the
        // registry provides later is picked up by the next request.
        BadgeService service = ApiServiceRegistry.INSTANCE.getBadgeApi();
        // In this case the callback fires on the caller's thread before this method returns, and
        // no HTTP code is set on the response.
        if (service == null) {
            if (callback != null) {
                BadgeInfoResponse badgeInfoResponse = BadgeInfoResponse.empty();
                badgeInfoResponse.setMessage("BadgeService is null");
                callback.onFinish(badgeInfoResponse);
            }
            return;
        }
        // enqueue returns at once, and Retrofit later runs exactly one of onFailure or onResponse.
        service.getBadgeList(badgeGroupRequest).enqueue(
                new Callback<BadgeInfoResponse>() {

                    @Override
                    public void onFailure(Call<BadgeInfoResponse> call, Throwable t) {
                        LogUtil.e("BadgeManagerImpl", "requestBadgeGroupList: onFailure");
                        t.printStackTrace();
                        if (callback != null) {
                            BadgeInfoResponse badgeInfoResponse = BadgeInfoResponse.empty();
                            // The message is the throwable's own, which may be null if the
                            // throwable was built without one. No code is set.
                            badgeInfoResponse.setMessage(t.getMessage());
                            callback.onFinish(badgeInfoResponse);
                        }
                    }

                    @Override
                    public void onResponse(Call<BadgeInfoResponse> call,
                            Response<BadgeInfoResponse> response) {
                        LogUtil.d("BadgeManagerImpl", "requestBadgeGroupList onResponse: "
                                + response.body());
                        BadgeInfoResponse badgeGroupResponse = response.body();
                        // Retrofit leaves the body null for non-2xx statuses. For example, a 404
                        // with reason "Not Found" arrives as code 404 and message "Not Found,
                        // badgeGroupResponse is null".
                        if (badgeGroupResponse == null) {
                            if (callback != null) {
                                BadgeInfoResponse badgeInfoResponse = BadgeInfoResponse.empty();
                                badgeInfoResponse.setCode(response.code());
                                badgeInfoResponse.setMessage(response.message()
                                        + ", badgeGroupResponse is null");
                                callback.onFinish(badgeInfoResponse);
                            }
                        } else {
                            // A parsed body is handed over unchanged, even if its own fields
                            // report a failure. Unlike AssetManager.requestAsset, judging the
                            // result is left to the callback.
                            if (callback != null) {
                                callback.onFinish(badgeGroupResponse);
                            }
                        }
                    }
                });
    }

    /**
     * Receives the result of receiveBadgeReward. Replies built locally come from
     * NoDataResponse.NULL() rather than from a constructor.
     */
    public interface ReceiveBadgeRewardCallback {
        void onFinish(NoDataResponse noDataResponse);
    }

    /**
     * Request Badge Reward.
     */
    public void receiveBadgeReward(Context context, int badgeId,
            ReceiveBadgeRewardCallback callback) {
        // The body carries only the id; for example, badgeId 7 gives {"badge_id":7}. The id is not
        // validated before sending.
        JSONObject json = new JSONObject();
        try {
            json.put("badge_id", badgeId);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtil.d("BadgeManagerImpl", "getBadgeReward: request: " + json);
        RequestBody badgeRewardRequest = RequestBody.create(WebServiceConstants.MEDIA_TYPE, json.toString());
        BadgeService badgeService = ApiServiceRegistry.INSTANCE.getBadgeApi();
        // Without a service, the reply is built from NoDataResponse.NULL() with a message and
        // delivered synchronously.
        if (badgeService == null) {
            if (callback != null) {
                NoDataResponse noDataResponse = NoDataResponse.NULL();
                noDataResponse.setMessage("BadgeService is null");
                callback.onFinish(noDataResponse);
            }
            return;
        }
        // receiveReward posts the claim. Whether the server accepts it can only be read from the
        // forwarded NoDataResponse.
        badgeService.receiveReward(
                badgeRewardRequest).enqueue(new Callback<NoDataResponse>() {

            @Override
            public void onFailure(
                    Call<NoDataResponse> call, Throwable t) {
                LogUtil.e("BadgeManagerImpl", "receiveBadgeReward: onFailure");
                t.printStackTrace();
                if (callback != null) {
                    NoDataResponse noDataResponse = NoDataResponse.NULL();
                    // Only the throwable's message is kept, so the callback can tell one kind of
                    // transport error from another only by its text.
                    noDataResponse.setMessage(t.getMessage());
                    callback.onFinish(noDataResponse);
                }
            }

            @Override
            public void onResponse(Call<NoDataResponse> call,
                    Response<NoDataResponse> response) {
                LogUtil.d("BadgeManagerImpl", "receiveBadgeReward onResponse: "
                        + response.body());
                NoDataResponse noDataResponse = response.body();
                // The HTTP code and reason are copied so the callback can tell a server-side
                // rejection, such as a 401, from the onFailure path, which sets no code.
                if (noDataResponse == null) {
                    if (callback != null) {
                        NoDataResponse noDataNull = NoDataResponse.NULL();
                        noDataNull.setCode(response.code());
                        noDataNull.setMessage(response.message()
                                + ", noDataResponse is null");
                        callback.onFinish(noDataNull);
                    }
                } else {
                    if (callback != null) {
                        callback.onFinish(noDataResponse);
                    }
                }
            }
        });
    }

    /**
     * Receives the result of clientObtainBadge. It takes the same BadgeResponse type as
     * CanShowBadgeCallback but remains a separate interface.
     */
    public interface ClientObtainBadgeCallback {
        void onFinish(BadgeResponse badgeResponse);
    }

    /**
     * Client obtain badge.
     */
    public void clientObtainBadge(Context context, int badgeId,
            ClientObtainBadgeCallback callback) {
        // Uses the same {"badge_id":…} shape as receiveBadgeReward, but the body is posted to
        // clientGrant and read back as a BadgeResponse.
        JSONObject json = new JSONObject();
        try {
            json.put("badge_id", badgeId);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtil.d("BadgeManagerImpl", "clientObtainBadge: request: " + json);
        RequestBody badgeInfoRequest = RequestBody.create(WebServiceConstants.MEDIA_TYPE, json.toString());
        BadgeService badgeService = ApiServiceRegistry.INSTANCE.getBadgeApi();
        // With no service, the BadgeResponse gets only a message and reaches the callback
        // synchronously.
        if (badgeService == null) {
            if (callback != null) {
                BadgeResponse badgeResponse = BadgeResponse.empty();
                badgeResponse.setMessage("BadgeService is null");
                callback.onFinish(badgeResponse);
            }
            return;
        }
        // The call is queued with Retrofit, and this method returns before any reply arrives.
        badgeService.clientGrant(
                badgeInfoRequest).enqueue(new Callback<BadgeResponse>() {

                    @Override
                    public void onFailure(Call<BadgeResponse> call,
                            Throwable t) {
                        LogUtil.e("BadgeManagerImpl", "clientObtainBadge: onFailure");
                        t.printStackTrace();
                        if (callback != null) {
                            BadgeResponse badgeResponse = BadgeResponse.empty();
                            badgeResponse.setMessage(t.getMessage());
                            callback.onFinish(badgeResponse);
                        }
                    }

                    @Override
                    public void onResponse(
                            Call<BadgeResponse> call,
                            Response<BadgeResponse> response) {
                        LogUtil.d("BadgeManagerImpl",
                                "clientObtainBadge onResponse: " + response.body());
                        BadgeResponse badgeResponse = response.body();
                        // A missing body keeps the status code. For example, a 500 with reason
                        // "Internal Server Error" becomes the message "Internal Server Error,
                        // badgeResponse is null".
                        if (badgeResponse == null) {
                            if (callback != null) {
                                BadgeResponse badgeNull = BadgeResponse.empty();
                                badgeNull.setCode(response.code());
                                badgeNull.setMessage(response.message()
                                        + ", badgeResponse is null");
                                callback.onFinish(badgeNull);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFinish(badgeResponse);
                            }
                        }
                    }
                });
    }

    /**
     * Receives the result of requestCanShowBadge. Deciding from the BadgeResponse whether to show
     * anything is left to the implementer.
     */
    public interface CanShowBadgeCallback {
        void onFinish(BadgeResponse badgeResponse);
    }

    /**
     * Check if there is a badge that can be shown.
     */
    public void requestCanShowBadge(Context context, CanShowBadgeCallback callback) {
        // No parameters are needed, so the body is the empty object {}.
        JSONObject json = new JSONObject();
        LogUtil.d("BadgeManagerImpl", "requestCanShowBadge");
        RequestBody badgeInfoRequest = RequestBody.create(WebServiceConstants.MEDIA_TYPE, json.toString());
        BadgeService badgeService = ApiServiceRegistry.INSTANCE.getBadgeApi();
        if (badgeService == null) {
            if (callback != null) {
                BadgeResponse badgeResponse = BadgeResponse.empty();
                badgeResponse.setMessage("BadgeService is null");
                callback.onFinish(badgeResponse);
            }
            return;
        }
        // getProgress receives that empty body, and its reply is parsed as the same BadgeResponse
        // type that clientObtainBadge gets.
        badgeService.getProgress(
                badgeInfoRequest).enqueue(new Callback<BadgeResponse>() {

            @Override
            public void onFailure(Call<BadgeResponse> call,
                    Throwable t) {
                LogUtil.e("BadgeManagerImpl", "requestCanShowBadge: onFailure");
                t.printStackTrace();
                if (callback != null) {
                    BadgeResponse badgeResponse = BadgeResponse.empty();
                    // As in the other methods, a failure yields a blank BadgeResponse whose only
                    // field set is the message.
                    badgeResponse.setMessage(t.getMessage());
                    callback.onFinish(badgeResponse);
                }
            }

            @Override
            public void onResponse(
                    Call<BadgeResponse> call,
                    Response<BadgeResponse> response) {
                LogUtil.d("BadgeManagerImpl",
                        "requestCanShowBadge onResponse: " + response.body());
                BadgeResponse badgeResponse = response.body();
                // The status and reason are kept so callers can log why no badge data arrived.
                if (badgeResponse == null) {
                    if (callback != null) {
                        BadgeResponse badgeNull = BadgeResponse.empty();
                        badgeNull.setCode(response.code());
                        badgeNull.setMessage(response.message()
                                + ", badgeResponse is null");
                        callback.onFinish(badgeNull);
                    }
                } else {
                    // The body is passed through untouched, and this method does not look at its
                    // contents.
                    if (callback != null) {
                        callback.onFinish(badgeResponse);
                    }
                }
            }
        });
    }
}
