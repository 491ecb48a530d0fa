/*
 * Runs one queued HTTP request on a pool thread and passes the resulting connection to the
 * request's onResponse handler. Request type 1 sends a GET with the given headers. Request type 2
 * sends a POST whose body is written raw, gzip-compressed, or gzip-compressed then AES-encrypted,
 * as chosen by the caller's x-ssp-ce header. Key material comes from stored config values, which
 * are loaded on demand. Both paths hand over the connection whatever the status code; an exception
 * in either path leads to onResponse(null), and other request types do nothing.
 */
package com.meta.fraud.sdk.http;

import android.text.TextUtils;

import com.meta.fraud.sdk.a.ConfigLoader;
import com.meta.fraud.sdk.a.PrefsStore;
import com.meta.fraud.sdk.util.AesCipher;
import com.meta.fraud.sdk.util.FraudLog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

public final class RequestTask implements Runnable {
    /**
     * Its request field must be a RequestData; otherwise the cast in run fails outside the try and
     * no callback is made.
     */
    public final ResponseReader holder;

    public RequestTask(ResponseReader responseReader) {
        this.holder = responseReader;
    }

    @Override
    public final void run() {
        RequestData request = (RequestData) holder.request;
        int requestType = request.requestType;
        try {
            if (requestType == 1) {
                URL url = new URL(request.url);
                HttpURLConnection httpURLConnection;
                if (request.url.startsWith("https")) {
                    httpURLConnection = (HttpsURLConnection) url.openConnection();
                } else {
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                }
                httpURLConnection.setRequestMethod("GET");
                // Only the connect timeout is set, so reading the response uses the connection's
                // default read timeout.
                httpURLConnection.setConnectTimeout(60000);
                Map<String, String> headers = request.headers;
                if (headers != null && !headers.isEmpty()) {
                    for (String next : headers.keySet()) {
                        httpURLConnection.setRequestProperty(next, headers.get(next));
                    }
                }
                httpURLConnection.connect();
                int responseCode = httpURLConnection.getResponseCode();
                // Success and failure codes both reach onResponse; the status check only changes
                // the log line, so the handler must inspect the code itself.
                if (200 <= responseCode && responseCode < 300) {
                    FraudLog.log("JsonRequest2", " Ping succeeded.");
                    request.onResponse(httpURLConnection);
                    return;
                }
                FraudLog.log("JsonRequest2", " Ping failed, status code: " + responseCode);
                request.onResponse(httpURLConnection);
            } else if (requestType == 2) {
                String requestUrl = request.url;
                FraudLog.log("JsonRequest2", "requestUrl is " + requestUrl);
                String data = request.data;
                FraudLog.log("JsonRequest2", "doPost() data:" + data);
                URL url2 = new URL(requestUrl);
                HttpURLConnection httpURLConnection2;
                if (requestUrl.startsWith("https")) {
                    httpURLConnection2 = (HttpsURLConnection) url2.openConnection();
                } else {
                    httpURLConnection2 = (HttpURLConnection) url2.openConnection();
                }
                httpURLConnection2.setRequestMethod("POST");
                httpURLConnection2.setConnectTimeout(60000);
                httpURLConnection2.setDoOutput(true);
                httpURLConnection2.setDoInput(true);
                Map<String, String> headers2 = request.headers;
                if (headers2 != null && !headers2.isEmpty()) {
                    for (String next2 : headers2.keySet()) {
                        httpURLConnection2.setRequestProperty(next2, headers2.get(next2));
                    }
                }
                OutputStream outputStream = httpURLConnection2.getOutputStream();
                // The encoding is read back from the headers just applied, so callers choose the
                // body format through x-ssp-ce. A non-empty value other than gzip or aesgzip
                // writes no body at all.
                String requestProperty = httpURLConnection2.getRequestProperty("x-ssp-ce");
                if (!TextUtils.isEmpty(requestProperty)) {
                    if ("gzip".equalsIgnoreCase(requestProperty)) {
                        byte[] buffer;
                        // With a null or empty body, buffer stays null; OutputStream.write(null)
                        // then throws NullPointerException, which the outer catch turns into
                        // onResponse(null).
                        if (data != null && data.length() > 0) {
                            try {
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                                gZIPOutputStream.write(data.getBytes());
                                // Closing the gzip stream writes its trailer, so the compressed
                                // bytes must be taken only after close.
                                gZIPOutputStream.close();
                                buffer = byteArrayOutputStream.toByteArray();
                            } catch (Exception e2) {
                                buffer = null;
                            }
                        } else {
                            buffer = null;
                        }
                        outputStream.write(buffer);
                    } else if ("aesgzip".equalsIgnoreCase(requestProperty)) {
                        byte[] buffer;

                        if (data != null && data.length() > 0) {
                            try {
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                                gZIPOutputStream.write(data.getBytes());
                                gZIPOutputStream.close();
                                buffer = byteArrayOutputStream.toByteArray();
                            } catch (Exception e2) {
                                buffer = null;
                            }
                        } else {
                            buffer = null;
                        }
                        // The key and IV strings come from stored config. If a value is empty, one
                        // config load runs and the value is read again; a value still empty is
                        // passed on as is.
                        ConfigLoader instance = ConfigLoader.getInstance();
                        instance.getClass();
                        String eventId = PrefsStore.getInstance().getPrefs(ConfigLoader.appContext).getString("conf_event_id", "");
                        if (TextUtils.isEmpty(eventId)) {
                            ConfigLoader.loadConfig(ConfigLoader.appContext);
                            eventId = PrefsStore.getInstance().getPrefs(ConfigLoader.appContext).getString("conf_event_id", "");
                        }

                        ConfigLoader instance2 = ConfigLoader.getInstance();
                        instance2.getClass();
                        String appId = PrefsStore.getInstance().getPrefs(ConfigLoader.appContext).getString("conf_event_name", "");
                        if (TextUtils.isEmpty(appId)) {
                            ConfigLoader.loadConfig(ConfigLoader.appContext);
                            appId = PrefsStore.getInstance().getPrefs(ConfigLoader.appContext).getString("conf_event_name", "");
                        }

                        // The gzip output, not the raw text, is encrypted, so the receiver must
                        // decrypt and then gunzip, the same order ResponseReader uses for replies.
                        byte[] encrypted = AesCipher.encrypt(buffer, eventId, appId);
                        outputStream.write(encrypted);
                    }
                } else {
                    // With no x-ssp-ce header the text is sent as is, encoded in the platform
                    // default charset; a null body throws here and ends in onResponse(null).
                    outputStream.write(data.getBytes());
                }
                outputStream.flush();

                // Reading the response code completes the request and waits for the reply status.
                int responseCode2 = httpURLConnection2.getResponseCode();
                if (200 <= responseCode2 && responseCode2 < 300) {
                    FraudLog.log("JsonRequest2", " Ping succeeded.");
                    request.onResponse(httpURLConnection2);
                } else {
                    FraudLog.log("JsonRequest2", " Ping failed, status code: " + responseCode2);
                    request.onResponse(httpURLConnection2);

                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            // A null connection tells the handler that no response was obtained.
            request.onResponse(null);
        }
    }

}
