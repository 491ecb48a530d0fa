/*
 * Sends the SDK's user-account requests (control info, profile update, account, guest and gmail
 * login, device change, account lookup, gmail binding, logout and cancellation) and turns each
 * reply into a callback. Every public method follows one path: build a JSONObject, wrap it in a
 * JSON RequestBody, fetch UserService2 from ApiServiceRegistry, then either report failure at once
 * when that service is null or enqueue an asynchronous Retrofit call. Each reply falls into one of
 * four outcomes: a successful body, a body that reports failure or carries no data, a missing body
 * whose code is the HTTP status, and a transport failure, which gets code -1 in the MetaResult and
 * LoginResult callbacks. The login-style methods write the returned user into CacheManager and
 * AccountCacheHelper, then call PlayWellUserManager.clearUser, and only then the callback. Those
 * caches and the PlayWellUserManager singleton are the state these calls share.
 */
package com.app.meta.sdk.playwell.user;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.common.MetaResult;
import com.app.meta.sdk.api.user.playwell.PlayWellThirdAccountInfo;
import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.cache.CacheCleaner.AccountCacheHelper;
import com.app.meta.sdk.core.cache.CacheManager;
import com.app.meta.sdk.core.meta.webservice.WebServiceConstants;
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.playwell.user.controlinfo.ControlInfoResponse;
import com.app.meta.sdk.playwell.webservice.ApiServiceRegistry;
import com.app.meta.sdk.ui.login.LoginResult;
import com.google.gson.Gson;
import com.meta.fraud.sdk.util.InfoGenerator;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Has only static methods and nested callback types and no fields, so it holds no state of its
 * own; every lasting effect goes through CacheManager, AccountCacheHelper or PlayWellUserManager.
 */
public class PlayWellUserRequests {
    /**
     * onFinish receives a non-null ControlInfoResponse on every path: the server's body, or an
     * object from ControlInfoResponse.createNull() whose message says why the call failed.
     */
    public interface ControlInfoCallback {
        /**
         * Callers must tell success from failure by the response's own code and message, because
         * no separate failure method exists.
         */
        void onFinish(ControlInfoResponse response);
    }

    /**
     * Like the other onFinish-only callbacks, this gets the server's NoDataResponse or a
     * NoDataResponse.NULL() object carrying the failure message, so the code and message must be
     * inspected.
     */
    public interface UpdateUserInfoCallback {
        void onFinish(NoDataResponse response);
    }

    /**
     * When non-null, exactly one of the two methods is called for each accountLogin request, and
     * onSuccess runs only after the returned user has been written to the caches.
     */
    public interface AccountLoginCallback {
        void onSuccess(PlayWellUserInfo userInfo);

        /**
         * The MetaResult code is the server code, the HTTP status when the body is missing, or -1
         * for a transport failure or a null service.
         */
        void onFail(MetaResult result);
    }

    /**
     * Receives the server reply for cancelUser, or a NoDataResponse.NULL() object whose message
     * names the failure; the method itself changes no local cache.
     */
    public interface CancelUserCallback {
        void onFinish(NoDataResponse response);
    }

    /**
     * onSuccess follows the same cache writes as a login, so after a device change the cached user
     * is the one the server returned.
     */
    public interface ChangeDeviceCallback {
        void onSuccess(PlayWellUserInfo userInfo);

        void onFail(MetaResult result);
    }

    /**
     * Same success and failure rules as AccountLoginCallback, but fed by guestLogin, which also
     * writes the media source on success.
     */
    public interface GuestLoginCallback {
        void onSuccess(PlayWellUserInfo userInfo);

        void onFail(MetaResult result);
    }

    /**
     * Gets the logout reply or a NoDataResponse.NULL() object; logout touches no cache itself, so
     * any local sign-out has to follow in the caller.
     */
    public interface LogoutCallback {
        void onFinish(NoDataResponse response);
    }

    /**
     * onSuccess can fire even when no cache was updated; the cached user changes only when the
     * account info has status 2 and a user with a non-empty id.
     */
    public interface ThirdAccountInfoCallback {
        void onSuccess(PlayWellThirdAccountInfo thirdAccountInfo);

        void onFail(MetaResult result);
    }

    /**
     * onFail takes a LoginResult instead of a MetaResult, so a server-rejected bind can also carry
     * the exchange asset list from the reply's data.
     */
    public interface BindGmailCallback {
        void onSuccess(PlayWellUserInfo userInfo);

        /**
         * The asset list is set only when the reply has data, isShowAssetInfo() is true and
         * getExchangeAssetInfos() is non-null; otherwise it is left unset.
         */
        void onFail(LoginResult result);
    }

    /**
     * Uses the same LoginResult failure shape as BindGmailCallback, including the optional
     * exchange asset list on a rejected login.
     */
    public interface GmailLoginCallback {
        void onSuccess(PlayWellUserInfo userInfo);

        void onFail(LoginResult result);
    }

    // Copies the request for logging with the auth token masked
    private static String maskAuthToken(JSONObject request) {
        // The toString and parse round trip builds a separate object, so writing the mask never
        // changes the JSONObject that is actually sent.
        try {
            JSONObject copy = new JSONObject(request.toString());
            // A request without auth_token comes back as a plain serialization; a null authToken
            // never creates the key, because JSONObject.put with a null value removes the mapping.
            if (copy.has("auth_token")) {
                copy.put("auth_token", "***");
            }
            return copy.toString();
        } catch (Exception e) {
            // On any exception the log line shows an empty string rather than the request text.
            return "";
        }
    }

