/*
 * Wraps every request to the toolkit service in its transport format and unwraps the replies. GET
 * requests only gain headers naming the app and the encodings. Other requests have their JSON body
 * enriched by ToolKitsService.addCommonBody, then gzip-compressed and AES-encrypted with the key
 * and IV from ToolKitsService. Responses flagged with an aesgzip header are reversed in the
 * opposite order, decrypted then decompressed, and passed on with the plain body.
 */
package com.app.meta.sdk.richox.toolkits;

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

public class ToolKitsInterceptor implements Interceptor {

    public final String tag = "ToolKitsInterceptor";

    public Context context;
    public String appId;

    public ToolKitsInterceptor(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        Request request;
        // GET bodies are left alone and only headers are added, so query parameters are not
        // encrypted.
        if (originalRequest.method().equalsIgnoreCase("GET")) {
            Request.Builder builder = originalRequest.newBuilder()
                    .header("x-app-id", appId)
                    .header("x-ssp-ce", "aes")
                    .header("x-ssp-ae", "aesgzip");
            request = builder.build();

        } else {
            String oriBody = WebServiceConstants.bodyToString(originalRequest.body());
            String newBody = null;
            try {
                // A body that is not a JSON object throws here, newBody stays null, and the
                // original text is sent unchanged but still compressed and encrypted.
                JSONObject requestJsonObject = new JSONObject(oriBody);
                ToolKitsService.addCommonBody(context, requestJsonObject);

                newBody = requestJsonObject.toString();

            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(newBody)) {
                oriBody = newBody;
            }
            LogUtil.d(tag, "request body is: " + oriBody);

            // The body is compressed first and then encrypted; the response branch undoes this as
            // decrypt then uncompress, so both sides must use the same key and IV.
            byte[] cipher = AESUtil.encrypt(GZIPUtil.compress(oriBody), ToolKitsService.getKey(), ToolKitsService.getIV());
            RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), cipher);

            Request.Builder builder = originalRequest.newBuilder()
                    .header("x-app-id", appId)
                    .header("Content-Type", "application/json")
                    .header("Accept-Encoding", "identity")
                    .header("x-ssp-ce", "aesgzip")
                    .header("x-ssp-ae", "aesgzip")
                    .method(originalRequest.method(), body);

            request = builder.build();
        }

        Response response = chain.proceed(request);
        // Responses without this header are returned exactly as received.
        if ("aesgzip".equalsIgnoreCase(response.header("x-ssp-ce"))) {
            // bytes() consumes the body stream, so the response has to be rebuilt below with the
            // decoded bytes.
            byte[] cipher = response.body().bytes();
            byte[] oriBody = GZIPUtil.uncompress(AESUtil.decrypt(cipher, ToolKitsService.getKey(), ToolKitsService.getIV()));

            LogUtil.d(tag, "response body is: " + new String(oriBody, StandardCharsets.UTF_8));
            ResponseBody body = ResponseBody.create(response.body().contentType(), oriBody);
            response = response.newBuilder().body(body).build();
        }
        return response;

    }

}
