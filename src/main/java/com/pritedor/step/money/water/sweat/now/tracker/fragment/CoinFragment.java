/*
 * Shows the user's coin balance, a derived diamond amount and the daily check-in and benefit
 * views, and drives a newbie onboarding chain. Each resume reports the page, sets two cache flags
 * and starts checkNewbieTask, which may offer a newbie reward and then leads to showCoinGuide,
 * showTicketGuide and showInstallGuide in that order. Each step reads a persisted
 * LocalCacheManager flag. If the flag is set, it passes straight to the next step; otherwise it
 * shows its guide. Asset values arrive through RichOxManager's LiveData, observed for the lifetime
 * of the view.
 */
package com.pritedor.step.money.water.sweat.now.tracker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.app.meta.sdk.richox.withdraw.model.AssetStock;
import com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.NewbieUtil;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInDailyView;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInTask;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.common.BaseFragment;
import com.pritedor.step.money.water.sweat.now.tracker.drink.DrinkManager;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter2;
import com.pritedor.step.money.water.sweat.now.tracker.guide.GuideHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.guideview.GuideBuilder;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.CheckInBenefit;
import com.robinhood.ticker.TickerView;
import com.robinhood.ticker.TickerUtils;
import com.sweat.now.record.daily.fun.R;

import java.util.List;

public class CoinFragment extends BaseFragment {

    /**
     * Mirrors the latest onHiddenChanged value and starts false; showInstallGuide does nothing
     * while it is true.
     */
    public boolean hidden;

    public View healthRootView;
    public CheckInBenefit dailyBenefitView;
    public CheckInDailyView dailyHabitView;
    public TickerView coinAmountView;
    public TickerView diamondAmountView;

    /**
     * Updates the coin ticker and the diamond text from every asset list emitted. The observer is
     * tied to the view lifecycle, so updates stop once the view is destroyed.
     */
    private void observeAssets() {
        // 展示用户资产
        RichOxManager.getInstance().getAssetStocks().observe(getViewLifecycleOwner(), new Observer<List<AssetStock>>() {
                    @Override
                    public void onChanged(List<AssetStock> stocks) {
                        // Null or empty lists leave the display as it is, and only entries named
                        // coin are used.
                        if (stocks != null && stocks.size() > 0) {
                            for (AssetStock stock : stocks) {
                                if (stock.mAssetName.equals("coin")) {
                                    // The amount is truncated to an int before formatting, and a
                                    // trailing space is appended.
                                    coinAmountView.setText(NumberFormatUtil.formatInteger((int) stock.mAssetAmount) + " ");

                                    // Diamonds are coins divided by 1000 with a floor of 0.1. For
                                    // example, 2500 coins give 2.5, while 40 coins give 0.04,
                                    // which is raised to 0.1.
                                    float diamondAmount = (float) (stock.mAssetAmount * 1.0 / 1000);
                                    if (diamondAmount < 0.1f) {
                                        diamondAmount = 0.1f;
                                    }
                                    String diamondAmountTxt = diamondAmountView.getContext().getString(R.string.diamond_amount,
                                            NumberFormatUtil.formatOneDecimalTrimmed(diamondAmount));
                                    diamondAmountView.setText(diamondAmountTxt);
                                }
                            }
                        }
                    }
                });
    }

