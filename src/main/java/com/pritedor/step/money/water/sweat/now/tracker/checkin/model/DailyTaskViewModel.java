/*
 * Tracks one daily check-in task: it keeps the finish count and last reward time in a local cache,
 * turns them into a status code and a countdown text that the UI observes, and reconciles them
 * with a server copy. start loads the state and, two seconds later, pulls the stored reward
 * details for task type 7. syncWithServer compares the server record with the local cache and,
 * when allowed, calls requestMission. A claimed reward then goes through queryTaskProgress and
 * saveTaskInfoAndNotify into the cache and the LiveData. The timer fields are shared between
 * startCountdown, refreshState and stopTimers, and the context field is set by start and passed to
 * every later cache call.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.meta.sdk.richox.toolkits.userdata.UserData;
import com.app.meta.sdk.richox.withdraw.model.AssetProcessInfo;
import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.cash.RewardTaskController;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyRewardList;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyTaskLocalInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.TaskRewardListener;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.FirebaseFeatures;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.TimeUtil2;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class DailyTaskViewModel extends DailyTaskBase {
    /**
     * The timer and timerTask are created together by startCountdown and cleared together by
     * stopTimers, so a null field means no countdown is running.
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Null until start runs; the cache reads and writes in the other methods pass this field.
     */
    public Context context;

    /**
     * Mirrors the cached finishTimes and is refreshed on each refreshState call.
     */
    public int completedCount;
    public int targetCount;
    public String taskId;
    public int taskType;
    public DailyTaskInfo taskInfo;
    /**
     * Holds 1 when a check-in can be claimed, 2 while waiting for the interval, and 4 once the
     * finish count reaches maxTime.
     */
    public MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();    // 当前任务进度状态
    public MutableLiveData<String> textLiveData = new MutableLiveData<>();         // 用于更新View的文本

    /**
     * Set by either callback of fetchDrinkReward, so the server reward details are requested at
     * most once per instance.
     */
    public boolean rewardRequested = false;   // 表明已请求过喝水打卡数据

    /**
     * info must be non-null, because maxTime is read from it immediately to become the target
     * count.
     */
    public DailyTaskViewModel(int type, String dailyId, DailyTaskInfo info) {
        this.taskType = type;
        this.taskId = dailyId;
        this.taskInfo = info;
        this.targetCount = info.maxTime;
    }

    public LiveData<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    public LiveData<String> getTextLiveData() {
        return textLiveData;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public DailyTaskInfo getTaskInfo() {
        return taskInfo;
    }

    /**
     * Refreshes the state first so the UI has a status at once. The reward-detail fetch runs on a
     * background thread after 2000 ms.
     */
    public void start(Context context) {
        this.context = context;
        refreshState();

        ThreadUtil2.runOnBackgroundDelayed(new Runnable() {
            @Override
            public void run() {
                fetchDrinkReward(context, taskType);
            }
        }, 2000);
    }

    /**
     * 同步本地与服务器的时间
     */
    public void syncWithServer(final TaskRewardListener listener) {
        // The server keeps the finish count as a string under this task's id, which is the same
        // key reportProgress writes.
        RichOxManager.getInstance().getUserData2(taskId, new ResultCallback<UserData>(){
            @Override
            public void onSuccess(UserData userData) {
                // userData可能返回null
                if (userData != null) {
                    long serverTime = userData.getServerTime();
                    long updateTime = userData.getUpdateTime();
                    String value = userData.getValue();
                    int countFromServer = 0;
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            // A value that does not parse as an integer leaves the server count at
                            // 0, which then passes the count comparison below.
                            countFromServer = Integer.valueOf(value);
                        } catch (Exception | Error e) {
                            e.printStackTrace();
                        }
                    }
                    // A server record last updated on an earlier day than the server clock is
                    // treated as a fresh day, so the reward is claimed without further checks.
                    if (!TimeUtil2.isSameDay(updateTime, serverTime)) {
                        // 跨日，发放任务奖励
                        requestMission(listener);
                    } else {
                        // 未跨日
                        DailyTaskLocalInfo info = getDailyTaskLocalInfo(context, taskType);
                        // 10*60*1000L is 600000 ms, so the device clock must be within ten minutes
                        // of the server clock. For example, with a local count of 3 and a server
                        // count of 2, the reward is claimed.
                        if (Math.abs(serverTime - System.currentTimeMillis()) < 10*60*1000L &&
                                countFromServer <= info.finishTimes) {
                            // 服务器时间与本地相近，且服务端完成次数不超过本地，发放任务奖励
                            requestMission(listener);
                        } else {
                            // Example: if updateTime is 1,000,000 and serverTime is 4,700,000, the
                            // interval is 3,700,000 ms. That claims the reward only if
                            // taskInfo.interval is below that.
                            long interval = serverTime - updateTime;
                            if (interval > taskInfo.interval) {
                                // 时间满足间隔条件，发放任务奖励
                                requestMission(listener);
                            } else {
                                // 时间不满足间隔条件, 更新本地缓存，
                                info.rewardTime = updateTime;
                                // The local record is overwritten with the server's times and
                                // count, so refreshState computes the waiting status from the
                                // server's last update.
                                info.updateTime = serverTime;
                                info.finishTimes = countFromServer;

                                // 更新缓存
                                DailyTaskCache.INSTANCE.setDailyTaskLocalInfoJson(context, taskType, new Gson().toJson(info));

                                // 更新viewModel
                                ThreadUtil2.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshState();
                                    }
                                });
                                // 出错回调，修正数据
                                listener.onFailed(10000011, "");
                            }
                        }
                    }
                } else {
                    // A null record is reported as partial success without claiming a reward or
                    // touching the cache.
                    listener.onPartialSuccess();
                }
            }

            @Override
            public void onFailed(int i, String s) {
                listener.onFailed(i, s);
            }
        });
    }



    /**
     * Claims the reward and, on success, records it and refreshes the progress. On a failure that
     * cannot be retried, it marks the task as finished for today.
     */
    private void requestMission(final TaskRewardListener listener) {
        RewardTaskController controller = new RewardTaskController();
        // nextInt(200) adds 0 to 199, so a rewardAmount of 100 asks for between 100 and 299.
        int prize = taskInfo.rewardAmount + (new Random().nextInt(200));
        controller.claimMissionWithoutDialog(taskInfo.taskId, prize, new ResultCallback<MissionResult>() {
            @Override
            public void onSuccess(MissionResult result) {
                // The amount logged is the delta the server returned, not the prize that was
                // requested.
                int rewardCount = (int) result.mDeltaPrizeAmount;
                // 本地记录奖励明细
                // 若是喝水任务，记录打卡奖励明细
                DailyRewardList rewardList = loadRewardList(context, taskType);
                rewardList.rewardList.add(rewardCount);
                saveRewardList(context, taskType, rewardList);

                // 更新本地缓存的任务进度，通知UI更新
                queryTaskProgress(taskType, listener);

                // 上报事件
                EventReporter.reportPunchTaskFinish(AppContextHolder.getCurrentActivity(),
                        getTaskTypeName(taskType));
                // 更新lastSignTime
                LocalCacheManager.instance.setLastSignTimeNow(AppContextHolder.getCurrentActivity());
            }

            @Override
            public void onFailed(int i, String s) {
                // 本地缓存更新，不能去重复请求RichOx
                if (!RichOxManager.getInstance().isRetryableCode(i)) {
                    // Setting finishTimes to maxTime makes the next refreshState post status 4 and
                    // stop the countdown, so the UI stops offering the claim.
                    long updateTime = System.currentTimeMillis();

                    // 修复本地为可领取状态，而实际状态为今天已领取（服务端UpdateTime = now, ServerTime = now）
                    // 将updateTime修改为现在，并且设置完成次数为taskinfo
                    DailyTaskLocalInfo localInfo = DailyTaskViewModel.this.getDailyTaskLocalInfo(context, taskType);
                    localInfo.rewardTime = updateTime;
                    localInfo.updateTime = updateTime;
                    localInfo.finishTimes = taskInfo.maxTime;
                    DailyTaskCache.INSTANCE.setDailyTaskLocalInfoJson(context, taskType,
                            new Gson().toJson(localInfo));

                    refreshState();
                }
                // The listener hears about the failure in both cases, whether or not the cache was
                // rewritten.
                listener.onFailed(i, s);
            }
        });
    }

    // 查询打卡进度
    public void queryTaskProgress(int taskType, final TaskRewardListener listener) {
        // The time is captured before the request, so the stored rewardTime is the moment the
        // query started, not the moment it returned.
        final long timestamp = System.currentTimeMillis();
        RichOxManager.getInstance().queryAssetProcess(taskInfo.taskId, new ResultCallback<AssetProcessInfo>() {
            @Override
            public void onSuccess(AssetProcessInfo assetProcessInfo) {
                // 1、服务端未返回进度，本地累加
                if (assetProcessInfo == null || assetProcessInfo.getProcessList() == null
                        || assetProcessInfo.getProcessList().size() == 0) {
                    DailyTaskLocalInfo localInfo = advanceTaskInfo(context, DailyTaskViewModel.this.taskType, timestamp);
                    saveTaskInfoAndNotify(localInfo, taskType, listener);
                    return;
                }

                // 2、获取服务端数据
                for (AssetProcessInfo.TaskProcess process : assetProcessInfo.getProcessList()) {
                    // Only a matching task id is used. If no entry matches, nothing is saved and
                    // the listener is not called.
                    if (process.getTaskId().equals(taskInfo.taskId)) {
                        DailyTaskLocalInfo info = new DailyTaskLocalInfo();
                        info.updateTime = info.rewardTime = timestamp;
                        // The server's update count replaces the local count rather than being
                        // added to it.
                        info.finishTimes = process.getUpdateTimes();
                        saveTaskInfoAndNotify(info, DailyTaskViewModel.this.taskType, listener);
                        return;
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed query falls back to the same local increment as an empty answer.
                DailyTaskLocalInfo localInfo = advanceTaskInfo(context, DailyTaskViewModel.this.taskType, timestamp);
                saveTaskInfoAndNotify(localInfo, taskType, listener);
            }
        });
    }
    /**
     * Stamps both times with the given moment and adds one to the cached count. It returns the
     * record without saving it, so the caller must persist it.
     */
    public final DailyTaskLocalInfo advanceTaskInfo(Context context, int taskType, long timeStamp) {
        DailyTaskLocalInfo localInfo = getDailyTaskLocalInfo(context, taskType);
        localInfo.rewardTime = timeStamp;
        localInfo.updateTime = timeStamp;
        localInfo.finishTimes++;
        return localInfo;
    }
    /**
     * Writes the record to the cache before refreshState, because refreshState reads the cache
     * rather than this object.
     */
    public final void saveTaskInfoAndNotify(DailyTaskLocalInfo localInfo, int taskType,
                                       TaskRewardListener listener) {
        DailyTaskCache.INSTANCE.setDailyTaskLocalInfoJson(context, taskType, new Gson().toJson(localInfo));

        // 更新UI
        refreshState();

        reportProgress(localInfo);
        // 通知回调
        if (listener != null) {
            listener.onPartialSuccess();
        }
    }
    // 上报打卡进度
    public void reportProgress(DailyTaskLocalInfo localInfo) {
        // The upload is skipped entirely when the Firebase feature switch is off, and both results
        // of the upload are ignored.
        if (!FirebaseFeatures.getInstance().isEnabled()) return;
        RichOxManager.getInstance().saveUserData2(taskId,
                String.valueOf(localInfo.finishTimes), new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                    }

                    @Override
                    public void onFailed(int i, String s) {

                    }
                });
    }

    /**
     * The cache is always updated. Only type 7 also uploads the JSON under the key that
     * fetchDrinkReward reads back.
     */
    public void saveRewardList(Context context, int taskType, DailyRewardList rewardList) {
        Gson gson = new Gson();
        final String value = gson.toJson(rewardList);

        // 更新打卡奖励明细列表
        DailyTaskCache.INSTANCE.setTaskRewardList(context, taskType, value);


        if (taskType == 7) {
            // 喝水打卡需上报明细到服务器
            RichOxManager.getInstance().saveUserData2("drink_reward_detail", value, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onFailed(int i, String s) {

                }
            });
        }
    }

    /**
     * Does nothing while both the timer and the task exist, so repeated refreshState calls do not
     * stack schedules. The task keeps the rewardTime and interval from the call that created it.
     */
    public final void startCountdown(long rewardTime, final long interval) {
        if (timer == null || timerTask == null) {

            if (timer == null) {
                timer = new Timer();
            }

            if (timerTask == null) {
                // 定时更新任务时间
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Example: with rewardTime 0 and an interval of 3,600,000, at 3,000,000
                        // the text shows 600,000 ms. From 3,600,000 onward it posts an empty text
                        // and refreshes.
                        long remainTime = rewardTime + interval - System.currentTimeMillis();
                        if (remainTime > 0) {
                            textLiveData.postValue(TimeUtil2.formatDuration(remainTime));
                        } else {
                            textLiveData.postValue("");
                            refreshState();
                        }
                    }
                };
            }
            // Runs immediately and then every 1000 ms on the timer's own thread, which is why
            // values are set with postValue.
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Derives the status from the cached record and the current time. It starts or stops the
     * countdown to match, and uses postValue so it can be called from any thread.
     */
    public void refreshState() {
        long current = System.currentTimeMillis();
        DailyTaskLocalInfo localInfo = getDailyTaskLocalInfo(context, taskType);
        completedCount = localInfo.finishTimes;

        // Example: with maxTime 8 and 8 finishes, status 4 is posted before the interval is
        // checked at all.
        if (completedCount >= taskInfo.maxTime) {
            // 完成所有打卡，更新状态
            progressLiveData.postValue(4);
            stopTimers();
            return;
        }

        // The comparison is strict, so the claim opens only after rewardTime plus interval has
        // fully passed.
        if (current > localInfo.rewardTime + taskInfo.interval) {
            // 打卡时间满足间隔条件。更新状态
            progressLiveData.postValue(1);
            stopTimers();
        } else {
            // 打卡时间不满足间隔条件
            progressLiveData.postValue(2);
            startCountdown(localInfo.rewardTime, taskInfo.interval);
        }
    }

    /**
     * Clearing both fields lets the next startCountdown build a fresh timer and task.
     */
    public final void stopTimers() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Returns today's reward list. A missing or earlier-day list is replaced by an empty one
     * stamped now, and that replacement is saved before it is returned.
     */
    public DailyRewardList loadRewardList(Context context, int taskType) {
        String json = DailyTaskCache.INSTANCE.getTaskRewardList(context, taskType);
        DailyRewardList rewardList = new DailyRewardList();
        rewardList.updateTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(json)) {
            // 不存在，新建
            String content = new Gson().toJson(rewardList);
            DailyTaskCache.INSTANCE.setTaskRewardList(context, taskType, content);
            return rewardList;
        } else {
            // 存在，获取历史信息
            rewardList = new Gson().fromJson(json, DailyRewardList.class);
            if (TimeUtil2.isSameDay(rewardList.updateTime, System.currentTimeMillis())) {
                return rewardList;
            } else {
                // 今日首次打卡，新建
                rewardList = new DailyRewardList();
                rewardList.updateTime = System.currentTimeMillis();
                String content = new Gson().toJson(rewardList);
                DailyTaskCache.INSTANCE.setTaskRewardList(context, taskType, content);
                return rewardList;
            }
        }
    }

    // 拉取服务器打卡明细，推动本地打卡奖励明细的更新
    public final void fetchDrinkReward(final Context context, final int taskType) {
        // Only type 7 keeps its reward details on the server, so other types return at once.
        if (taskType == 7) {
            String value = DailyTaskCache.INSTANCE.getTaskRewardList(context, taskType);

            // 仅当还未尝试拉取，且未正常保存打卡明细，去拉去服务器打卡明细
            if (TextUtils.isEmpty(value) && !rewardRequested) {
                RichOxManager.getInstance().getUserData2("drink_reward_detail", new ResultCallback<UserData>() {
                    @Override
                    public void onSuccess(UserData data) {
                        rewardRequested = true;
                        String value = data != null ? data.getValue() : null;
                        // Both an empty record and a null record store an empty list. That makes
                        // the cache non-empty, so later calls skip the fetch.
                        if (TextUtils.isEmpty(value)) {
                            DailyRewardList rewardList = new DailyRewardList();
                            rewardList.updateTime = System.currentTimeMillis();
                            DailyTaskCache.INSTANCE.setTaskRewardList(context, taskType, new Gson().toJson(rewardList));
                        } else {
                            long updateTime = data.getUpdateTime(); // 服务器用户数据更新时间
                            long serverTime = data.getServerTime();

                            // 跨天，数据无效
                            DailyRewardList rewardList = new DailyRewardList();
                            rewardList.updateTime = System.currentTimeMillis();

                            // The server copy is kept only when it was last updated on the
                            // server's current day; otherwise the empty list stamped now is
                            // stored.
                            if (TimeUtil2.isSameDay(serverTime, updateTime)) {
                                Gson gson = new Gson();
                                rewardList = gson.fromJson(value, DailyRewardList.class);
                            }

                            DailyTaskCache.INSTANCE.setTaskRewardList(context, taskType, new Gson().toJson(rewardList));
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        // A failure also marks the fetch as done and stores an empty list, so
                        // there is no retry.
                        rewardRequested = true;
                        DailyRewardList rewardList = new DailyRewardList();
                        rewardList.updateTime = System.currentTimeMillis();
                        DailyTaskCache.INSTANCE.setTaskRewardList(context, taskType, new Gson().toJson(rewardList));
                    }
                });
            }
        }
    }
}
