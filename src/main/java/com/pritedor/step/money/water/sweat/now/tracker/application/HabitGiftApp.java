/*
 * Application class that sets up analytics, attribution, ads, push, login and user-data SDKs at
 * process start, and sets up per-user state whenever a user becomes known. onCreate sets the
 * static context fields and runs the WebView asset-path check in every process. Everything after
 * that runs only in the process that ProcessUtil2 accepts. Per-user setup is in
 * initWhenHasUserInfo, which runs from onCreate for a stored PlayWell user and from the login
 * listener after a successful login or device change-bind. setupLoginListener maps login SDK
 * callbacks to event reports, page openings and dialogs. setupCrashHandler runs last to wrap the
 * default uncaught exception handler.
 */
package com.pritedor.step.money.water.sweat.now.tracker.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.common.MetaError;
import com.app.meta.sdk.api.login.MetaLoginHelper;
import com.app.meta.sdk.api.login.SimpleMetaLoginListener;
import com.app.meta.sdk.api.user.MetaUserManager;
import com.app.meta.sdk.api.user.MetaUserPrivilege;
import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.util.anticheat.util.UAUtil;
import com.app.meta.sdk.ui.login.LoginResult;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.activity.DataUseActivity;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.activity.PrivacyPolicyActivity;
import com.pritedor.step.money.water.sweat.now.tracker.activity.TermOfUseActivity;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.drink.DrinkManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.pritedor.step.money.water.sweat.now.tracker.event.CustomUAEventHelper;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter2;
import com.pritedor.step.money.water.sweat.now.tracker.event.RevenueHelper;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.event.thinkinganalytics.AppStatusHelper;
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.OfferWallManager;
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.util.MetaHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.adjust.AdjustHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.aegis.AegisHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.appsflyer.AppsFlyerReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.FirebaseHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.installreferrer.InstallReferrerHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.max.MaxHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.onesignal.OneSignalHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NotificationPermissionUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ProcessUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.RunServiceUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.UserInfoHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.gaid.GaidCache;
import com.pritedor.step.money.water.sweat.now.tracker.user.LoginHelper;
import com.pritedor.step.money.water.sweat.now.tracker.user.LoginViewModel;
import com.pritedor.step.money.water.sweat.now.tracker.user.UserInfo;
import com.callevex.base.sdk.event.comm.LegacyEventHelper;
import com.callevex.base.sdk.login.model.LoginType;
import com.callevex.base.sdk.onesignal.PushManager;
import com.bririlin.meta.helpcenter.HelpCenter;
import com.bririlin.meta.helpcenter.bean.Feedback;

import java.util.concurrent.TimeoutException;

