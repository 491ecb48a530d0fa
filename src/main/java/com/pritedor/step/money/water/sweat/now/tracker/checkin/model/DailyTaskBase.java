/*
 * Helpers shared by the daily task managers. getDailyTaskLocalInfo loads a per-type progress
 * record from DailyTaskCache and resets it once its stored day has passed, getTaskTypeName maps
 * task type numbers to names, and showTaskErrorToast turns a task error code into a short toast on
 * the main thread.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.model;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.application.HabitGiftApp;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyTaskLocalInfo;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.TimeUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ToastManager;
import com.sweat.now.record.daily.fun.R;

public class DailyTaskBase {

    /**
     * Returns today's record for the type and writes it back whenever it creates or resets one, so
     * callers can change the returned object and save it as they need. A missing record starts
     * with finishTimes 0 and rewardTime 0. When updateTime falls on another day according to
     * TimeUtil2.isSameDay, both are zeroed and updateTime is set to now, so the counts reset on
     * the first read of a new day.
     */
    public DailyTaskLocalInfo getDailyTaskLocalInfo(Context context, int type) {
        long currentTime = System.currentTimeMillis();
        String localInfoStr = DailyTaskCache.INSTANCE.getDailyTaskLocalInfoJson(context, type);
        DailyTaskLocalInfo localInfo;
        if (TextUtils.isEmpty(localInfoStr)) {
            localInfo = new DailyTaskLocalInfo();
            localInfo.finishTimes = 0;
            localInfo.updateTime = currentTime;
            localInfo.rewardTime = 0;
            DailyTaskCache.INSTANCE.setDailyTaskLocalInfoJson(context, type, new Gson().toJson(localInfo));
        } else {
            localInfo = new Gson().fromJson(localInfoStr, DailyTaskLocalInfo.class);
            if (!TimeUtil2.isSameDay(localInfo.updateTime, currentTime)) {
                localInfo.finishTimes = 0;
                localInfo.rewardTime = 0;
                localInfo.updateTime = currentTime;
                DailyTaskCache.INSTANCE.setDailyTaskLocalInfoJson(context, type, new Gson().toJson(localInfo));
            }
        }
        return localInfo;
    }


    public static String VIDEO_WATCH_TASK = "daily_video_watch";



    /**
     * Unknown types fall back to "default"; for example, 6 gives "walk" and 3 gives "default".
     */
    public String getTaskTypeName(int taskType) {
        String typeName = "";
        switch (taskType) {
            case 1:
                typeName = "mood";
                break;
            case 0:
                typeName = "breath";
                break;
            case 5:
                typeName = "watch_video";
                break;
            case 6:
                typeName = "walk";
                break;
            case 7:
                typeName = "drink";
                break;
            default:
                typeName = "default";
        }
        return typeName;
    }


    /**
     * Falls back from the given context to AppContextHolder's context and then to the app context.
     * The retryable check and code 10000001 are tested first, so they take priority over the later
     * codes, and any code that matches nothing shows the no-network string.
     */
    public void showTaskErrorToast(Context ctx, int errorCode) {
        Context context = ctx;
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        if (context == null) {
            context = HabitGiftApp.getAppContext();
        }

        final Context toastContext = context;
        int resId = R.string.habit_task_no_network;
        if (RichOxManager.getInstance().isRetryableCode(errorCode) || errorCode == 10000001) {
            resId = R.string.task_common_failed_limit_desc;
        } else if (errorCode == 10000011) {
            resId = R.string.habit_task_progress;
        } else if (errorCode == 10000021) {
            resId = R.string.dialy_task_video_not_ready;
        } else if (errorCode == 10000022) {
            resId = R.string.dialy_task_network_error;
        } else if (errorCode == 10000031) {
            resId = R.string.habit_task_no_enough_step;
        } else if (errorCode == 10000002) {
            resId = R.string.task_common_already_rewarded;
        }
        final int toastResId = resId;

        // Toast needs a thread with a Looper, so the toast is both created and shown on the main
        // thread, even when this is called from a background callback.
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.getInstance().show(Toast.makeText(toastContext, toastResId, Toast.LENGTH_SHORT));
            }
        });
    }


}
