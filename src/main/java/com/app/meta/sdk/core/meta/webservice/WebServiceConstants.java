package com.app.meta.sdk.core.meta.webservice;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.core.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Constants of the web services, and the service config: the keys of the encrypted services, read from a
 * "key=value" file in the assets.
 */
public class WebServiceConstants {

    private static final String TAG = "WebServiceConstants";

    public static final MediaType MEDIA_TYPE_JSON = MediaType.get("application/json; charset=utf-8");
    public static final MediaType JSON_MEDIA_TYPE = MEDIA_TYPE_JSON;
    public static final MediaType CONTENT_TYPE_JSON = MEDIA_TYPE_JSON;
    public static final MediaType MEDIA_TYPE = MEDIA_TYPE_JSON;
    public static final MediaType mediaType = MEDIA_TYPE_JSON;

    private static final Map<String, String> serviceConfig = new HashMap<>();

    /**
     * Reads the service config from the asset file; lines are "key=value", "#" starts a comment.
     */
    public static synchronized void loadServiceConfig(Context context, String assetName) {
        if (!serviceConfig.isEmpty()) {
            return;
        }
        try (InputStream in = context.getAssets().open(assetName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                int index = line.indexOf('=');
                if (line.isEmpty() || line.startsWith("#") || index <= 0) {
                    continue;
                }
                serviceConfig.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
            }
            LogUtil.d(TAG, "loadServiceConfig, keys: " + serviceConfig.keySet());
        } catch (Exception | Error e) {
            LogUtil.e(TAG, "loadServiceConfig " + assetName + ": " + e);
        }
    }

    /**
     * @return The value of the key in the service config, or "" if there is none.
     */
    public static synchronized String getValue(String key) {
        String value = serviceConfig.get(key);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * @return The body as a UTF-8 string, or "" if there is none.
     */
    public static String bodyToString(RequestBody body) {
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readString(StandardCharsets.UTF_8);
        } catch (Exception | Error e) {
            LogUtil.e(TAG, "bodyToString: " + e);
            return "";
        }
    }
}
