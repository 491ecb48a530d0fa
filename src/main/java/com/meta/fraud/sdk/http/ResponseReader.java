/*
 * Turns an HTTP response into a readable stream by undoing the server's body encoding.
 * decodeStream checks the custom x-ssp-ce response header first. For aesgzip it decrypts with
 * AES-CBC, using the stored event id as key and the event name as IV, then gunzips; for gzip it
 * only gunzips. Otherwise a standard gzip Content-Encoding is honored, and any other body is
 * returned as read. The request field carries the RequestSpec that RequestTask casts to
 * RequestData and runs.
 */
package com.meta.fraud.sdk.http;

import android.text.TextUtils;

import com.meta.fraud.sdk.a.ConfigLoader;
import com.meta.fraud.sdk.a.PrefsStore;
import com.meta.fraud.sdk.util.FraudLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ResponseReader {
    /**
     * HttpReporter.send sets this before the task is queued, and RequestTask casts it to
     * RequestData.
     */
    public RequestSpec request = null;

    public interface RequestSpec {
    }

    /**
     * Throws IOException when the body stream cannot be opened or the aesgzip decryption fails.
     */
    public static InputStream decodeStream(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = httpURLConnection.getInputStream();
        if (inputStream != null) {
            String str = "";
            // Either spelling of the header name enables the custom decoding branch.
            if (!TextUtils.isEmpty(httpURLConnection.getHeaderField("X-Ssp-Ce")) || !TextUtils.isEmpty(httpURLConnection.getHeaderField("x-ssp-ce"))) {
                if (httpURLConnection.getHeaderField("X-Ssp-Ce").equalsIgnoreCase("aesgzip") || httpURLConnection.getHeaderField("x-ssp-ce").equalsIgnoreCase("aesgzip")) {
                    ConfigLoader instance = ConfigLoader.getInstance();
                    instance.getClass();
                    // Key and IV values are fetched as in RequestTask: the stored value, with one
                    // config reload if it is empty.
                    String eventId = PrefsStore.getInstance().getPrefs(ConfigLoader.appContext).getString("conf_event_id", str);
                    if (TextUtils.isEmpty(eventId)) {
                        ConfigLoader.loadConfig(ConfigLoader.appContext);
                        eventId = PrefsStore.getInstance().getPrefs(ConfigLoader.appContext).getString("conf_event_id", str);
                    }

                    ConfigLoader instance2 = ConfigLoader.getInstance();
                    instance2.getClass();
                    String appId = PrefsStore.getInstance().getPrefs(ConfigLoader.appContext).getString("conf_event_name", str);
                    if (TextUtils.isEmpty(appId)) {
                        ConfigLoader.loadConfig(ConfigLoader.appContext);
                        appId = PrefsStore.getInstance().getPrefs(ConfigLoader.appContext).getString("conf_event_name", str);
                    }

                    ByteArrayInputStream byteArrayInputStream = null;
                    try {
                        // NoPadding needs the body length to be a multiple of 16 bytes and strips
                        // no padding. The event id must encode to 16, 24 or 32 bytes and the IV to
                        // 16 bytes, or init throws and the error becomes an IOException.
                        Cipher instance3 = Cipher.getInstance("AES/CBC/NoPadding");
                        SecretKeySpec secretKeySpec = new SecretKeySpec(eventId.getBytes(), "AES");
                        instance3.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(appId.getBytes()));
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // The whole body is buffered in 1024-byte reads because doFinal works on
                        // the complete ciphertext.
                        byte[] bt = new byte[1024];
                        while (true) {
                            int len = inputStream.read(bt);
                            if (-1 == len) {
                                break;
                            }
                            byteArrayOutputStream.write(bt, 0, len);
                        }
                        byte[] outbyte = instance3.doFinal(byteArrayOutputStream.toByteArray());
                        byteArrayInputStream = new ByteArrayInputStream(outbyte);
                    } catch (Exception e) {
                        FraudLog.log("AES", "the des error is: " + e.toString());
                        // Wrapping the error in IOException lets callers handle decryption
                        // failures the same way as network errors.
                        throw new IOException(e);
                    }
                    // Gunzips after decrypting, the reverse of the order RequestTask uses when
                    // writing aesgzip bodies.
                    return new GZIPInputStream(byteArrayInputStream);
                } else if (httpURLConnection.getHeaderField("X-Ssp-Ce").equalsIgnoreCase("gzip") || httpURLConnection.getHeaderField("x-ssp-ce").equalsIgnoreCase("gzip")) {
                    return new GZIPInputStream(inputStream);
                }
            }
            // Reached when no custom header is set or its value is neither aesgzip nor gzip. Only
            // an exact lowercase gzip Content-Encoding is unwrapped.
            String contentEncoding = httpURLConnection.getContentEncoding();
            if (contentEncoding != null && TextUtils.equals(contentEncoding, "gzip")) {
                return new GZIPInputStream(inputStream);
            }
        }
        // A null input stream is passed back unchanged.
        return inputStream;
    }

}
