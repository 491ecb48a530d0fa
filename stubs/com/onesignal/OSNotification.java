// Stand-in for the OneSignal SDK 4's OSNotification (com.onesignal:OneSignal), which the registry does not
// serve: a notification read from a OneSignal push payload ({"title", "alert", "custom": {"i", "u", "a"}}),
// written back with toJSONObject() in the form the app caches and rebuilds it from.
package com.onesignal;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotification {
    NotificationCompat.Extender notificationExtender;
    int androidNotificationId;
    private String notificationId;
    private String title;
    private String body;
    private JSONObject additionalData;
    private String launchURL;
    private String rawPayload;

    OSNotification(JSONObject payload) {
        JSONObject custom = null;
        try {
            custom = new JSONObject(payload.optString("custom"));
        } catch (JSONException e) {
            OneSignal.log("The payload has no custom object: " + e);
        }
        if (custom != null) {
            notificationId = custom.optString("i");
            additionalData = custom.optJSONObject("a");
            launchURL = custom.optString("u", null);
        }
        title = payload.optString("title", null);
        body = payload.optString("alert", null);
        rawPayload = payload.toString();
    }

    OSNotification(OSNotification notification) {
        this.notificationExtender = notification.notificationExtender;
        this.androidNotificationId = notification.androidNotificationId;
        this.notificationId = notification.notificationId;
        this.title = notification.title;
        this.body = notification.body;
        this.additionalData = notification.additionalData;
        this.launchURL = notification.launchURL;
        this.rawPayload = notification.rawPayload;
    }

    public OSMutableNotification mutableCopy() {
        return new OSMutableNotification(this);
    }

    public NotificationCompat.Extender getNotificationExtender() {
        return notificationExtender;
    }

    public int getAndroidNotificationId() {
        return androidNotificationId;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }

    void setAdditionalData(JSONObject additionalData) {
        this.additionalData = additionalData;
    }

    public String getLaunchURL() {
        return launchURL;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("androidNotificationId", androidNotificationId);
            json.put("notificationId", notificationId);
            json.put("title", title);
            json.put("body", body);
            json.put("additionalData", additionalData);
            json.put("launchURL", launchURL);
            json.put("rawPayload", rawPayload);
        } catch (JSONException e) {
            OneSignal.log("toJSONObject: " + e);
        }
        return json;
    }

    @Override
    public String toString() {
        return "OSNotification" + toJSONObject();
    }
}
