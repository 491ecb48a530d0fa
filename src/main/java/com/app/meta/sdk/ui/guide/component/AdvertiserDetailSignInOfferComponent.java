/*
 * Guide component that inflates the sign-in offer layout and sets no text in code, so any bubble
 * text comes from the layout. Placement is fixed at 2 and 32, with no offsets.
 */
package com.app.meta.sdk.ui.guide.component;

import android.view.LayoutInflater;
import android.view.View;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ui.widget.guideview.Component;
import com.app.meta.sdk.ui.widget.guideview.GuideBuilder;

public class AdvertiserDetailSignInOfferComponent implements Component {

    /**
     * Assigned only in getView and null before that call.
     */
    public View view;

    @Override
    public int getAnchor() {
        return 2;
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
        // Inflated with no parent, so the view is not attached here.
        view = inflater.inflate(LayoutIds.meta_sdk_guide_advertiser_detail_sign_in_offer, null);
        return view;
    }

    /**
     * Ignored, so the text cannot be changed from outside.
     */
    @Override
    public void setGuideText(String text) {

    }

    @Override
    public void setSkipViewClickListener(GuideBuilder.OnSkipViewClickListener listener) {

    }

}
