/*
 * Reads the bundled fraud_meta_sdk_conf.xml asset, passes its text through
 * TextTransform.transform, parses the result as a JSON object and stores its event_id and
 * event_name through PrefsStore. The static loadConfig keeps no state apart from those
 * preferences, which also serve as its cache: once both values are stored, later calls return
 * without opening the asset.
 */
package com.meta.fraud.sdk.a;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meta.fraud.sdk.d.FraudLog;
import com.meta.fraud.sdk.d.TextTransform;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * parse the conf asset to get the event id & event name, and then save them
 */

public final class ConfigLoader {

    public static Context appContext;

    public static ConfigLoader instance;

    public static ConfigLoader getInstance(){
        if (instance == null) {
            synchronized (ConfigLoader.class) {
                if (instance == null) {
                    instance = new ConfigLoader();
                }
            }
        }
        return instance;
    }

    public static void loadConfig(Context context) {
        if (context == null) {
            return;
        }
        // Both keys default to empty, so a missing or half-stored pair forces the asset to be read
        // and parsed again.
        String configEventId = PrefsStore.getInstance().getPrefs(context).getString("conf_event_id", "");
        String configEventName = PrefsStore.getInstance().getPrefs(context).getString("conf_event_name", "");
        if (!TextUtils.isEmpty(configEventId) && !TextUtils.isEmpty(configEventName)) {
            FraudLog.log("ConfHelper", "go here got the event info");
            return;
        }
        FraudLog.log("ConfHelper", "parse the event info");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        BufferedInputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(context.getAssets().open("fraud_meta_sdk_conf.xml"));
            // Copies the asset in 4 KB chunks and stops as soon as read returns -1 at end of
            // stream (or 0).
            byte[] buffer = new byte[1024 * 4];
            int n = 0;
            while ((n = inputStream.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, n);
            }
        } catch (Exception | Error t) {
            String err = "IOException :" + t.getMessage();
            if (Log.isLoggable("Fraud", Log.VERBOSE)) {
                Log.e("Fraud", err, null);
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception | Error t) {
                }
            }
        }

        String xml = byteArrayOutputStream.toString();
        xml = TextTransform.transform(xml);
        try {
            JSONObject json = new JSONObject(xml);
            String eventId = json.optString("event_id", "");
            String eventName = json.optString("event_name", "");
            // Both values must be non-empty before either one is saved; otherwise the method
            // returns and the next call tries the asset again.
            if (TextUtils.isEmpty(eventId)) {
                return;
            }
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            try {
                PrefsStore.getInstance().saveEventId(context, eventId);
                PrefsStore.getInstance().saveEventName(context, eventName);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
