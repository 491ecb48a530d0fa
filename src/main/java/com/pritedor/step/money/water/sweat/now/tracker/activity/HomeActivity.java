/*
 * Hosts the main tabbed screen and wires it to the offer-wall SDK, analytics, the help center and
 * the guide dialogs. onCreate registers a MetaLogger listener and two MetaOfferFinish listeners.
 * Their callbacks report events, set persisted one-time flags in OfferStateCache and
 * LocalCacheManager, and refresh keep-playing offers; onDestroy unregisters the two finish
 * listeners. Tab changes flow from HomeNavigation into the NavController, and selectedNavigationId
 * tracks the current destination so saved state can reselect it through switchTab. onResume
 * decides on each visit whether to show the daily sign page and routes deep-link or notification
 * opens, and Back hands off to an exit guide instead of finishing.
 */
package com.pritedor.step.money.water.sweat.now.tracker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.airbnb.lottie.LottieAnimationView;
import com.app.meta.sdk.api.common.MetaResult;
import com.app.meta.sdk.api.logger.MetaLogger;
import com.app.meta.sdk.api.logger.Result;
import com.app.meta.sdk.api.logger.SimpleLoggerListener;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.api.user.MetaUserPrivilege;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.meta.duration.DurationOffer;
import com.app.meta.sdk.core.meta.event.MetaOfferFinish;
import com.app.meta.sdk.core.meta.install.InstallingOffer;
import com.app.meta.sdk.core.util.NetworkUtil;
import com.app.meta.sdk.playwell.appeal.AppealManager;
import com.app.meta.sdk.playwell.appeal.AppealRequestResult;
import com.app.meta.sdk.playwell.appeal.AppealResultCallback;
import com.app.meta.sdk.playwell.appeal.AppealSubmit;
import com.app.meta.sdk.ui.invite.SharePopupWindow;
import com.pritedor.step.money.water.sweat.now.tracker.acts.dailysign.DailySignManager;
import com.pritedor.step.money.water.sweat.now.tracker.acts.floatview.FloatViewManager;
import com.pritedor.step.money.water.sweat.now.tracker.acts.guide.TaskGuideDialog;
import com.pritedor.step.money.water.sweat.now.tracker.acts.guide.TaskGuideManager;
import com.pritedor.step.money.water.sweat.now.tracker.acts.install.InstallActiveV2Manager;
import com.pritedor.step.money.water.sweat.now.tracker.acts.keepplaying.KeepPlayingViewModel;
import com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.NewbieGuideUtil;
import com.pritedor.step.money.water.sweat.now.tracker.application.HabitGiftApp;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInManager;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailyTaskCache;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.common.BackgroundExecutor;
import com.pritedor.step.money.water.sweat.now.tracker.common.BaseActivity;
import com.pritedor.step.money.water.sweat.now.tracker.common.HomeNavigation;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter2;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.fragment.CoinFragment;
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.event.EventReport;
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.util.MetaHelper;
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.util.OfferStateCache;
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.util.StartAdvertiserHelper;
import com.pritedor.step.money.water.sweat.now.tracker.setting.SettingActivity;
import com.pritedor.step.money.water.sweat.now.tracker.splash.AppOpenInfo;
import com.pritedor.step.money.water.sweat.now.tracker.splash.DeepLinkTracker;
import com.pritedor.step.money.water.sweat.now.tracker.third.aegis.AegisHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.AppTerminologyHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.FirebaseAnalyticsHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.FirebaseHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.FirebaseInstallReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.onesignal.OneSignalHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.DailyEventUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LoginStateUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.RunServiceUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.TimeUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.email.FeedbackInfoBuilder;
import com.pritedor.step.money.water.sweat.now.tracker.user.LoginViewModel;
import com.onesignal.OSNotification;
import com.bririlin.meta.helpcenter.AppealCallback;
import com.bririlin.meta.helpcenter.EventCallback;
import com.bririlin.meta.helpcenter.HelpCenter;
import com.bririlin.meta.helpcenter.HelpCenterBuilder;
import com.bririlin.meta.helpcenter.HelpCenterCallback;
import com.bririlin.meta.helpcenter.bean.Feedback;
import com.sweat.now.record.daily.fun.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Puts itself in AppContextHolder in onCreate and clears it there only when stopping while
 * finishing, so callbacks that need a live activity find it through
 * AppContextHolder.getCurrentActivity.
 */
