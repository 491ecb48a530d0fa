/*
 * Subclass of the SDK's OnGoingFragment whose showDailyOpen override always returns false.
 */
package com.pritedor.step.money.water.sweat.now.tracker.fragment;

import com.app.meta.sdk.ui.ongoing.OnGoingFragment;

public final class KeepPlayingFragment extends OnGoingFragment {
    // 每日首次进入不要展示
    @Override
    public boolean showDailyOpen() {
        return false;
    }
}
