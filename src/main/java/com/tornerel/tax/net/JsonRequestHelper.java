/*
 * Turns one HTTP call into a callback. The public get and post methods all pass into request,
 * which builds an anonymous HttpRequest.RequestSpec that returns the given method, URL, body,
 * headers and timeout, and then starts it with execute. When HttpRequest calls onResponse, a 200
 * response body is read, decoded as UTF-8 and passed to onSuccess. Any other outcome ends in
 * onFailure with the status code, or with -1 when no status could be read. A null listener is
 * allowed, and the result is then dropped.
 */
package com.tornerel.tax.net;

import com.tornerel.tax.util.CharsetUtil;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Map;

public class JsonRequestHelper {

    public static final String TAG = "JsonRequestHelper";

    public interface ResponseListener {
        void onSuccess(String json);

        void onFailure(int errorCode);
    }

    public static void get(final String url, final Map<String, String> headers, final int timeout, final ResponseListener listener) {
        // GET and POST through these two entry points send no body; the spec returns null from
        // getBody.
        request(url, HttpRequest.RequestSpec.HttpMethod.GET, headers, null, timeout, listener);
    }

    public static void post(final String url, final Map<String, String> headers, final int timeout, final ResponseListener listener) {
        request(url, HttpRequest.RequestSpec.HttpMethod.POST, headers, null, timeout, listener);
    }

    public static void postString(final String url, final Map<String, String> headers, final String json, final int timeout, final ResponseListener listener) {
        // String.getBytes() encodes with the platform default charset, while the response is
        // always decoded as UTF-8; a null json throws NullPointerException here, before any
        // request exists.
        request(url, HttpRequest.RequestSpec.HttpMethod.POST, headers, json.getBytes(), timeout, listener);
    }

    public static void postBytes(final String url, final Map<String, String> headers, final byte[] bytes, final int timeout, final ResponseListener listener) {
        request(url, HttpRequest.RequestSpec.HttpMethod.POST, headers, bytes, timeout, listener);
    }

    public static void request(final String url, final HttpRequest.RequestSpec.HttpMethod method, final Map<String, String> headers, final byte[] requestBytes, final int timeout, final ResponseListener listener) {
        HttpRequest request = new HttpRequest();
        request.setSpec(new HttpRequest.RequestSpec() {

            @Override
            public HttpRequest.RequestSpec.HttpMethod getMethod() {
                return method;
            }

            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public byte[] getBody() {
                return requestBytes;
            }

            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            public int getTimeout() {
                return timeout;
            }

            @Override
            public void onResponse(HttpURLConnection conn, boolean finalResult) {
                // -1 stays as the failure code when conn is null or getResponseCode throws, so the
                // listener can tell "no status at all" from a real HTTP code.
                int responseCode = -1;
                try {
                    if (conn != null) {
                        responseCode = conn.getResponseCode();
                        // Only exactly 200 counts as success; another 2xx such as 201 or 204 goes
                        // to onFailure with that code.
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            // The whole body is read through HttpRequest.readBody before decoding,
                            // so a large response is held in memory at once.
                            String result = CharsetUtil.decode(HttpRequest.readBody(conn), Charset.forName("utf-8"));
                            if (listener != null)
                                listener.onSuccess(result);
                            // This return is what keeps a successful call from also reaching
                            // onFailure below.
                            return;
                        }
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }

                if (listener != null)
                    listener.onFailure(responseCode);
            }
        });
        request.execute();
    }

}
