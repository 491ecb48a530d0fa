/*
 * Guide component whose bubble text is the discover-advertiser string with the common rewards name
 * filled in. getView inflates the layout and sets the title. Placement uses anchor 4 and fit
 * position 32, with no offsets.
 */
package com.app.meta.sdk.ui.guide.component;

import android.view.LayoutInflater;
import android.view.View;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.widget.guideview.Component;
import com.app.meta.sdk.ui.widget.guideview.GuideBuilder;

public class DiscoverAdvertiserComponent implements Component {

    /**
     * Assigned only in getView, so it stays null until the guide asks for the view.
     */
    public View view;

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent, so the view is not attached here. The layout must contain a
        // GuideBubbleView with id guideBubbleView, or the lookup or cast fails.
        this.view = inflater.inflate(LayoutIds.meta_sdk_guide_discover_advertiser, null);
        ((GuideBubbleView) view
                .findViewById(ViewIds.guideBubbleView))
                .setTitle(view.getContext().getString(StringRes.meta_sdk_guide_discover_advertiser,
                        view.getContext().getString(StringRes.meta_sdk_comm_rewards_name)));
        return view;
    }

    /**
     * Ignored, because the title is fixed in getView.
     */
    @Override
    public void setGuideText(String text) {

    }

    @Override
    public void setSkipViewClickListener(GuideBuilder.OnSkipViewClickListener listener) {

    }

}
