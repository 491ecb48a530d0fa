package com.app.meta.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.meta.sdk.databinding.MetaSdkCustomviewOfferwallNavigationBinding;

/**
 * Navigation of the offer-wall screen: discover, on-going and search tabs.
 */
public class OfferWallTabLayout extends FrameLayout {

    public static final int TAB_DISCOVER = 0;
    public static final int TAB_ONGOING = 1;
    public static final int TAB_SEARCH = 2;

    public interface OnTabSelectedListener {
        void onTabSelected(int tab);
    }

    public LinearLayout discoverTab;
    public LinearLayout onGoingTab;
    public LinearLayout searchTab;
    public View onGoingBadge;
    public OnTabSelectedListener listener;
    public int selectedTab = -1;

    public OfferWallTabLayout(Context context) {
        this(context, null);
    }

    public OfferWallTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfferWallTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(LayoutInflater.from(context));
        onGoingBadge.setVisibility(GONE);
        bindTab(discoverTab, TAB_DISCOVER);
        bindTab(onGoingTab, TAB_ONGOING);
        bindTab(searchTab, TAB_SEARCH);
    }

    /** Inflates the navigation and finds its tabs */
    protected void initViews(LayoutInflater inflater) {
        MetaSdkCustomviewOfferwallNavigationBinding binding =
                MetaSdkCustomviewOfferwallNavigationBinding.inflate(inflater, this, true);
        discoverTab = binding.menuUnacceptedTask;
        onGoingTab = binding.menuAcceptedTask;
        searchTab = binding.tabUnacceptedTask;
        onGoingBadge = binding.viewBadgeAccepted;
    }

    private void bindTab(View tabView, final int tab) {
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tab != selectedTab && listener != null) {
                    listener.onTabSelected(tab);
                }
            }
        });
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Marks the tab shown */
    public void setSelectedTab(int tab) {
        selectedTab = tab;
        discoverTab.setSelected(tab == TAB_DISCOVER);
        onGoingTab.setSelected(tab == TAB_ONGOING);
        searchTab.setSelected(tab == TAB_SEARCH);
    }
}
