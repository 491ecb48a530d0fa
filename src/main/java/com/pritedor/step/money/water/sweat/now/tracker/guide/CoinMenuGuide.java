/*
 * A guide overlay piece for the coin menu that reports fixed anchor, fit, and offset values to the
 * guide library and inflates its own layout on request. TicketMenuGuide uses identical values and
 * differs only in its layout.
 */
package com.pritedor.step.money.water.sweat.now.tracker.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.pritedor.step.money.water.sweat.now.tracker.third.guideview.Component;
import com.pritedor.step.money.water.sweat.now.tracker.third.guideview.GuideBuilder;
import com.sweat.now.record.daily.fun.R;

public class CoinMenuGuide implements Component {

    public View view;

    @Override
    public void setOnSkipClickListener(GuideBuilder.OnSkipClickListener mVisibilityListener) {
    }

    /**
     * GuideHelper also passes its own dp-based horizontal offset to the builder, which is separate
     * from the value returned by getXOffset.
     */
    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return 10;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public void setGuideText(String text) {

    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Each call inflates a fresh view and overwrites the view field with it, so the field only
        // refers to the most recently built overlay.
        view = inflater.inflate(R.layout.layout_guide_coin_menu, null);
        return view;
    }
}
