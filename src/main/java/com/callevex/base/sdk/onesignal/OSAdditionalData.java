/*
 * Models the custom JSON attached to a OneSignal push, which Gson parses from the notification's
 * additional data. Plain fields map directly by their serialized names. creative_display and
 * scene_config arrive as JSON strings; they are decoded again lazily on first access and cached in
 * the public creative and scene fields. getSceneRecord links the nested scene record back to this
 * object before returning it. Parsing failures are printed and yield null instead of throwing.
 */
package com.callevex.base.sdk.onesignal;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.onesignal.OSNotification;
import com.callevex.base.sdk.onesignal.creative.CreativeDisplay;
import com.callevex.base.sdk.onesignal.scene.OneSignalSceneInfo;
import com.callevex.base.sdk.onesignal.scene.SceneConfig;

public class OSAdditionalData {
    @SerializedName("type")
    private int type;

    @SerializedName("android_notification_id")
    private int androidNotificationId;

    @SerializedName("priority")
    private int priority;

    @SerializedName("last_action_interval")
    private int lastActionInterval;

    @SerializedName("creative_id")
    private String creativeId;

    @SerializedName("creative_display")
    private String creativeDisplay;

    /**
     * When true, a push without a scene record is also stored as a message through
     * OneSignalHelper.cacheNotification.
     */
    @SerializedName("as_msg")
    private boolean asMsg;

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    /**
     * Set by setReceiveTime just before the message is cached, in milliseconds from
     * System.currentTimeMillis.
     */
    @SerializedName("receive_time")
    private long receiveTime;

    @SerializedName("scene_config")
    private String sceneConfig;
    @SerializedName("scene_record")
    private OneSignalSceneInfo sceneRecord;

    /**
     * Caches for the lazily decoded strings; because they are public, a value set here directly is
     * returned by the getters without decoding.
     */
    public CreativeDisplay creative;
    public SceneConfig scene;


    public static OSAdditionalData parse(OSNotification notification) {
        // 解析额外数据
        OSAdditionalData additionalData = null;
        if (notification != null) {
            try {

                // If getAdditionalData returns null, the NullPointerException from toString is
                // caught below, so a missing payload, like malformed JSON, yields null.
                additionalData = new Gson().fromJson(notification.getAdditionalData().toString(), OSAdditionalData.class);

            } catch (Exception | Error e) {
                 e.printStackTrace();
            }
        }
        return additionalData;
    }

    public int getAndroidNotificationId() {
        return androidNotificationId;
    }

    public String getBody() {
        return body;
    }

    public CreativeDisplay getCreative() {
        // Decodes only while nothing is cached; a failed decode leaves creative null, so the next
        // call tries again.
        if (creative == null && !TextUtils.isEmpty(creativeDisplay)) {
            try {
                creative = new Gson().fromJson(creativeDisplay, CreativeDisplay.class);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return  creative;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public SceneConfig getSceneConfig() {
        if (scene == null && !TextUtils.isEmpty(sceneConfig)) {
            try {
                scene = new Gson().fromJson(sceneConfig, SceneConfig.class);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return scene;
    }

    public OneSignalSceneInfo getSceneRecord() {
        if (sceneRecord != null) {
            // Each call re-links the record to this object before it is handed out.
            sceneRecord.setAdditionalData(this);
        }
        return sceneRecord;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean hasContent() {
        // True when the title or the body is non-empty; cacheNotification stores nothing
        // otherwise.
        return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(body);
    }

    public boolean isAsMsg() {
        return asMsg;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    @Override
    public String toString() {
        return "OSAdditionalData{" +
                "mType=" + type +
                ", mAndroidNotificationId=" + androidNotificationId +
                ", mPriority=" + priority +
                ", mLastActionInterval=" + lastActionInterval +
                ", mCreativeId=" + creativeId +
                ", mCreativeDisplayString=" + creativeDisplay +
                ", mAsMsg=" + asMsg +
                ", mTitle='" + title + '\'' +
                ", mBody='" + body + '\'' +
                ", mReceiveTime=" + receiveTime +
                ", mSceneConfigString='" + sceneConfig + '\'' +
                ", mSceneRecord=" + sceneRecord +
                ", mSceneConfig=" + scene +
                '}';
    }
}
