/*
 * Receives the ticket mission result, the first step started by NewbieUtil.claimAssetRewards. It
 * also holds the amounts and listener that the coin step and its dialog tasks read. On success it
 * marks the newbie reward done, removes check-in task 21 on the main thread, and starts the coin
 * mission with a CoinRewardCallback. On failure it reports the error and hands control back to the
 * caller's listener.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.newbie;

import android.content.Context;
import android.view.View;

import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInTask;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter2;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;

public class TicketRewardCallback implements ResultCallback<MissionResult> {
    public final Context context;
    public final String coinTaskId;
    public final int coinAmount;
    public final int ticketAmount;
    public final View.OnClickListener listener;

    public TicketRewardCallback(Context context, String coinTaskId, int coinAmount, int ticketAmount, View.OnClickListener listener) {
        this.context = context;
        this.coinTaskId = coinTaskId;
        this.coinAmount = coinAmount;
        this.ticketAmount = ticketAmount;
        this.listener = listener;
    }

    @Override
    public void onSuccess(MissionResult result) {
        LogUtil.debug("NewbieUtil", "Reward ticket success");

        // Marked done before the coin step starts, so a later coin failure still leaves the reward
        // recorded.
        LocalCacheManager.instance.setNewbieAssetRewardStatus(this.context, true);
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CheckInManager.getInstance().removeTask(new CheckInTask(21));
            }
        });
        RichOxManager.getInstance().doMission2(
                this.context, this.coinTaskId, new CoinRewardCallback(TicketRewardCallback.this)
        );
    }

    @Override
    public void onFailed(final int code, final String msg) {
        LogUtil.debug("NewbieUtil", "Reward ticket failed : " + code + ", " + msg);
        EventReporter2.guideNewbieRewardResult2(this.context, false, code, msg);
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Only a non-retryable code marks the reward done and removes the check-in task; a
                // retryable failure leaves both untouched, so the claim can be tried again.
                if (!RichOxManager.getInstance().isRetryableCode(code)) {
                    ThreadUtil2.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            CheckInManager.getInstance().removeTask(new CheckInTask(21));
                        }
                    });
                    LocalCacheManager.instance.setNewbieAssetRewardStatus(context, true);
                }
            }
        });
        // Called with a null view on the current thread; the listener must accept null.
        listener.onClick(null);
    }
}
