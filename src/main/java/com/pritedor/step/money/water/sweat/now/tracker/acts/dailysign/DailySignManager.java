/*
 * Decides once per day whether to show the daily sign-in dialog and opens it with an updated show
 * record. tryShow first checks the locally cached record. It then reads the server copy under the
 * key rox_daily_sign_info and compares it with a time corrected by getCorrectedTime. From that it
 * either caches the server record or hands a new or advanced record to showDialog. showDialog
 * needs the remote reward table and builds DailySignDialog on the main thread. The dialog itself
 * saves the record, which is what makes later isShownToday checks return true.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.dailysign;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.richox.toolkits.userdata.UserData;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailyTaskCache;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.TimeUtil2;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DailySignManager {

    private static final String TAG = "DailySignManager";

    /**
     * Created lazily in getInstance with double-checked locking.
     */
    public static DailySignManager instance;

    public static DailySignManager getInstance() {
        if (instance == null) {
            synchronized (DailySignManager.class) {
                if (instance == null) {
                    instance = new DailySignManager();
                }
            }
        }
        return instance;
    }

    /**
     * True unless the local record's lastShowTime falls on the same day as the current device
     * time; no server call is made.
     */
    public boolean shouldShow(Context context) {
        String info = DailyTaskCache.INSTANCE.getDailySignInfo(context);
        return !isShownToday(System.currentTimeMillis(), info);
    }

    /**
     * Prefers the device clock when it is within 10 minutes (600000 ms) of the server clock and
     * otherwise returns the server time. A 5-minute gap returns local time; a gap of 15 minutes,
     * or exactly 10, returns the server value.
     */
    public final long getCorrectedTime(long serverTime) {
        LogUtil2.debug(TAG, "Current server time is : " + serverTime);
        long time = System.currentTimeMillis();
        LogUtil2.debug(TAG, "Current local time : " + time);
        if (Math.abs(time - serverTime) < 10 * 60 * 1000) {
            LogUtil2.debug(TAG, "Return local time");
        } else {
            LogUtil2.debug(TAG, "Return server time");
            time = serverTime;
        }
        return time;
    }

    public final DailySign getDailySignConfig() {
        return RemoteConfigHelper.getInstance().getDailySignReward();
    }

    /**
     * 获取星期当前的索引
     */
    public int getWeekIndex(long time) {
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(date);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; these values are matched
        // against each Reward's start and end.
        int result = calendar.get(Calendar.DAY_OF_WEEK);
        LogUtil2.debug(TAG, "Index of week is " + result);
        return result;
    }

    public void tryShow(Context context, final String source) {
        // The local cache is checked first, so a day already shown costs no server request.
        String info = DailyTaskCache.INSTANCE.getDailySignInfo(context);
        if (isShownToday(System.currentTimeMillis(), info)) {
            LogUtil2.debug(TAG, "The daily sign has shown today");
            return;
        }
        RichOxManager.getInstance().getUserData2("rox_daily_sign_info", new ResultCallback<UserData>() {
            @Override
            public void onSuccess(UserData result) {
                // The time is corrected once and used both for the same-day test and as the new
                // lastShowTime.
                long serverTime = getCorrectedTime(result.getServerTime());
                // No stored value means a first show: count 1, stamped with the corrected time.
                if (TextUtils.isEmpty(result.getValue())) {
                    LogUtil2.debug(TAG, "No data can be found on the server");
                    DailySignRewardInfo rewardInfo = new DailySignRewardInfo();
                    rewardInfo.showTimes = 1;
                    rewardInfo.lastShowTime = serverTime;
                    showDialog(source, rewardInfo);
                    return;
                }
                try {
                    DailySignRewardInfo rewardInfo = new Gson().fromJson(result.getValue(), DailySignRewardInfo.class);
                    // The server record says the dialog was shown today. Copying it into the local
                    // cache makes later checks stop at the local test, and nothing is shown.
                    if (TimeUtil2.isSameDay(rewardInfo.lastShowTime, serverTime)) {
                        LogUtil2.debug(TAG, "The server info judge that the activity has shown today");
                        DailyTaskCache.INSTANCE.setDailySignInfo(context, new Gson().toJson(rewardInfo));
                        return;
                    }
                    // Any other day advances the record, for example showTimes 3 becomes 4. The
                    // gap between days is not checked, so this counts shows rather than
                    // consecutive days.
                    rewardInfo.lastShowTime = serverTime;
                    rewardInfo.showTimes++;
                    showDialog(source, rewardInfo);
                    return;
                } catch (Exception | Error exception) {
                    exception.printStackTrace();
                }

                LogUtil2.debug(TAG, "The server info can be change to DailySignRewardInfo");
                // Unreadable server data restarts the count at 1.
                DailySignRewardInfo rewardInfo = new DailySignRewardInfo();
                rewardInfo.showTimes = 1;
                rewardInfo.lastShowTime = serverTime;
                showDialog(source, rewardInfo);
            }

            @Override
            public void onFailed(int resultCode, String resultMsg) {
                LogUtil2.debug(TAG, "Query error : " + resultCode + ", " + resultMsg);
                LogUtil2.debug(TAG, "The server is error, show next time");
            }
        });
    }

    /**
     * Returns false for empty or unparsable info and for a null parse result; otherwise compares
     * the stored lastShowTime with the given time by calendar day.
     */
    public final boolean isShownToday(long time, String info) {
        if (!TextUtils.isEmpty(info)) {
            try {
                DailySignRewardInfo rewardInfo = new Gson().fromJson(info, DailySignRewardInfo.class);
                if (rewardInfo != null) {
                    return TimeUtil2.isSameDay(time, rewardInfo.lastShowTime);
                }
            } catch (Exception | Error exception) {
                exception.printStackTrace();
            }
        }
        return false;
    }

    public final void showDialog(final String source, final DailySignRewardInfo info) {
        // The dialog, not this method, saves the record. When the config is missing nothing is
        // saved, so the next tryShow tries again.
        DailySign dailySign = getDailySignConfig();
        if (dailySign == null) {
            LogUtil2.debug(TAG, "Can not find remote config about daily sign");
            return;
        }

        // Posted to the main thread so tryShow's server callback can reach this from whatever
        // thread it runs on.
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Activity currentActivity = AppContextHolder.getCurrentActivity();
                // A dialog needs a live activity window, so a missing, finishing or destroyed
                // current activity is replaced by the fallback.
                if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
                    currentActivity = AppContextHolder.getFallbackActivity();
                }
                DailySignDialog dialog = new DailySignDialog(currentActivity);
                dialog.setRewardInfo(info);
                dialog.setDailySign(dailySign);
                dialog.setSource(source);
                dialog.show();
            }
        });
    }
}
