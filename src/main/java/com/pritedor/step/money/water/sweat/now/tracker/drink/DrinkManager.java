/*
 * Tracks today's water intake and the daily drink reward, and exposes both to the UI through
 * LiveData fields. Drink records live in DrinkRecordManager; recordDrink and removeRecord change
 * them and then repost progress and records. reload or reloadLocal must run first, because
 * getProgress, getGoal and getCupCount unbox values that only those methods set. Reward state is a
 * HabitLocalInfo stored as JSON in HabitStatusCache. claimDrinkReward writes it after the remote
 * mission result arrives, and updateStatus reads it back to derive drinkStatus and canDrink.
 */
package com.pritedor.step.money.water.sweat.now.tracker.drink;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.cache.HabitStatusCache;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.cash.RewardTaskController;
import com.pritedor.step.money.water.sweat.now.tracker.common.ContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.daily.HabitConfig;
import com.pritedor.step.money.water.sweat.now.tracker.daily.HabitConfigManager;
import com.pritedor.step.money.water.sweat.now.tracker.daily.HabitLocalInfo;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.MissionHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtils;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.TimeUtils;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ThrottledClickListener;
import com.sweat.now.record.daily.fun.R;

import java.util.List;

public class DrinkManager {
    /**
     * Lazily created singleton; getInstance builds it under a lock on the class after a second
     * null check.
     */
    public static DrinkManager instance;
    public static String TAG = "k";
    /**
     * Daily target, in the same units as record capacity; getProgress divides today's total by it.
     */
    public MutableLiveData<Integer> goal = new MutableLiveData<>();
    public HabitConfig drinkConfig;
    public static int defaultCupMl = 400;
    /**
     * Holds the value stored as the drink cup max capacity. recordDrink multiplies a cup fraction
     * by it, so this is a volume rather than a count.
     */
    public MutableLiveData<Integer> cupCount = new MutableLiveData<>();
    public MutableLiveData<Float> progress = new MutableLiveData<>();
    public MutableLiveData<List<DrinkRecord>> records = new MutableLiveData<>();
    public MutableLiveData<DrinkProgressStatus> progressStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> canDrink = new MutableLiveData<>();
    public int lastSource = -1;
    public MutableLiveData<Integer> drinkStatus = new MutableLiveData<>();// 1=冷却中, 2=可领取, 3=领取次数达上限
    public MutableLiveData<String> message = new MutableLiveData<>();// 状态说明

    public static String getTag() {
        return TAG;
    }

