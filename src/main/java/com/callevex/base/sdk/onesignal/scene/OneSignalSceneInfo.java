package com.callevex.base.sdk.onesignal.scene;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.callevex.base.sdk.onesignal.OSAdditionalData;
import com.callevex.base.sdk.util.TimeUtil2;

import java.util.ArrayList;

/**
 * 通知的场景统计数据，保存在通知额外数据的 scene_record 中：
 * 总的展示统计、各 scene 的展示统计，以及点击统计
 */
public class OneSignalSceneInfo {

    @SerializedName("notification_id")
    private int mNotificationId;
    // 最近一次触发的 scene
    @SerializedName("scene")
    private String mScene;
    @SerializedName("last_time")
    private long mLastTime;
    @SerializedName("today_count")
    private int mTodayCount;
    @SerializedName("all_count")
    private int mAllCount;
    @SerializedName("scene_list")
    private ArrayList<OneSignalSceneInfo> mSceneList;
    @SerializedName("click_record")
    private OneSignalSceneInfo mClickRecord;

    private transient OSAdditionalData mAdditionalData;
    // 各 scene 的统计所属的总统计
    private transient OneSignalSceneInfo mParent;

    public OneSignalSceneInfo(int notificationId) {
        mNotificationId = notificationId;
    }

    public OneSignalSceneInfo(String scene) {
        mScene = scene;
    }

    public void setAdditionalData(OSAdditionalData additionalData) {
        mAdditionalData = additionalData;
    }

    public int getNotificationId() {
        return mNotificationId;
    }

    public String getScene() {
        return mScene;
    }

    /**
     * 触发点，即最近一次触发的 scene
     */
    public String getPoint() {
        return mScene;
    }

    public long getLastTime() {
        return mLastTime;
    }

    public int getTodayCount() {
        // 跨天后计数清零
        if (!TimeUtil2.isSameDay(mLastTime, System.currentTimeMillis())) {
            mTodayCount = 0;
        }
        return mTodayCount;
    }

    public int getTodayShowCount() {
        return getTodayCount();
    }

    public int getCount() {
        return getTodayCount();
    }

    public int getAllCount() {
        return mAllCount;
    }

    /**
     * 每日展示上限：总统计取通知配置的上限，scene 统计取对应 scene 的上限
     */
    public int getLimit() {
        OSAdditionalData additionalData = mAdditionalData;
        if (additionalData == null && mParent != null) {
            additionalData = mParent.mAdditionalData;
        }
        if (additionalData == null) {
            return 0;
        }
        SceneConfig sceneConfig = additionalData.getSceneConfig();
        if (sceneConfig == null) {
            return 0;
        }
        if (mParent == null) {
            return sceneConfig.getMaxCount();
        }
        SceneConfig.Scene scene = sceneConfig.findScene(mScene);
        return scene == null ? 0 : scene.getMaxCount();
    }

    public OneSignalSceneInfo getClickRecord() {
        if (mClickRecord == null) {
            mClickRecord = new OneSignalSceneInfo(mNotificationId);
        }
        return mClickRecord;
    }

    public OneSignalSceneInfo findSceneRecord(String sceneId) {
        if (mSceneList != null) {
            for (OneSignalSceneInfo item : mSceneList) {
                if (TextUtils.equals(item.mScene, sceneId)) {
                    item.mParent = this;
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * scene 的统计，没有时返回空的统计
     */
    public OneSignalSceneInfo getRecord(String sceneId) {
        OneSignalSceneInfo record = findSceneRecord(sceneId);
        if (record == null) {
            record = new OneSignalSceneInfo(sceneId);
            record.mParent = this;
        }
        return record;
    }

    /**
     * 记录一次在 scene 中的触发
     */
    public void recordTrigger(String sceneId) {
        mScene = sceneId;
        record();
        OneSignalSceneInfo sceneRecord = findSceneRecord(sceneId);
        if (sceneRecord == null) {
            sceneRecord = new OneSignalSceneInfo(sceneId);
            sceneRecord.mParent = this;
            if (mSceneList == null) {
                mSceneList = new ArrayList<>();
            }
            mSceneList.add(sceneRecord);
        }
        sceneRecord.record();
    }

    private void record() {
        mTodayCount = getTodayCount() + 1;
        mAllCount++;
        mLastTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "OSSceneRecord{" +
                "mNotificationId=" + mNotificationId +
                ", mScene='" + mScene + '\'' +
                ", mLastTime=" + TimeUtil2.formatTime(mLastTime, "yyyy-MM-dd HH:mm:ss") +
                ", mTodayCount=" + mTodayCount +
                ", mAllCount=" + mAllCount +
                ", mSceneList=" + mSceneList +
                ", mClickRecord=" + mClickRecord +
                '}';
    }
}
