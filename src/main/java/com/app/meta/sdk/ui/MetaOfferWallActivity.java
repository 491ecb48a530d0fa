package com.app.meta.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.databinding.MetaSdkActivityOfferwallBinding;
import com.app.meta.sdk.databinding.MetaSdkFragmentOfferwallBinding;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.app.meta.sdk.ui.base.BaseFragment;
import com.app.meta.sdk.ui.discover.DiscoverFragment;
import com.app.meta.sdk.ui.ongoing.OnGoingFragment;
import com.app.meta.sdk.ui.search.MetaSearchFragment;

/**
 * The offer-wall screen: the discover, on-going and search pages under one navigation.
 */
public class MetaOfferWallActivity extends BaseActivity {

    public static MetaSDK.StartOfferWallListener startListener;

    public MetaSdkActivityOfferwallBinding binding;

    public static void start(Context context, MetaSDK.StartOfferWallListener listener) {
        startListener = listener;
        Intent intent = new Intent(context, MetaOfferWallActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MetaSdkActivityOfferwallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fragmentOfferwall.getId(), new OfferWallFragment())
                    .commit();
        }
        LogUtil.d(TAG, "onOfferWallOpen");
        if (startListener != null) {
            startListener.onOfferWallOpen();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && startListener != null) {
            LogUtil.d(TAG, "onOfferWallClose");
            startListener.onOfferWallClose();
            startListener = null;
        }
    }

    /**
     * The pages and their navigation; a page is created the first time its tab is chosen and
     * kept while another is shown.
     */
    public static class OfferWallFragment extends BaseFragment {

        public static final String STATE_TAB = "tab";

        public MetaSdkFragmentOfferwallBinding binding;
        public int currentTab = OfferWallTabLayout.TAB_DISCOVER;

        @Override
        public int getLayoutId() {
            return LayoutIds.meta_sdk_fragment_offerwall;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            binding = MetaSdkFragmentOfferwallBinding.bind(view);
            binding.layoutNetworkError.setVisibility(View.GONE);
            binding.navigationLayout.setOnTabSelectedListener(new OfferWallTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int tab) {
                    showTab(tab);
                }
            });
            if (savedInstanceState != null) {
                currentTab = savedInstanceState.getInt(STATE_TAB, OfferWallTabLayout.TAB_DISCOVER);
            }
            showTab(currentTab);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt(STATE_TAB, currentTab);
        }

        private Fragment createPage(int tab) {
            switch (tab) {
                case OfferWallTabLayout.TAB_ONGOING:
                    return new OnGoingFragment();
                case OfferWallTabLayout.TAB_SEARCH:
                    return new MetaSearchFragment();
                case OfferWallTabLayout.TAB_DISCOVER:
                default:
                    return new DiscoverFragment();
            }
        }

        public void showTab(int tab) {
            LogUtil.d(TAG, "showTab: " + tab);
            currentTab = tab;
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment page : fm.getFragments()) {
                transaction.hide(page);
            }
            String tag = "offerwall_tab_" + tab;
            Fragment page = fm.findFragmentByTag(tag);
            if (page == null) {
                transaction.add(ViewIds.offerwall_pages, createPage(tab), tag);
            } else {
                transaction.show(page);
            }
            transaction.commit();
            binding.navigationLayout.setSelectedTab(tab);
        }
    }
}
