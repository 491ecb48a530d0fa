package com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.reward;

import android.content.Context;

import com.pritedor.step.money.water.sweat.now.tracker.cash.SuccessTaskDialog;

/**
 * Other name of {@link SuccessTaskDialog}: shows the coins and tickets a new user was given.
 */
public class NewbieAssetRewardDialog extends SuccessTaskDialog {

    public NewbieAssetRewardDialog(Context context, int coinAmount, int ticketAmount) {
        super(context, coinAmount, ticketAmount);
    }
}
