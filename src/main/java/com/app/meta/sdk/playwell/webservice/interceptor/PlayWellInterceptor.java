/*
 * OkHttp interceptor that sets the app id, x-ssp-ce and access token headers on every request. For
 * non-GET requests it also merges the common header fields into the JSON body, then gzips and
 * AES-encrypts it. Responses marked aesgzip are decrypted and decompressed, their timestamp is
 * passed to MetaSDK, and code 5402 starts user re-registration. Both directions take their keys
 * from ApiServiceRegistry, and the steps mirror each other: gzip then AES going out, AES then
 * gunzip coming in.
 */
package com.app.meta.sdk.playwell.webservice.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManagerKt;
import com.app.meta.sdk.core.meta.webservice.MetaServiceManager;
import com.app.meta.sdk.core.meta.webservice.WebServiceConstants;
import com.app.meta.sdk.core.util.AESUtil;
import com.app.meta.sdk.core.util.GZIPUtil;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.playwell.webservice.ApiServiceRegistry;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class PlayWellInterceptor implements Interceptor {
    public final String TAG = "PlayWellInterceptor";
    public Context context;
    public String appId;

    public PlayWellInterceptor(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The token is read on every request, so a token set after login is picked up; a null or
        // empty token is sent as an empty header.
        String accessToken = PlayWellUserManager.getInstance().getUserToken(context);

        // OkHttp does not allow a GET request to carry a body, so GET requests only get headers.
        boolean isGetRequest = request.method().equalsIgnoreCase("GET");

        if (isGetRequest) {
            // 不加密
            request = request.newBuilder()
                    .header("x-app-id", appId)
                    .header("x-ssp-ce",  "aesgzip")
                    .header("x-access-token", TextUtils.isEmpty(accessToken) ? "" : accessToken)
                    .build();
        } else {
            // 加密
            String postBody = WebServiceConstants.bodyToString(request.body());

            String realPostBody2 = postBody;


            //MetaService header信息
            try {
                // This throws when the body is not a JSON object, for example an empty string; the
                // catch then leaves realPostBody2 holding the unmodified body.
                JSONObject jsonObject = new JSONObject(realPostBody2);

                MetaServiceManager.Companion.fillHeader(context, jsonObject, MetaServiceManager.HeaderType.PlayWell);

                realPostBody2 = jsonObject.toString();
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(realPostBody2)) {
                postBody = realPostBody2;
            }

            LogUtil.d(TAG, "request body is: " + postBody);

            // If encryption fails, the compressed body is sent as is
            byte[] reqBody = null;
            try {
                byte[] gzip = GZIPUtil.compress(postBody);
                reqBody = gzip;

                reqBody = AESUtil.encrypt(gzip, ApiServiceRegistry.INSTANCE.getPlayWellId(), ApiServiceRegistry.INSTANCE.getPlayWellValue());
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            // This is reached only if compression itself failed, and the request then goes out
            // with an empty body instead of the plain JSON.
            if (reqBody == null) {
                reqBody = new byte[0];
            }

            // The media type stays JSON even though the bytes are AES-encrypted gzip.
            RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), reqBody);

            // method(request.method(), ...) keeps the original verb while swapping in the encoded
            // body, and header() replaces any existing value of each name.
            request = request.newBuilder()
                    .header("x-app-id", appId)
                    .header("x-ssp-ce", "aesgzip")
                    .header("x-access-token", TextUtils.isEmpty(accessToken) ? "" : accessToken)
                    .header("Content-Type", "application/json")
                    .method(request.method(), requestBody)
                    .build();
        }

        Response response = chain.proceed(request);

        byte[] bodyBytes = null;
        // Responses without the aesgzip marker are returned untouched, and their body is never
        // read.
        if ("aesgzip".equalsIgnoreCase(response.header("x-ssp-ce"))) {
            try {
                if (response.body() != null) {
                    // bytes() consumes the original body, which is why a new ResponseBody is built
                    // below.
                    bodyBytes = response.body().bytes();
                    bodyBytes = AESUtil.decrypt(bodyBytes, ApiServiceRegistry.INSTANCE.getPlayWellId(), ApiServiceRegistry.INSTANCE.getPlayWellValue());
                    bodyBytes = GZIPUtil.uncompress(bodyBytes);
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            // A failure in reading, decryption or decompression yields an empty body, so the
            // caller gets an empty string instead of an exception.
            if (bodyBytes == null) {
                bodyBytes = new byte[]{};
            }

            String responseBody = new String(bodyBytes, StandardCharsets.UTF_8);
            LogUtil.d(TAG, "response body is: " + responseBody);

            //服务器时间同步
            //处理PlayWell UId not exist
            try {
                if (!TextUtils.isEmpty(responseBody)) {
                    JSONObject jsonObject2 = new JSONObject(responseBody);
                    // optLong returns 0 when timestamp is missing, and that 0 is still passed to
                    // setServerTime.
                    long serverTime = jsonObject2.optLong("timestamp");
                    MetaSDK.INSTANCE.setServerTime(serverTime);

                    int code = jsonObject2.optInt("code");
                    // Re-registration is started from inside the interceptor, and the decoded
                    // response is still passed on to the caller.
                    if (code == 5402) {//UId not exist
                        LogUtil.e(TAG, "PlayWell UserIdNotExist, need registerUser again");
                        PlayWellUserManagerKt.INSTANCE.registerUserWhenUserIdNotExist(context);
                    }
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }

            // The original content type is kept, so later parsing sees the same media type with
            // the decoded bytes.
            ResponseBody rspBody = ResponseBody.create(response.body().contentType(), bodyBytes);
            response = response.newBuilder().body(rspBody).build();
        }

        return response;
    }
}
