/*
 * Runs the day's bonus task claims. startSurveyTasks asks the server which of the bonus reward
 * task ids are still unclaimed, and rewardNextTask then claims them one at a time, starting each
 * claim from the previous claim's callback. The callbacks share the coin and ticket totals, the
 * attempt counters and the pending id list through instance fields, so a new run resets them
 * before its chain starts. Progress is also kept as finishTimes in the day-scoped local record for
 * type 20, and refreshStatus turns that count into a 0, 1 or 2 status on statusLiveData.
 * setBonusTaskInfo must come before init, startSurveyTasks or refreshStatus, because each of them
 * reads its rewardList.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.model;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.meta.sdk.richox.withdraw.model.AssetProcessInfo;
import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.acts.guide.TaskGuideManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.BonusTaskInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.DailyTaskLocalInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.MultiRewardItem;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.TaskRewardListener;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;

import java.util.ArrayList;
import java.util.List;

public class DailySurveyManager extends DailyTaskBase {
    /**
     * Posted by refreshStatus: 0 when nothing is finished today, 1 when some tasks are finished, 2
     * when finishTimes has reached the rewardList size.
     */
    public MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    public String TAG = "DailySurveyImpl";
    /**
     * Source of the task ids; set through setBonusTaskInfo and read by startSurveyTasks and
     * refreshStatus.
     */
    public BonusTaskInfo bonusTaskInfo;
    /**
     * Task ids still to claim in the current run, in claim order; rewardNextTask always takes
     * index 0, drops an id when its claim succeeds and moves it to the end when its claim fails.
     */
    public List<String> pendingTaskIds = new ArrayList<>();
    /**
     * Coin and ticket won in the current run, summed from each mission result after truncation to
     * int and reset to 0 when a run starts.
     */
    public int coinAmount;
    public int ticketAmount;
    /**
     * Number of claim attempts allowed in this run, set to the pending count that startSurveyTasks
     * found.
     */
    public int totalCount;
    /**
     * Attempts made so far, failures included, so the chain stops after totalCount calls even if
     * some ids are still pending.
     */
    public int completedCount;

    /**
     * Static accessors used from the anonymous callbacks below; each one reads or writes a single
     * field of the given manager with no checks.
     */
    public static BonusTaskInfo readBonusTaskInfo(DailySurveyManager dailySurveyManager) {
        return dailySurveyManager.bonusTaskInfo;
    }

    public static int readCoinAmount(DailySurveyManager dailySurveyManager) {
        return dailySurveyManager.coinAmount;
    }

    public static int readCompletedCount(DailySurveyManager dailySurveyManager) {
        return dailySurveyManager.completedCount;
    }

    public static int readTicketAmount(DailySurveyManager dailySurveyManager) {
        return dailySurveyManager.ticketAmount;
    }

    public static int readTotalCount(DailySurveyManager dailySurveyManager) {
        return dailySurveyManager.totalCount;
    }

    public static List readPendingTaskIds(DailySurveyManager dailySurveyManager) {
        return dailySurveyManager.pendingTaskIds;
    }

    public static void writeCoinAmount(DailySurveyManager dailySurveyManager, int i) {
        dailySurveyManager.coinAmount = i;
    }

    public static void writeCompletedCount(DailySurveyManager dailySurveyManager, int i) {
        dailySurveyManager.completedCount = i;
    }

    public static void writeTicketAmount(DailySurveyManager dailySurveyManager, int i) {
        dailySurveyManager.ticketAmount = i;
    }

    public static void writeTotalCount(DailySurveyManager dailySurveyManager, int i) {
        dailySurveyManager.totalCount = i;
    }

    /**
     * Static forwards from the callbacks to the instance methods: runRewardTasks continues the
     * claim chain and forwardOfferReward shows the reward dialog.
     */
    public static void runRewardTasks(DailySurveyManager dailySurveyManager, Context context, TaskRewardListener taskRewardListener) {
        dailySurveyManager.rewardNextTask(context, taskRewardListener);
    }

    public static void forwardOfferReward(DailySurveyManager dailySurveyManager, int i, int i2) {
        dailySurveyManager.sendOfferRewardEvent(i, i2);
    }

    public Context context;

    /**
     * Adds one to today's finishTimes for type 20. getDailyTaskLocalInfo first resets a record
     * left from an earlier day to 0, so the first call on a new day stores 1.
     */
    public final void addFinishTimes(Context context) {
        DailyTaskLocalInfo localInfo = getDailyTaskLocalInfo(context, 20);
        localInfo.finishTimes += 1;
        DailyTaskCache.INSTANCE.setDailyTaskLocalInfoJson(context, 20, new Gson().toJson(localInfo));
    }

    /**
     * Overwrites today's finishTimes for type 20 with i; startSurveyTasks uses it to record how
     * many bonus tasks the server already counts as claimed.
     */
    public final void storeFinishTimes(Context context, int i) {
        DailyTaskLocalInfo localInfo = getDailyTaskLocalInfo(context, 20);
        localInfo.finishTimes = i;
        DailyTaskCache.INSTANCE.setDailyTaskLocalInfoJson(context, 20, new Gson().toJson(localInfo));
    }


    public static void increaseFinishTimes(DailySurveyManager dailySurveyManager, Context context) {
        dailySurveyManager.addFinishTimes(context);
    }

    public static void setFinishTimes(DailySurveyManager dailySurveyManager, Context context, int i) {
        dailySurveyManager.storeFinishTimes(context, i);
    }

    /**
     * Claims pendingTaskIds[0] through doMission2 and, while attempts remain, calls itself again
     * from the callback, so claims run one after another and never in parallel. When the list is
     * empty it does nothing and the listener is never called. Example with pending [A,B,C] and
     * totalCount 3: A fails and moves to the end, giving [B,C,A]; B and C succeed; completedCount
     * reaches 3, the dialog shows, and the listener gets onPartialSuccess because A is still
     * pending.
     */
    public final void rewardNextTask(Context context, TaskRewardListener taskRewardListener) {
        if (pendingTaskIds.size() > 0) {
            String str = pendingTaskIds.get(0);
            // str is captured so that the callback removes exactly the id it claimed, even though
            // the list order changes between calls.
            RichOxManager.getInstance().doMission2(context, str, new ResultCallback<MissionResult>() {
                @Override
                public void onSuccess(MissionResult missionResult) {
                    // Only coin and ticket prizes add to the totals, and the amount is cast to
                    // int, so 2.7 becomes 2. Any other asset name adds nothing, but the task still
                    // counts as finished below.
                    if (missionResult.mDeltaAssetName.equals("coin")) {
                        writeCoinAmount(DailySurveyManager.this, readCoinAmount(DailySurveyManager.this) + (int) missionResult.mDeltaPrizeAmount);
                    } else if (missionResult.mDeltaAssetName.equals("ticket")) {
                        writeTicketAmount(DailySurveyManager.this, readTicketAmount(DailySurveyManager.this) + (int) missionResult.mDeltaPrizeAmount);
                    }
                    increaseFinishTimes(DailySurveyManager.this, context);
                    writeCompletedCount(DailySurveyManager.this, readCompletedCount(DailySurveyManager.this) + 1);
                    readPendingTaskIds(DailySurveyManager.this).remove(str);
                    // Last attempt: the dialog shows the run totals, and the listener gets
                    // onSuccess only if no id is left pending.
                    if (readCompletedCount(DailySurveyManager.this) >= readTotalCount(DailySurveyManager.this)) {
                        forwardOfferReward(DailySurveyManager.this, readCoinAmount(DailySurveyManager.this), readTicketAmount(DailySurveyManager.this));
                        if (readPendingTaskIds(DailySurveyManager.this).size() == 0) {
                            taskRewardListener.onSuccess();
                            return;
                        } else {
                            taskRewardListener.onPartialSuccess();
                            return;
                        }
                    }
                    // Attempts remain, so the next id is claimed; the listener is not called until
                    // the last attempt.
                    runRewardTasks(DailySurveyManager.this, context, taskRewardListener);
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    // A failed claim still uses up one attempt.
                    writeCompletedCount(DailySurveyManager.this, readCompletedCount(DailySurveyManager.this) + 1);
                    if (readCompletedCount(DailySurveyManager.this) >= readTotalCount(DailySurveyManager.this)) {
                        // On the last attempt the run reports failure only when nothing at all was
                        // won; otherwise the listener gets onPartialSuccess and the dialog shows
                        // what was won.
                        if (readCoinAmount(DailySurveyManager.this) <= 0 && readTicketAmount(DailySurveyManager.this) <= 0) {
                            taskRewardListener.onFailed(0, "Network error");
                        } else {
                            taskRewardListener.onPartialSuccess();
                            forwardOfferReward(DailySurveyManager.this, readCoinAmount(DailySurveyManager.this), readTicketAmount(DailySurveyManager.this));
                        }
                    }
                    // A failure whose code isRetryableCode rejects is still counted in today's
                    // finishTimes.
                    if (!RichOxManager.getInstance().isRetryableCode(errorCode)) {
                        increaseFinishTimes(DailySurveyManager.this, context);
                    }
                    // While attempts remain, the failed id moves to the end so the next call tries
                    // a different id first; if it is the only id pending, it is simply tried
                    // again.
                    if (readCompletedCount(DailySurveyManager.this) < readTotalCount(DailySurveyManager.this)) {
                        readPendingTaskIds(DailySurveyManager.this).remove(str);
                        readPendingTaskIds(DailySurveyManager.this).add(str);
                        runRewardTasks(DailySurveyManager.this, context, taskRewardListener);
                    }
                }
            });
        }
    }

    /**
     * Shows the offer_get_reward dialog with the run's coin and ticket totals on the main thread,
     * using the dialog context from AppContextHolder.
     */
    public final void sendOfferRewardEvent(final int coin, final int ticket) {
        ThreadUtil2.runOnMainThread(new Runnable() { // the server's answer comes on OkHttp's thread
            @Override
            public void run() {
                TaskGuideManager.INSTANCE.showDialog(AppContextHolder.getDialogContext(), "offer_get_reward", coin, ticket, null);
            }
        });
    }


    public void setBonusTaskInfo(BonusTaskInfo bonusTaskInfo) {
        this.bonusTaskInfo = bonusTaskInfo;
    }

    public BonusTaskInfo getBonusTaskInfo() {
        return bonusTaskInfo;
    }

    /**
     * Starts a claim run. It joins the reward task ids with commas, asks queryAssetProcess for
     * their progress, keeps the tasks whose updateTimes is below 1 as pending, and then starts
     * rewardNextTask. The listener gets code 0 when the config is empty, the query fails or the
     * progress list is empty, and code 4 when every task is already claimed.
     */
    public void startSurveyTasks(Context context, final TaskRewardListener taskRewardListener) {
        // Ids left over from an earlier run, for example one that ended in partial success, are
        // dropped here and are claimed again only if the server still reports them as pending.
        pendingTaskIds.clear();
        List<MultiRewardItem> list = bonusTaskInfo.rewardList;
        if (list == null || list.size() == 0) {
            taskRewardListener.onFailed(0, "unknown");
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Example: reward items with task ids a, b and c build "a,b,c,", and the trailing comma is
        // cut below to give "a,b,c".
        for (MultiRewardItem reward : list) {
            sb.append(reward.taskId);
            sb.append(",");
        }
        String sb2 = sb.toString();
        if (sb2.endsWith(",")) {
            sb2 = sb2.substring(0, sb2.length() - 1);
        }
        LogUtil2.d("test_survey", "taskList : " + sb2);
        RichOxManager.getInstance().queryAssetProcess(sb2, new ResultCallback<AssetProcessInfo>() {
            @Override
            public void onSuccess(AssetProcessInfo processInfo) {
                if (processInfo == null || processInfo.getProcessList() == null || processInfo.getProcessList().size() == 0) {
                    taskRewardListener.onFailed(0, "Remote task is error");
                    LogUtil2.d("test_survey", "success list null");
                    return;
                }
                for (AssetProcessInfo.TaskProcess process : processInfo.getProcessList()) {
                    // A task whose updateTimes is below 1 is treated as not yet claimed and is
                    // queued.
                    if (process.getUpdateTimes() < 1) {
                        readPendingTaskIds(DailySurveyManager.this).add(process.getTaskId());
                    }
                }
                int pendingCount = readPendingTaskIds(DailySurveyManager.this).size();
                if (pendingCount == 0) {
                    // Nothing is pending, so finishTimes is set to the full rewardList size, which
                    // makes refreshStatus report 2, and the listener gets code 4.
                    setFinishTimes(DailySurveyManager.this, context, readBonusTaskInfo(DailySurveyManager.this).rewardList.size());
                    taskRewardListener.onFailed(4, "Has finished today");
                } else {
                    // The counters are reset only once the pending list is known, so totals from
                    // an earlier run never reach this run's dialog.
                    writeCoinAmount(DailySurveyManager.this, 0);
                    writeTicketAmount(DailySurveyManager.this, 0);
                    writeCompletedCount(DailySurveyManager.this, 0);
                    writeTotalCount(DailySurveyManager.this, pendingCount);
                    // Tasks the server already counts as claimed are stored as finished: with 5
                    // reward items and 2 pending, finishTimes becomes 3.
                    setFinishTimes(DailySurveyManager.this, context, readBonusTaskInfo(DailySurveyManager.this).rewardList.size() - pendingCount);
                    runRewardTasks(DailySurveyManager.this, context, taskRewardListener);
                }
            }

            @Override
            public void onFailed(int errorCode, String error) {
                // Any query error reaches the listener as code 0 with a network message; the
                // original error code is not passed on.
                taskRewardListener.onFailed(0, "Current network is not good");
            }
        });
    }

    public List<String> getPendingTaskIdList() {
        return pendingTaskIds;
    }


    public static DailySurveyManager instance;

    /**
     * Created lazily under the class lock; later calls return the same object, so every caller
     * shares its run state.
     */
    public static DailySurveyManager getInstance() {
        if (instance == null) {
            synchronized (DailySurveyManager.class) {
                if (instance == null) {
                    instance = new DailySurveyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Maps today's finishTimes, read after the day rollover, to a status: with 3 reward items, 0
     * gives 0, 1 or 2 give 1, and 3 or more give 2. The full check runs first, so an empty
     * rewardList gives 2 even when finishTimes is 0. postValue lets this run off the main thread,
     * and observers receive the value on the main thread.
     */
    public void refreshStatus(Context context) {
        DailyTaskLocalInfo locallInfo = getDailyTaskLocalInfo(context, 20);
        if (locallInfo.finishTimes >= bonusTaskInfo.rewardList.size()) {
            statusLiveData.postValue(2);
        } else if (locallInfo.finishTimes == 0) {
            statusLiveData.postValue(0);
        } else {
            statusLiveData.postValue(1);
        }
    }

    public LiveData<Integer> getStatusLiveData() {
        return statusLiveData;
    }


    /**
     * bonusTaskInfo must already be set, because refreshStatus reads its rewardList.
     */
    public void init(Context ctx) {
        context = ctx;
        refreshStatus(ctx);
    }
}