    /**
     * Fetches control info with an empty request and always reports through onFinish when a
     * callback is given, even for transport errors or a missing service.
     */
    public static void requestControlInfo(Context context, ControlInfoCallback controlInfoCallback) {
        // Every method uses the same tag string, so log lines from all of these requests are
        // grouped under one tag.
        String TAG = "PlayWellUserManagerImpl";
        LogUtil.d(TAG, "requestControlInfo...");
        UserService2 userService = ApiServiceRegistry.INSTANCE.getUserApi();
        if (userService != null) {
            JSONObject jsonObject = new JSONObject();
            // The body is an empty JSON object, "{}", because this endpoint takes no parameters
            // from the caller.
            RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
            Call<ControlInfoResponse> call = userService.getControlInfo(requestBody);
            // enqueue returns immediately; the callback below runs later on Retrofit's callback
            // executor, not inside this method.
            call.enqueue(new retrofit2.Callback<ControlInfoResponse>() {
                @Override
                public void onResponse(retrofit2.Call<ControlInfoResponse> call, retrofit2.Response<ControlInfoResponse> response) {
                    // Retrofit gives a null body for non-2xx replies and for empty ones, which is
                    // why the null check is needed before use.
                    ControlInfoResponse controlInfoResponse = response.body();
                    if (controlInfoResponse != null) {
                        LogUtil.d(TAG, "requestControlInfo, controlInfoResponse is: " + controlInfoResponse);
                        if (controlInfoCallback != null) {
                            controlInfoCallback.onFinish(controlInfoResponse);
                        }
                    } else {
                        LogUtil.e(TAG, "requestControlInfo, controlInfoResponse is null");
                        if (controlInfoCallback != null) {
                            // Worked example: an HTTP 503 reply with no body reaches the callback
                            // with code 503 and message "response.body() is null".
                            controlInfoResponse = ControlInfoResponse.createNull();
                            controlInfoResponse.setCode(response.code());
                            controlInfoResponse.setMessage("response.body() is null");
                            controlInfoCallback.onFinish(controlInfoResponse);
                        }
                    }
                }

                // Network or conversion errors land here; only the message is set, so the code
                // keeps whatever ControlInfoResponse.createNull() starts with.
                @Override
                public void onFailure(retrofit2.Call<ControlInfoResponse> call, Throwable t) {
                    LogUtil.d(TAG, "requestControlInfo onFailure");
                    t.printStackTrace();
                    if (controlInfoCallback != null) {
                        ControlInfoResponse controlInfoResponse = ControlInfoResponse.createNull();
                        controlInfoResponse.setMessage(t.getMessage());
                        controlInfoCallback.onFinish(controlInfoResponse);
                    }
                }
            });
        } else {
            // This branch runs synchronously on the caller's thread before the method returns,
            // unlike every other outcome, which comes back through the enqueued call.
            if (controlInfoCallback != null) {
                ControlInfoResponse controlInfoResponse = ControlInfoResponse.createNull();
                controlInfoResponse.setMessage("PlayWellUserService is null");
                controlInfoCallback.onFinish(controlInfoResponse);
            }
        }
    }


