/*
 * Stores and fetches per-user key/value strings for the RichOX toolkits by combining a local cache
 * with a remote service. One save path hands the key/value JSON to a lazily created DataFlyer. The
 * other save path sends it straight to the UserDataService built by ToolKitsService. Both save
 * paths also write CacheManager, and remote reads copy any returned value into CacheManager before
 * passing the response to the listener. ToolKitsService.init must run before the network paths
 * work, because until then no service exists and listeners get a failure result.
 */
package com.app.meta.sdk.richox.toolkits;

import android.content.Context;

import com.app.meta.sdk.core.cache.CacheManager;
import com.app.meta.sdk.core.dataflyer.api.DataFlyer;
import com.app.meta.sdk.core.dataflyer.api.Product;
import com.app.meta.sdk.core.meta.webservice.WebServiceConstants;
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.richox.toolkits.userdata.GetUserDataListener;
import com.app.meta.sdk.richox.toolkits.userdata.SaveUserDataListener;
import com.app.meta.sdk.richox.toolkits.userdata.UserData;
import com.app.meta.sdk.richox.toolkits.userdata.UserDataResponse;
import com.app.meta.sdk.richox.toolkits.userdata.UserDataService;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToolKits {

    public final String tag = "ToolKits";

    /**
     * Eagerly built singleton; getInstance returns this same object, so every caller shares the
     * lazily created dataFlyer.
     */
    public static final ToolKits instance = new ToolKits();

    public static ToolKits getInstance() {
        return instance;
    }

    public DataFlyer dataFlyer;

    /**
     * Synchronized so that concurrent first calls create and init only one DataFlyer; later calls
     * return the existing one and ignore the context passed in.
     */
    public final synchronized DataFlyer getDataFlyer(Context context) {
        if (dataFlyer == null) {
            dataFlyer = new DataFlyer(Product.RichOX_Toolkits_UserData);
            dataFlyer.init(context);
        }

        return dataFlyer;
    }

    /**
     * Passes the data to the data flyer and caches it locally.
     */
    public void saveUserData(Context context, String key, String value) {
        DataFlyer dataFlyer = getDataFlyer(context);

        // If put throws, the object may lack key or value but is still logged and cached, and the
        // local cache write below runs regardless.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", key);
            jsonObject.put("value", value);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtil.d("ToolKits", "saveUserData: " + jsonObject);

        // The data is handed to the DataFlyer's cache rather than sent here, and unlike the
        // listener overloads nothing reports a result back.
        dataFlyer.cache(jsonObject);

        CacheManager.INSTANCE.setUserData(context, key, value);
    }

    public void saveUserData(Context context, String key, String value, SaveUserDataListener callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", key);
            jsonObject.put("value", value);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        // The request is only enqueued here, so the local cache below is written before the server
        // answers and whether or not it accepts the save.
        saveUserData(context, jsonObject, callback);

        CacheManager.INSTANCE.setUserData(context, key, value);
    }

    /**
     * The data will be upload to server immediately.
     */
    public void saveUserData(Context context, JSONObject jsonObject, SaveUserDataListener callback) {
        LogUtil.d("ToolKits", "saveUserData: " + jsonObject);

        // This plain JSON is what ToolKitsInterceptor later enriches with common app and device
        // fields, compresses and encrypts.
        RequestBody requestBody = RequestBody.create(WebServiceConstants.MEDIA_TYPE_JSON, jsonObject.toString());
        UserDataService userDataService = ToolKitsService.getInstance().getUserDataService();
        // The service stays null until ToolKitsService.init has built Retrofit; the listener then
        // gets false synchronously on the calling thread.
        if (userDataService == null) {
            if (callback != null) {
                callback.onFinish(false);
            }
            return;
        }

        userDataService
                .saveData(requestBody)
                .enqueue(new Callback<NoDataResponse>() {
                    @Override
                    public void onResponse(Call<NoDataResponse> call, Response<NoDataResponse> response) {

                        NoDataResponse noDataResponse = response.body();
                        LogUtil.d(tag, "saveUserData: onResponse: " + noDataResponse);
                        // Success needs both a parsed body and that body's own success flag, so a
                        // missing body reports false.
                        if (noDataResponse != null && noDataResponse.isSuccess()) {
                            LogUtil.d(tag, "saveUserData: onResponse: noDataResponse isSuccess");
                            if (callback != null) {
                                callback.onFinish(true);
                            }
                        } else {
                            LogUtil.d(tag, "saveUserData: onResponse: noDataResponse is null or fail");
                            if (callback != null) {
                                callback.onFinish(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NoDataResponse> call, Throwable t) {
                        // Network or conversion failures end here, and the listener gets false
                        // rather than the exception.
                        LogUtil.d(tag, "saveUserData: onFailure");
                        t.printStackTrace();
                        if (callback != null) {
                            callback.onFinish(false);
                        }
                    }
                });
    }

    /**
     * Returns the cached data.
     */
    public String getCachedUserData(Context context, String key) {
        // Reads only the local cache, which the save methods and successful getUserData responses
        // fill; no network call is made.
        return CacheManager.INSTANCE.getUserData(context, key);
    }

    /**
     * Only returns the data stored in server.
     */
    public void getUserData(Context context, String key, GetUserDataListener callback) {
        // The request carries only the key; the interceptor adds the app and device fields before
        // sending.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", key);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtil.d(tag, "getUserData, request: " + jsonObject.toString());

        RequestBody requestBody = RequestBody.create(WebServiceConstants.MEDIA_TYPE_JSON, jsonObject.toString());
        UserDataService userDataService = ToolKitsService.getInstance().getUserDataService();
        if (userDataService == null) {
            if (callback != null) {
                // A failure response with a message is built so listeners can tell the
                // missing-service case apart from a plain null result.
                UserDataResponse userDataResponse = UserDataResponse.NULL();
                userDataResponse.setFail().setMessage("UserDataService is null");
                callback.onFinish(userDataResponse);
            }
            return;
        }

        userDataService
                .getData(requestBody)
                .enqueue(new Callback<UserDataResponse>() {
                    @Override
                    public void onResponse(Call<UserDataResponse> call, Response<UserDataResponse> response) {
                        UserDataResponse userDataResponse = response.body();
                        if (userDataResponse != null) {
                            LogUtil.d(tag, "getUserData, onResponse: " + userDataResponse);
                            UserData userData = userDataResponse.getData();
                            // Only a response that carries data refreshes the cache; a response
                            // without data leaves the previous cached value in place but is still
                            // passed on.
                            if (userData != null) {
                                CacheManager.INSTANCE.setUserData(context, key, userData.getValue());
                            }
                            if (callback != null) {
                                callback.onFinish(userDataResponse);
                            }
                        } else {
                            LogUtil.e(tag, "getUserData, onResponse: userDataResponse is null");
                            if (callback != null) {
                                // With an empty body the listener receives UserDataResponse.NULL()
                                // without the message used when the service is missing.
                                callback.onFinish(UserDataResponse.NULL());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserDataResponse> call, Throwable t) {
                        LogUtil.e(tag, "getUserData, onFailure");
                        t.printStackTrace();
                        if (callback != null) {
                            callback.onFinish(UserDataResponse.NULL());
                        }
                    }
                });
    }

    public void init(Context context) {
        // getDataFlyer already inits a newly created DataFlyer, so on a first call init runs on it
        // twice; later calls run init again on the existing instance.
        getDataFlyer(context).init(context);
    }

}
