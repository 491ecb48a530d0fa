/*
 * Subclass of the SDK's DiscoverFragment whose showKeepPlaying override always returns false.
 */
package com.pritedor.step.money.water.sweat.now.tracker.fragment;

import com.app.meta.sdk.ui.discover.DiscoverFragment;

public class NormalDiscoverFragment extends DiscoverFragment {

	// 这个页面不要展示 Keep Playing
    @Override
    public boolean showKeepPlaying() {
        return false;
    }
}
