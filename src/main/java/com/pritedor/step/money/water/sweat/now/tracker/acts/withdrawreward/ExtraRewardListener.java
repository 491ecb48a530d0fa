/*
 * Callback contract through which the extra reward flow reports state changes and claimed amounts.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.withdrawreward;

public interface ExtraRewardListener {
    void onRewardStateChanged(int i);

    void onRewardClaimed(int reward);
}
