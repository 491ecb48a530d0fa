/*
 * Polls the meta SDK's user value on a one-minute Timer and, when the value changes, passes the
 * change on to several revenue reporters. scheduleCheck starts the timer unless the PlayWell
 * account is more than three days old. On each tick, the install-offer time and lastRequestTime
 * decide whether to call requestRevenueValue. requestRevenueValue stamps lastRequestTime, compares
 * the fetched value with the cached one, and reports the difference while the locally recorded
 * user is under seven days old.
 */
package com.pritedor.step.money.water.sweat.now.tracker.event;

import android.content.Context;

import com.app.meta.sdk.api.user.MetaUserManager;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.adjust.AdjustHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.FirebaseHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RevenueEventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.UserInfoHelper;

import java.util.Timer;
import java.util.TimerTask;

public class RevenueHelper {

    /**
     * Eager singleton. getInstance returns this same object, so timer and lastRequestTime are
     * shared by every caller.
     */
    public static final RevenueHelper instance = new RevenueHelper();
    public Timer timer;
    /**
     * Holds epoch millis and starts at 0. The first tick therefore sees a pass time equal to the
     * current epoch, which clears the 10-minute branch, so that tick always requests.
     */
    public long lastRequestTime; // 记录上一次上报收益的时间

    public static RevenueHelper getInstance() {
        return instance;
    }

    /**
     * 每隔10分钟上报一次经营广告收益。 Install 之后 10 分钟之内 1 分钟之后再上报一次
     *
     * @param context
     */
    public void start(Context context) {
        scheduleCheck(context);
    }

    public final void requestRevenueValue(Context context) {
        // Stamped before the asynchronous request starts, so a request that ends in onFail still
        // counts, and the next tick waits out the interval.
        lastRequestTime = System.currentTimeMillis(); // 记录上次上报时间
        MetaUserManager.getInstance().requestUserValue(context, new MetaUserManager.UserValueListener() {
            @Override
            public void onSuccess(final float realValue) {
                LocalCacheManager localCacheManager = LocalCacheManager.instance;
                float localAdRevenue = localCacheManager.getCurrentMetaUserValue(context);
                // For example, a cached 1.20 and a realValue of 1.50 give valueDiff 0.30. The
                // channels below get 0.30, while RevenueEventReporter gets the cumulative 1.50.
                float valueDiff = realValue - localAdRevenue;
                // Any nonzero change passes, including a drop, which sends a negative diff. The
                // cache and the AppLog profile are updated even when the age check below holds
                // back the reports.
                if (Math.abs(valueDiff) > 0) {
                    RangersAppLogHelper.setAppMetaRev(realValue);
                    localCacheManager.setCurrentMetaUserValue(context, realValue);

                    // 注册时间大于 7 天，不上报经营广告收益
                    long initTime = UserInfoHelper.getCreatedTime(context);
                    // An initTime of 0 means no creation time is recorded, and then none of the
                    // four reporters is called.
                    if ((initTime > 0 && (System.currentTimeMillis() - initTime < 604800000L))) {
                        AdjustHelper.reportCheckoutRevenue(context, valueDiff);
                        FirebaseHelper.reportAdRevenue(context, valueDiff);
                        EventReporter.reportPurchase2(context, valueDiff);
                        RevenueEventReporter.getInstance().reportRevenue(context, realValue);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
            }
        });
    }

    public void scheduleCheck(Context context) {
        long checkPeriod = 60000L;
        LogUtil2.debug("RevenueHelper", "checkPeriod: " + checkPeriod + "ms");
        long createdTime = PlayWellUserManager.getInstance().getCreatedTime(context);
        // Account age here comes from PlayWellUserManager, while requestRevenueValue checks
        // UserInfoHelper's created time. A createdTime of 0 still lets the timer start.
        if (createdTime > 0 && (System.currentTimeMillis() - createdTime > 259200000L)) {
            // 安装 3 天后，不再上报广告收益
            return;
        }
        // A new Timer runs the task immediately (delay 0) and then every 60 s on the timer's own
        // thread, so requestRevenueValue is called off the main thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LocalCacheManager localCacheManager = LocalCacheManager.instance;
                long lastInstallTime = localCacheManager.getLastInstallOfferTime(context);
                long reportPassTime = System.currentTimeMillis() - lastRequestTime; // 计算距离上次上报经过的时间

                LogUtil2.debug("RevenueHelper", "reportPassTime: " + reportPassTime);

                // 判断上报条件
                if (System.currentTimeMillis() - lastInstallTime <= 600000L && reportPassTime >= 50000L) {
                    // 在 Install 之后 10 分钟内，并且与上次上报经过了至少 50 秒（1 分钟减去 10 秒的误差），上报广告收益
                    LogUtil2.debug("RevenueHelper", "reportRevenue after Install in 10 mins");
                    requestRevenueValue(context);
                } else if (reportPassTime >= 600000L) {
                    // 每隔 10 分钟上报一次
                    LogUtil2.debug("RevenueHelper", "reportRevenue every 10 mins");
                    requestRevenueValue(context);
                } else {
                    LogUtil2.error("RevenueHelper", "don't meet report conditions");
                }
            }
        }, 0, checkPeriod);
    }
}
