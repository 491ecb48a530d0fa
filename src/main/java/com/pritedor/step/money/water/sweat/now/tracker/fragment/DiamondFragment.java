/*
 * Shows the gem balance, its cash value and the withdrawal and exchange options. initViews finds
 * every section under gemsRootView and creates the panel adapters. bindObservers then listens to
 * three LiveData sources: withdraw records, login state and asset stocks. Records and login both
 * lead to refreshWithdrawRecords, which refills the shared withdrawDataList and rebuilds the
 * newbie grid through initNewbieList. Asset updates store diamondAmount and pass it to each
 * adapter as its selected index. initViews must run before bindObservers, because the asset
 * observer calls pixAdapter and pagBankAdapter directly.
 */
package com.pritedor.step.money.water.sweat.now.tracker.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.richox.withdraw.model.AssetStock;
import com.app.meta.sdk.richox.withdraw.model.WithdrawRecord;
import com.app.meta.sdk.ui.recommend.RecommendConfig;
import com.app.meta.sdk.ui.recommend.RecommendView;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.activity.WithdrawRecordActivity;
import com.pritedor.step.money.water.sweat.now.tracker.acts.message.MessageView;
import com.pritedor.step.money.water.sweat.now.tracker.acts.recommend.RecommendEventLogger;
import com.pritedor.step.money.water.sweat.now.tracker.common.BaseFragment;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigManager;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.WithdrawConfigManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtils;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.WithdrawAdapter;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.WithdrawData;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.bean.GemsExchange;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.sweat.now.record.daily.fun.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DiamondFragment extends BaseFragment {

    public View newbieBonusView;
    public RecyclerView newbieList;
    public TickerView gemsAmountView;
    public RecommendView recommendView;
    public TextView gemsCashText;
    /**
     * Last gem count from the asset observer; it stays 0 until an asset named "diamond" arrives,
     * and initNewbieList hands it to each new newbie adapter.
     */
    public int diamondAmount;
    /**
     * Null until initNewbieList finds entries, and replaced on every later call, which is why its
     * users check for null first.
     */
    public WithdrawAdapter newbieAdapter;
    public WithdrawAdapter pixAdapter;
    public WithdrawAdapter pagBankAdapter;
    /**
     * Newbie entries, refilled in place by refreshWithdrawRecords; this same list object is handed
     * to newbieAdapter.
     */
    public List<WithdrawData> withdrawDataList = new ArrayList<>();
    public View pixPanel;
    public View pagBankPanel;
    public RecyclerView pixList;
    public RecyclerView pagBankList;

    public View gemsExchangeView;
    public RecyclerView exchangeList;
    public com.pritedor.step.money.water.sweat.now.tracker.withdraw.adapter.GemsExchangeAdapter exchangeAdapter;
    public View gemsRootView;
    public MessageView messageView;
    /**
     * Latest list from the record observer, kept so a later login can rerun refreshWithdrawRecords
     * with it.
     */
    public List<WithdrawRecord> withdrawRecords;

    /**
     * Rebuilds the newbie grid only when an offer config exists under "new" or "free"; otherwise
     * the section keeps its current state.
     */
    public final void refreshNewbieEligibility() {
        if (com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.NewbieGroupHelper.hasOfferConfig(getContext(), "new") || com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.NewbieGroupHelper.hasOfferConfig(getContext(), "free")) {
            initNewbieList();
        }
    }

    /**
     * Reads the notify config on every call, so a changed config shows the next time the fragment
     * is unhidden; a null or disabled config hides the banner.
     */
    public final void updateMessageView() {
        com.pritedor.step.money.water.sweat.now.tracker.withdraw.bean.WithdrawNotify messageContent = RemoteConfigManager.getInstance().getWidrNotify();
        if (messageContent != null && messageContent.isEnabled()) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setDesc(messageContent.getDesc());
            messageView.setTitle(messageContent.getTitle());
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * The first panel takes the local withdraw list and the second takes the remote one. A null or
     * empty list hides its panel without clearing the adapter's items.
     */
    public final void refreshPanels() {
        List<WithdrawData> pixData = WithdrawConfigManager.getInstance().getLocalWithdrawList(getContext());
        List<WithdrawData> pagData = WithdrawConfigManager.getInstance().getWithdrawList();
        if (pixData == null || pixData.size() <= 0) {
            pixPanel.setVisibility(View.GONE);
        } else {
            pixAdapter.setItems(pixData);
            pixPanel.setVisibility(View.VISIBLE);
        }
        if (pagData == null || pagData.size() <= 0) {
            pagBankPanel.setVisibility(View.GONE);
        } else {
            pagBankAdapter.setItems(pagData);
            pagBankPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_diamond, container, false);
        initViews(view);
        bindObservers();
        com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter.reportCashPageShow(getContext());
        return view;
    }

    /**
     * Refreshes the page content whenever the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding does nothing; only a return to visible refreshes the sections below.
        if (hidden) {
            return;
        }
        initExchangeList();
        refreshNewbieEligibility();
        refreshPanels();
        updateMessageView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * With a "new" or "free" offer config, reads the "new" config under the lowercased media
     * source, falling back to "default", and parses it with Gson. The parsed entry goes in only
     * for a logged-in user with no newbie mission still open. Without such config, it only sets an
     * empty newbie stage to "one".
     */
    public final void refreshWithdrawRecords(List<WithdrawRecord> withdrawRecordList) {
        // Clearing first leaves the list empty whenever no entry is added, so initNewbieList then
        // hides the section.
        withdrawDataList.clear();
        com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager cacheUtil = com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager.instance;
        String channel = cacheUtil.getAfMediaSource(getContext());
        if (com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.NewbieGroupHelper.hasOfferConfig(getContext(), "new") || com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.NewbieGroupHelper.hasOfferConfig(getContext(), "free")) {
            boolean newbieTaskOngoing = false;
            for (WithdrawRecord record : withdrawRecordList) {
                if (com.pritedor.step.money.water.sweat.now.tracker.withdraw.WithdrawMissionUtils.isNewbieMission(record.mMissionId)) {
                    // Any newbie record in a status other than 5 counts as open; for example,
                    // records in status 5 and 2 still set the flag, and no entry is offered.
                    if (record.mStatus != 5) {
                        newbieTaskOngoing = true;
                    }
                }
            }

            JSONObject jsonObject = com.pritedor.step.money.water.sweat.now.tracker.third.firebase.WithdrawConfigManager.getInstance().getConfigObject();
            try {
                JSONObject newbieAllConfig = jsonObject.optJSONObject("new");
                JSONObject newbieChannelConfig = newbieAllConfig.optJSONObject(channel.toLowerCase());
                if (newbieChannelConfig == null) {
                    newbieChannelConfig = newbieAllConfig.optJSONObject("default");
                }
                WithdrawData newbieWithdrawData = null;
                // An empty config object yields no entry, rather than a WithdrawData with only
                // default fields.
                if (newbieChannelConfig.length() > 0) {
                    Gson gson = new Gson();
                    String newbieChannelConfigStr = newbieChannelConfig.toString();
                    newbieWithdrawData = gson.fromJson(newbieChannelConfigStr, WithdrawData.class);
                }
                if (com.pritedor.step.money.water.sweat.now.tracker.common.AppState.getInstance().isLoggedIn(getContext()) && !newbieTaskOngoing && newbieWithdrawData != null) {
                    withdrawDataList.add(0, newbieWithdrawData);
                }
                if (withdrawDataList.size() > 0 && newbieAdapter != null) {
                    newbieAdapter.setItems(withdrawDataList);
                }
            } catch (Exception | Error exc) {
                exc.printStackTrace();
            }
        } else if (TextUtils.isEmpty(cacheUtil.getNewbieStage(getContext()))) {
            cacheUtil.setNewbieStage(getContext(), "one");
        }
        // Runs in every branch, so the section's visibility always follows the list as it now
        // stands.
        initNewbieList();
    }

    public void bindObservers() {
        // Bound to the view lifecycle, so the observers stop when the view is destroyed and are
        // added again with the next onCreateView.
        com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOXManager.getInstance().getWithdrawRecords().observe(getViewLifecycleOwner(), new Observer<List<WithdrawRecord>>() {
            @Override
            public void onChanged(List<WithdrawRecord> withdrawRecordList) {
                withdrawRecords = withdrawRecordList;
                refreshWithdrawRecords(withdrawRecordList);
            }
        });

        com.pritedor.step.money.water.sweat.now.tracker.common.AppState.getInstance().getLoginState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasLogin) {
                // Only a change to logged in triggers a rebuild; a logout leaves the current list
                // as it is.
                if (hasLogin) {
                    refreshWithdrawRecords(withdrawRecords);
                }
            }
        });

        com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOXManager.getInstance().getAssetStocks().observe(getViewLifecycleOwner(), new Observer<List<AssetStock>>() {
            @Override
            public void onChanged(List<AssetStock> assetStocks) {
                // A null or empty asset list leaves the balance and the adapters untouched.
                if (assetStocks != null && assetStocks.size() > 0) {
                    //更新钻石数量和状态
                    for (AssetStock assetStock : assetStocks) {
                        if (assetStock.mAssetName.equals("diamond")) {
                            // The cast drops any fraction of the asset amount.
                            diamondAmount = (int)assetStock.mAssetAmount;
                            gemsAmountView.setText(NumberFormatUtils.formatNumber(diamondAmount) + " ");
                            // For example, 5000 gems give 5000 × 1.01 / 1000 = 5.05, which
                            // formatCash renders inside the cash_amount string.
                            float cash = diamondAmount*1.01f/1000f;
                            gemsCashText.setText(String.format(getString(R.string.cash_amount),NumberFormatUtils.formatCash(cash)));
                        }
                    }
                    // newbieAdapter is still null when no newbie entries have been shown.
                    if (newbieAdapter != null) {
                        newbieAdapter.setSelectedIndex(diamondAmount);
                    }
                    pagBankAdapter.setSelectedIndex(diamondAmount);
                    pixAdapter.setSelectedIndex(diamondAmount);
                }
            }
        });
    }

    /**
     * Called from initViews and again on each unhide, so a fresh adapter is built with the current
     * exchange config every time; an empty config hides the section.
     */
    public final void initExchangeList() {
        gemsExchangeView = gemsRootView.findViewById(R.id.gems_exchange);
        exchangeList = gemsRootView.findViewById(R.id.exchange_list);
        List<GemsExchange> gemsExchanges = com.pritedor.step.money.water.sweat.now.tracker.third.firebase.GemsExchangeConfigManager.getInstance().getGemsExchangeList();
        if (gemsExchanges == null || gemsExchanges.size() == 0) {
            gemsExchangeView.setVisibility(View.GONE);
        } else {
            exchangeAdapter = new com.pritedor.step.money.water.sweat.now.tracker.withdraw.adapter.GemsExchangeAdapter();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            exchangeList.setLayoutManager(gridLayoutManager);
            exchangeList.setAdapter(exchangeAdapter);
            exchangeAdapter.setItems(gemsExchanges);
        }
    }

    public final void initMessageView() {
        messageView = gemsRootView.findViewById(R.id.messageView);
        updateMessageView();
    }

    /**
     * Creates a new adapter on each call and seeds it with the current diamondAmount, so the
     * selection matches the balance even if the asset update came first.
     */
    public final void initNewbieList() {
        newbieBonusView = gemsRootView.findViewById(R.id.newbie_bonus);
        newbieList = gemsRootView.findViewById(R.id.withdraw_list_new);
        if (withdrawDataList == null || withdrawDataList.size() == 0) {
            newbieBonusView.setVisibility(View.GONE);
        } else {
            newbieBonusView.setVisibility(View.VISIBLE);
            newbieAdapter = new WithdrawAdapter(getContext(), withdrawDataList);
            newbieAdapter.setSelectedIndex(diamondAmount);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            newbieList.setLayoutManager(gridLayoutManager);
            newbieList.setAdapter(newbieAdapter);
        }
    }

    /**
     * Uses the "withdraw" recommend config; when that config is null, the view gets neither a
     * config nor a listener.
     */
    public final void initRecommendView() {
        RecommendConfig recommendConfig = com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RecommendConfigManager.getInstance().getConfig("withdraw");
        View emptyView = gemsRootView.findViewById(R.id.empty_view);
        recommendView = gemsRootView.findViewById(com.bririlin.meta.helpcenter.R.id.recommend_view);
        if (recommendConfig != null) {
            recommendView.setConfig(recommendConfig);
            recommendView.setListener(new RecommendView.Listener() {
                @Override
                public void onShow(MetaAdvertiser advertiser) {
                    RecommendEventLogger.reportShow(getContext(), advertiser, "withdraw");
                    // The visibility change is posted to the main thread, because views may only
                    // be changed there.
                    com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (emptyView.getVisibility() != View.VISIBLE) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                @Override
                public void onClick(MetaAdvertiser advertiser) {
                    RecommendEventLogger.openDetail(getContext(), advertiser, "withdraw");
                }

                @Override
                public void onNoFill() {
                    RecommendEventLogger.reportOfferWallView(getContext());
                }
            });
        }
    }

    public void initViews(View view) {
        // Set first: every init method below looks up its views under this root.
        gemsRootView = view.findViewById(R.id.gems_root_view);
        view.findViewById(R.id.withdraw_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawRecordActivity.start(getContext());
            }
        });
        gemsAmountView = view.findViewById(R.id.my_gems_amount);
        // Gives the ticker its digit set, so a change in the amount animates digit by digit.
        gemsAmountView.setCharacterLists(TickerUtils.provideNumberList());
        gemsCashText = view.findViewById(R.id.gems_cash);
        initExchangeList();
        initPixAndPagBankLists();
        initRecommendView();
        initMessageView();
    }

    /**
     * Both adapters start empty, and refreshPanels then fills them or hides their panels.
     */
    public final void initPixAndPagBankLists() {
        pixPanel = gemsRootView.findViewById(R.id.daily_pix_panel);
        pixList = gemsRootView.findViewById(R.id.withdraw_list_pix);
        pixAdapter = new WithdrawAdapter(getContext());
        GridLayoutManager pixGridLayoutManager = new GridLayoutManager(getContext(), 2);
        pixList.setLayoutManager(pixGridLayoutManager);
        pixList.setAdapter(pixAdapter);

        pagBankPanel = gemsRootView.findViewById(R.id.daily_pag_bank_panel);
        pagBankList = gemsRootView.findViewById(R.id.withdraw_list_pagbank);
        pagBankAdapter = new WithdrawAdapter(getContext());
        GridLayoutManager pagBankGridLayoutManager = new GridLayoutManager(getContext(), 2);
        pagBankList.setLayoutManager(pagBankGridLayoutManager);
        pagBankList.setAdapter(pagBankAdapter);
        refreshPanels();
    }
}
