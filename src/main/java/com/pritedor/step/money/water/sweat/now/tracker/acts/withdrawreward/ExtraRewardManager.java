/*
 * Drives the extra reward claim. loadRemoteInfo fetches the "extra_reward_info" user data and
 * parses it into remoteInfo, then either stops because the reward limit is reached or calls
 * claimMissionReward. A successful claim notifies the listener with the prize amount and
 * increments the local count in ExtraRewardPrefs. It then appends a timestamp to remoteInfo and
 * uploads it through saveRemoteInfo. The listener and remoteInfo are mutable state held by the
 * single shared instance. setListener has to be called before loadRemoteInfo for any of its
 * callbacks to be seen.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.withdrawreward;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.richox.toolkits.userdata.UserData;
import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;

import java.util.ArrayList;
import java.util.List;

public class ExtraRewardManager {
    public static ExtraRewardManager instance;
    /**
     * Cap for saveRemoteInfo. Each call raises retryCount first and sends only while retryCount is
     * at most this value.
     */
    public int maxRetries = 3;
    public int retryCount;
    public ExtraRewardListener listener;
    public ExtraRewardRemoteInfo remoteInfo;

    /**
     * Creates the shared instance lazily and takes the class lock only while instance is still
     * null.
     */
    public static ExtraRewardManager getInstance() {
        if (instance == null) {
            synchronized (ExtraRewardManager.class) {
                if (instance == null) {
                    instance = new ExtraRewardManager();
                }
            }
        }
        return instance;
    }

    /**
     * An empty stored value goes straight to claiming. A value that fails to parse is only
     * printed, so neither a claim nor a listener callback happens.
     */
    public void loadRemoteInfo(final Context context) {
        RichOxManager.getInstance().getUserData2("extra_reward_info", new ResultCallback<UserData>() {
            @Override
            public void onSuccess(UserData data) {
                String value = data.getValue();
                if (!TextUtils.isEmpty(value)) {
                    // try the json parse
                    try {
                        ExtraRewardManager.this.remoteInfo = (ExtraRewardRemoteInfo) new Gson().fromJson(value, ExtraRewardRemoteInfo.class);
                        // if the remote info is available, check the times if the limit is reached
                        if (ExtraRewardManager.this.remoteInfo.timestamps != null && ExtraRewardManager.this.remoteInfo.timestamps.size() >= ExtraRewardConfig.getMaxRewardTimes()) {
                            if (ExtraRewardManager.this.listener != null) {
                                ExtraRewardManager.this.listener.onRewardStateChanged(4);
                            }
                            // Writes the maximum as the local count, so the local value agrees
                            // with the remote record.
                            ExtraRewardPrefs.instance.setRewardTime(context, ExtraRewardConfig.getMaxRewardTimes());
                            return;
                        }
                        // limit not reached, claim the mission reward
                        ExtraRewardManager.this.claimMissionReward(context);
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                } else {
                    // no remote data, claim the mission reward
                    ExtraRewardManager.this.claimMissionReward(context);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // A failed fetch reports state 3 and claims nothing, so a later call can try
                // again.
                if (ExtraRewardManager.this.listener != null) {
                    ExtraRewardManager.this.listener.onRewardStateChanged(3);
                }
            }
        });
    }

    /**
     * Runs the configured mission. On success the steps are: notify, increment the local count,
     * append a timestamp, then upload. Because of this order, the uploaded JSON already contains
     * the new claim.
     */
    public final void claimMissionReward(final Context context) {
        String taskId = ExtraRewardConfig.getMissionId();
        RichOxManager.getInstance().doMission2(context, taskId, new ResultCallback<MissionResult>() {
            @Override
            public void onSuccess(MissionResult result) {
                if (ExtraRewardManager.this.listener != null) {
                    // mDeltaPrizeAmount is cast to int, which drops any fractional part.
                    ExtraRewardManager.this.listener.onRewardClaimed((int) result.mDeltaPrizeAmount);
                }
                // A negative argument makes ExtraRewardPrefs add one to the stored count instead
                // of overwriting it.
                ExtraRewardPrefs.instance.setRewardTime(context, -1);
                ExtraRewardManager.this.addTimestamp();
                ExtraRewardManager.this.saveRemoteInfo();
                EventReporter.reportExtraRewardCollect2(context);
            }

            @Override
            public void onFailed(int code, String message) {
                // A non-retryable failure is handled like an exhausted reward: state 4 and the
                // local count set to the maximum. A retryable failure only reports state 3.
                if (!RichOxManager.getInstance().isRetryableCode(code)) {
                    if (ExtraRewardManager.this.listener != null) {
                        ExtraRewardManager.this.listener.onRewardStateChanged(4);
                    }
                    ExtraRewardPrefs.instance.setRewardTime(context, ExtraRewardConfig.getMaxRewardTimes());
                } else if (ExtraRewardManager.this.listener != null) {
                    ExtraRewardManager.this.listener.onRewardStateChanged(3);
                }
            }
        });
    }

    public void setListener(ExtraRewardListener l) {
        this.listener = l;
    }

    /**
     * Uploads remoteInfo as JSON and retries by calling itself again from onFailed. Example with
     * maxRetries 3: calls one to three each send a request, and a fourth call raises retryCount to
     * 4 and returns without sending.
     */
    public final void saveRemoteInfo() {
        int i = this.retryCount + 1;
        this.retryCount = i;
        if (i <= this.maxRetries) {
            RichOxManager.getInstance().saveUserData2("extra_reward_info", new Gson().toJson(this.remoteInfo), new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {
                }

                @Override
                public void onFailed(int code, String message) {
                    ExtraRewardManager.this.saveRemoteInfo();
                }
            });
        }
    }

    /**
     * Creates remoteInfo and its list on demand, so a claim made without fetched remote data still
     * records its entry. Each entry is the current epoch time in milliseconds, stored as a string.
     */
    public final void addTimestamp() {
        if (this.remoteInfo == null) {
            this.remoteInfo = new ExtraRewardRemoteInfo();
        }
        List<String> timestamps = this.remoteInfo.timestamps;
        if (timestamps == null) {
            timestamps = new ArrayList<>();
        }
        timestamps.add(String.valueOf(System.currentTimeMillis()));
        this.remoteInfo.timestamps = timestamps;
    }
}
