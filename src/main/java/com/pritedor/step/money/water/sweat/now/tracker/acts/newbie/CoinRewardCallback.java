/*
 * Handles the coin mission result, the second step of the newbie reward chain that
 * TicketRewardCallback starts once the ticket mission succeeds. Either way it posts a main-thread
 * task that opens the reward dialog, with the coin amount on success or zero coins on failure.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.newbie;

import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter2;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;

public class CoinRewardCallback implements ResultCallback<MissionResult> {
    public final TicketRewardCallback ticketCallback;

    public CoinRewardCallback(TicketRewardCallback ticketCallback) {
        this.ticketCallback = ticketCallback;
    }

    @Override
    public void onSuccess(MissionResult result) {
        LogUtil.debug("NewbieUtil", "Reward coin success");
        // Reports success with code 0 and an empty message.
        EventReporter2.guideNewbieRewardResult2(ticketCallback.context, true, 0, "");
        ThreadUtil2.runOnMainThread(new ShowCoinRewardTask(CoinRewardCallback.this));
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtil.debug("NewbieUtil", "Reward coin failed : " + code + ", " + msg);
        ThreadUtil2.runOnMainThread(new ShowEmptyRewardTask(this));
    }
}
