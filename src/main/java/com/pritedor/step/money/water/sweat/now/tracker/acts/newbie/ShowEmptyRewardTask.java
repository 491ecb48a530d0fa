/*
 * Main-thread task run when the coin mission fails. It opens the same reward dialog as the success
 * path, but with zero coins, so only the ticket amount already granted is shown.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.newbie;

import com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.reward.NewbieAssetRewardDialog;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;

public class ShowEmptyRewardTask implements Runnable {
    public final CoinRewardCallback coinCallback;

    public ShowEmptyRewardTask(CoinRewardCallback coinCallback) {
        this.coinCallback = coinCallback;
    }

    @Override
    public void run() {
        NewbieAssetRewardDialog dialog = new NewbieAssetRewardDialog(AppContextHolder.getMainActivity(), 0, coinCallback.ticketCallback.ticketAmount);
        dialog.setClickListener(coinCallback.ticketCallback.listener);
        dialog.show();
    }
}
