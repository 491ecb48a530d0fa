/*
 * Main-thread task run after the coin mission succeeds. It opens the newbie reward dialog with the
 * coin and ticket amounts held by TicketRewardCallback and passes that callback's click listener
 * on to the dialog.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.newbie;

import com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.reward.NewbieAssetRewardDialog;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;

public class ShowCoinRewardTask implements Runnable {

    public final CoinRewardCallback coinCallback;

    public ShowCoinRewardTask(CoinRewardCallback coinRewardCallback) {
        coinCallback = coinRewardCallback;
    }

    @Override
    public void run() {
        NewbieAssetRewardDialog dialog = new NewbieAssetRewardDialog(AppContextHolder.getMainActivity(), coinCallback.ticketCallback.coinAmount, coinCallback.ticketCallback.ticketAmount);
        dialog.setClickListener(coinCallback.ticketCallback.listener);
        dialog.show();
    }
}
