package com.app.meta.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.app.meta.sdk.databinding.MetaSdkCustomviewOfferwallNavigationTopBinding;

/**
 * {@link OfferWallTabLayout} shown at the top of the offer-wall screen.
 */
public class OfferWallTopTabLayout extends OfferWallTabLayout {

    public OfferWallTopTabLayout(Context context) {
        this(context, null);
    }

    public OfferWallTopTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfferWallTopTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        MetaSdkCustomviewOfferwallNavigationTopBinding binding =
                MetaSdkCustomviewOfferwallNavigationTopBinding.inflate(inflater, this, true);
        discoverTab = binding.menuUnacceptedTask;
        onGoingTab = binding.menuAcceptedTask;
        searchTab = binding.tabUnacceptedTask;
        onGoingBadge = binding.viewBadgeAccepted;
    }
}