    public static DrinkManager getInstance() {
        if (instance == null) {
            synchronized (DrinkManager.class) {
                if (instance == null) {
                    instance = new DrinkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Progress is reposted only when the delete succeeded, but records is reposted either way so
     * observers always get a fresh list.
     */
    public boolean removeRecord(DrinkRecord record) {
        boolean delete = DrinkRecordManager.getInstance().delete(record);
        if (delete) {
            progress.postValue(getProgress());
        }
        records.postValue(getRecords());
        return delete;
    }

    /**
     * The amount is the cup fraction times capacity, truncated to int: cup 0.25 with capacity 400
     * gives 100. If five or more records fall in the last minute, a feedback dialog is shown and
     * nothing is inserted or reported.
     */
    public void recordDrink(float cup, int source, int cupIndex) {
        int amount = (int) (cup * getCupCount());
        long curTime = System.currentTimeMillis();
        // The window covers the previous 60,000 ms up to now; a sixth drink within one minute is
        // refused.
        List<DrinkRecord> drinkRecordsBetween = getRecordsBetween(curTime - 1 * 60 * 1000, curTime);
        if (drinkRecordsBetween != null && drinkRecordsBetween.size() >= 5) {
            DrinkFeedbackDialog instance = new DrinkFeedbackDialog(ContextHolder.getContext(),
                    R.string.report_drink_too_much_desc);
            instance.setIconRes(R.drawable.ic_too_much);
            instance.setTitleRes(R.string.report_drink_too_much_title);
            instance.show();
            return;
        }
        long time = System.currentTimeMillis();
        DrinkRecordManager.getInstance().insert(time, amount);
        progress.postValue(getProgress());
        // A source of -1 marks a full cup; any other value is reported as a non-full cup together
        // with its source.
        if (source == -1) {
            EventReporter.reportDrinkFullCup(ContextHolder.getContext(), cupIndex);
        } else {
            EventReporter.reportDrinkNonFullCup(ContextHolder.getContext(), cupIndex, source);
        }

        records.postValue(getRecords());
        // A one-time event fires once the record count reaches two; the flag in LocalCacheManager
        // keeps it from repeating.
        if (!LocalCacheManager.instance.isLocalDrinkTimesReported(ContextHolder.getContext())
                && DrinkRecordManager.getInstance().getRecordCount() >= 2) {
            EventReporter.reportDrinkTwice2(ContextHolder.getContext());
            LocalCacheManager.instance.setLocalDrinkTimesReport(ContextHolder.getContext(), true);
        }
    }

    /**
     * The result is the ratio of today's total to the goal, capped at 1. A total of 1000 with a
     * goal of 2000 gives 0.5, and 2500 gives 1.
     */
    public final float getProgress() {
        int curValue = getTotalAmount();
        if (curValue >= goal.getValue()) {
            return 1;
        } else {
            return 1.0f * curValue / goal.getValue();
        }
    }

    public LiveData<Float> getProgressLiveData() {
        return progress;
    }

    public int getGoal() {
        return goal.getValue();
    }

    public LiveData<Integer> getGoalLiveData() {
        return goal;
    }

    /**
     * The "drink" config is looked up on first use and kept in the field, so later calls reuse the
     * same object.
     */
    public HabitConfig getDrinkConfig() {
        if (drinkConfig == null) {
            drinkConfig = HabitConfigManager.getInstance().getConfig("drink");
        }
        return drinkConfig;
    }

    /**
     * 加载今天的喝水进度状态
     *
     * @param context
     */
    public DrinkProgressStatus loadProgressStatus(Context context) {
        // A stored status is kept only when its updateTime falls on today. A missing status, or
        // one from another day, is replaced by a fresh one stamped now and saved, so the status
        // starts over each day.
        DrinkProgressStatus drinkProgressStatus;
        String status = LocalCacheManager.instance.getProgressDrinkStatus(context);
        long cur = System.currentTimeMillis();
        if (TextUtils.isEmpty(status)) {
            drinkProgressStatus = new DrinkProgressStatus();
            drinkProgressStatus.updateTime = cur;
            LocalCacheManager.instance.setKeyProgressDrinkStatus(context, new Gson().toJson(drinkProgressStatus));
        } else {
            drinkProgressStatus = new Gson().fromJson(status, DrinkProgressStatus.class);
            if (!TimeUtils.isSameDay(cur, drinkProgressStatus.updateTime)) {
                // 不是同一天赋值
                drinkProgressStatus = new DrinkProgressStatus();
                drinkProgressStatus.updateTime = cur;
                LocalCacheManager.instance.setKeyProgressDrinkStatus(context, new Gson().toJson(drinkProgressStatus));
            }
        }
        return drinkProgressStatus;
    }

    /**
     * Unboxes the LiveData value, so reload or reloadLocal must already have set it.
     */
    public int getCupCount() {
        return cupCount.getValue();
    }

    public LiveData<Integer> getCupCountLiveData() {
        return cupCount;
    }

    /**
     * Adds up capacity over today's records; the total is 0 when there are none.
     */
    public int getTotalAmount() {
        List<DrinkRecord> records = getAllRecords();
        int total = 0;
        if (records != null && records.size() > 0) {
            for (DrinkRecord rec : records) {
                total += rec.capacity;
            }
        }
        return total;
    }

    public List<DrinkRecord> getRecords() {
        return getAllRecords();
    }

    /**
     * DrinkRecordManager is initialised before records are queried, and cupCount and goal are set
     * before getProgress reads goal. setValue is synchronous and must run on the main thread;
     * updateStatus then posts the reward state.
     */
    public void reload(Context context) {
        DrinkRecordManager.getInstance().init(context);
        cupCount.setValue(LocalCacheManager.instance.getDrinkCupMaxCap(context));
        goal.setValue(LocalCacheManager.instance.getDrinkGoal(context));
        progress.setValue(getProgress());
        records.setValue(getRecords());
        progressStatus.setValue(loadProgressStatus(context));
        updateStatus(context);

    }
    /**
     * A local check comes before any remote call. Corrupt stored JSON is cleared and the claim
     * goes ahead. If today's finishTimes has already reached maxCount, the listener completes at
     * once and no request or click event is sent. Otherwise the mission is claimed and the
     * callbacks update the stored state.
     */
    public void claimDrinkReward(Context context, ThrottledClickListener.OnCompleteListener2 listener) {
        long now = System.currentTimeMillis();
        // 先读本地状态
        String status = HabitStatusCache.instance.getDrinkStatus(context);
        HabitLocalInfo local = null;
        if (!TextUtils.isEmpty(status)) {
            try {
                local = new Gson().fromJson(status, HabitLocalInfo.class);
            } catch (Exception | Error e) {
                e.printStackTrace();
                HabitStatusCache.instance.setDrinkStatus(context, "");
            }
            if (local != null) {
                // 今天且完成 maxCount 次 -> 不允许再领
                if (TimeUtils.isSameDay(now, local.rewardTime)) {
                    if (local.finishTimes >= getDrinkConfig().maxCount) {// 已达当日上限
                        if (listener != null) {
                            listener.onComplete();
                        }
                        return;
                    }
                }
            }
        }
        RewardTaskController controller = new RewardTaskController();
        controller.claimMissionSimple(getDrinkConfig().taskId, new ResultCallback<MissionResult>() {
            @Override
            public void onSuccess(MissionResult data) {
                long now = System.currentTimeMillis();
                String status = HabitStatusCache.instance.getDrinkStatus(context);
                if (TextUtils.isEmpty(status)) {
                    HabitLocalInfo info = new HabitLocalInfo();
                    info.updateTime = now;
                    info.finishTimes = 1;
                    info.rewardTime = now;
                    HabitStatusCache.instance.setDrinkStatus(context, new Gson().toJson(info));
                } else {
                    HabitLocalInfo info = new Gson().fromJson(status, HabitLocalInfo.class);
                    // The count grows within a day and restarts on a new day. Two claims earlier
                    // today become 3, and a last claim yesterday becomes 1.
                    info.finishTimes = TimeUtils.isSameDay(now, info.rewardTime) ? info.finishTimes + 1 : 1;
                    info.updateTime = now;
                    info.rewardTime = now;
                    HabitStatusCache.instance.setDrinkStatus(context, new Gson().toJson(info));
                }
                updateStatus(context);
                // Marks the daily task finished at the claim time, after the drink state has been
                // saved and the UI status refreshed.
                HabitStatusCache.instance.setDailyTaskFinish(context, now);
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.debug(getTag(), "drink task error: " + code + ", " + msg);
                // A non-retryable failure sets finishTimes to maxCount. updateStatus then reports
                // 3, and later claims today stop at the local check. Retryable codes leave the
                // stored state alone, so the user can try again.
                if (!MissionHelper.getInstance().isRetryableCode(code)) {
                    String status = HabitStatusCache.instance.getDrinkStatus(context);
                    HabitLocalInfo info;
                    if (!TextUtils.isEmpty(status)) {
                        info = new Gson().fromJson(status, HabitLocalInfo.class);
                    } else {
                        info = new HabitLocalInfo();
                    }
                    long current = System.currentTimeMillis();
                    info.finishTimes = getDrinkConfig().maxCount;
                    info.rewardTime = current;
                    info.updateTime = current;
                    HabitStatusCache.instance.setDrinkStatus(context, new Gson().toJson(info));
                    updateStatus(context);
                }
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
        // Reported as soon as the request is issued, before either callback runs.
        EventReporter.reportDrinkProgressRewardClick2(context);
    }

    /**
     * 获取表中指定时间内的记录
     *
     * @param start 开始时间（毫秒）
     * @param end   结束时间（毫秒）
     * @return 指定时间范围内的记录列表
     */
    public List<DrinkRecord> getRecordsBetween(long start, long end) {
        return DrinkRecordManager.getInstance().queryRange(start, end);
    }

    public List<DrinkRecord> getAllRecords() {
        // Only today's records are returned, so getTotalAmount, progress and records all reset
        // daily.
        return DrinkRecordManager.getInstance().queryToday();
    }

    /**
     * The value is persisted first and then posted. Because postValue is asynchronous, getCupCount
     * may return the old value until the main thread handles the post.
     */
    public void setCupCount(Context context, int cup) {
        LocalCacheManager.instance.setDrinkCupMaxCap(context, cup);
        cupCount.postValue(cup);
    }

    /**
     * 更新状态并通知UI层
     */
    public void updateStatus(Context context) {
        // The status is chosen in order. No records today, or no stored state, gives 2. A stored
        // state whose updateTime is another day is cleared and gives 2. finishTimes at or above
        // maxCount gives 3. Otherwise cooldown applies: with internalTime 1,800,000 ms and
        // rewardTime at 10:00, a check at 10:20 leaves diff positive and gives 1, and a check at
        // 10:31 gives 2.
        String status = HabitStatusCache.instance.getDrinkStatus(context);
        List<DrinkRecord> rs = getRecords();
        if (rs == null || rs.size() == 0) {
            drinkStatus.postValue(2);
            canDrink.postValue(true);
        } else {
            if (TextUtils.isEmpty(status)) {
                drinkStatus.postValue(2);
                canDrink.postValue(true);
            } else {
                HabitLocalInfo local = new Gson().fromJson(status, HabitLocalInfo.class);
                if (!TimeUtils.isSameDay(local.updateTime, System.currentTimeMillis())) {
                    HabitStatusCache.instance.setDrinkStatus(context, "");
                    drinkStatus.postValue(2);
                    canDrink.postValue(true);
                } else {
                    HabitConfig config = getDrinkConfig();
                    if (local.finishTimes >= config.maxCount) {
                        drinkStatus.postValue(3);
                        canDrink.postValue(false);
                    } else {
                        // internalTime is added to a millisecond timestamp, so it is treated as
                        // milliseconds.
                        long diff = local.rewardTime + config.internalTime - System.currentTimeMillis();
                        if (diff > 0) {
                            drinkStatus.postValue(1);
                            canDrink.postValue(false);
                        } else {
                            drinkStatus.postValue(2);
                            canDrink.postValue(true);
                        }
                    }

                }
            }
        }
    }

    /**
     * Refreshes the same LiveData as reload, but does not re-initialise DrinkRecordManager or
     * refresh drinkStatus and canDrink.
     */
    public void reloadLocal(Context context) {
        cupCount.setValue(LocalCacheManager.instance.getDrinkCupMaxCap(context));
        goal.setValue(LocalCacheManager.instance.getDrinkGoal(context));
        progress.setValue(getProgress());
        records.setValue(getRecords());
        progressStatus.setValue(loadProgressStatus(context));
    }
}
