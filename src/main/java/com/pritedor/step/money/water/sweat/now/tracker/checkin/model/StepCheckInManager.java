/*
 * Tracks the daily step check-in: it binds a step-counting service, turns live step counts into a
 * displayed progress value, and converts steps into reward claims at five steps per unit. Status
 * codes and step values are published through LiveData and a single StepUpdateListener. init must
 * run first with a context and task, since refreshState and recordSteps read them. When no reward
 * record is loaded, onStepCountChanged fetches it through RewardSyncCallback, which stores it and
 * replays the step count. After each claim, recordSteps updates the local daily-task entry and the
 * reward record, saves the record, and refreshes status and progress.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.model;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.application.HabitGiftApp;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.cash.RewardTaskController;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyTaskLocalInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.StepRewardInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.StepTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.TaskRewardListener;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.step.RunService;
import com.pritedor.step.money.water.sweat.now.tracker.step.interfaces.IntPairCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.FirebaseFeatures;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.TimeUtil2;

public class StepCheckInManager extends DailyTaskBase {
    /**
     * Shared instance from getInstance; its public fields are also written by RewardSyncCallback
     * through the static helpers below.
     */
    public static StepCheckInManager instance;
    /**
     * The only step listener; while it is null, onStepCountChanged stores the count and does
     * nothing else.
     */
    public StepUpdateListener stepCallback;
    public Context context;
    public RunService runService;
    public boolean serviceBound;
    // 步数打卡数据
    public StepRewardInfo rewardInfo;
    /**
     * Set while a server fetch is in flight so onStepCountChanged does not start a second one;
     * RewardSyncCallback clears it.
     */
    public boolean requesting;
    public androidx.activity.result.ActivityResultLauncher<String> permissionLauncher;
    /**
     * Latest raw count from the service or from a replayed fetch; recordSteps stores it as the new
     * baseline.
     */
    public int currentStep;
    /**
     * Creates the instance lazily, checking again inside the class lock so concurrent first calls
     * share one object.
     */
    public static StepCheckInManager getInstance(){
        if(instance == null){
            synchronized (StepCheckInManager.class){
                if(instance == null) instance = new StepCheckInManager();
            }
        }
        return instance;
    }

    public MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> stepLiveData = new MutableLiveData<>();
    public StepTaskInfo stepTask;

    /**
     * Must be called before refreshState or recordSteps, which read context and stepTask.
     */
    public void init(Context context, StepTaskInfo taskInfo) {
        this.context = context;
        this.stepTask = taskInfo;
        // 先从本地查询首次的状态
        refreshState();

        // AndroidX requires this registration before the current activity is started; a granted
        // result re-runs refreshState.
        permissionLauncher = AppContextHolder.getCurrentComponentActivity().registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), new androidx.activity.result.ActivityResultCallback<Boolean>() {
                    @Override
                    public void onActivityResult(Boolean o) {
                        if (o) {
                            // 刷新状态
                            refreshState();
                        }
                    }
                });
    }

    public void requestActivityPermission(final Context context) {
        // Below Android 10 this does nothing, not even a refresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Context tempContext = context != null ? context : AppContextHolder.getCurrentActivity();
            // Falls back to the current activity, then the app context, when no context is given.
            if (androidx.core.content.ContextCompat.checkSelfPermission(tempContext == null ? HabitGiftApp.getAppContext() : tempContext,
                    Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                if (AppContextHolder.getCurrentActivity() == null) return;
                // The launcher from init is used only when HomeActivity is current; elsewhere the
                // legacy request with code 1000 is used, and its result goes to that activity's
                // onRequestPermissionsResult.
                if (AppContextHolder.getCurrentActivity() instanceof HomeActivity){
                    permissionLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION);
                } else AppContextHolder.getCurrentActivity().requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 1000);
            } else {
                // 更新状态
                refreshState();
            }
        }
    }

    public void refreshState() {
        // Without permission, status 5 is posted and neither the service nor the daily count is
        // touched.
        if(!hasActivityRecognitionPermission()){
            statusLiveData.postValue(5);
            return;
        }
        // 1. 获取当前步数
        if (runService == null) bindRunService(context);
        else onStepCountChanged(runService.getStepCount());
        // Binding is asynchronous, so the first count arrives later through onServiceConnected.
        // Slot 6 is the one recordSteps writes, so a finishTimes at or above maxReward posts 4,
        // otherwise 3.
        final DailyTaskLocalInfo info = getDailyTaskLocalInfo(context, 6);
        if (info.finishTimes >= stepTask.maxReward) {
            statusLiveData.postValue(4);
        } else {
            statusLiveData.postValue(3);
        }
    }

    public final boolean hasActivityRecognitionPermission() {
        // ACTIVITY_RECOGNITION is a runtime permission only from Android 10, so older versions
        // count as granted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            Context tempContext = AppContextHolder.getCurrentActivity();
            return androidx.core.content.ContextCompat.checkSelfPermission(tempContext == null ? HabitGiftApp.getAppContext() : tempContext,
                    Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED;
        } else return true;
    }

    public final void bindRunService(Context context) {
        // Binding is posted to the main thread, and BIND_AUTO_CREATE starts the service if it is
        // not running; the connection below receives it.
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Intent serviceIntent = new Intent(context, RunService.class);
                serviceBound = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        });
    }


    public interface StepUpdateListener {
        void onStepUpdate(int step);
    }

    public LiveData<Integer> getStatusLiveData() {
        return statusLiveData;
    }

    public LiveData<Integer> getStepLiveData() {
        return stepLiveData;
    }

    /**
     * 与 RunService 的绑定连接
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            try{
                // The cast assumes the service hands back its LocalBinder; any exception in this
                // block is only logged.
                RunService.LocalBinder binder = (RunService.LocalBinder) service;
                runService = binder.getService();
                // 向 RunService 注册步数回调
                runService.registerStepCallback(toString(), new IntPairCallback() {
                    @Override
                    public void onPair(int first, int second) {
                        final int finalFirst = first;
                        ThreadUtil2.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                onStepCountChanged(finalFirst);
                            }
                        });
                    }
                });
                // Pushes the current count at once instead of waiting for the next change.
                final int step = runService.getStepCount();
                onStepCountChanged(step);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    // 供 RewardSyncCallback 访问的方法
    public static Context getContext(StepCheckInManager manager) {
        return manager.context;
    }

    public static StepRewardInfo getRewardInfo(StepCheckInManager manager) {
        return manager.rewardInfo;
    }

    public static void setRequesting(StepCheckInManager manager, boolean requesting) {
        manager.requesting = requesting;
    }

    public static void setRewardInfo(StepCheckInManager manager, StepRewardInfo rewardInfo) {
        manager.rewardInfo = rewardInfo;
    }

    /**
     * Entry point for both replay runnables after a server fetch.
     */
    public static void updateStepCount(StepCheckInManager manager, int step) {
        manager.onStepCountChanged(step);
    }

    public void setStepCallback(StepUpdateListener stepCallback) {
        this.stepCallback = stepCallback;
    }

    /**
     * 步数发生变化后的回调
     */
    public final void onStepCountChanged(int step) {
        // Stored before any check so updateProgress and recordSteps see the newest count.
        this.currentStep = step;
        if(stepCallback == null){
            LogUtil2.debug("test_step", "go here mUpdateCallback is null");
            return;
        }
        // Progress needs the reward record, so it is fetched, and after the fetch this method is
        // re-entered with the same step.
        if (rewardInfo == null) {
            requestServerSteps(step);
            LogUtil2.debug("test_step", "go here mStepRewardInfo is null");
            return;
        }
        // If the last reward was on an earlier day, the raw count is shown, capped at 30000; the
        // runnable reads currentStep when it runs, not the step argument.
        if (!TimeUtil2.isSameDay(System.currentTimeMillis(), rewardInfo.rewardTime)) {
            // 不是同一天 直接显示
            ThreadUtil2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    final int finalStep = Math.min(currentStep, 30000);
                    stepCallback.onStepUpdate(finalStep);
                    stepLiveData.postValue(finalStep);
                }
            });
        } else {
            updateProgress();
        }
    }

    /**
     * 更新进度
     */
    public final void updateProgress() {
        // A reward amount within 2 of 6000, the cap recordSteps applies, means the daily limit is
        // reached, so status 4 is posted and no step value is sent.
        if (Math.abs(rewardInfo.rewardAmount - 6000) <= 2) {
            // 先检查是否已经上限
            statusLiveData.postValue(4);
            return;
        }
        // Steps since the last claim, falling back to the raw count when the count is below the
        // saved baseline: 8000 now with baseline 5000 gives 3000, while 2000 now with baseline
        // 5000 gives 2000.
        int stepCount = currentStep - rewardInfo.totalStep;
        int step = stepCount >= 0 ? stepCount : currentStep;
        final int limit = step;
        // Each reward unit costs 5 steps, so 1000 units leave 30000 - 5000 = 25000, and the 3000
        // above is shown unchanged.
        final int cap = 30000 - rewardInfo.rewardAmount * 5;
        if (stepCallback != null) {
            ThreadUtil2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    final int finalStep = Math.min(limit , cap);
                    stepCallback.onStepUpdate(finalStep);
                    stepLiveData.postValue(finalStep);
                }
            });
        }
    }

    /**
     * 去服务器获取用户数据
     */
    public final void requestServerSteps(final int finalStep) {
        // Skips while a fetch is pending; the key matches the one saveRewardInfo writes.
        if (requesting) {
            return;
        }
        requesting = true;
        RichOxManager.getInstance().getUserData2("daily_task_server_step", new RewardSyncCallback(this, finalStep));
    }

    public void convertStepsToCash(int addStep, final TaskRewardListener taskRewardListener) {
        // Fewer than 5 steps cannot make one unit, so the listener gets code 10000031 without a
        // server call.
        if (addStep < 5) {
            taskRewardListener.onFailed(10000031, "not enough step");
            return;
        }
        // Integer division drops the remainder: 23 steps give 4 units.
        final int amount = addStep / 5;
        RewardTaskController richox = new RewardTaskController();
        richox.claimMissionWithoutDialog(stepTask.taskId, amount, new ResultCallback<MissionResult>() {
            @Override
            public void onSuccess(MissionResult result) {
                recordSteps(amount, 6, taskRewardListener);
                EventReporter.reportPunchTaskFinish(AppContextHolder.getCurrentActivity(), "walk");
                LocalCacheManager.instance.setLastSignTimeNow(AppContextHolder.getCurrentActivity());
            }

            @Override
            public void onFailed(int code, String errMessage) {
                // A non-retryable failure records 6000, so updateProgress then reports the daily
                // limit; the listener receives onPartialSuccess from recordSteps and then
                // onFailed.
                if(!RichOxManager.getInstance().isRetryableCode(code)) recordSteps(6000, 6, taskRewardListener);
                taskRewardListener.onFailed(code, errMessage);
            }
        });
    }

    /**
     * Requires a set context and a non-null rewardInfo; status selects the local daily-task slot,
     * and the convert path passes 6.
     */
    public final void recordSteps(int amount, int status, TaskRewardListener taskRewardListener) {
        final long currentTime = System.currentTimeMillis();
        DailyTaskLocalInfo dailyTaskLocalInfo = getDailyTaskLocalInfo(context, status);
        // The finish count is capped at 6000: 5990 plus 20 gives 6000.
        int curFinishTime = Math.min(dailyTaskLocalInfo.finishTimes + amount, 6000);
        dailyTaskLocalInfo.rewardTime = currentTime;
        dailyTaskLocalInfo.updateTime = currentTime;
        dailyTaskLocalInfo.finishTimes = curFinishTime;
        DailyTaskCache.INSTANCE.setDailyTaskLocalInfoJson(context, status, new Gson().toJson(dailyTaskLocalInfo));
        // 更新步数信息
        rewardInfo.totalStep = currentStep;
        // With totalStep now equal to currentStep, updateProgress counts only steps after this
        // claim, and the new rewardTime puts the record on today for the same-day check.
        rewardInfo.rewardTime = currentTime;
        rewardInfo.rewardAmount = curFinishTime;
        // 上传云端
        saveRewardInfo(rewardInfo);
        // Re-reads the slot just written to choose status 3 or 4, and re-sends the step count.
        refreshState();
        if (taskRewardListener != null) taskRewardListener.onPartialSuccess();
        // Runs last so the displayed value uses the new baseline and reward amount.
        updateProgress();
    }

    public final void saveRewardInfo(StepRewardInfo data) {
        // When sync is disabled, neither the server nor the local cache is written.
        if (!FirebaseFeatures.getInstance().isSyncEnabled()) return;
        // The server result is ignored, and the local copy below is written without waiting for
        // it.
        RichOxManager.getInstance().saveUserData2("daily_task_server_step", new Gson().toJson(data),
                new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {

                    }

                    @Override
                    public void onFailed(int code, String errMessage) {

                    }
                });
        DailyTaskCache.INSTANCE.setStepRewardLocalInfo(context != null ? context : HabitGiftApp.getAppContext(), new Gson().toJson(data));
    }
}
