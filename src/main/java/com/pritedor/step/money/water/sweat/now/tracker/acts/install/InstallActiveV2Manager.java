/*
 * Drives a singleton install-activity reward entrance. init loads the remote config and fetches
 * the saved reward record. scheduleRewardCheck later derives a status from that record and the
 * matching rule, and claimReward saves a new claim and restarts the cycle. applyRewardState picks
 * Unknown, Init, Receivable or CountDown by comparing the time since the last claim with the rule
 * interval, and updateEntrance shows that status on the home screen's Lottie view. A Timer thread
 * posts countdown text to a LiveData and sets status back to Init when the time runs out.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.install;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.richox.toolkits.ToolKits;
import com.app.meta.sdk.richox.toolkits.userdata.UserData;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.NewbieUtil;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInTask;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailyTaskCache;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter2;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.TimeUtil2;
import com.sweat.now.record.daily.fun.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InstallActiveV2Manager {


    /**
     * Created only in init when the config is enabled; updateEntrance attaches it on every
     * refresh, so before that the entrance has no click handler.
     */
    private View.OnClickListener entranceClickListener;

    // 入口是否显示
    private boolean entranceVisible = false;

    /**
     * Remote config, null until init runs; isRewardRule selects between the claim-count rules
     * (rewardRule) and the install-day rules (ltRule).
     */
    private InstallActiveV3 installConfig;

    /**
     * Written both on the main thread and on the countdown Timer thread; the starting value
     * Unknown keeps the entrance hidden.
     */
    private InstallActiveStatus status = InstallActiveStatus.Unknown;

    /**
     * Both are cleared by cancelTimers before each new countdown, so at most one countdown task is
     * scheduled at a time.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Server time from the latest successful remote query; it is also cached as the first query
     * time that applyRewardState uses to filter installs.
     */
    private long serverTime;


    /**
     * Storage key for the reward record, chosen by the config mode in queryRemoteInfo; it stays
     * empty without a config, which skips the remote query.
     */
    private String rewardKey;

    /**
     * Claim-count mode record with the number of claims and the last claim time, restored from
     * JSON or seeded when nothing is stored.
     */
    private RewardActive rewardActive;
    /**
     * Install-day mode record, holding only the last claim time.
     */
    private ActiveBase activeBase;
    /**
     * Counts remote query attempts for the object's lifetime and is never reset here, so at most
     * three requests are made.
     */
    private int queryCount = 0;

    /**
     * Set by init; refreshEntrance does nothing while it is null.
     */
    private Context context;

    /**
     * Rule matched by the last calculateReward or claimReward; claimReward reads its interval to
     * start the next countdown.
     */
    private InstallActiveV3.Rule currentRule;

    /**
     * Eager singleton; the dialog close listeners reach it through getInstance.
     */
    private static final InstallActiveV2Manager INSTANCE = new InstallActiveV2Manager();

    public static InstallActiveV2Manager getInstance() {
        return INSTANCE;
    }

    /**
     * Countdown text for observers, where an empty string means no countdown. It is posted rather
     * than set because the Timer thread writes it.
     */
    private MutableLiveData<String> statusText = new MutableLiveData<>();

    /**
     * Starts the claim flow by fetching the stored record under rewardKey. The result goes to
     * UserDataCallback, which carries this manager, the context and the caller's callback down the
     * chain of query and dialog callbacks. Without a loaded config it fails at once with code
     * -100.
     */
    public void requestInstallReward(final Context context, final ResultCallback<Boolean> callback) {
        if (installConfig == null) {
            LogUtil2.debug("InstallActiveV2Manager", "Config error, reward fail");
            callback.onFailed(-100, "Empty config");
            return;
        }
        RichOxManager.getInstance().getUserData2(rewardKey, new UserDataCallback(this, callback, context));
    }


    /**
     * Returns whole days between account creation and the server clock, truncated, so 3 days 20
     * hours gives 3. Returns -1 when no creation time is known, which only matches a rule whose
     * start is -1 or lower.
     */
    private int getInstallDays(Context context) {
        long createdTime = PlayWellUserManager.getInstance().getCreatedTime(context);
        if (createdTime > 0) {
            long serverTime = MetaSDK.getInstance().getServerTime();
            // 24 * 3600 * 1000 is one day in milliseconds (86,400,000).
            long days = (serverTime - createdTime) / (24 * 3600 * 1000);
            return (int) days;
        }
        return -1;
    }

    // region - OS 回调策略
    public void onOsNotification(Context context) {
        LogUtil2.debug("InstallActiveV2Manager", "Start handle OS Notification ...");

        if (installConfig == null) {
            return;
        }

        // While the status is Unknown or CountDown the notification is dropped, so no dialog opens
        // during a countdown or while the entrance is hidden.
        if (status == InstallActiveStatus.Unknown || status == InstallActiveStatus.CountDown) {
            return;
        }

        // 入口展示
        refreshEntrance();
        // 弹窗
        updateNewbieState(context);
    }


    // endregion

    // region - 其他
    private void hideInstallEntrance() {
        // Hides the Lottie entrance only if it is not already gone.
        HomeActivity activity = AppContextHolder.getHomeActivity();
        LottieAnimationView lottie = activity.getInstallLottieView();
        if (lottie.getVisibility() != View.GONE) {
            lottie.setVisibility(View.GONE);
        }

        // Removes every check-in task of type 3, the type that queryRemoteInfo adds for this
        // activity.
        List<CheckInTask> tasks = CheckInManager.getInstance().getTasks();
        for (CheckInTask t : tasks) {
            if (t.getType() == 3) {
                CheckInManager.getInstance().removeTask(t);
            }
        }
    }

    /**
     * Must run before the other entry points. It stores the context and loads the config. Only for
     * an enabled config does it start the remote query and create the entrance click handler.
     */
    public void init(final Context context) {
        this.context = context;
        loadConfig();

        if (installConfig == null || !installConfig.enabled) {
            return;
        }
        queryRemoteInfo(context);


        entranceClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil2.debug("InstallActiveV2Manager", "Click Entrance, show dialog");
                EventReporter2.installActiveEntranceClick2(context, String.valueOf(status));
                // A click opens the same dialog as an OS notification but skips the entrance
                // refresh.
                updateNewbieState(InstallActiveV2Manager.this.context);
            }
        };
    }

    /**
     * Retries itself on failure until the counter passes 3. The first call counts 1, and the call
     * after the third failure counts 4 and returns without a request.
     */
    private void queryRemoteInfo(final Context context) {
        queryCount++;
        LogUtil2.debug("InstallActiveV2Manager", "Query Remote Info time : " + queryCount);
        if (queryCount > 3) {
            LogUtil2.debug("InstallActiveV2Manager", "Query Remote Info exceed max times");
            return;
        }
        // The key depends on the config mode, so the two modes keep separate records.
        rewardKey = "";
        if (installConfig != null) {
            if (installConfig.isRewardRule()) {
                rewardKey = "install_reward_rule";
            } else {
                rewardKey = "install_lt_rule";
            }
        }
        LogUtil2.debug("InstallActiveV2Manager", "Query Remote Info with key: " + rewardKey);

        if (!TextUtils.isEmpty(rewardKey)) {
            // 后端奖励信息
            RichOxManager.getInstance().getUserData2(rewardKey, new ResultCallback<UserData>() {

                @Override
                public void onSuccess(UserData userData) {
                    LogUtil2.debug("InstallActiveV2Manager", "Query Remote Info success");

                    // The server time is cached on each success; applyRewardState only treats
                    // installs completed after it as new.
                    serverTime = userData.getServerTime();
                    LocalCacheManager.instance.setInstallActiveV2FirstQueryTime(context, serverTime);
                    String result = userData.getValue();

                    LogUtil2.debug("InstallActiveV2Manager", "Query Remote Info with key: " + result);
                    final int installCount = LocalCacheManager.instance.getTotalKeepPlayingAdvCount(context);

                    // No stored record means the user never claimed. A rewardTime of -1 makes any
                    // positive interval count as elapsed, and in claim-count mode the claim count
                    // is seeded with the local install count.
                    if (TextUtils.isEmpty(result)) {
                        if (installConfig.isRewardRule()) {
                            rewardActive = new RewardActive();
                            rewardActive.rewardAmount = installCount;
                            rewardActive.rewardTime = -1;
                        } else {
                            activeBase = new ActiveBase();
                            activeBase.rewardTime = -1;
                        }
                    } else {
                        if (installConfig.isRewardRule()) {
                            // Gson restores the record type that matches the mode; the other
                            // mode's field is left as it was.
                            rewardActive = new Gson().fromJson(result, RewardActive.class);
                        } else {
                            activeBase = new Gson().fromJson(result, ActiveBase.class);
                        }
                    }

                    // 添加安装激活任务
                    ThreadUtil2.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {

                            // Adds the type-3 check-in task on the main thread only while the
                            // local install count is below installCountEnd; hideInstallEntrance
                            // removes it again.
                            if (installCount < installConfig.installCountEnd) {
                                CheckInManager.getInstance().addTask(new CheckInTask(3));
                            } else {
                                LogUtil2.debug("InstallActiveV2Manager", "Install amount more than count end");
                            }
                        }
                    });

                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    // The retry runs immediately, with no delay between attempts.
                    LogUtil2.debug("InstallActiveV2Manager", "Query Remote Info failed :" + errorCode + "," + errorMsg);
                    // 继续尝试次数
                    queryRemoteInfo(context);
                }
            });
        }
    }


    /**
     * Stops the Timer thread and the pending task and clears both fields, so startCountdown builds
     * fresh ones.
     */
    private void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Records a claim: it reports a success event, marks the withdraw ticket, updates the record,
     * matches the rule for the new state, saves the record under rewardKey and restarts the
     * entrance state. The config and the current mode's record must already be loaded by
     * queryRemoteInfo.
     */
    public final void claimReward(final Context context, final long time, final ResultCallback<Boolean> callback) {

        EventReporter2.installActiveRewardResult2(context, true, 0, "Success");

        // 记录用户领取了提现奖励卡
        LocalCacheManager.instance.setWithdrawRewardTicket(context, 1);
        // 记录刚刚提现时间
        NewbieUtil.recordWithdrawSuccess(context, System.currentTimeMillis());


        String value;
        if (installConfig.isRewardRule()) {
            // The count goes up first, so the rule lookup uses the count after the claim. With
            // rules 1–3 and 4–10, a count going from 3 to 4 selects the second rule.
            rewardActive.rewardAmount++;
            rewardActive.rewardTime = time;
            value = new Gson().toJson(rewardActive);
            for (InstallActiveV3.Rule rule : installConfig.rewardRule) {
                if (rewardActive.rewardAmount >= rule.start && rewardActive.rewardAmount <= rule.end) {
                    currentRule = rule;
                    break;
                }
            }

        } else {
            activeBase.rewardTime = time;
            value = new Gson().toJson(activeBase);
            // Install days are computed from the stored context, not from the parameter.
            int installDays = getInstallDays(this.context);
            for (InstallActiveV3.Rule rule : installConfig.ltRule) {
                if (installDays >= rule.start && installDays <= rule.end) {
                    currentRule = rule;
                    break;
                }
            }

        }
        ToolKits.getInstance().saveUserData(context, rewardKey, value);
        // lastRewardTime equals nowTime, so any interval that is not negative takes the countdown
        // branch. An interval of 5,000 ms shows 5 seconds of countdown before the status returns
        // to Init.
        applyRewardState(time, time, currentRule.interval, null);
        callback.onSuccess(true);

    }
    // endregion

    // region - 核心
    private void updateNewbieState(Context context) {
        if (installConfig == null) return;

        NewbieUtil.showInstallActiveDialog(context);
    }

    /**
     * Hides the entrance when the config is missing or disabled, or when the local install count
     * has reached installCountEnd. Otherwise it schedules calculateReward on the main thread after
     * 2 seconds.
     */
    public void scheduleRewardCheck(final long time, final List<MetaAdvertiser> successAdvList) {
        if (installConfig == null) {
            // 配置尚未获取
            hideInstallEntrance();
            return;
        }
        // 满足配置要求
        if (!installConfig.enabled) {
            hideInstallEntrance();
            status = InstallActiveStatus.Unknown;
            return;
        }

        // 未完成安装激活奖励

        // 本地累计安装应用个数
        final int installAmount = LocalCacheManager.instance.getTotalKeepPlayingAdvCount(context);
        if (installAmount >= installConfig.installCountEnd) {
            hideInstallEntrance();
            status = InstallActiveStatus.Unknown;
            return;
        }

        // The delayed calculation is scheduled only while at least one mode record is null;
        // calculateReward returns early if the current mode's record is missing.
        if (rewardActive == null || activeBase == null) {
            // 还未查询过奖励信息
            ThreadUtil2.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    calculateReward(time, successAdvList);
                }
            }, 2 * 1000);
        }
    }

    /**
     * Posts updateEntrance to the main thread so the Timer thread can call it too; it does nothing
     * before init has stored a context.
     */
    public void refreshEntrance() {
        if (this.context == null) return;

        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                updateEntrance();
            }
        });
    }

    private void updateEntrance() {
        LogUtil2.debug("InstallActiveV2Manager", "updateEntrance, current status: " + status);
        HomeActivity activity = AppContextHolder.getHomeActivity();
        // Skips the update when the home activity is absent or being torn down, because the Lottie
        // view lives there.
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;
        LottieAnimationView lottie = activity.getInstallLottieView();

        // Finish has no case, so it leaves the view and entranceVisible unchanged.
        switch (status) {
            case Init:
                lottie.setAnimation(R.raw.install_init);
                lottie.setVisibility(View.VISIBLE);
                lottie.playAnimation();
                EventReporter2.installActiveEntranceShow2(context, String.valueOf(status));
                RangersAppLogHelper.setInstallActiveVisible(true);
                entranceVisible = true;
                break;
            case Receivable:
                lottie.setAnimation(R.raw.install_receivable);
                lottie.setVisibility(View.VISIBLE);
                lottie.playAnimation();
                EventReporter2.installActiveEntranceShow2(context, String.valueOf(status));
                RangersAppLogHelper.setInstallActiveVisible(true);
                entranceVisible = true;
                break;
            case Unknown://不可显示
            case CountDown:
                RangersAppLogHelper.setInstallActiveVisible(false);
                lottie.cancelAnimation();
                lottie.setVisibility(View.GONE);
                entranceVisible = false;
                break;
        }

        // Re-attached on each refresh; the listener is null until init runs with an enabled
        // config.
        lottie.setOnClickListener(entranceClickListener);
    }

    // 更新状态
    private void applyRewardState(final long nowTime, final long lastRewardTime, final long interval, final List<MetaAdvertiser> successAdvList) {

        // 设置 下一次展示时间，用于过期的判定
        long nextInterval = lastRewardTime + interval;
        // The next show time (lastRewardTime + interval) is stored so that isExpired can compare
        // it with the device clock.
        DailyTaskCache.INSTANCE.setInstallActiveShowTimeNext(context, nextInterval);
        // 展现逻辑
        if ((nowTime - lastRewardTime) > interval) {
            // 间隔已过，可以显示
            cancelTimers();
            // The interval has passed, so the entrance shows as Init, or as Receivable when some
            // advertiser finished installing after both the next show time and the cached query
            // time. Example: last claim at 0, interval 1,000 ms, now 1,500 ms; an install
            // completed at 1,200 ms and after the query time makes the status Receivable.
            status = InstallActiveStatus.Init;
            if (successAdvList != null && successAdvList.size() > 0) {
                long installAtThatTime = LocalCacheManager.instance.getInstallActiveV2FirstQueryTime(context);
                // 判定是否有新的安装完成广告
                for (MetaAdvertiser adv : successAdvList) {
                    // The completion time comes from the install offer when there is one,
                    // otherwise from the advertiser itself.
                    MetaOffer offer = adv.getInstallOffer();
                    long advTime;
                    if (offer != null) {
                        advTime = offer.getCompleteTime();
                    } else {
                        // 容错处理
                        advTime = adv.getInstallCompleteTime();
                    }

                    if (advTime > nextInterval) {
                        if (advTime > installAtThatTime) {
                            // 最新广告安装完成时间 大于 上次领取时间
                            status = InstallActiveStatus.Receivable;
                            break;
                        }
                    }
                }
            }
            // Empty text tells observers that no countdown is running.
            statusText.postValue("");
        } else {
            // 给出倒计时时间
            long futureTimestamp = System.currentTimeMillis() + lastRewardTime + interval - nowTime;
            // The remaining time is measured on the caller's clock and then anchored to the device
            // clock. A last claim at 1,000, an interval of 5,000 and now at 3,000 give an end time
            // 3,000 ms after System.currentTimeMillis().
            startCountdown(futureTimestamp);
            status = InstallActiveStatus.CountDown;
        }


        refreshEntrance();
    }

    private void startCountdown(final long endTime) {

        cancelTimers();
        // cancelTimers has just cleared both fields, so these checks always pass and each call
        // builds a new Timer and task.
        if (timer == null || timerTask == null) {
            if (timer == null) {
                timer = new Timer();
            }
            if (timerTask == null) {
                // Runs on the Timer thread every second, starting at once, and posts the formatted
                // remaining time. When the time reaches zero it clears the text, sets Init and
                // refreshes, and it keeps ticking until the next cancelTimers.
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        long timeLeft = endTime - System.currentTimeMillis();
                        if (timeLeft > 0) {
                            String formatted = TimeUtil2.formatDuration(timeLeft);
                            statusText.postValue(formatted);
                        } else {
                            // 倒计时结束
                            statusText.postValue("");
                            status = InstallActiveStatus.Init;
                            refreshEntrance();
                        }
                    }
                };
            }
            timer.schedule(timerTask, 0, 1000);
        }

    }

    /**
     * Returns true once the device clock passes the next show time that applyRewardState stored.
     */
    public boolean isExpired(Context context) {
        long nowTimeMillis = System.currentTimeMillis();
        long expireTime = DailyTaskCache.INSTANCE.getInstallActiveShowTimeNext(context);
        return nowTimeMillis > expireTime;
    }

    /**
     * Finds the rule that matches the current record, using the claim count in claim-count mode
     * and install days otherwise. It then applies the state using the record's last claim time,
     * and returns without changing status if the mode's record is not loaded.
     */
    private void calculateReward(final long time, final List<MetaAdvertiser> successAdvList) {

        long interval = -1;

        if (installConfig.isRewardRule()) {
            // 累计安装个数，则是依据用户领取个数来决定奖励规则
            if (rewardActive == null) {
                LogUtil2.debug("InstallActiveV2Manager", "Can not fetch reward info and checked next time");
                return;
            }
            for (InstallActiveV3.Rule rule : installConfig.rewardRule) {
                if (rewardActive.rewardAmount >= rule.start && rewardActive.rewardAmount <= rule.end) {
                    currentRule = rule;
                    interval = rule.interval;
                    break;
                }
            }
        } else {
            // 安装天数，则是依据用户安装天数来决定奖励规则
            if (activeBase == null) {
                LogUtil2.debug("InstallActiveV2Manager", "Can not fetch reward info and checked next time");
                return;
            }
            int installDays = getInstallDays(context);
            for (InstallActiveV3.Rule rule : installConfig.ltRule) {
                if (installDays >= rule.start && installDays <= rule.end) {
                    currentRule = rule;
                    interval = rule.interval;
                    break;
                }
            }
        }
        // interval stays -1 when no rule matched; the fallback is 2 × 24 × 3600 × 1000 =
        // 172,800,000 ms. In that case currentRule keeps its earlier value.
        if (interval < 0) {
            // 未匹配到规则时，默认两天
            interval = 2 * 24 * 3600 * 1000L;
        }
        long rewardTime = installConfig.isRewardRule() ? rewardActive.rewardTime : activeBase.rewardTime;
        applyRewardState(time, rewardTime, interval, successAdvList);
    }
    // endregion

    public LiveData<String> getStatusLiveData() {
        return statusText;
    }

    public InstallActiveV3.Rule getCurrentRule() {
        return currentRule;
    }

    public InstallActiveStatus getCurrentStatus() {
        return status;
    }

    public boolean isEntranceVisible() {
        return entranceVisible;
    }

    /**
     * These static accessors expose the manager's private fields to code outside the class.
     */
    public static Context getContext(InstallActiveV2Manager manager) {
        return manager.context;
    }

    public static InstallActiveV3 getConfig(InstallActiveV2Manager manager) {
        return manager.installConfig;
    }

    public static InstallActiveV3.Rule getRule(InstallActiveV2Manager manager) {
        return manager.currentRule;
    }

    public static RewardActive getRewardActive(InstallActiveV2Manager manager) {
        return manager.rewardActive;
    }

    /**
     * Replacing the record changes what calculateReward and claimReward read next.
     */
    public static void setRewardActive(InstallActiveV2Manager manager, RewardActive rewardActive) {
        manager.rewardActive = rewardActive;
    }

    public static ActiveBase getActiveBase(InstallActiveV2Manager manager) {
        return manager.activeBase;
    }

    public static void setActiveBase(InstallActiveV2Manager manager, ActiveBase activeBase) {
        manager.activeBase = activeBase;
    }

    // region - Others
    private void loadConfig() {
        // A null result turns the feature off, because init returns before querying.
        this.installConfig = RemoteConfigHelper.getInstance().getV3InstallActive();
    }


    /**
     * updateEntrance shows the entrance only for Init and Receivable; Finish is never assigned in
     * this class.
     */
    public enum InstallActiveStatus {
        Unknown, // 不可显示
        Init, // 可以显示
        CountDown,// 倒计时展示
        Receivable,// 有新的安装应用
        Finish
    }

    // endregion
}
