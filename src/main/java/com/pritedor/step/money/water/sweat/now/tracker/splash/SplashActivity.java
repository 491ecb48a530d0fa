/*
 * Launch screen that records how the app was opened, then routes the user onward. onCreate resets
 * the shared AppOpenInfo and reports the launch channel. It then either exits early (not task
 * root, or a user info extra was passed) or arms a timed message whose handler calls
 * enterNextPage. That method sends the user to the change-binding page, to home when an account is
 * cached, or into the device-login chain: GAID check, then the ShuMeng id query, then the device
 * account query, whose result picks the login or binding screen. Two dialogs sit on this chain,
 * one asking to lift ad-tracking limits and one offering a retry after failure.
 */
package com.pritedor.step.money.water.sweat.now.tracker.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.splashscreen.SplashScreen;

import com.drarotec.sdk_oversea.api.AegisSDK;
import com.drarotec.sdk_oversea.api.SMListener;
import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.common.MetaResult;
import com.app.meta.sdk.api.user.playwell.PlayWellThirdAccountInfo;
import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.util.gaid.GaidUtil;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.application.HabitGiftApp;
import com.pritedor.step.money.water.sweat.now.tracker.base.WeakReferenceHandler;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.common.BaseActivity;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter2;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.aegis.AegisHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.onesignal.OneSignalHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.IntentUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil;
import com.pritedor.step.money.water.sweat.now.tracker.user.ChangeBindingActivity;
import com.pritedor.step.money.water.sweat.now.tracker.user.GaidDialog;
import com.pritedor.step.money.water.sweat.now.tracker.user.LoginHelper;
import com.pritedor.step.money.water.sweat.now.tracker.user.NoOpDialogListener;
import com.pritedor.step.money.water.sweat.now.tracker.widget.DialogBuilder;
import com.sweat.now.record.daily.fun.R;

public class SplashActivity extends BaseActivity {

    public Handler handler = new Handler();
    /**
     * Set when the user is sent to the ads privacy settings, so the next onResume re-runs the
     * ad-tracking check once.
     */
    public boolean needGaidCheck;
    /**
     * Non-null while the ad-tracking dialog is up; showGaidLimitDialog uses it to avoid stacking a
     * second copy.
     */
    public DialogBuilder gaidLimitDialog;
    public DialogBuilder networkErrorDialog;

    /**
     * Raised to 3000 in onCreate when no uid or no cached user info is found.
     */
    public int splashDelayMillis = 2000; //启动页默认显示 2秒
    /**
     * Set by handleLaunchIntent to true when the intent itself gave a channel (notification or
     * deep link), before the desktop default is applied; it is separate from the flag inside
     * AppOpenInfo.
     */
    public boolean firstAppOpen;
    public AppOpenInfo appOpenInfo;

    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void showCountryFilter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        // Returning false lets the system splash leave at once, so this activity's own layout and
        // timer decide how long the splash stays.
        splashScreen.setKeepOnScreenCondition(new SplashScreen.KeepOnScreenCondition() {
            @Override
            public boolean shouldKeepOnScreen() {
                return false;
            }
        });

        // 启动页面不显示底部导航栏
        hideNavigationBar();
        // Must be assigned before handleLaunchIntent, which writes the channels into this shared
        // object; clearing drops values left by an earlier launch in the same process.
        appOpenInfo = DeepLinkTracker.getInstance().getAppOpenInfo();
        appOpenInfo.clear();
        // First open here means no activity has been recorded for today in the local cache.
        appOpenInfo.setFirstAppOpen(!LocalCacheManager.instance.hasActiveToday(this));
        // 加载布局
        setContentView(R.layout.activity_splash);
        handleLaunchIntent(getIntent());
        // 初始化GAID
        if (TextUtils.isEmpty(GaidUtil.getGaid(this))) {
            GaidUtil.init(this);
        }