public class HabitGiftApp extends Application {
    private static final String TAG = "LuckyHealthApp";
    /**
     * application and appContext are assigned at the top of onCreate in every process and are read
     * statically elsewhere. Both are null until onCreate runs.
     */
    public static Application application = null;
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Captures whatever default handler is in place at the time of the call and delegates to it. A
     * timeout on the finalizer watchdog thread is swallowed instead of crashing. Every other
     * throwable goes to the captured handler, or nowhere if there was none.
     */
    public static void setupCrashHandler() {
        final Thread.UncaughtExceptionHandler defaultHandler =
                Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(
                new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        // ignore finalizer watchdog timeouts
                        if (t.getName().equals("FinalizerWatchdogDaemon")
                                && e instanceof TimeoutException) {
                            return;
                        }
                        if (defaultHandler != null) {
                            defaultHandler.uncaughtException(t, e);
                        }
                    }
                });
    }

    /**
     * Most callbacks only log and report an event or open a page. The two that change state are
     * onLoginResult and onRequestChangeBindResult, which call initWhenHasUserInfo on success.
     */
    public static void setupLoginListener() {
        MetaLoginHelper.getInstance().setListener(new SimpleMetaLoginListener() {
            @Override
            public void enterLoginPage(Context context) {
                EventReporter.reportBiLoginStart(context);
                NotificationPermissionUtil.requestNotificationPermission();
            }

            @Override
            public void onLoginResult(Activity activity, LoginResult result, PlayWellUserInfo userInfo) {
                LogUtil2.debug(HabitGiftApp.TAG, "onLoginResult, result: " + result + ", userInfo: " + userInfo);
                // On success, per-user setup runs before navigating home, so the partner user id,
                // caches and SDKs are set by the time the home screen starts.
                if (result.isSuccess()) {
                    EventReporter.reportBiLoginSuccess(activity);
                    HabitGiftApp.initWhenHasUserInfo(activity, userInfo, true);
                    RangersAppLogHelper.setAegisId(AegisHelper.getAegisId(activity));
                    LoginHelper.goHome(activity);
                } else if (result.getCode() == 5413) {
                    LoginViewModel.showExchangeDialog(
                            activity,
                            "Change Device",
                            result.getMessage(),
                            result.getExchangeAssetInfoList());
                } else {
                    LoginViewModel.showLoginErrorDialog(activity, "PW_GOOGLE_LOGIN", result);
                }

                // Runs for both success and failure; a type other than these three reports nothing
                // here.
                String type = result.getType();
                switch (type) {
                    case "gmail": {
                        EventReporter2.pwGmailLoginResult2(activity, "Login", result);
                        break;
                    }
                    case "account": {
                        EventReporter2.pwAccountLoginResult2(activity, result.isSuccess(), result.getCode(), result.getMessage());
                        break;
                    }
                    case "guest": {
                        EventReporter2.pwGuestLoginResult2(activity, "Login", result.isSuccess(), result.getCode(), result.getMessage());
                        break;
                    }
                }
            }

            @Override
            public void enterMoreWay(Context context) {
                LogUtil2.debug(HabitGiftApp.TAG, "enterMoreWay");
                EventReporter2.loginMoreWayEnter2(context);
            }

            @Override
            public void onThirdLoginFail(Context context, String loginType, String msg) {
                LogUtil2.debug(HabitGiftApp.TAG, "onThirdLoginFail, type: " + loginType + ", msg: " + msg);
                // Any loginType other than "facebook" is reported as Google. Failures are reported
                // with code -1 and the message, while onThirdLoginSuccess reports code 0 and an
                // empty message.
                EventReporter2.thirdLogin2(context, "Login", loginType.equals("facebook") ? LoginType.Facebook : LoginType.Google, false, -1, msg);
            }

            @Override
            public void onClickGuestLogin(Context context) {
                LogUtil2.debug(HabitGiftApp.TAG, "onClickGuestLogin");
                EventReporter2.loginClickStart2(context, "guest");
            }

            @Override
            public void onRequestChangeBindResult(Activity activity, LoginResult result, PlayWellUserInfo userInfo) {
                LogUtil2.debug(HabitGiftApp.TAG, "onRequestChangeBindResult, result: " + result);
                EventReporter2.pwRequestChangeBindDevice2(activity, "Login", result);
                EventReporter2.pwGmailLoginResult2(activity, "Change Device", result);
                if (result.isSuccess()) {
                    HabitGiftApp.initWhenHasUserInfo(activity, userInfo, true);
                    HomeActivity.start(activity);
                }
            }

            @Override
            public void onChangeBindDialogClick(Context context) {
                LogUtil2.debug(HabitGiftApp.TAG, "onChangeBindDialogClick");
            }

            @Override
            public void onChangeBindDialogShow(Context context) {
                LogUtil2.debug(HabitGiftApp.TAG, "onChangeBindDialogShow");
                EventReporter2.pwChangeBindingDialogShow2(context);
            }

            @Override
            public void onFeedbackClick(Context context, String pageType, int error, String reason) {
                LogUtil2.debug(HabitGiftApp.TAG, "onFeedbackClick");
                StringBuilder appenddesc = new StringBuilder();
                appenddesc.append("\n");
                appenddesc.append("\n");
                appenddesc.append("Logintype");
                appenddesc.append("\n");
                appenddesc.append(pageType);
                appenddesc.append("err_code");
                appenddesc.append("\n");
                appenddesc.append(error);
                appenddesc.append("msg");
                appenddesc.append("\n");
                appenddesc.append(reason);
                appenddesc.append("\n");
                appenddesc.append("\n");
                HelpCenter.getInstance().openHelpCenter(context, new Feedback("Account", appenddesc.toString()));
            }

            @Override
            public void onShowGAIDLimitDialog(Context context) {
                LogUtil2.debug(HabitGiftApp.TAG, "onShowGAIDLimitDialog");
                EventReporter2.loginOpenGaidShowDialog2(context);
            }

            @Override
            public void onClickGAIDLimitDialog(Context context) {
                LogUtil2.debug(HabitGiftApp.TAG, "onClickGAIDLimitDialog");
                EventReporter2.loginOpenGaidClickDialog2(context);
            }

            @Override
            public void onCloseGAIDLimitDialog(Context context) {
                LogUtil2.debug(HabitGiftApp.TAG, "onCloseGAIDLimitDialog");
                EventReporter2.loginOpenGaidCloseDialog2(context);
            }

            @Override
            public void onRequestChangeBindStart(Context context) {
                LogUtil2.debug(HabitGiftApp.TAG, "onRequestChangeBindStart");
            }

            @Override
            public void disagreePrivacy(Context context) {
                LogUtil2.debug(HabitGiftApp.TAG, "disagreePrivacy");
                EventReporter2.agreePrivacyPolicy2(context, false);
            }

            // Each of the policy, terms and data-use callbacks opens its own activity and then
            // reports the visit.
            @Override
            public void enterPrivacyPolicy(Context context) {
                LogUtil2.debug(HabitGiftApp.TAG, "enterPrivacyPolicy");
                PrivacyPolicyActivity.start(context);
                EventReporter2.privacyPolicyEnter2(context);
            }

            @Override
            public void enterTermsOfUs(Context context) {
                LogUtil2.debug(HabitGiftApp.TAG, "enterTermsOfUs");
                TermOfUseActivity.start(context);
                EventReporter2.termOfUseEnter2(context);
            }

            @Override
            public void enterCollectUserData(Context context) {
                LogUtil2.debug(HabitGiftApp.TAG, "enterCollectUserData");
                DataUseActivity.start(context);
                EventReporter2.collectDataEnter2(context);
            }

            @Override
            public void onClickGoogleLogin(Context context) {
                LogUtil2.debug(HabitGiftApp.TAG, "onClickGmailLogin");
                EventReporter2.loginClickStart2(context, "gmail");
            }

            @Override
            public void onThirdLoginSuccess(Context context, String loginType) {
                LogUtil2.debug(HabitGiftApp.TAG, "onThirdLoginSuccess");
                EventReporter2.thirdLogin2(context, "Login", loginType.equals("facebook") ? LoginType.Facebook : LoginType.Google, true, 0, "");
            }

            @Override
            public void onClickAccountLogin(Context context) {
                LogUtil2.debug(HabitGiftApp.TAG, "onClickAccountLogin");
                EventReporter2.loginClickStart2(context, "account");
            }
        });
    }

    /**
     * A null userInfo is logged and returns without changing anything. Otherwise the steps run in
     * a fixed order. The partner user id, Aegis id and local caches are written before the offer
     * wall SDK is initialized. The UserInfo returned by saveUserInfo then drives the Rangers and
     * Firebase reporting that follows.
     */
    public static void initWhenHasUserInfo(Context context, PlayWellUserInfo userInfo, boolean sendEvent) {
        if (userInfo == null) {
            LogUtil2.error(TAG, "initWhenHasUserInfo is null");
            return;
        }
        // requestPrivilege and the Rangers setUser call get the application context, not the
        // activity passed in from the login callbacks.
        Context applicationContext = context.getApplicationContext();
        MetaHelper.enableRemovePlayerDialog(context);
        MetaSDK.getInstance().getInitConfig().setPartnerUserId(userInfo.getMetaUId());
        // The loaded Aegis id is saved back and then read again through getAegisId for the Rangers
        // log.
        String aegisId = AegisHelper.loadAegisId(context);
        AegisHelper.saveAegisId(context, aegisId);
        RangersAppLogHelper.setAegisId(AegisHelper.getAegisId(context));
        UserInfo userInfo2 = UserInfoHelper.saveUserInfo(context, userInfo);
        LocalCacheManager.instance.setUserCreateTime(context, userInfo.getCreatedTime());
        LocalCacheManager.instance.setMetaLocalUserId(context, userInfo.getMetaUId());
        // The SDK is initialized here only when the offer wall is not yet initialized, so a repeat
        // login does not initialize it again.
        if (!OfferWallManager.getInstance().isInitialized()) {
            SdkInitializer.getInstance().initSdk(context);
        }
        // the user's privilege (level, config) that the offer details and the privilege page read from the cache
        MetaUserManager.getInstance().requestPrivilege(applicationContext, new MetaUserManager.RequestPrivilegeListener() {
            // Both outcomes are only logged; initWhenHasUserInfo carries on without waiting for
            // the request.
            @Override
            public void onSuccess(MetaUserPrivilege privilege) {
                LogUtil2.debug(TAG, "requestPrivilege: " + privilege);
            }

            @Override
            public void onFail(MetaError error) {
                LogUtil2.error(TAG, "requestPrivilege: " + error);
            }
        });
        RangersAppLogHelper.setUserUniqueId(userInfo2.d);
        RangersAppLogHelper.setUserInfo(userInfo2);
        RangersAppLogHelper.setSendMmp(UserInfoHelper.shouldSendMmpEvent(context));
        FirebaseHelper.reportRegister(context, userInfo2);
        RichOxManager.getInstance().initIfNeeded();
        RangersAppLogHelper.setUser(applicationContext, userInfo, true);
        CustomUAEventHelper.initUA(context);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public final void ensureWebView(String currentProcessName) {
        if (TextUtils.isEmpty(UAUtil.getUa(this))) {
            WebViewHelper.patchWebViewAssetPath(this);
        }
    }

    @Override
    public void onCreate() {
        // The static context fields are set before the process check, so static lookups also work
        // in processes that return early.
        super.onCreate();
        appContext = this;
        application = this;
        String currentProcessName = ProcessUtil2.getCurrentProcessName(this);
        ensureWebView(currentProcessName);
        // Processes that isCurrentProcess rejects stop here, so the SDK setup below runs only in
        // the accepted process.
        if (!ProcessUtil2.isCurrentProcess(this, currentProcessName)) {
            return;
        }
        FirebaseHelper.initFirebase(this);

        // Pre-fetch GAID
        GaidCache.prefetchGaid(application);

        AppsFlyerReporter.init(this, "YOUR_APPSFLYER_DEV_KEY", false);
        AppStatusHelper.INSTANCE.startMonitoring(this);

        AdjustHelper.initAdjust(this);
        InstallReferrerHelper.getInstance().init(this);

        // Get attribution source and fallback to Adjust if AppsFlyer is empty
        String attribution = LocalCacheManager.instance.getAfMediaSource(this);
        // Example: with no AppsFlyer media source but a stored Adjust network "x", attribution
        // becomes "x" and is sent to Adjust with the stored campaign and creative. If both are
        // empty, attribution stays empty.
        if (TextUtils.isEmpty(attribution)) {
            // try get networking from adjust
            attribution = LocalCacheManager.instance.getAdNetwork(this);
            if (!TextUtils.isEmpty(attribution)) {
                String succCampaign = LocalCacheManager.instance.getAdCampaign(this);
                String currentCreative = LocalCacheManager.instance.getAdCreative(this);
                AdjustHelper.updateMediaSource(this, attribution, succCampaign, currentCreative);
            }
        }
        // The Rangers log receives the attribution resolved above, so this call has to come after
        // the fallback.
        RangersAppLogHelper.initRangersAppLog(this, "YOUR_RANGERS_APP_ID",
                "dailygift_br", attribution, false);
        ActivityLifecycleTracker.registerCallbacks(this);
        OneSignalHelper.init(this);
        EventReporter.reportAppStart(this);
        String userInfoString;
        // A cached user info string means an earlier login. The SDK is started if it has not been
        // started, and the cached JSON is parsed for Firebase registration. A parse failure is
        // only printed.
        if (!TextUtils.isEmpty((userInfoString = LocalCacheManager.instance.getUserInfo(this)))) {
            if (!SdkInitializer.getInstance().isStarted()) {
                SdkInitializer.getInstance().startSdk(this);
            }
            try {
                FirebaseHelper.reportRegister(this, new Gson().fromJson(userInfoString, UserInfo.class));
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        AegisHelper.initAegis(getApplicationContext());
        MaxHelper.getInstance().init(getApplicationContext(), false);

        RunServiceUtil.startServices(getApplicationContext());
        DrinkManager.getInstance().reload(getApplicationContext());

        RangersAppLogHelper.setAppBaseInfo(getApplicationContext());

        RevenueHelper.getInstance().start(getApplicationContext());

        EventReporter.reportAppLive2(getApplicationContext());
        LegacyEventHelper.setEventControl(RemoteConfigHelper.getInstance().getEventControl(this));
        setupLoginListener();
        PlayWellUserInfo playWellUserInfo = PlayWellUserManager.getInstance().getPlayWellUser(this);
        LogUtil2.debug(TAG, "PlayWellUserInfo: " + playWellUserInfo);
        // A stored PlayWell user restores per-user state at startup without going through the
        // login screen. Its Meta user id also becomes the push external user id.
        if (playWellUserInfo != null) {
            initWhenHasUserInfo(this, playWellUserInfo, false);
            PushManager.getInstance().setExternalUserId(playWellUserInfo.getMetaUId());
        }

        RangersAppLogHelper.setInstallAppVersion(this);
        // Installed last, so it wraps whatever default handler is in place after the setup above.
        setupCrashHandler();
    }
}
