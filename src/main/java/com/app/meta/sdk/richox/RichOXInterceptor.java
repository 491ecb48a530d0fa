/*
 * OkHttp interceptor that applies the service's body encoding in both directions. GET requests
 * only gain headers. Other methods have their JSON body merged with the common fields from
 * RichOXService.addCommonBody, then gzip-compressed and AES-encrypted with the key and IV from
 * RichOXService. Responses marked aesgzip in x-ssp-ce are decrypted and then decompressed, the
 * reverse order, and rebuilt with the plain body.
 */
package com.app.meta.sdk.richox;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.core.meta.webservice.WebServiceConstants;
import com.app.meta.sdk.core.util.AESUtil;
import com.app.meta.sdk.core.util.GZIPUtil;
import com.app.meta.sdk.core.util.LogUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class RichOXInterceptor implements Interceptor {

    public final String logTag = "RichOXInterceptor";

    /**
     * The context feeds addCommonBody; the app id is sent as the x-app-id header on every request.
     */
    public Context context;
    public String appId;

    public RichOXInterceptor(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // A GET carries no body to encode, so it only gets the app id and the encoding headers
        // announcing what it accepts back.
        if (request.method().equalsIgnoreCase("GET")) {
            request = request.newBuilder()
                    .header("x-app-id", appId)
                    .header("x-ssp-ce", "aes")
                    .header("x-ssp-ae", "aesgzip")
                    .build();
        } else {
            //加密body
            byte[] binBody = null;
            String bodyStr = WebServiceConstants.bodyToString(request.body());
            // Starts as the raw body text, so if JSON parsing or adding fields throws, the
            // original body is still compressed and sent.
            String requestBody = bodyStr;
            try {
                JSONObject jsonObject;
                // A null or empty body becomes an empty object, so the common fields are still
                // sent.
                if (!TextUtils.isEmpty(bodyStr)) {
                    jsonObject = new JSONObject(bodyStr);
                } else {
                    jsonObject = new JSONObject();
                }
                RichOXService.addCommonBody(context, jsonObject);

                String reqParams = jsonObject.toString();

                if (!TextUtils.isEmpty(reqParams)) {
                    requestBody = reqParams;
                }

            } catch (Exception | Error e) {
                e.printStackTrace();
            }

            LogUtil.d(logTag, "request body is: " + requestBody);

            try {
                // Order matters: compress first, then encrypt; the response path must undo this as
                // decrypt, then uncompress.
                binBody = GZIPUtil.compress(requestBody);
                binBody = AESUtil.encrypt(binBody, RichOXService.getKey(), RichOXService.getIV());
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            // If compression or encryption failed, an empty body is sent rather than the plain
            // text.
            if (binBody == null) {
                binBody = new byte[0];
            }

            // The media type says JSON even though the bytes are encrypted; x-ssp-ce tells the
            // server how to decode them.
            RequestBody body2 = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), binBody);
            request = request.newBuilder()
                    .header("x-app-id", appId)
                    .header("Content-Type", "application/json")
                    .header("Accept-Encoding", "identity")
                    .header("x-ssp-ce", "aesgzip")
                    .header("x-ssp-ae", "aesgzip")
                    .method(request.method(), body2)
                    .build();
        }

        Response response = chain.proceed(request);
        // Only responses flagged aesgzip are decoded; any other response passes through unchanged.
        if ("aesgzip".equalsIgnoreCase(response.header("x-ssp-ce"))) {
            byte[] binBody = null;
            try {
                if (response.body() != null) {
                    // bytes() consumes the original body, which is why a new body has to be built
                    // below.
                    binBody = response.body().bytes();
                    binBody = AESUtil.decrypt(binBody, RichOXService.getKey(), RichOXService.getIV());
                    binBody = GZIPUtil.uncompress(binBody);
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            // On any decode failure the caller sees an empty body, not the encrypted bytes.
            if (binBody == null) {
                binBody = new byte[0];
            }

            LogUtil.d(logTag, "response body is: " + new String(binBody, StandardCharsets.UTF_8));

            ResponseBody body2 = ResponseBody.create(response.body().contentType(), binBody);
            response = response.newBuilder().body(body2).build();
        }
        return response;
    }
}