        // 判断是否是任务根
        boolean taskRoot = isTaskRoot();
        LogUtil.debug(TAG, "isTaskRoot: " + taskRoot);
        // 如果不是则代表当前 Activity 不在栈底
        if (!taskRoot) {
            // 不是任务根就关闭当前页面
            final Intent intent = getIntent();
            if (intent != null) {
                LogUtil.debug(TAG, "Intent category: " + intent.getCategories() + ", action: " + intent.getAction());
            }
            // finish only marks the activity to close, so the starts below still run from this
            // context.
            finish();
            // 判断是否需要跳转到换绑页
            if (LocalCacheManager.instance.hasEnterChangeBindingPage(this)) {
                LogUtil.debug(TAG, "Has enter change binding page");
                ChangeBindingActivity.start(this, true);
                return;
            }
            // 判断前台是否有界面显示
            if (AppContextHolder.getTopActivity() != null) {
                LogUtil.debug(TAG, "has HomeActivity");
                // Only a notification or deep-link launch brings home to the front; a launch with
                // no such channel just returns to the screen already shown.
                if (firstAppOpen) {
                    HomeActivity.start(this);
                }
                return;
            }
            return;
        }

        // A user info passed in the intent counts as a finished login: it is saved, the app is
        // initialised with it, and home opens without the timed splash.
        PlayWellUserInfo userInfo = (PlayWellUserInfo) getIntent().getSerializableExtra("extra_user_info");
        if (userInfo != null) {
            // 保存userInfo
            MetaSDK.getInstance().saveUserInfo(this, userInfo);
            HabitGiftApp.initWhenHasUserInfo(this, userInfo, true);
            HomeActivity.start(this);
            return;
        }

