package com.meta.fraud.sdk.http;

import com.meta.fraud.sdk.util.FraudLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * One request of HttpReporter: a POST of data when there is data, else a GET; its answer goes to the callback.
 */
public final class RequestData implements ResponseReader.RequestSpec {
    public static final int TYPE_GET = 1;
    public static final int TYPE_POST = 2;

    public final HttpReporter.ReportCallback callback;
    public final String url;
    public final String data;
    public final Map<String, String> headers;
    public final int requestType;

    public RequestData(HttpReporter.ReportCallback callback, String url, String data, HashMap<String, String> headers) {
        this.callback = callback;
        this.url = url;
        this.data = data;
        this.headers = headers;
        this.requestType = data == null ? TYPE_GET : TYPE_POST;
    }

    public void onResponse(HttpURLConnection connection) {
        if (connection == null) {
            if (callback != null) {
                callback.onFailure(-1);
            }
            return;
        }
        try {
            int responseCode = connection.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                if (callback != null) {
                    callback.onFailure(responseCode);
                }
                return;
            }
            InputStream inputStream = ResponseReader.decodeStream(connection);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            inputStream.close();
            if (callback != null) {
                callback.onSuccess(out.toString("UTF-8"));
            }
        } catch (Exception | Error e) {
            FraudLog.log("RequestData", "read response error: " + e);
            if (callback != null) {
                callback.onFailure(-1);
            }
        } finally {
            connection.disconnect();
        }
    }
}
