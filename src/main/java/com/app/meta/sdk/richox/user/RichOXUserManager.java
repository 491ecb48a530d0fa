package com.app.meta.sdk.richox.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.meta.sdk.core.meta.webservice.WebServiceConstants;
import com.app.meta.sdk.core.meta.webservice.response.Response;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.richox.RichOXSDK;
import com.app.meta.sdk.richox.RichOXService;
import com.google.gson.Gson;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Keeps the RichOX user (in memory and in its preferences) and binds SNS accounts to it.
 */
public class RichOXUserManager {

    public final String tag = "RichOXUserManager";

    public static final String PREF_NAME = "richox_user";
    public static final String KEY_USER = "user";

    public static final int CODE_FAIL = -1;

    public static final RichOXUserManager instance = new RichOXUserManager();

    public static RichOXUserManager getInstance() {
        return instance;
    }

    public RichOXUser currentUser;

    public SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public synchronized RichOXUser getUser(Context context) {
        if (currentUser == null && context != null) {
            String json = getPrefs(context).getString(KEY_USER, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    currentUser = new Gson().fromJson(json, RichOXUser.class);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        }
        return currentUser;
    }

    public String getUserId(Context context) {
        RichOXUser user = getUser(context);
        return user != null && user.getUserId() != null ? user.getUserId() : "";
    }

    public synchronized void saveUser(Context context, RichOXUser user) {
        LogUtil.d(tag, "saveUser: " + user);
        currentUser = user;
        getPrefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public synchronized void clearUser() {
        LogUtil.d(tag, "clearUser");
        currentUser = null;
        Context context = RichOXSDK.getInstance().appContext;
        if (context != null) {
            getPrefs(context).edit().remove(KEY_USER).apply();
        }
    }

    /**
     * Binds the SNS account (snsType e.g. "google") to the current user; the bound user is kept.
     */
    public void bindSnsAccount(final Context context, String snsType, String snsId, String token, final UserListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sns_type", snsType);
            jsonObject.put("sns_id", snsId);
            jsonObject.put("sns_token", token);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtil.d(tag, "bindSnsAccount, request: " + jsonObject);

        UserService userService = RichOXService.getInstance().getUserService();
        if (userService == null) {
            LogUtil.e(tag, "bindSnsAccount: UserService is null");
            if (listener != null) {
                listener.onFailed(CODE_FAIL, "UserService is null");
            }
            return;
        }

        RequestBody requestBody = RequestBody.create(WebServiceConstants.MEDIA_TYPE_JSON, jsonObject.toString());
        userService.bindSnsAccount(requestBody).enqueue(new Callback<Response<RichOXUser>>() {
            @Override
            public void onResponse(Call<Response<RichOXUser>> call, retrofit2.Response<Response<RichOXUser>> response) {
                Response<RichOXUser> body = response.body();
                LogUtil.d(tag, "bindSnsAccount, onResponse: " + body);
                if (body != null && body.isSuccess() && body.getData() != null) {
                    saveUser(context, body.getData());
                    if (listener != null) {
                        listener.onSuccess(body.getData());
                    }
                } else if (listener != null) {
                    if (body != null) {
                        listener.onFailed(body.getCode(), body.getMessage());
                    } else {
                        listener.onFailed(CODE_FAIL, "http code: " + response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<Response<RichOXUser>> call, Throwable t) {
                LogUtil.e(tag, "bindSnsAccount, onFailure");
                t.printStackTrace();
                if (listener != null) {
                    listener.onFailed(CODE_FAIL, t.getMessage());
                }
            }
        });
    }

    public interface UserListener {
        void onSuccess(RichOXUser user);

        void onFailed(int code, String message);
    }
}