        // 是否有uid, 决定闪屏停留时长
        if (TextUtils.isEmpty(PlayWellUserManager.getInstance().getRichOXUId(this)) ||
                TextUtils.isEmpty(LocalCacheManager.instance.getUserInfo(this))) {
            splashDelayMillis = 3000;
        }
        //设置闪屏最长时间
        scheduleSplashTimeout();
        // SDK init starts after the timer is armed and only once per process, guarded by the
        // initializer's own flag.
        if (!SdkInitializer.getInstance().isInitialized()) {
            SdkInitializer.getInstance().initialize(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener answers later; its result is posted to the UI thread before a dialog is
        // shown or the query starts.
        if (needGaidCheck) {
            GaidUtil.isLimitAdTrackingEnabled(this, new GaidUtil.OnGaidLimitEnableListener() {

                @Override
                public void onFinish(boolean isLimitEnabled) {
                    LogUtil.debug(TAG, "isLimitAdTrackingEnabled: " + isLimitEnabled);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isLimitEnabled) {
                                showGaidLimitDialog(SplashActivity.this);
                            } else {
                                queryShuMengId(SplashActivity.this);
                            }
                        }
                    });
                }
            });
        }
        // Cleared on every resume, so the check runs once per return from the settings screen and
        // not on later resumes.
        needGaidCheck = false;
    }

    public final void handleLaunchIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A from extra of notify marks a keep-alive notification launch; a deep-link URI set just
        // after overwrites both channels.
        String from = intent.getStringExtra("from");
        LogUtil.debug(TAG, "foregroundServiceName: " + from);
        if (TextUtils.equals(from, "notify")) {
            appOpenInfo.setMainChannel("notification")
                    .setSubChannel("keep_alive");
        }
        OneSignalHelper.reportNotification();
        DeepLinkTracker.getInstance().setUri(intent.getData());
        // Measured before the desktop default: a notify launch gives true, a bare launch gives
        // false and then gets desktop.
        firstAppOpen = !appOpenInfo.isMainChannelEmpty();
        if (appOpenInfo.isMainChannelEmpty()) {
            appOpenInfo.setMainChannel("desktop");
        }
        LogUtil.debug(TAG, "AppOpen: " + appOpenInfo);
        if (!appOpenInfo.isMainChannelEmpty()) {
            EventReporter2.appOpen2(this, appOpenInfo);
        }
    }

    /**
     * 闪屏最长显示时间
     */
    public final void scheduleSplashTimeout() {
        // Message what 1 is the only one SplashHandler acts on, and it leads to enterNextPage.
        new SplashHandler(this).sendEmptyMessageDelayed(1, splashDelayMillis);
    }

    /**
     * 启动超时显示handler
     */
    public static class SplashHandler extends WeakReferenceHandler<SplashActivity> {
        public SplashHandler(SplashActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = getReference();
            // getReference can return null, and the isDestroyed check stops a late timeout from
            // navigating away from a closed splash.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    activity.enterNextPage();
                    break;
                default:
                    // Not one of our messages
            }
        }
    }

    /**
     * 是否有已经登录的账号
     */
    public final boolean hasAccount() {
        // Either the AppMeta uid or the cached user info is enough; only both empty sends the user
        // to device login.
        return !TextUtils.isEmpty(PlayWellUserManager.getInstance().getAppMetaUId(this)) ||
                !TextUtils.isEmpty(LocalCacheManager.instance.getUserInfo(this));
    }

    /**
     * 有账号，去首页 不需要查询设备信息 没有账号就要做登入
     */
    public final void enterNextPage() {
        // The binding-page flag wins over an existing account; unlike the other branches, this one
        // finishes the splash here.
        if (LocalCacheManager.instance.hasEnterChangeBindingPage(this)) {
            ChangeBindingActivity.start(this, true);
            finish();
        } else if (hasAccount()) {
            LogUtil.debug(TAG, "enter Guide NextPage");
            LoginHelper.goHome(this);
        } else {
            LogUtil.debug(TAG, "Start query device info");
            checkGaidAndQuery(this);
        }
    }

    public final void checkGaidAndQuery(final BaseActivity activity) {
        // An empty GAID may come from limited ad tracking, so that is asked before deciding; with
        // a GAID the ShuMeng query starts directly.
        final String gaid = GaidUtil.getGaid(this);
        LogUtil.debug(TAG, "gaid: " + gaid);
        if (TextUtils.isEmpty(gaid)) {
            GaidUtil.isLimitAdTrackingEnabled(this, new GaidUtil.OnGaidLimitEnableListener() {
                @Override
                public void onFinish(boolean isLimitAdTrackingEnabled) {
                    LogUtil.debug(TAG, "isLimitAdTrackingEnabled: " + isLimitAdTrackingEnabled);
                    if (isLimitAdTrackingEnabled) {
                        showGaidLimitDialog(activity);
                        LogUtil.debug(TAG, "onShowGAIDLimitDialog");
                        EventReporter2.loginOpenGaidShowDialog2(activity);
                    } else {
                        // 获取数蒙id
                        queryShuMengId(activity);
                    }
                }
            });
        } else {
            // 获取数蒙id
            queryShuMengId(activity);
        }
    }

    public final void queryShuMengId(BaseActivity activity) {
        LogUtil.debug(TAG, "querySMId...");
        // The start event is reported before the query and the end event comes from SMIdCallback,
        // so the two bracket the lookup.
        EventReporter2.loginShuMengStart2(activity);
        AegisHelper.check(activity);
        // SMIdCallback gets both this splash and the passed activity: the splash for logging and
        // dialogs, the other for events and navigation.
        AegisSDK.getInstance().querySMId(activity, true, new SMIdCallback(this, activity));
    }

    public final void showGaidLimitDialog(final BaseActivity activity) {
        // Only one GAID dialog at a time; the field is cleared whenever it is dismissed, so a
        // later call can show it again.
        if (gaidLimitDialog != null) {
            return;
        }
        (gaidLimitDialog = (new GaidDialog(this))
                .setListener(new NoOpDialogListener() {

                    @Override
                    public void onCloseClick() {
                        LogUtil.debug(TAG, "onCloseGAIDLimitDialog");
                        EventReporter2.loginOpenGaidCloseDialog2(activity);
                        if (gaidLimitDialog != null) {
                            gaidLimitDialog.dismiss();
                            gaidLimitDialog = null;
                        }
                        // Closing without changing the setting leads to the retry dialog, whose
                        // retry re-runs the GAID check.
                        showNetworkErrorDialog(activity);
                    }

                    @Override
                    public void onRightClick() {
                        LogUtil.debug(TAG, "onClickGAIDLimitDialog");
                        EventReporter2.loginOpenGaidClickDialog2(activity);
                        // When the settings screen opens, the check is deferred to onResume via
                        // needGaidCheck; if it cannot open, login proceeds without a GAID.
                        if (IntentUtil2.openAdsPrivacySettings(activity).isSuccess()) {
                            needGaidCheck = true;
                            if (gaidLimitDialog != null) {
                                gaidLimitDialog.dismiss();
                                gaidLimitDialog = null;
                            }
                        } else {
                            queryShuMengId(activity);
                        }
                    }
                }))
                .show();
    }

    public final void showNetworkErrorDialog(final BaseActivity activity) {
        // A dialog that exists but is no longer showing is replaced by a new one.
        if (networkErrorDialog != null && networkErrorDialog.isShowing()) {
            LogUtil.debug(TAG, "NetworkErrorDialog isShowing");
            return;
        }
        LogUtil.debug(TAG, "Show networkErrorDialog");
        (networkErrorDialog = new DialogBuilder(activity)
                .setImageRes(R.drawable.ic_login_network_error)
                .setImageWidthDp(176)
                .setImageHeightDp(127)
                .setTitle(R.string.common_tips)
                .setLeftButton(R.string.common_try_again)
                .setRightText(R.string.common_retry)
                .setListener(new NoOpDialogListener() {
                    @Override
                    public void onRightClick() {
                        // The field is cleared before retrying, so a failure on the retry can show
                        // the dialog again.
                        networkErrorDialog.dismiss();
                        networkErrorDialog = null;
                        checkGaidAndQuery(activity);
                    }
                }))
                .show();
    }

    public static class SMIdCallback implements SMListener {

        public final SplashActivity splashActivity;
        public final BaseActivity baseActivity;

        public SMIdCallback(SplashActivity splashActivity, BaseActivity baseActivity) {
            this.splashActivity = splashActivity;
            this.baseActivity = baseActivity;
        }

        @Override
        public void onFinish(String shuMengId) {
            LogUtil.debug(splashActivity.TAG, "querySMId onFinish, shuMengId: " + shuMengId);
            // 数盟id过去到之后 更新ranger
            RangersAppLogHelper.setSmid(shuMengId);
            EventReporter2.loginShuMengEnd2(baseActivity, shuMengId);
            LogUtil.debug(splashActivity.TAG, "queryDeviceAccountInfo...");
            PlayWellUserManager.getInstance().queryAccountInfo(baseActivity, shuMengId, new AccountQueryCallback(this));
        }
    }

    public static class AccountQueryCallback implements PlayWellUserManager.QueryThirdAccountListener {

        public final SMIdCallback smIdCallback;

        public AccountQueryCallback(SMIdCallback smIdCallback) {
            this.smIdCallback = smIdCallback;
        }

        @Override
        public void onFail(MetaResult result) {
            // Any query failure, whatever its code, ends at the retry dialog.
            LogUtil.debug(smIdCallback.splashActivity.TAG, "queryDeviceAccountInfo onFail, code: " + result.getCode() + ", msg: " + result.getMessage());
            EventReporter2.pwQueryDeviceAccountInfoResult2(smIdCallback.baseActivity, "Login", false, result.getCode(), result.getMessage(), "");
            smIdCallback.splashActivity.showNetworkErrorDialog(smIdCallback.baseActivity);
        }

        @Override
        public void onSuccess(PlayWellThirdAccountInfo info) {
            LogUtil.debug(smIdCallback.splashActivity.TAG, "queryDeviceAccountInfo onSuccess: " + info);
            // A null result neither reports nor navigates, leaving the splash on screen with no
            // dialog.
            if (info == null) {
                return;
            }
            EventReporter2.pwQueryDeviceAccountInfoResult2(smIdCallback.baseActivity, "Login", true,
                    0, "Success", info.getAccountType());
            // Status 3 opens the binding page with false as its flag, while enterNextPage passes
            // true.
            if (info.getStatus() == 3) {
                // 绑定错误页面
                ChangeBindingActivity.start(smIdCallback.baseActivity, false);
            } else {
                // Case-sensitive match: a gmail account passes its account string with false, and
                // any other type starts login with true and an empty account.
                if (info.getAccountType().equals("gmail")) {
                    LoginHelper.startLogin2(smIdCallback.baseActivity, false, info.getAccount());
                } else {
                    LoginHelper.startLogin2(smIdCallback.baseActivity, true, "");
                }
            }
        }
    }

}
