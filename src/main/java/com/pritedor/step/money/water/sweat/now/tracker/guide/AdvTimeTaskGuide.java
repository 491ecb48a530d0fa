/*
 * A guide overlay piece whose fixed placement values the guide library reads through Component,
 * with getView supplying the content from its own layout. Its anchor, fit, and offset values are
 * the same as DailyOfferGuide's.
 */
package com.pritedor.step.money.water.sweat.now.tracker.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.pritedor.step.money.water.sweat.now.tracker.third.guideview.Component;
import com.pritedor.step.money.water.sweat.now.tracker.third.guideview.GuideBuilder;
import com.sweat.now.record.daily.fun.R;

public class AdvTimeTaskGuide implements Component {

    public View mView;

    @Override
    public void setOnSkipClickListener(GuideBuilder.OnSkipClickListener mVisibilityListener) {

    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return -26;
    }

    @Override
    public void setGuideText(String text) {

    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Each call inflates a fresh view and overwrites mView with it. Passing no parent means
        // the layout root's params are not resolved against any container at this point.
        mView = inflater.inflate(R.layout.layout_guide_adv_time_task, null);
        return mView;
    }
}