    private void bindViews(View root) {
        healthRootView = root.findViewById(R.id.health_root_view);
        coinAmountView = root.findViewById(R.id.my_coin_amount);
        diamondAmountView = root.findViewById(R.id.my_diamond_amount);
        // Gives both tickers the digit list they animate through when their text changes.
        coinAmountView.setCharacterLists(TickerUtils.provideNumberList());
        diamondAmountView.setCharacterLists(TickerUtils.provideNumberList());
        dailyHabitView = root.findViewById(R.id.daily_habit_view);
        dailyBenefitView = root.findViewById(R.id.daily_benefit_view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_coin, container, false);

        // Views are bound before the observer is added, because the observer writes into them.
        bindViews(root);
        observeAssets();

        // Reported each time the view is created, not each time the fragment is shown again.
        EventReporter.reportHealthPageShow(getContext());
        // Registers this fragment with the main activity, which must already be available because
        // the result is dereferenced.
        AppContextHolder.getMainActivity().setCurrentCoinFragment(this);
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        LogUtil2.debug(TAG, "on onHiddenChanged" + hidden);
        // The benefit view is refreshed each time the fragment becomes visible again, if it has
        // been bound.
        if (!this.hidden) {
            if (dailyBenefitView != null) {
                dailyBenefitView.refresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the newbie chain is checked again each time the fragment comes
        // back.
        reportFragmentShown();
        DrinkManager.getInstance().reloadLocal(getContext());
    }

    /**
     * First guide step, on the coin menu. It is shown 700 ms later on the menu view's queue. Skip
     * and target click both set the flag and continue to the ticket step.
     */
    public final void showCoinGuide() {
        Context context = getContext();
        LocalCacheManager cacheHelper = LocalCacheManager.instance;
        if (!cacheHelper.isNewbieGuideCoinStatus(context)) {
            EventReporter2.guideCoinMenuShow2(context);
            View menuView = AppContextHolder.getMainActivity().findViewById(R.id.menu_coin);
            menuView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuideHelper.showCoinMenuGuide(AppContextHolder.getMainActivity(), menuView, new GuideBuilder.OnSkipClickListener() {
                        @Override
                        public void onSkipClick() {
                            LocalCacheManager.instance.setNewbieGuideCoinStatus(menuView.getContext(), true);
                            showTicketGuide();
                        }
                    }, new GuideBuilder.OnTargetClickListener() {
                        @Override
                        public void onTargetClick() {
                            LocalCacheManager.instance.setNewbieGuideCoinStatus(menuView.getContext(), true);
                            showTicketGuide();
                        }
                    });
                }
            }, 700);
        } else {
            showTicketGuide();
        }
    }

    /**
     * Last step of the chain. It stops once its flag is set, and while hidden it shows nothing and
     * leaves the flag unset, so a later call can try again.
     */
    public void showInstallGuide() {
        LocalCacheManager cacheHelper = LocalCacheManager.instance;
        if (cacheHelper.isNewbieGuideInstallActiveStatus(getContext())) {
            return;
        }

        if (!hidden) {
            dailyHabitView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Unlike the other steps, the flag is written as soon as the guide is shown,
                    // not on skip or click.
                    dailyHabitView.showGuideInstallActive(getContext());
                    LocalCacheManager.instance.setNewbieGuideInstallActiveStatus(getContext(), true);
                }
            }, 700);
        }
    }

    /**
     * Logs the stored media source, then marks the coin guide key and the newer withdraw dialog as
     * shown on every call before starting the chain.
     */
    public final void reportFragmentShown() {
        Context context = getContext();
        LocalCacheManager cacheHelper = LocalCacheManager.instance;
        String mediaSource = cacheHelper.getAfMediaSource(context);
        EventReporter.reportMediaSourceCurrent2(context, mediaSource);
        cacheHelper.setKeyShowCoinGuide(context, true);
        cacheHelper.setNewerWithdrawDialogShown(context, true);
        checkNewbieTask();
    }

    /**
     * Second step, built like showCoinGuide but for the ticket menu, and it hands on to
     * showInstallGuide.
     */
    public final void showTicketGuide() {
        LocalCacheManager cacheHelper = LocalCacheManager.instance;
        if (!cacheHelper.isNewbieGuideTicketStatus(getContext())) {
            View menuView = AppContextHolder.getMainActivity().findViewById(R.id.menu_ticket);

            // The show event is logged when the guide is scheduled, before the 700 ms delay.
            EventReporter2.guideTicketMenuShow(getContext());
            menuView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuideHelper.showTicketMenuGuide(AppContextHolder.getMainActivity(), menuView, new GuideBuilder.OnSkipClickListener() {
                        @Override
                        public void onSkipClick() {
                            LocalCacheManager.instance.setNewbieGuideTicketStatus(menuView.getContext(), true);
                            showInstallGuide();
                        }
                    }, new GuideBuilder.OnTargetClickListener() {
                        @Override
                        public void onTargetClick() {
                            LocalCacheManager.instance.setNewbieGuideTicketStatus(menuView.getContext(), true);
                            showInstallGuide();
                        }
                    });
                }
            }, 700);
        } else {
            showInstallGuide();
        }
    }

    /**
     * Entry point of the chain. If the newbie asset reward flag is set, it goes straight to the
     * coin guide; otherwise it asks NewbieUtil whether the reward can be claimed.
     */
    public final void checkNewbieTask() {
        LocalCacheManager cacheHelper = LocalCacheManager.instance;
        if (!cacheHelper.isNewbieAssetRewardStatus(getContext())) {
            NewbieUtil.checkRewardClaimable(getContext(), RemoteConfigHelper.getInstance()
                            .getNewbieRewardConfig(),
                    new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            // When claimable, the claim is shown once, guarded by the asset guide
                            // flag, and a check-in task is added on every such result. The coin
                            // guide then starts only from the claim's click listener.
                            if (data) {
                                LocalCacheManager cacheHelper = LocalCacheManager.instance;
                                if (!cacheHelper.isNewbieGuideAssetStatus(getContext())) {
                                    // The claim UI is posted to the main thread through
                                    // ThreadUtil2.
                                    ThreadUtil2.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            NewbieUtil.claimAssetRewards(getContext(),
                                                    RemoteConfigHelper.getInstance()
                                                            .getNewbieRewardConfig(),
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            showCoinGuide();
                                                        }
                                                    });
                                            EventReporter2.guideNewbieRewardShow2(getContext());
                                            // Set once the claim is shown, so later claimable
                                            // results only record the check-in task.
                                            LocalCacheManager.instance.setNewbieGuideAssetStatus(getContext(), true);
                                        }
                                    });
                                }
                                // 记录一次签到(任务使用)
                                CheckInManager.getInstance().addTask(new CheckInTask(21));
                            } else {
                                // Not claimable, so the chain skips straight to the coin guide.
                                showCoinGuide();
                            }
                        }

                        // On failure nothing follows, so no guide is shown for this call.
                        @Override
                        public void onFailed(int code, String msg) {
                        }
                    });
        } else {
            showCoinGuide();
        }
    }
}