public class HomeActivity extends BaseActivity {
    /**
     * Intent extra naming the tab to open; switchTabFromIntent acts only on the values
     * EXTRA_TYPE_OFFER_WALL and EXTRA_TYPE_WITHDRAWAL and ignores any other value.
     */
    public static final String INTENT_KEY = "fragment";
    public static final String EXTRA_TYPE_OFFER_WALL = "offer_wall";
    public static final String EXTRA_TYPE_WITHDRAWAL = "withdrawal";
    public static final String NOTIFICATION_SCENE = "notify_scene";
    /**
     * Set only by onActivityResult for request code 884411 and never reset in this class.
     */
    public boolean activityResultReceived = false;
    /**
     * True until the first onResume, which then calls CheckInManager.releaseTasks only from the
     * second resume on.
     */
    public boolean firstResume = true;
    public NavController navController;
    /**
     * Holds a navigation_* destination id, not a menu_* id; onSaveInstanceState maps it to the
     * matching menu id before saving.
     */
    public int selectedNavigationId = R.id.navigation_coin;
    public HomeNavigation homeNavigation;
    public LottieAnimationView installLottieView;
    public CoinFragment coinFragment;
    /**
     * Bundle key under which onSaveInstanceState stores the menu id of the current tab.
     */
    public final String navIndexKey = "nav_index";
    /**
     * Menu id of the coin tab; it is saved when no other tab maps, and onRestoreInstanceState
     * skips switchTab when the saved id equals it.
     */
    public int defaultMenuId = R.id.menu_coin;
    /**
     * Created in onCreate and handed to the exit guide by ExitAppTask; closing the guide moves the
     * task to the back rather than finishing the activity.
     */
    public TaskGuideDialog.OnCloseListener exitListener;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a non-activity context such as the
     * application or a service.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as start(Context) but adds the tab extra, which switchTabFromIntent reads when the
     * intent reaches onNewIntent.
     */
    public static void start(Context context, String fragment) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_KEY, fragment);
        context.startActivity(intent);
    }

    /**
     * Receives offer-wall SDK events once onCreate passes it to MetaLogger.setListener; most
     * methods only forward data to reporters, while the install, finish and reward callbacks also
     * set persisted one-time flags.
     */
    public SimpleLoggerListener loggerListener = new SimpleLoggerListener() {
        @Override
        public void onAdvertiserActiveResult(Context context, MetaAdvertiser advertiser, boolean active) {
            RangersAppLogHelper.setFirstAdvActiveResult(active);
        }

        @Override
        public void onDiscoverAdvertiserShow(Context context, MetaAdvertiser advertiser) {
            // new game show one time
            if (advertiser != null) {
                LocalCacheManager cacheManager = LocalCacheManager.instance;
                // The ad list show event goes out at most once per day: the day flag is checked
                // before reporting and set right after it.
                if (!cacheManager.isAdListShownToday(context)) {
                    EventReporter.reportAdListShow2(context, "offerlist", -1L);
                    cacheManager.markAdListShownToday(context);
                }
            }
        }

        @Override
        public void onDiscoverAdvertiserClick(Context context, MetaAdvertiser advertiser) {
            if (advertiser != null) {
                // Reported with the fixed source "offerlist" and the clicked advertiser id; a null
                // advertiser sends nothing.
                EventReporter.reportAdListClick2(context, "offerlist", advertiser.getId());
            }
        }

        @Override
        public void onDiscoverRequestEnd(Context context, Result result) {
            // new offer
            if (result.isSuccess()) {
                // Both request callbacks report in the same way and differ only in the source
                // label, "init" for the discover list and "ongoing" for the player's own offers.
                EventReport.reportRequestSuccess(context, result.getCount(),"init");
            } else {
                EventReport.reportRequestFailed(context, result.getCode(), result.getMessage(),"init");
            }
        }

        @Override
        public void onOnGoingRequestEnd(Context context, Result result, String extTag) {
            // my offer
            if (result.isSuccess()) {
                EventReport.reportRequestSuccess(context, result.getCount(),"ongoing");
            } else {
                EventReport.reportRequestFailed(context, result.getCode(), result.getMessage(),"ongoing");
            }
        }

        @Override
        public void onAdvertiserInstalled(Context context, InstallingOffer offer, String result, boolean isFirstInstall) {
            if (offer != null) {
                // The first-install report here follows the SDK's isFirstInstall flag, while the
                // OfferStateCache and o_first_install checks below follow their own persisted
                // flags, so these conditions are checked independently.
                if (isFirstInstall) {
                    EventReport.reportFirstInstallSuccess(getApplicationContext(), offer.getPackageName(), offer.getAdvertiseId(), offer.getPackageName());
                }
                EventReport.reportInstallResult(getApplicationContext(), offer.getPackageName(), result, offer.getAdvertiseId(), offer.getPackageName(), isFirstInstall);
                // Marks that an offer app has been installed; the first-install mark is written
                // only if it is not set yet.
                OfferStateCache.INSTANCE.setApkInstalled(getApplicationContext(),true);
                if(!OfferStateCache.INSTANCE.isFirstInstallMarked(getApplicationContext())) {
                    OfferStateCache.INSTANCE.setFirstInstallMarked(getApplicationContext(), true);
                }

                LocalCacheManager cacheManager = LocalCacheManager.instance;
                // isFirstInstall2 is true once o_first_install has already been reported, so the
                // report below fires only for the first install this cache records.
                boolean isFirstInstall2 = cacheManager.isFbReported(getApplicationContext(), "o_first_install");

                if(!isFirstInstall2) {
                    EventReporter.reportFbFirstInstall(getApplicationContext());
                    cacheManager.setFbReported(getApplicationContext(), "o_first_install");
                }
                FirebaseInstallReporter.INSTANCE.report(context);
            }

            // These three steps run on every install callback, even when offer is null: the last
            // install time is stamped, the install is reported and guide content is prefetched.
            LocalCacheManager.instance.setLastInstallOfferTimeNow(HomeActivity.this);
            EventReporter.reportBiNewerInstall(HomeActivity.this);
            TaskGuideManager.INSTANCE.prefetchAll(HabitGiftApp.application);
        }

        @Override
        public void onAdvertiserOfferFinish(Context context, DurationOffer offer) {
            if (offer != null) {
                EventReport.reportOfferFinish(getApplicationContext(), offer.getPackageName(), offer.getAdvertiserId(), offer.getOfferId());
                // 第一次有效任务完成
                if(!OfferStateCache.INSTANCE.isOfferFinished(getApplicationContext())){
                    OfferStateCache.INSTANCE.setOfferFinished(getApplicationContext(),true);
                }
            }

            // Offer completion and the install reporter run for every finish callback, including a
            // null offer.
            EventReport.reportOfferComplete(getApplicationContext());
            FirebaseInstallReporter.INSTANCE.report(context);
        }

        @Override
        public void onAdvertiserOfferReward(final Context context, MetaAdvertiser advertiser
                , MetaOffer offer, MetaResult result) {

            // The reward attempt is reported before the success check, so failures are also sent
            // with the SDK code, both messages and whether the network was connected.
            EventReporter2.offerGetReward2(context, advertiser, offer, result.isSuccess(),
                    result.getCode(), result.getMessage(), result.getSubMessage(),
                    0L, NetworkUtil.isNetworkConnected(context));

            // A failed reward stops here, so no flags, guides or refreshes happen on failure.
            if (!result.isSuccess()) {
                return;
            }
            if (advertiser != null) {
                EventReport.reportRewardSuccess(getApplicationContext(), advertiser.getName(), advertiser.getId(), offer.getId(), offer.getCategory());
                // trackOfferTag compares the offer tag with a remote-config list and reports a
                // match.
                trackOfferTag(offer);
                OfferStateCache offerStateCache = OfferStateCache.INSTANCE;
                // isFirstThirtyRewardTimes holds whether a reward was already recorded; this
                // callback only ever sets the flag to true.
                boolean isFirstThirtyRewardTimes = offerStateCache.isOfferRewarded(getApplicationContext());
                if(!isFirstThirtyRewardTimes) {
                    offerStateCache.setOfferRewarded(getApplicationContext(), true);
                }
            }

            if (offer != null) {
                // Duration offers send a one-time o_first_duration report; every other category is
                // reported as a completed offer instead.
                if (MetaOffer.Category.isDurationCategory(offer.getCategory())) {
                    LocalCacheManager cacheManager = LocalCacheManager.instance;
                    boolean isFirstOffer = cacheManager.isFbReported(getApplicationContext(), "o_first_duration");
                    if (!isFirstOffer) {
                        EventReporter.reportFbFirstDuration(getApplicationContext());
                        cacheManager.setFbReported(getApplicationContext(), "o_first_duration");
                    }
                } else {
                    EventReport.reportOfferComplete(getApplicationContext());
                }

                // The tag match ignores case, so "Purchase" and "purchase" both mark the user as a
                // purchase user.
                if ("purchase".equalsIgnoreCase(offer.getTag())) {
                    RangersAppLogHelper.setAppMetaPurchaseUser();
                }
            }

            // After a successful reward, RichOx tasks are refreshed, and keep-playing offers too
            // when that feature is enabled.
            RichOxManager.getInstance().refreshTasks();

            if (KeepPlayingViewModel.getInstance().isEnabled()) {
                KeepPlayingViewModel.getInstance().requestOngoingOffers(HomeActivity.this);
            }

            if (result.isSuccess()) {
                // The guide goes to whichever activity is current, not necessarily this one, and
                // is skipped if that activity is finishing or the offer is null; the offer's asset
                // amount is passed as the guide amount.
                Activity activity = AppContextHolder.getCurrentActivity();
                if (activity != null && !activity.isFinishing() && offer != null) {
                    TaskGuideManager.INSTANCE.showGuide(activity, "offer_get_reward", 0, offer.getAssetAmount(), null);
                }
            }
        }

        @Override
        public void onAdvertiserRedirectFinish(Context context, MetaAdvertiser advertiser,
                                               MetaOfferWallManager.StartAdvertiserListener.Result result) {
            EventReporter2.advertiserRedirectMarketEnd2(context, advertiser, result);
        }

        @Override
        public void onAdvertiserDetailEnter(final Context context, MetaAdvertiser advertiser) {
            //根据广告信息，打点
            EventReport.reportDetailEnter(context, advertiser);
            // Waits 700 ms on the UI thread after the detail page opens before showing the reward
            // guide.
            ThreadUtil.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    NewbieGuideUtil.showRewardGuide(context);
                }
            }, 700);
        }

        @Override
        public void onShareClick(Context context, String from) {
            EventReporter.reportCommonInviteEntranceClick(context, from);
        }

        @Override
        public void onShareAppClick(Context context, String from, String shortMsg, String shareChannel) {
            EventReporter.reportCommonInviteShare2(context, from, shareChannel);
            // The share text gets the channel appended as a query, e.g. shortMsg "X" with channel
            // "sms" becomes "X?c=sms".
            SharePopupWindow.shareMethodImpl(context, shareChannel, shortMsg + "?c=" + shareChannel);
        }

        @Override
        public void onAdvertiserDetailClickStart(final Context context, MetaAdvertiser advertiser) {
            AegisHelper.check(context);

            // Only an advertiser still in its init status counts as a first offer start.
            if(advertiser.isInitStatus()) {
                EventReporter.reportFirstOfferStart(context);
            }

            // Starts the service through RunServiceUtil with the application context on every
            // detail start click.
            RunServiceUtil.start(getApplicationContext());

            // event report
            EventReport.reportDetailStart(context, advertiser, null);
        }

        @Override
        public void onPrivilegePageEnter(Context context, MetaUserPrivilege privilege, String key) {
        }

        @Override
        public void onPrivilegeGameListEnter(Context context, String subPageTag) {

        }

        @Override
        public void onPrivilegeGameListClick(Context context, MetaAdvertiser advertiser) {

        }

        @Override
        public void onPwTokenInvalid(Context context) {
            // The dialog is shown only if the current activity is still alive, and it is posted
            // through ThreadUtil.runOnUiThread so it is shown on the UI thread whatever thread
            // delivers this callback.
            Activity activity = AppContextHolder.getCurrentActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MetaHelper.showDialog(activity);
                    }
                });
            }
        }

        @Override
        public void onAdvertiserDetailClickFeedback(Context context, MetaAdvertiser advertiser, String errorMsg) {
            // With an advertiser, params becomes a block of GameName, GameID and GamePackage lines
            // framed by blank lines; without one the feedback text stays empty.
            String params = "";
            if (advertiser != null) {
                params += "\n"
                        + "\n" + "GameName: " + advertiser.getName()
                        + "\n" + "GameID: " + advertiser.getId()
                        + "\n" + "GamePackage: " + advertiser.getPackageName()
                        + "\n" + "\n";
            }
            HelpCenter.getInstance().openHelpCenter(context,new Feedback("Game", params));
        }

        @Override
        public void onAdvertiserDetailClickTotalPlaytimeInfo(Context context, MetaAdvertiser advertiser) {
            // Opens the terminology page with this activity as context rather than the context
            // passed to the callback.
            HelpCenter.getInstance().openTerminologyCenter(HomeActivity.this);
        }

        @Override
        public void onPermissionRequestEnd(Context context, int permCode, boolean result) {
            // Only permission code 0 with a granted result triggers the install reporter; other
            // codes and denials do nothing.
            if (permCode == 0 && result) {
                FirebaseInstallReporter.INSTANCE.report(context);
            }
        }

        @Override
        public void onPermissionGuideShow(Context context) {
            EventReporter.reportBiPermissionShow(context);
        }

        @Override
        public void onPermissionTermsOfUseClick(Context context) {
            TermOfUseActivity.start(HomeActivity.this);
        }

        @Override
        public void onPermissionPrivacyPolicyClick(Context context) {
            PrivacyPolicyActivity.start(HomeActivity.this);
        }
    };

    /**
     * Handles offer finishes outside the install category by showing the finish float view for
     * that offer and refreshing keep-playing offers. Install finishes are left to
     * installFinishListener, so each finish event refreshes keep-playing at most once.
     */
    public MetaOfferFinish.Listener offerFinishListener = new MetaOfferFinish.Listener() {
        @Override
        public void onFinishReport(OfferEvent offerEvent) {
            LogUtil.log("EventReport", "Advertiser onFinishReport");
            if (offerEvent.getOfferFinishEvent().getCategory().equals("install")) {
                return;
            }
            FloatViewManager.getInstance().requestAdvertiserAndShowFinish(HomeActivity.this,
                    offerEvent.getOfferFinishEvent().getOfferWallId(),
                    offerEvent.getOfferFinishEvent().getAdvId(),
                    offerEvent.getOfferFinishEvent().getOfferId());
            if (KeepPlayingViewModel.getInstance().isEnabled()) {
                KeepPlayingViewModel.getInstance().requestOngoingOffers(HomeActivity.this);
            }
        }
    };

    /**
     * Created and registered in onCreate; onDestroy unregisters it together with
     * offerFinishListener.
     */
    private MetaOfferFinish.Listener installFinishListener;

    private void initData() {

    }

    /**
     * The current activity is recorded and check-in data refreshed before the layout inflates, and
     * initView needs the inflated layout. The SDK is initialized only when SdkInitializer says it
     * is not yet, before the listeners below are registered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The home page show is reported here and again on every onResume.
        EventReporter.reportHomePageShow(getApplicationContext());

        AppContextHolder.setCurrentActivity(this);
        CheckInManager.getInstance().refresh(this); // the coin tab's cards read its task models as they inflate
        setContentView(R.layout.activity_home);
        initView();

        if (!SdkInitializer.getInstance().isInitialized()) {
            SdkInitializer.getInstance().initialize(getApplicationContext());
        }

        registerOfferFinishListener();
        initData();

        // Keeps the first home-page time of the day: the stored value is replaced with now only
        // when it falls on a different day, so later opens on the same day leave the first
        // timestamp in place.
        long lastTime = LocalCacheManager.instance.getHomePageInvokeToday(getApplicationContext());
        long currentTime = System.currentTimeMillis();
        if (!TimeUtil.isSameDay(currentTime,lastTime)) {
            lastTime = currentTime;
            LocalCacheManager.instance.setHomePageInvokeToday(getApplicationContext(), lastTime);
        }

        AegisHelper.check(this);
        boolean ipGeoOverride = LocalCacheManager.instance.isIpGeoOverride(this);
        RangersAppLogHelper.setIpGeoOverride(ipGeoOverride);
        FirebaseAnalyticsHelper.getInstance().init(this);

        // The help center is built and its callbacks registered only when LoginStateUtil enables
        // it.
        if (LoginStateUtil.isHelpCenterEnabled()) {
            // 初始化help center
            HelpCenterBuilder builder = new HelpCenterBuilder.Builder()
                    .setEmail("support@helpdesk.example")
                    .setHelpData(LoginStateUtil.getHelpData())
                    .setSubject("DailyGift-BR")
                    .setEmailFooter(FeedbackInfoBuilder.build(this))
                    .setTerminologyList(AppTerminologyHelper.getInstance().getTerminologyList())
                    .build();

            HelpCenter.getInstance().init(builder); // init help center
            HelpCenter.getInstance().registerEventCallback(new EventCallback() { // forward help center events to RangersAppLog
                @Override
                public void onEvent(Context context, String eventName, Map<String, Object> events) {
                    RangersAppLogHelper.reportEventWithMap(context, eventName, events);
                }

                @Override
                public void onEvent(Context context, String eventName) {
                    RangersAppLogHelper.reportEvent(context, eventName);
                }
            });
            // Adapts AppealManager to the help center: list and submit results are passed on to
            // the help center callbacks with the same codes and messages.
            HelpCenter.getInstance().registerAppealCallback(new AppealCallback() {
                @Override
                public void getAppealList(Context context, int pageIndex, final HelpCenterCallback<AppealRequestResult> listener) {
                    AppealManager.getInstance().queryAppealRecords(context, pageIndex, new AppealResultCallback<AppealRequestResult>() {
                        @Override
                        public void onSuccess(AppealRequestResult data) {
                            listener.onSuccess(data);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            listener.onFailed(code, message);
                        }
                    });
                }

                @Override
                public List<MetaAdvertiser> getKeepPlaying(Context context) {
                    // Returns the keep-playing LiveData's current value through a raw cast; it is
                    // null until that LiveData has been given a value.
                    return (List) KeepPlayingViewModel.getInstance().getAdvertisers().getValue();
                }

                @Override
                public void submitAppealInfo(Context context, AppealSubmit appealSubmit, final HelpCenterCallback<Boolean> result) {
                    AppealManager.getInstance().submitAppeal(context, appealSubmit, new AppealResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean _void) {
                            // Success is passed on as true whatever Boolean the manager returned,
                            // and both outcomes are dropped when result is null.
                            if (result != null) {
                                result.onSuccess(true);
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            if (result != null) {
                                result.onFailed(code, message);
                            }
                        }
                    });
                }
            });
        }

        FloatViewManager.getInstance().registerFloatWindowListener();

        // From here on the SDK delivers offer-wall events to loggerListener.
        MetaLogger.getInstance().setListener(loggerListener);
        // Its body acts only on install finishes, the category offerFinishListener skips.
        installFinishListener = new MetaOfferFinish.Listener() {
            @Override
            public void onFinishReport(OfferEvent offerEvent) {
                if (offerEvent.getOfferFinishEvent().getCategory().equals("install")) {
                    if (KeepPlayingViewModel.getInstance().isEnabled()) {
                        KeepPlayingViewModel.getInstance().requestOngoingOffers(HomeActivity.this);
                    }
                }
            }
        };
        MetaOfferFinish.getInstance().registerListener(installFinishListener);

        if (KeepPlayingViewModel.getInstance().isEnabled()) {
            KeepPlayingViewModel.getInstance().requestOngoingOffers(this);
        }

        InstallActiveV2Manager.getInstance().init(getApplicationContext());
        LoginViewModel.checkNeedRegisterPlayWellUId(this);

        // Closing the exit guide only sends the task to the background; the activity is not
        // finished.
        exitListener = new TaskGuideDialog.OnCloseListener() {
            @Override
            public void onClose() {
                LogUtil.log(TAG, "onExit");
                HomeActivity.this.moveTaskToBack(false);
            }
        };
        // Requests guide data for the exit_app and offer_get_reward scenes, which onBackPressed
        // and the reward callback later show through showGuide.
        TaskGuideManager.INSTANCE.requestIfNeeded(this, "exit_app");
        TaskGuideManager.INSTANCE.requestIfNeeded(this, "offer_get_reward");

        // Counts this start; onResume reads start counts from DailyTaskCache through
        // getAppStartTimeFromCreate when deciding on the daily sign page.
        DailyTaskCache.INSTANCE.increaseAppStartTime(this);
    }

    private void initView() {
        initNavigation();
        initLottieView();
    }

    public final void initNavigation() {
        // The nav host and navigation layout ids come from the help center library's R class,
        // while the tab ids come from the app's R.
        navController = Navigation.findNavController(this, com.bririlin.meta.helpcenter.R.id.nav_host_fragment_activity_home);
        homeNavigation = findViewById(com.bririlin.meta.helpcenter.R.id.navigation_layout);

        // Every selection stores the id, navigates, toggles the install animation and requests the
        // guide that belongs to the tab.
        homeNavigation.setOnSelectedListener(new HomeNavigation.OnSelectedListener() {
            @Override
            public void onSelected(int selectedItem) {
                HomeActivity.this.selectedNavigationId = selectedItem;
                HomeActivity.this.navController.navigate(selectedItem);
                // The install animation is paused and hidden on the profile and gems tabs.
                if (selectedItem == R.id.navigation_profile
                        || selectedItem == R.id.navigation_gems) {
                    installLottieView.pauseAnimation();
                    installLottieView.setVisibility(View.GONE);
                } else {
                    // It comes back only when the install entrance is visible and the view is
                    // hidden, so moving between other tabs does not resume it again.
                    if (InstallActiveV2Manager.getInstance().isEntranceVisible()
                            && installLottieView.getVisibility() == View.GONE) {
                       installLottieView.resumeAnimation();
                       installLottieView.setVisibility(View.VISIBLE);
                    }
                }

                // Gems requests the withdraw_less_coin guide, ticket and coin request
                // offer_get_reward, and profile requests none.
                if (selectedItem == R.id.navigation_gems) {
                    TaskGuideManager.INSTANCE.requestIfNeeded(HomeActivity.this, "withdraw_less_coin");
                } else if (selectedItem == R.id.navigation_ticket || selectedItem == R.id.navigation_coin) {
                    TaskGuideManager.INSTANCE.requestIfNeeded(HomeActivity.this, "offer_get_reward");
                }
            }
        });
    }

    public final void initLottieView() {
        installLottieView = findViewById(R.id.install_lottie);
    }

    public final void registerOfferFinishListener() {
        MetaOfferFinish.getInstance().registerListener(offerFinishListener);
    }

    /**
     * Looks for the offer tag in a JSON array of strings from remote config and reports at most
     * one tagged finish per call. Example: config ["a","b"] with tag "b" reports once, while tag
     * "c" or an empty tag reports nothing. Matching is case-sensitive, and a config that fails to
     * parse is printed and ignored.
     */
    public final void trackOfferTag(MetaOffer offer) {
        if (offer == null) {
            return;
        }
        String tag = offer.getTag();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        String one = RemoteConfigHelper.getInstance().getOfferTagConfig();
        try {
            JSONArray jsonArray = new JSONArray(one);
            if (jsonArray.length() > 0) {
                int len = jsonArray.length();
                String s;
                for (int i = 0; i < len; i++) {
                    s = jsonArray.getString(i);
                    if (!TextUtils.isEmpty(s) && s.equals(tag)) {
                        EventReporter.reportTagOfferFinished(getApplicationContext());
                        break;
                    }
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        switchTabFromIntent(intent);
    }

    /**
     * Only onNewIntent calls this in this class, so the extra is read from intents that reach the
     * existing activity; an empty or unknown value leaves the tab unchanged.
     */
    public final void switchTabFromIntent(Intent intent) {
        String fragment = intent.getStringExtra(INTENT_KEY);
        if (!TextUtils.isEmpty(fragment)) {
            if (fragment.equals(EXTRA_TYPE_OFFER_WALL)) {
                switchTab(R.id.menu_ticket);
            } else if (fragment.equals(EXTRA_TYPE_WITHDRAWAL)) {
                switchTab(R.id.menu_gems);
            }
        }
    }

    /**
     * Does not call super, so Back never finishes the activity here; the exit guide is shown from
     * a task run on BackgroundExecutor.
     */
    @Override
    public void onBackPressed() {
        BackgroundExecutor.getInstance().execute(new ExitAppTask(this, this));
    }

    /**
     * Holds the activity and context weakly so a queued task does not keep the activity alive. If
     * the context is gone it falls back to the current activity, and it does nothing once the
     * activity is gone, because the exit listener lives on the activity.
     */
    private static class ExitAppTask implements Runnable {
        private WeakReference<HomeActivity> activityRef;
        private WeakReference<Context> context;

        public ExitAppTask(HomeActivity activity, Context context) {
            this.activityRef = new WeakReference<>(activity);
            this.context = new WeakReference<>(context);
        }
        @Override
        public void run() {
            Context ctx = context.get();
            if (ctx == null) {
                ctx = AppContextHolder.getCurrentActivity();
            }
            HomeActivity activity = activityRef.get();
            if (ctx != null && activity != null) {
                TaskGuideManager.INSTANCE.showGuide(
                        ctx, "exit_app", 0, 0, activity.exitListener);
            }
        }
    }

    /**
     * Example: on the gems tab selectedNavigationId is navigation_gems, so menu_gems is saved; an
     * id matching none of the four cases keeps defaultMenuId.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        int index = defaultMenuId;
        switch (selectedNavigationId) {
            case R.id.navigation_coin:
                index = R.id.menu_coin;
                break;
            case R.id.navigation_ticket:
                index = R.id.menu_ticket;
                break;
            case R.id.navigation_gems:
                index = R.id.menu_gems;
                break;
            case R.id.navigation_profile:
                index = R.id.menu_profile;
                break;
        }
        outState.putInt(navIndexKey, index);

        super.onSaveInstanceState(outState);
    }

    /**
     * Only tabs other than coin are reselected, since the coin tab is the default.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        int index = savedInstanceState.getInt(navIndexKey, defaultMenuId);
        if (index != defaultMenuId) {
            switchTab(index);
        }
    }

    /**
     * Takes a menu_* id and leaves the selection to HomeNavigation.clickMenu.
     */
    public void switchTab(@IdRes int navigationId) {
        homeNavigation.clickMenu(navigationId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * AppContextHolder keeps this activity while it is only stopped and is cleared only when the
     * activity is finishing.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);

        super.onStop();

        if (isFinishing()) {
            AppContextHolder.setCurrentActivity(null);
        }
    }

    /**
     * Removes every fragment with commitNow so they are gone before super.recreate rebuilds the
     * activity; any failure is printed and recreation still goes ahead.
     */
    @Override
    public void recreate() {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                ft.remove(f);
            }
            ft.commitNow();
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        super.recreate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code sets the flag.
        if (requestCode == 884411) {
            activityResultReceived = true;
        }
    }

    /**
     * Each resume reports the app open and home show, then either returns early after a permission
     * detour or runs the lifetime, daily, check-in, daily sign and launch-source handling.
     */
    @Override
    public void onResume() {
        super.onResume();

        EventReporter.reportOpenApp(getApplicationContext(), "normal");
        EventReporter.reportHomePageShow(getApplicationContext());

        // Returning from the permission screen clears the flag and skips everything below,
        // including clearing the deep-link tracker.
        if (StartAdvertiserHelper.isGoToPermission()) {
            StartAdvertiserHelper.setGoToPermission(false);
            return;
        } else {
            FirebaseHelper.reportLifetime(this);
        }

        // DailyEventUtil.report runs 5 seconds (5 * 1000 ms) after each resume that gets this far.
        ThreadUtil.runDelayed(new Runnable() {
            @Override
            public void run() {
                DailyEventUtil.report(HomeActivity.this, "normal");
            }
        }, 5 * 1000);

        CheckInManager.getInstance().refreshBonusTask(this);

        if (!firstResume) { // from 2nd
            CheckInManager.getInstance().releaseTasks(HomeActivity.this);
        } else {
            firstResume = false;
        }

        AppOpenInfo appOpenInfo = DeepLinkTracker.getInstance().getAppOpenInfo();
        LogUtil.log(TAG, "appOpen: " + appOpenInfo);

        // start from notification/deep link
        String openEvent = appOpenInfo.getMainChannel();
        // The daily sign decision runs unless the launch came from a notification or deep link,
        // compared ignoring case; an empty channel counts as a normal open.
        if (TextUtils.isEmpty(openEvent)
                || (!openEvent.equalsIgnoreCase("notification")
                && !openEvent.equalsIgnoreCase("deep_link"))) { // not from notification or deeplink

            String pop = DailyTaskCache.INSTANCE.getDailySignInfo(this);
            if (TextUtils.isEmpty(pop)) { // daily sign not shown yet
                LogUtil.log(TAG, "no cached, will calculate lt");

                // Without a positive creation time, nothing is shown.
                long createTime = PlayWellUserManager.getInstance().getCreatedTime(HomeActivity.this);
                // lt is the number of whole days since account creation, with the remainder
                // dropped: 36 hours gives 129600000 / 86400000 = 1, which shows the page, while 20
                // hours gives 0 and falls back to the start count.
                if (createTime > 0) {
                    // cal lt 
                    int lt = (int) ((System.currentTimeMillis() - createTime) / 24 / 60 / 60 / 1000);
                    if (lt > 0) { // LT > 1, show daily sign page
                        LogUtil.log(TAG, "no cached, lt large than 1, show daily sign");
                        DailySignManager.getInstance().tryShow(this, "home");
                    } else {
                        // check start times

                        int times = DailyTaskCache.INSTANCE.getAppStartTimeFromCreate(this);
                        // With less than a day of account age, the page is offered from the second
                        // counted start on.
                        if (times >= 2) {
                            LogUtil.log(TAG, "start time more than 2, show daily sign");
                            DailySignManager.getInstance().tryShow(this, "home");
                        } else {
                            LogUtil.log(TAG, "start time less than 2, do not show daily sign");
                        }
                    }
                }
            } else {
                LogUtil.log(TAG, "daily sign has been shown, continue to show");
                DailySignManager.getInstance().tryShow(this, "home");
            }
        }

        // This switch compares case-sensitively, unlike the check above, so only the lower-case
        // deep_link and notification channels reach these branches.
        if (!TextUtils.isEmpty(openEvent)) {
            switch (openEvent) {
                case "deep_link":
                    // A deep link whose URI the tracker marks as a cancel-register URI opens the
                    // profile tab and settings.
                    if (DeepLinkTracker.getInstance().isCancelRegisterUri(DeepLinkTracker.getInstance().getUri())) {
                        openSettings();
                    }
                    break;
                case "notification":
                    // check inside info
                    if ("keep_alive".equals(appOpenInfo.getSubChannel())) {
                        // The keep_alive sub-channel opens settings; any other notification is
                        // passed to OneSignalHelper when a pending opened notification exists.
                        openSettings();
                    } else {
                        OSNotification openedResult = OneSignalHelper.getPendingResult();
                        if (openedResult != null) {
                            OneSignalHelper.handleNotificationOpened(this, openedResult);
                        }
                    }
                    break;
            }
        }

        // Clearing the tracker means each launch source is handled on one resume only.
        DeepLinkTracker.getInstance().clear();
    }

    /**
     * Selects the profile tab first, so it is the selected tab behind SettingActivity.
     */
    public final void openSettings() {
        switchTab(R.id.menu_profile);
        SettingActivity.start(HomeActivity.this);
    }

    public LottieAnimationView getInstallLottieView() {
        return installLottieView;
    }

    public HomeNavigation getHomeNavigation() {
        return homeNavigation;
    }

    /**
     * getCurrentCoinFragment returns null until a fragment has been set here.
     */
    public void setCurrentCoinFragment(CoinFragment fragment) {
        coinFragment = fragment;
    }

    public CoinFragment getCurrentCoinFragment() {
        return coinFragment;
    }

    /**
     * Both finish listeners are removed here, matching their registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MetaOfferFinish.getInstance().unRegisterListener(offerFinishListener);
        MetaOfferFinish.getInstance().unRegisterListener(installFinishListener);
    }
}