    /**
     * Sends the user's id and, in some cases, the sm_id; on any reply with a body it also saves
     * the media source captured when the call was made.
     */
    public static void updateUserInfo(final Context context, String playWellUserId, PlayWellUserManager.UpdateInfoParams params, UpdateUserInfoCallback updateUserInfoCallback) {
        String TAG = "PlayWellUserManagerImpl";
        JSONObject jsonObject = new JSONObject();
        try {
            // sm_id is sent and persisted only when params is non-null, isForceUpdate() is false
            // and the id is non-empty; with forceUpdate true the id is neither sent nor saved.
            if (params != null && !params.isForceUpdate() && !TextUtils.isEmpty(params.getShuMengId())) {
                jsonObject.put("sm_id", params.getShuMengId());
                // The id is saved locally while the request is still being built, so it stays
                // saved even if the request later fails.
                AccountCacheHelper.saveShuMengId(context, params.getShuMengId());
            }
            // With a null playWellUserId, JSONObject.put removes the key, so the body then has no
            // playwell_uid at all.
            jsonObject.put("playwell_uid", playWellUserId);
        } catch (Exception | Error error) {
            error.printStackTrace();
        }
        LogUtil.d(TAG, "updateUserInfo: request: " + jsonObject);
        RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
        UserService2 userService = ApiServiceRegistry.INSTANCE.getUserApi();
        if (userService != null) {
            // The media source is read now, before queueing, and that same value is saved when the
            // reply arrives, even if the init config has changed meanwhile.
            final String mediaSource = MetaSDK.getInstance().getInitConfig().getMediaSource();
            Call<NoDataResponse> call = userService.updateInfo(requestBody);
            call.enqueue(new retrofit2.Callback<NoDataResponse>() {
                @Override
                public void onResponse(retrofit2.Call<NoDataResponse> call, retrofit2.Response<NoDataResponse> response) {
                    NoDataResponse noDataResponse = response.body();
                    if (noDataResponse != null) {
                        LogUtil.d(TAG, "updateUserInfo, noDataResponse is: " + noDataResponse);
                        // This runs whenever a body is present; the NoDataResponse is not checked
                        // for success, so a server-side failure reply also stores the media
                        // source.
                        CacheManager.INSTANCE.saveMediaSource(context, mediaSource);
                        if (updateUserInfoCallback != null) {
                            updateUserInfoCallback.onFinish(noDataResponse);
                        }
                    } else {
                        LogUtil.e(TAG, "updateUserInfo, noDataResponse is null");
                        if (updateUserInfoCallback != null) {
                            // NULL() is only built when a callback exists, so with no callback a
                            // missing body is just logged.
                            noDataResponse = NoDataResponse.NULL();
                            noDataResponse.setCode(response.code());
                            noDataResponse.setMessage("response.body() is null");
                            updateUserInfoCallback.onFinish(noDataResponse);
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<NoDataResponse> call, Throwable t) {
                    LogUtil.d(TAG, "updateUserInfo: onFailure");
                    t.printStackTrace();
                    if (updateUserInfoCallback != null) {
                        // Only the message is set for a transport failure; the code stays at
                        // whatever NoDataResponse.NULL() holds.
                        NoDataResponse noDataResponse = NoDataResponse.NULL();
                        noDataResponse.setMessage(t.getMessage());
                        updateUserInfoCallback.onFinish(noDataResponse);
                    }
                }
            });
        } else {
            if (updateUserInfoCallback != null) {
                NoDataResponse noDataResponse = NoDataResponse.NULL();
                noDataResponse.setMessage("PlayWellUserService is null");
                updateUserInfoCallback.onFinish(noDataResponse);
            }
        }
    }

    /**
     * Logs in with an account name; on success it resets the account cache and stores the returned
     * user, ids and media source before calling onSuccess.
     */
    public static void accountLogin(final Context context, String accountName, final AccountLoginCallback loginCallback) {
        String TAG = "PlayWellUserManagerImpl";
        JSONObject jsonObject = new JSONObject();
        try {
            // A null accountName removes the key, so the server receives "{}" and its reply
            // decides the outcome.
            jsonObject.put("account_name", accountName);
        } catch (Exception | Error error) {
            error.printStackTrace();
        }
        // The full request, including the account name, goes to the debug log.
        LogUtil.d(TAG, "accountLogin: request: " + jsonObject);
        RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
        UserService2 userService = ApiServiceRegistry.INSTANCE.getUserApi();
        if (userService != null) {
            // The media source is captured before queueing so the value saved on success matches
            // the moment the login started.
            final String mediaSource = MetaSDK.getInstance().getInitConfig().getMediaSource();
            Call<UserInfoResponse> call = userService.loginWithAccount(requestBody);
            call.enqueue(new retrofit2.Callback<UserInfoResponse>() {
                @Override
                public void onResponse(retrofit2.Call<UserInfoResponse> call, retrofit2.Response<UserInfoResponse> response) {
                    UserInfoResponse userInfoResponse = response.body();
                    if (userInfoResponse != null) {
                        LogUtil.d(TAG, "accountLogin, userInfoResponse is: " + userInfoResponse);
                        // A body with isSuccess() false goes to onFail with the server's code,
                        // desc and message unchanged.
                        if (userInfoResponse.isSuccess()) {
                            PlayWellUserInfo userInfoValue = userInfoResponse.getData();
                            if (userInfoValue != null) {
                                // The cache writes happen even when loginCallback is null, so a
                                // fire-and-forget call still switches the stored user.
                                CacheManager.INSTANCE.saveMediaSource(context, mediaSource);
                                // The clear comes before the saves, so the new user, ids and JSON
                                // are written into a freshly cleared account cache; moving it
                                // after them could wipe what was just stored.
                                CacheManager.INSTANCE.clearAccountCache(context);
                                CacheManager.INSTANCE.savePlayWellUserInfo(context, userInfoValue);
                                // The whole response object is stored as JSON with a new Gson
                                // instance, not only getData(), so the stored copy matches the raw
                                // login reply.
                                CacheManager.INSTANCE.saveUserInfoJson(context, new Gson().toJson(userInfoResponse));
                                // getRichOXUId and getAegisUId come from the returned user,
                                // replacing whatever ids were cached before this login.
                                CacheManager.INSTANCE.saveRichOXUId(context, userInfoValue.getRichOXUId());
                                AccountCacheHelper.saveAegisUId(context, userInfoValue.getAegisUId());
                                // clearUser runs only after every write, so the manager's user
                                // state is reset once the new record is already in the cache.
                                PlayWellUserManager.getInstance().clearUser();
                                if (loginCallback != null) {
                                    loginCallback.onSuccess(userInfoValue);
                                }
                            } else {
                                LogUtil.e(TAG, "accountLogin, value is null");
                                if (loginCallback != null) {
                                    // A successful reply without data is treated as a failure; the
                                    // message is fixed, while code and desc come from the server.
                                    loginCallback.onFail(new MetaResult()
                                            .setCode(userInfoResponse.getCode())
                                            .setDesc(userInfoResponse.getDesc())
                                            .setMessage("userInfoValue is null")
                                    );
                                }
                            }
                        } else {
                            LogUtil.e(TAG, "accountLogin, userInfoResponse is fail");
                            if (loginCallback != null) {
                                loginCallback.onFail(new MetaResult()
                                        .setCode(userInfoResponse.getCode())
                                        .setDesc(userInfoResponse.getDesc())
                                        .setMessage(userInfoResponse.getMessage())
                                );
                            }
                        }
                    } else {
                        LogUtil.e(TAG, "accountLogin, userInfoResponse is null");
                        if (loginCallback != null) {
                            // No desc is set here because there is no body to take it from; the
                            // code is the HTTP status, such as 500.
                            loginCallback.onFail(new MetaResult()
                                    .setCode(response.code())
                                    .setMessage("response.body() is null"));
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<UserInfoResponse> call, Throwable t) {
                    LogUtil.d(TAG, "accountLogin: onFailure");
                    t.printStackTrace();
                    if (loginCallback != null) {
                        // -1 marks a failure with no HTTP status, and the same code is used when
                        // the service is null below.
                        loginCallback.onFail(new MetaResult()
                                .setCode(-1)
                                .setMessage(t.getMessage()));
                    }
                }
            });
        } else {
            if (loginCallback != null) {
                // Reported synchronously; nothing is cached and no request is made when the
                // service is missing.
                loginCallback.onFail(new MetaResult()
                        .setCode(-1)
                        .setMessage("PlayWellUserService is null"));
            }
        }
    }

    /**
     * Sends a cancellation request for the given user id; nothing is cleared locally, and the
     * outcome reaches the caller only through onFinish.
     */
    public static void cancelUser(Context context, String playWellUserId, CancelUserCallback cancelUserCallback) {
        String TAG = "PlayWellUserManagerImpl";
        JSONObject jsonObject = new JSONObject();
        try {
            // As with the other uid requests, a null id removes the key instead of sending a JSON
            // null.
            jsonObject.put("playwell_uid", playWellUserId);
        } catch (Exception | Error error) {
            error.printStackTrace();
        }
        LogUtil.d(TAG, "cancelUser: request: " + jsonObject);
        RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
        UserService2 userService = ApiServiceRegistry.INSTANCE.getUserApi();
        if (userService != null) {
            Call<NoDataResponse> call = userService.cancelUser(requestBody);
            call.enqueue(new retrofit2.Callback<NoDataResponse>() {
                @Override
                public void onResponse(retrofit2.Call<NoDataResponse> call, retrofit2.Response<NoDataResponse> response) {
                    // The reply body is passed through as is; whether the cancellation succeeded
                    // is read from its code by the caller.
                    NoDataResponse noDataResponse = response.body();
                    if (noDataResponse != null) {
                        LogUtil.d(TAG, "cancelUser, noDataResponse is: " + noDataResponse);
                        if (cancelUserCallback != null) {
                            cancelUserCallback.onFinish(noDataResponse);
                        }
                    } else {
                        LogUtil.e(TAG, "cancelUser, noDataResponse is null");
                        if (cancelUserCallback != null) {
                            noDataResponse = NoDataResponse.NULL();
                            noDataResponse.setCode(response.code());
                            noDataResponse.setMessage("response.body() is null");
                            cancelUserCallback.onFinish(noDataResponse);
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<NoDataResponse> call, Throwable t) {
                    LogUtil.d(TAG, "cancelUser: onFailure");
                    t.printStackTrace();
                    if (cancelUserCallback != null) {
                        // The transport error's message is the only detail passed on; no HTTP
                        // status exists for this case.
                        NoDataResponse noDataResponse = NoDataResponse.NULL();
                        noDataResponse.setMessage(t.getMessage());
                        cancelUserCallback.onFinish(noDataResponse);
                    }
                }
            });
        } else {
            // Without a service the callback fires before the method returns.
            if (cancelUserCallback != null) {
                NoDataResponse noDataResponse = NoDataResponse.NULL();
                noDataResponse.setMessage("PlayWellUserService is null");
                cancelUserCallback.onFinish(noDataResponse);
            }
        }
    }

    /**
     * Asks the server to move the account to this device; the user id and sm_id come from
     * PlayWellUserManager rather than from the arguments, and only gmail is supplied by the
     * caller.
     */
    public static void changeDevice(Context context, String gmail, ChangeDeviceCallback changeDeviceCallback) {
        String TAG = "PlayWellUserManagerImpl";
        JSONObject jsonObject = new JSONObject();
        try {
            String playWellUId = PlayWellUserManager.getInstance().getPlayWellUId(context);
            // Empty or null ids are left out entirely, so a device with no cached user sends only
            // gmail, device_info and is_exchange_v2.
            if (!TextUtils.isEmpty(playWellUId)) {
                jsonObject.put("playwell_uid", playWellUId);
            }
            String shuMengId = PlayWellUserManager.getInstance().getShuMengId(context);
            if (!TextUtils.isEmpty(shuMengId)) {
                jsonObject.put("sm_id", shuMengId);
            }

            jsonObject.put("gmail", gmail);

            // Each entry of the InfoGenerator map is copied into a nested device_info object; an
            // entry with a null value is dropped, because JSONObject.put removes the key for null.
            Map<String, Object> fpInfo = InfoGenerator.generateFPInfo(context);
            JSONObject deviceInfoValue = new JSONObject();
            for (String key : fpInfo.keySet()) {
                Object value = fpInfo.get(key);
                deviceInfoValue.put(key, value);
            }
            jsonObject.put("device_info", deviceInfoValue);

            // is_exchange_v2 is always true in this request, as it is in bindGmail and gmailLogin.
            jsonObject.put("is_exchange_v2", true);
        } catch (Exception | Error error) {
            error.printStackTrace();
        }
        // The logged request includes the gmail address and all device_info entries.
        LogUtil.d(TAG, "changeDevice: request: " + jsonObject);
        RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
        UserService2 userService = ApiServiceRegistry.INSTANCE.getUserApi();
        if (userService != null) {
            Call<UserInfoResponse> call = userService.requestChangeDevice(requestBody);
            call.enqueue(new retrofit2.Callback<UserInfoResponse>() {

                @Override
                public void onResponse(retrofit2.Call<UserInfoResponse> call, retrofit2.Response<UserInfoResponse> response) {
                    UserInfoResponse userInfoResponse = response.body();
                    if (userInfoResponse != null) {
                        LogUtil.d(TAG, "Request change device, userInfoResponse is: " + userInfoResponse);
                        if (userInfoResponse.isSuccess()) {
                            PlayWellUserInfo userInfoValue = userInfoResponse.getData();
                            if (userInfoValue != null) {
                                // Unlike accountLogin, this path neither clears the account cache
                                // nor saves the media source; the new user, JSON and ids simply
                                // overwrite the cached ones.
                                CacheManager.INSTANCE.savePlayWellUserInfo(context, userInfoValue);
                                CacheManager.INSTANCE.saveUserInfoJson(context, new Gson().toJson(userInfoResponse));
                                CacheManager.INSTANCE.saveRichOXUId(context, userInfoValue.getRichOXUId());
                                AccountCacheHelper.saveAegisUId(context, userInfoValue.getAegisUId());
                                // The manager's user state is reset only after the new user is
                                // stored, as in the login methods.
                                PlayWellUserManager.getInstance().clearUser();
                                if (changeDeviceCallback != null) {
                                    changeDeviceCallback.onSuccess(userInfoValue);
                                }
                            } else {
                                LogUtil.e(TAG, "Request change device, userInfo is null");
                                if (changeDeviceCallback != null) {
                                    // Success without data becomes onFail with the fixed message
                                    // "userInfoValue is null" and the server's code and desc.
                                    changeDeviceCallback.onFail(new MetaResult()
                                            .setCode(userInfoResponse.getCode())
                                            .setDesc(userInfoResponse.getDesc())
                                            .setMessage("userInfoValue is null")
                                    );
                                }
                            }
                        } else {
                            LogUtil.e(TAG, "Request change device, userInfoResponse is fail");
                            if (changeDeviceCallback != null) {
                                changeDeviceCallback.onFail(new MetaResult()
                                        .setCode(userInfoResponse.getCode())
                                        .setDesc(userInfoResponse.getDesc())
                                        .setMessage(userInfoResponse.getMessage())
                                );
                            }
                        }
                    } else {
                        LogUtil.e(TAG, "Request change device, userInfoResponse is null");
                        if (changeDeviceCallback != null) {
                            // The code is the HTTP status, for example 404, when the reply has no
                            // body.
                            changeDeviceCallback.onFail(new MetaResult()
                                    .setCode(response.code())
                                    .setMessage("response.body() is null")
                            );
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<UserInfoResponse> call, Throwable t) {
                    LogUtil.d(TAG, "Request change device: onFailure");
                    t.printStackTrace();
                    if (changeDeviceCallback != null) {
                        changeDeviceCallback.onFail(new MetaResult()
                                .setCode(-1)
                                .setMessage(t.getMessage())
                        );
                    }
                }
            });
        } else {
            if (changeDeviceCallback != null) {
                // The null-service failure uses the same -1 code as a transport failure, so
                // callers cannot tell the two apart by code.
                changeDeviceCallback.onFail(new MetaResult()
                        .setCode(-1)
                        .setMessage("PlayWellUserService is null")
                );
            }
        }
    }

    /**
     * Logs in as a guest using device data and the ids already cached on this device; on success
     * it stores the returned user, ids and media source.
     */
    public static void guestLogin(final Context context, String shuMengId, final GuestLoginCallback loginCallback) {
        String TAG = "PlayWellUserManagerImpl";
        LogUtil.d(TAG, "guestLogin");
        JSONObject jsonObject = new JSONObject();
        try {
            // A non-empty sm_id is both sent and saved before the request goes out, so it is kept
            // even if the login then fails.
            if (!TextUtils.isEmpty(shuMengId)) {
                jsonObject.put("sm_id", shuMengId);
                AccountCacheHelper.saveShuMengId(context, shuMengId);
            }

            // The device fingerprint map is flattened into device_info exactly as in changeDevice,
            // with null values dropped.
            Map<String, Object> fpInfo = InfoGenerator.generateFPInfo(context);
            JSONObject deviceInfoValue = new JSONObject();
            for (String key : fpInfo.keySet()) {
                Object value = fpInfo.get(key);
                deviceInfoValue.put(key, value);
            }
            jsonObject.put("device_info", deviceInfoValue);

            // These three ids come from PlayWellUserManager's cache; any that is null is left out
            // of the body by JSONObject.put.
            jsonObject.put("asset_uid", PlayWellUserManager.getInstance().getRichOXUId(context));
            jsonObject.put("offer_uid", PlayWellUserManager.getInstance().getAppMetaUId(context));
            jsonObject.put("aegis_uid", PlayWellUserManager.getInstance().getAegisUId(context));
        } catch (Exception | Error error) {
            error.printStackTrace();
        }
        LogUtil.d(TAG, "guestLogin: request: " + jsonObject);
        RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
        UserService2 userService = ApiServiceRegistry.INSTANCE.getUserApi();
        if (userService != null) {
            // Read once when the call is queued, so the saved media source is the one in effect at
            // the time of the request.
            final String finalMediaSource = MetaSDK.getInstance().getInitConfig().getMediaSource();
            Call<UserInfoResponse> call = userService.loginAsGuest(requestBody);
            call.enqueue(new retrofit2.Callback<UserInfoResponse>() {
                @Override
                public void onResponse(retrofit2.Call<UserInfoResponse> call, retrofit2.Response<UserInfoResponse> response) {
                    UserInfoResponse userInfoResponse = response.body();
                    if (userInfoResponse != null) {
                        LogUtil.d(TAG, "guestLogin, userInfoResponse is: " + userInfoResponse);
                        if (userInfoResponse.isSuccess()) {
                            PlayWellUserInfo userInfoValue = userInfoResponse.getData();
                            if (userInfoValue != null) {
                                // No clearAccountCache here, unlike accountLogin, so cached values
                                // not overwritten below stay as they were.
                                CacheManager.INSTANCE.saveMediaSource(context, finalMediaSource);
                                CacheManager.INSTANCE.savePlayWellUserInfo(context, userInfoValue);
                                CacheManager.INSTANCE.saveUserInfoJson(context, new Gson().toJson(userInfoResponse));
                                CacheManager.INSTANCE.saveRichOXUId(context, userInfoValue.getRichOXUId());
                                // The aegis id returned by the server replaces the one that was
                                // just sent as aegis_uid.
                                AccountCacheHelper.saveAegisUId(context, userInfoValue.getAegisUId());
                                // Reset after all writes, so the manager's user state is reset
                                // only once the guest record is cached.
                                PlayWellUserManager.getInstance().clearUser();
                                if (loginCallback != null) {
                                    loginCallback.onSuccess(userInfoValue);
                                }
                            } else {
                                LogUtil.e(TAG, "guestLogin, value is null");
                                if (loginCallback != null) {
                                    // A success flag without data is reported as a failure with a
                                    // fixed message.
                                    loginCallback.onFail(new MetaResult()
                                            .setCode(userInfoResponse.getCode())
                                            .setDesc(userInfoResponse.getDesc())
                                            .setMessage("userInfoValue is null")
                                    );
                                }
                            }
                        } else {
                            LogUtil.e(TAG, "guestLogin, userInfoResponse is fail");
                            if (loginCallback != null) {
                                loginCallback.onFail(new MetaResult()
                                        .setCode(userInfoResponse.getCode())
                                        .setDesc(userInfoResponse.getDesc())
                                        .setMessage(userInfoResponse.getMessage())
                                );
                            }
                        }
                    } else {
                        LogUtil.e(TAG, "guestLogin, userInfoResponse is null");
                        if (loginCallback != null) {
                            // Only code and message are set; desc stays unset because there is no
                            // body.
                            loginCallback.onFail(new MetaResult()
                                    .setCode(response.code())
                                    .setMessage("response.body() is null")
                            );
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<UserInfoResponse> call, Throwable t) {
                    LogUtil.d(TAG, "guestLogin: onFailure");
                    t.printStackTrace();
                    if (loginCallback != null) {
                        // -1 with the exception's message, which may itself be null.
                        loginCallback.onFail(new MetaResult()
                                .setCode(-1)
                                .setMessage(t.getMessage()));
                    }
                }
            });
        } else {
            if (loginCallback != null) {
                loginCallback.onFail(new MetaResult()
                        .setCode(-1)
                        .setMessage("PlayWellUserService is null"));
            }
        }
    }

    /**
     * Sends a logout for the given user id; this method changes no cache, so the local sign-out,
     * if any, is up to the caller.
     */
    public static void logout(Context context, String playWellUserId, LogoutCallback logoutCallback) {
        String TAG = "PlayWellUserManagerImpl";
        JSONObject jsonObject = new JSONObject();
        try {
            // A null id removes the key and the server then receives "{}".
            jsonObject.put("playwell_uid", playWellUserId);
        } catch (Exception | Error error) {
            error.printStackTrace();
        }
        LogUtil.d(TAG, "logout: request: " + jsonObject);
        RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
        UserService2 userService = ApiServiceRegistry.INSTANCE.getUserApi();
        if (userService != null) {
            Call<NoDataResponse> call = userService.logout(requestBody);
            call.enqueue(new retrofit2.Callback<NoDataResponse>() {
                @Override
                public void onResponse(retrofit2.Call<NoDataResponse> call, retrofit2.Response<NoDataResponse> response) {
                    // The body is handed to the callback unchanged, so success or failure is
                    // judged by its code.
                    NoDataResponse noDataResponse = response.body();
                    if (noDataResponse != null) {
                        LogUtil.d(TAG, "logout, noDataResponse is: " + noDataResponse);
                        if (logoutCallback != null) {
                            logoutCallback.onFinish(noDataResponse);
                        }
                    } else {
                        LogUtil.e(TAG, "logout, noDataResponse is null");
                        if (logoutCallback != null) {
                            noDataResponse = NoDataResponse.NULL();
                            noDataResponse.setCode(response.code());
                            noDataResponse.setMessage("response.body() is null");
                            logoutCallback.onFinish(noDataResponse);
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<NoDataResponse> call, Throwable t) {
                    LogUtil.d(TAG, "logout: onFailure");
                    t.printStackTrace();
                    if (logoutCallback != null) {
                        NoDataResponse noDataResponse = NoDataResponse.NULL();
                        noDataResponse.setMessage(t.getMessage());
                        logoutCallback.onFinish(noDataResponse);
                    }
                }
            });
        } else {
            if (logoutCallback != null) {
                // Reported before the method returns; no request is made.
                NoDataResponse noDataResponse = NoDataResponse.NULL();
                noDataResponse.setMessage("PlayWellUserService is null");
                logoutCallback.onFinish(noDataResponse);
            }
        }
    }

    /**
     * Looks up the account linked to this device using sm_id, device info and the cached aegis id,
     * and may replace the cached user based on the reply.
     */
    public static void queryAccountInfo(final Context context, String shuMengId, final ThirdAccountInfoCallback thirdAccountInfoCallback) {
        String TAG = "PlayWellUserManagerImpl";
        LogUtil.d(TAG, "queryAccountInfo: " + shuMengId);
        JSONObject jsonObject = new JSONObject();
        try {
            // As in guestLogin, a non-empty sm_id is saved at build time, before the reply is
            // known.
            if (!TextUtils.isEmpty(shuMengId)) {
                jsonObject.put("sm_id", shuMengId);
                AccountCacheHelper.saveShuMengId(context, shuMengId);
            }

            Map<String, Object> fpInfo = InfoGenerator.generateFPInfo(context);
            JSONObject deviceInfoValue = new JSONObject();
            for (String key : fpInfo.keySet()) {
                Object value = fpInfo.get(key);
                deviceInfoValue.put(key, value);
            }
            jsonObject.put("device_info", deviceInfoValue);

            // Only aegis_uid is sent here; the asset and offer ids that guestLogin adds are not
            // part of this lookup.
            jsonObject.put("aegis_uid", PlayWellUserManager.getInstance().getAegisUId(context));
        } catch (Exception | Error error) {
            error.printStackTrace();
        }
        LogUtil.d(TAG, "queryAccountInfo: request: " + jsonObject);
        RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
        UserService2 userService = ApiServiceRegistry.INSTANCE.getUserApi();
        if (userService != null) {
            // The reply type is ThirdAccountInfoResponse, whose data wraps both a status and an
            // optional PlayWellUserInfo.
            Call<ThirdAccountInfoResponse> call = userService.getDeviceAccountInfo(requestBody);
            call.enqueue(new retrofit2.Callback<ThirdAccountInfoResponse>() {
                @Override
                public void onResponse(retrofit2.Call<ThirdAccountInfoResponse> call, retrofit2.Response<ThirdAccountInfoResponse> response) {
                    ThirdAccountInfoResponse thirdAccountInfoResponse = response.body();
                    if (thirdAccountInfoResponse != null) {
                        LogUtil.d(TAG, "queryAccountInfo, thirdAccountInfoResponse is: " + thirdAccountInfoResponse);
                        if (thirdAccountInfoResponse.isSuccess()) {
                            PlayWellThirdAccountInfo thirdAccountInfoValue = thirdAccountInfoResponse.getData();
                            if (thirdAccountInfoValue != null) {
                                PlayWellUserInfo userInfo = thirdAccountInfoValue.getPlayWellUserInfo();
                                // All three conditions must hold to touch the cache: status 2, a
                                // non-null user and a non-empty user id; a status-2 reply whose
                                // user id is "" only reaches onSuccess.
                                if ((thirdAccountInfoValue.getStatus() == 2) && (userInfo != null) && !TextUtils.isEmpty(userInfo.getPlayWellUserId())) {
                                    LogUtil.d(TAG, "queryAccountInfo, update playWellUserInfo: " + userInfo);
                                    // Only the user info is stored; the user JSON, the asset id
                                    // and the aegis id are not written by this path.
                                    CacheManager.INSTANCE.savePlayWellUserInfo(context, userInfo);
                                    PlayWellUserManager.getInstance().clearUser();
                                }
                                // onSuccess runs for every successful reply with data, whatever
                                // its status, so callers must read getStatus() themselves.
                                if (thirdAccountInfoCallback != null) {
                                    thirdAccountInfoCallback.onSuccess(thirdAccountInfoValue);
                                }
                            } else {
                                LogUtil.e(TAG, "queryAccountInfo, value is null");
                                if (thirdAccountInfoCallback != null) {
                                    // A success without data gives the fixed message
                                    // "ThirdAccountInfoValue is null".
                                    thirdAccountInfoCallback.onFail(new MetaResult()
                                            .setCode(thirdAccountInfoResponse.getCode())
                                            .setDesc(thirdAccountInfoResponse.getDesc())
                                            .setMessage("ThirdAccountInfoValue is null")
                                    );
                                }
                            }
                        } else {
                            LogUtil.e(TAG, "queryAccountInfo, thirdAccountInfoResponse is fail");
                            if (thirdAccountInfoCallback != null) {
                                thirdAccountInfoCallback.onFail(new MetaResult()
                                        .setCode(thirdAccountInfoResponse.getCode())
                                        .setDesc(thirdAccountInfoResponse.getDesc())
                                        .setMessage(thirdAccountInfoResponse.getMessage())
                                );
                            }
                        }
                    } else {
                        LogUtil.e(TAG, "queryAccountInfo, thirdAccountInfoResponse is null");
                        if (thirdAccountInfoCallback != null) {
                            // The code is the HTTP status when the body is missing.
                            thirdAccountInfoCallback.onFail(new MetaResult()
                                    .setCode(response.code())
                                    .setMessage("response.body() is null"));
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ThirdAccountInfoResponse> call, Throwable t) {
                    LogUtil.d(TAG, "queryAccountInfo: onFailure");
                    t.printStackTrace();
                    if (thirdAccountInfoCallback != null) {
                        // Transport failures get -1 and the exception's message.
                        thirdAccountInfoCallback.onFail(new MetaResult()
                                .setCode(-1)
                                .setMessage(t.getMessage()));
                    }
                }
            });
        } else {
            if (thirdAccountInfoCallback != null) {
                thirdAccountInfoCallback.onFail(new MetaResult()
                        .setCode(-1)
                        .setMessage("PlayWellUserService is null"));
            }
        }
    }

    /**
     * Links a gmail account to an existing user with an auth token; on success it stores only the
     * returned user info before calling onSuccess.
     */
    public static void bindGmail(Context context, String playWellUserId, String authToken, BindGmailCallback loginCallback) {
        String TAG = "PlayWellUserManagerImpl";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("playwell_uid", playWellUserId);
            // The raw auth token goes into the request body; only the log line below masks it.
            jsonObject.put("auth_token", authToken);

            // is_exchange_v2 is set after the token; a failure on an earlier put would drop it.
            jsonObject.put("is_exchange_v2", true);
        } catch (Exception | Error error) {
            error.printStackTrace();
        }
        // maskAuthToken keeps the token out of the debug log, while the body built below still
        // carries the real value.
        LogUtil.d(TAG, "bindGmail: request: " + maskAuthToken(jsonObject));
        RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
        UserService2 userService = ApiServiceRegistry.INSTANCE.getUserApi();
        if (userService != null) {
            Call<UserInfoResponse> call = userService.bindGmail(requestBody);
            call.enqueue(new retrofit2.Callback<UserInfoResponse>() {
                @Override
                public void onResponse(retrofit2.Call<UserInfoResponse> call, retrofit2.Response<UserInfoResponse> response) {
                    UserInfoResponse userInfoResponse = response.body();
                    if (userInfoResponse != null) {
                        LogUtil.d(TAG, "bindGmail, userInfoResponse is: " + userInfoResponse);

                        // The data is read before the success check so the failure branch can pass
                        // on exchange asset info from a rejected reply.
                        PlayWellUserInfo userInfoValue = userInfoResponse.getData();
                        if (userInfoResponse.isSuccess()) {
                            if (userInfoValue != null) {
                                // Only the user info is saved: no user JSON, asset id, aegis id or
                                // media source, unlike the login paths.
                                CacheManager.INSTANCE.savePlayWellUserInfo(context, userInfoValue);
                                // The manager's user state is reset after the store, so the bound
                                // user replaces the cached one.
                                PlayWellUserManager.getInstance().clearUser();
                                if (loginCallback != null) {
                                    loginCallback.onSuccess(userInfoValue);
                                }
                            } else {
                                LogUtil.e(TAG, "bindGmail, value is null");
                                if (loginCallback != null) {
                                    // Failures use LoginResult, built field by field, because
                                    // BindGmailCallback.onFail takes that type.
                                    LoginResult result = new LoginResult();
                                    result.setCode(userInfoResponse.getCode());
                                    result.setDesc(userInfoResponse.getDesc());
                                    result.setMessage("userInfoValue is null");
                                    loginCallback.onFail(result);
                                }
                            }
                        } else {
                            LogUtil.e(TAG, "bindGmail, userInfoResponse is fail");
                            if (loginCallback != null) {
                                LoginResult result = new LoginResult();
                                result.setCode(userInfoResponse.getCode());
                                result.setDesc(userInfoResponse.getDesc());
                                result.setMessage(userInfoResponse.getMessage());
                                // Asset info is attached only when the data is non-null,
                                // isShowAssetInfo() is true and the list is non-null; otherwise
                                // the result has no asset list.
                                if ((userInfoValue != null) && userInfoValue.isShowAssetInfo() && (userInfoValue.getExchangeAssetInfos() != null)) {
                                    result.setExchangeAssetInfoList(userInfoValue.getExchangeAssetInfos());
                                }
                                loginCallback.onFail(result);
                            }
                        }
                    } else {
                        LogUtil.e(TAG, "bindGmail, userInfoResponse is null");
                        if (loginCallback != null) {
                            // No desc is available without a body; the code is the HTTP status.
                            LoginResult result = new LoginResult();
                            result.setCode(response.code());
                            result.setMessage("response.body() is null");
                            loginCallback.onFail(result);
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<UserInfoResponse> call, Throwable t) {
                    LogUtil.d(TAG, "gmailLogin: onFailure");
                    t.printStackTrace();
                    if (loginCallback != null) {
                        // A transport failure gives -1 and the exception's message in a
                        // LoginResult.
                        LoginResult result = new LoginResult();
                        result.setCode(-1);
                        result.setMessage(t.getMessage());
                        loginCallback.onFail(result);
                    }
                }
            });
        } else {
            if (loginCallback != null) {
                // The missing-service case is reported synchronously with code -1.
                LoginResult result = new LoginResult();
                result.setCode(-1);
                result.setMessage("PlayWellUserService is null");
                loginCallback.onFail(result);
            }
        }
    }

    /**
     * Logs in with a gmail auth token plus device data and cached ids; on success it stores the
     * user, its JSON, ids and the media source, then resets the manager.
     */
    public static void gmailLogin(final Context context, String shuMengId, String authToken, String gmail, final GmailLoginCallback loginCallback) {
        String TAG = "PlayWellUserManagerImpl";
        LogUtil.d(TAG, "gmailLogin");
        JSONObject jsonObject = new JSONObject();
        try {
            // A non-empty sm_id is sent and saved before the call, so it stays saved even if the
            // login fails.
            if (!TextUtils.isEmpty(shuMengId)) {
                jsonObject.put("sm_id", shuMengId);
                AccountCacheHelper.saveShuMengId(context, shuMengId);
            }

            // Builds the same device_info object as guestLogin, one JSON entry per fingerprint map
            // entry.
            Map<String, Object> fpInfo = InfoGenerator.generateFPInfo(context);
            JSONObject deviceInfoValue = new JSONObject();
            for (String key : fpInfo.keySet()) {
                Object value = fpInfo.get(key);
                deviceInfoValue.put(key, value);
            }
            jsonObject.put("device_info", deviceInfoValue);

            // A null authToken or gmail removes that key instead of sending a JSON null.
            jsonObject.put("auth_token", authToken);
            jsonObject.put("gmail", gmail);

            // These ids come from PlayWellUserManager, so the server sees whatever this device
            // cached from earlier logins.
            jsonObject.put("asset_uid", PlayWellUserManager.getInstance().getRichOXUId(context));
            jsonObject.put("offer_uid", PlayWellUserManager.getInstance().getAppMetaUId(context));
            jsonObject.put("aegis_uid", PlayWellUserManager.getInstance().getAegisUId(context));

            // Put last, so an exception in any earlier step leaves is_exchange_v2 out of the body.
            jsonObject.put("is_exchange_v2", true);
        } catch (Exception | Error error) {
            error.printStackTrace();
        }
        // The log goes through maskAuthToken so the token is replaced by "***" while the gmail
        // address still appears.
        LogUtil.d(TAG, "gmailLogin: request: " + maskAuthToken(jsonObject));
        RequestBody requestBody = RequestBody.create(WebServiceConstants.JSON_MEDIA_TYPE, jsonObject.toString());
        UserService2 userService = ApiServiceRegistry.INSTANCE.getUserApi();
        if (userService != null) {
            // Captured before queueing, as in the other login methods, and saved only on a
            // successful reply with data.
            final String mediaSource = MetaSDK.getInstance().getInitConfig().getMediaSource();
            Call<UserInfoResponse> call = userService.loginWithGmail(requestBody);
            call.enqueue(new retrofit2.Callback<UserInfoResponse>() {
                @Override
                public void onResponse(retrofit2.Call<UserInfoResponse> call, retrofit2.Response<UserInfoResponse> response) {
                    UserInfoResponse userInfoResponse = response.body();
                    if (userInfoResponse != null) {
                        LogUtil.d(TAG, "gmailLogin, userInfoResponse is: " + userInfoResponse);

                        // Read before the success check so a rejected login can still pass on
                        // exchange asset info.
                        PlayWellUserInfo userInfoValue = userInfoResponse.getData();
                        if (userInfoResponse.isSuccess()) {
                            if (userInfoValue != null) {
                                // As in guestLogin there is no clearAccountCache, so only the
                                // values written here replace cached ones.
                                CacheManager.INSTANCE.saveMediaSource(context, mediaSource);
                                CacheManager.INSTANCE.savePlayWellUserInfo(context, userInfoValue);
                                CacheManager.INSTANCE.saveUserInfoJson(context, new Gson().toJson(userInfoResponse));
                                CacheManager.INSTANCE.saveRichOXUId(context, userInfoValue.getRichOXUId());
                                AccountCacheHelper.saveAegisUId(context, userInfoValue.getAegisUId());
                                // Reset runs after every cache write, just before onSuccess.
                                PlayWellUserManager.getInstance().clearUser();
                                if (loginCallback != null) {
                                    loginCallback.onSuccess(userInfoValue);
                                }
                            } else {
                                LogUtil.e(TAG, "gmailLogin, value is null");
                                if (loginCallback != null) {
                                    // Success without data is a failure with the server's code and
                                    // desc and a fixed message.
                                    LoginResult result = new LoginResult();
                                    result.setCode(userInfoResponse.getCode());
                                    result.setDesc(userInfoResponse.getDesc());
                                    result.setMessage("userInfoValue is null");
                                    loginCallback.onFail(result);
                                }
                            }
                        } else {
                            LogUtil.e(TAG, "gmailLogin, userInfoResponse is fail");
                            if (loginCallback != null) {
                                LoginResult result = new LoginResult();
                                result.setCode(userInfoResponse.getCode());
                                result.setDesc(userInfoResponse.getDesc());
                                result.setMessage(userInfoResponse.getMessage());
                                // The same three-part condition as in bindGmail decides whether
                                // the asset list is attached to the failure.
                                if ((userInfoValue != null) && userInfoValue.isShowAssetInfo() && (userInfoValue.getExchangeAssetInfos() != null)) {
                                    result.setExchangeAssetInfoList(userInfoValue.getExchangeAssetInfos());
                                }
                                loginCallback.onFail(result);
                            }
                        }
                    } else {
                        LogUtil.e(TAG, "gmailLogin, userInfoResponse is null");
                        if (loginCallback != null) {
                            // The HTTP status becomes the code when the body is missing.
                            LoginResult result = new LoginResult();
                            result.setCode(response.code());
                            result.setMessage("response.body() is null");
                            loginCallback.onFail(result);
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<UserInfoResponse> call, Throwable t) {
                    LogUtil.d(TAG, "gmailLogin: onFailure");
                    t.printStackTrace();
                    if (loginCallback != null) {
                        // A transport failure gets -1 and the exception's message.
                        LoginResult result = new LoginResult();
                        result.setCode(-1);
                        result.setMessage(t.getMessage());
                        loginCallback.onFail(result);
                    }
                }
            });
        } else {
            if (loginCallback != null) {
                // No request is made; the failure is reported before the method returns.
                LoginResult result = new LoginResult();
                result.setCode(-1);
                result.setMessage("PlayWellUserService is null");
                loginCallback.onFail(result);
            }
        }
    }
}
