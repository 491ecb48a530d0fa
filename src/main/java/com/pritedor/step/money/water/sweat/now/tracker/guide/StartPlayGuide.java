/*
 * A guide overlay piece for the start-play control that feeds constant placement values to the
 * guide library through Component and inflates its own layout when asked. Its vertical offset has
 * the opposite sign of the one used by the ad-time and daily-offer cards.
 */
package com.pritedor.step.money.water.sweat.now.tracker.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.pritedor.step.money.water.sweat.now.tracker.third.guideview.Component;
import com.pritedor.step.money.water.sweat.now.tracker.third.guideview.GuideBuilder;
import com.sweat.now.record.daily.fun.R;

public class StartPlayGuide implements Component {

    public View mView;

    @Override
    public void setOnSkipClickListener(GuideBuilder.OnSkipClickListener mVisibilityListener) {

    }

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
        return 0;
    }

    @Override
    public int getYOffset() {
        return 26;
    }

    @Override
    public void setGuideText(String text) {

    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Each call inflates a new view and keeps only the latest one in mView. No parent is
        // given, so the root layout params are not resolved against a container.
        mView = inflater.inflate(R.layout.layout_guide_start_play, null);
        return mView;
    }
}
