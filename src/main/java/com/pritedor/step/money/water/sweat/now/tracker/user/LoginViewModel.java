/*
 * Static login and account-binding flows on top of the PlayWell and RichOX user managers, plus the
 * two shared dialogs that show their failures. bindGoogleAccount binds through RichOX when no
 * PlayWell id exists, and through PlayWell otherwise. A PlayWell 5413 failure opens the exchange
 * dialog, whose confirm button calls requestChangeBindingDevice; on success that calls logout,
 * which clears every cached user and restarts at the splash screen. checkNeedRegisterPlayWellUId
 * gets a PlayWell id by Gmail login when a Google email is found, and by guest login otherwise.
 * Each show method returns early while its dialog is already showing.
 */
package com.pritedor.step.money.water.sweat.now.tracker.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.common.MetaResult;
import com.app.meta.sdk.api.user.GoogleInfo;
import com.app.meta.sdk.api.user.MetaUserManager;
import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.meta.webservice.AppMetaCode;
import com.app.meta.sdk.richox.RichOXCode;
import com.app.meta.sdk.richox.user.RichOXUser;
import com.app.meta.sdk.richox.user.RichOXUserManager;
import com.app.meta.sdk.ui.dialog.listener.SimpleDialogListener;
import com.app.meta.sdk.ui.login.LoginResult;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.application.HabitGiftApp;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppState;
import com.pritedor.step.money.water.sweat.now.tracker.common.BaseActivity;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter2;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.splash.SplashActivity;
import com.pritedor.step.money.water.sweat.now.tracker.third.aegis.AegisHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.UserInfoHelper;
import com.pritedor.step.money.water.sweat.now.tracker.widget.BaseDialog;
import com.pritedor.step.money.water.sweat.now.tracker.widget.LoginErrorDialog;
import com.callevex.base.sdk.login.third.UserInfo2;
import com.bririlin.meta.helpcenter.HelpCenter;
import com.bririlin.meta.helpcenter.bean.Feedback;
import com.sweat.now.record.daily.fun.R;

import java.util.List;

public class LoginViewModel extends ViewModel {

    private static final String TAG = "LoginViewModel";

    /**
     * Shared by every caller. It is set before the dialog is shown and set back to null by the
     * dialog's own close handler, so a non-null, showing value blocks a second exchange dialog.
     */
    public static ExchangeAssetDialog exchangeDialog;

    /**
     * Error dialog held under the same single-instance rule as exchangeDialog.
     */
    public static LoginErrorDialog errorDialog;

    public static ExchangeAssetDialog getExchangeDialog() {
        return exchangeDialog;
    }

    public static LoginErrorDialog getErrorDialog() {
        return errorDialog;
    }

    public static void setExchangeDialog(ExchangeAssetDialog dialog) {
        exchangeDialog = dialog;
    }

    public static void setErrorDialog(LoginErrorDialog dialog) {
        errorDialog = dialog;
    }

    /**
     * Called from the exchange dialog's confirm button. source is only forwarded as the event
     * label for the change-device request.
     */
    public static void changeBindingDevice(Context context, String source, String gmail) {
        requestChangeBindingDevice(context, source, gmail);
    }

    /**
     * The outcome reaches the caller only through callback, which may be null. The start time is
     * taken here so each bind event can carry the elapsed time.
     */
    public static void bindGoogleAccount(Context context, UserInfo2 info2, final ResultCallback<Boolean> callback) {
        final String playWellUId = PlayWellUserManager.getInstance().getPlayWellUId(context);
        final long start = System.currentTimeMillis();

        // With no PlayWell id, RichOX binds using the Google user id and token. Otherwise PlayWell
        // binds the Gmail token to the existing PlayWell id.
        if (TextUtils.isEmpty(playWellUId)) {
            RichOxManager.getInstance().bindSnsAccount("google", info2.userId,
                    info2.token, new ResultCallback<RichOXUser>() {
                        @Override
                        public void onSuccess(RichOXUser richOXUser) {
                            UserInfoHelper.saveUserInfo(context, richOXUser);
                            AppState.getInstance().setAccountBound(true);
                            EventReporter.reportBindAccount(context, LoginType.Google, true, 0, "", start);
                            if (callback != null) {
                                callback.onSuccess(true);
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            LogUtil2.debug(TAG, "bind failed : " + code + ", " + message);
                            EventReporter.reportBindAccount(context, LoginType.Google, false, code, message, start);
                            if (callback != null) {
                                callback.onFailed(code, message);
                            }
                        }
                    });
        } else {
            com.app.meta.sdk.api.user.playwell.PlayWellUserManager.getInstance().bindGmail(context,
                    playWellUId, info2.token, new PlayWellUserManager.BindGmailListener() {
                        @Override
                        public void onFail(LoginResult loginResult) {
                            LogUtil2.error(TAG, "bindSnsAccount By PlayWellUserManager onFail, code: " +
                                    loginResult.getCode() + ", msg: " +  loginResult.getMessage());

                            EventReporter.reportBindAccount(context, LoginType.Google, false,
                                    loginResult.getCode(), loginResult.getMessage(), start);
                            // Dialogs and the callback are reached only when a current activity
                            // exists and is not finishing. Without one, this failure is reported
                            // as an event and the callback is never called.
                            Activity activity = AppContextHolder.getCurrentActivity();
                            if (activity != null && !activity.isFinishing()) {
                                // Code 5413 opens the exchange dialog, passing the result message
                                // as its gmail argument. The caller then gets -1 and "change bind"
                                // instead of the raw code.
                                if (loginResult.getCode() == 5413) {
                                    showExchangeDialog(activity, "Change Device", loginResult.getMessage(),
                                            loginResult.getExchangeAssetInfoList());
                                    if (callback != null) {
                                        callback.onFailed(-1, "change bind");
                                    }
                                } else {
                                    showLoginErrorDialog(activity, "PW_BIND_GOOGLE", loginResult);
                                    if (callback != null) {
                                        callback.onFailed(loginResult.getCode(), loginResult.getMessage());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onSuccess(PlayWellUserInfo playWellUserInfo) {
                            LogUtil2.debug(TAG, "bindSnsAccount By PlayWellUserManager Success");
                            // A null user info still counts as success for the event and the
                            // callback, but nothing is saved and the bound flag stays unchanged.
                            if (playWellUserInfo != null) {
                                UserInfoHelper.saveUserInfo(context, playWellUserInfo);
                                AppState.getInstance().setAccountBound(true);
                            }
                            EventReporter.reportBindAccount(context, LoginType.Google, true, 0, "", start);
                            if (callback != null) {
                                callback.onSuccess(true);
                            }
                        }
                    });
        }
    }

    /**
     * Makes sure a PlayWell user id exists, trying these sources in order: an existing id (stop at
     * once), the RichOX user's Google email, a Google email looked up through RichOX from the
     * cached UserInfo, and finally guest login. The Gmail branches return before the guest call,
     * so each call starts at most one login request.
     */
    public static void checkNeedRegisterPlayWellUId(final Context context) {
        LogUtil2.debug(TAG, "Start checkNeedRegisterPlayWellUId");
        PlayWellUserInfo playWellUserInfo = PlayWellUserManager.getInstance().getPlayWellUser(context);
        if (playWellUserInfo != null && !TextUtils.isEmpty(playWellUserInfo.getPlayWellUserId())) {
            LogUtil2.debug(TAG, "Has PlayWell User Id");
            return;
        }
        // 使用RichOX用户的Google邮箱登录PlayWell
        RichOXUser richOXUser = com.app.meta.sdk.richox.user.RichOXUserManager.getInstance().getUser(context);
        // A RichOX user without Google info falls through to guest login.
        if (richOXUser != null) {
            GoogleInfo googleInfo = richOXUser.getGoogleInfo();
            if (googleInfo != null) {
                com.app.meta.sdk.api.user.playwell.PlayWellUserManager.getInstance().gmailLogin(context, AegisHelper.getAegisToken(context), "", googleInfo.getEmail(), new PlayWellUserManager.LoginListener() {
                    @Override
                    public void onFail(LoginResult loginResult) {
                        LogUtil2.error(TAG, "gmailLogin onFail, code: " +
                                loginResult.getCode() + ", msg: " +  loginResult.getMessage());
                        EventReporter.reportSilentLoginResult(context, LoginType.Google, false,
                                loginResult.getCode(), loginResult.getMessage());
                    }

                    @Override
                    public void onSuccess(PlayWellUserInfo playWellUserInfo2) {
                        LogUtil2.debug(TAG, "gmailLogin onSuccess: " + playWellUserInfo2);
                        // Success initialises the app with the new user and records the Aegis id
                        // for analytics before the silent-login event is reported.
                        HabitGiftApp.initWhenHasUserInfo(context, playWellUserInfo2, true);
                        RangersAppLogHelper.setAegisId(AegisHelper.getAegisId(context));
                        EventReporter.reportSilentLoginResult(context, LoginType.Google, true, 0, "");
                    }
                });
                return;
            }
        } else {
            // PlayWell UId可能不存在，需要先使用userInfo获取邮箱账号再获取PlayWell UId
            String json = LocalCacheManager.instance.getUserInfo(AppContextHolder.getCurrentActivity());
            UserInfo userInfo = null;
            // Missing JSON leaves userInfo null, which leads to guest login. Only Google accounts
            // get the email lookup by accountId.
            if (json != null) {
                userInfo = new Gson().fromJson(json, UserInfo.class);
            }

            if (userInfo != null && userInfo.isGoogle) {
                RichOxManager.getInstance().requestUserEmail(context, userInfo.accountId, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String email) {
                        // An empty email starts no login.
                        if (!TextUtils.isEmpty(email)) {
                            com.app.meta.sdk.api.user.playwell.PlayWellUserManager.getInstance().gmailLogin(context,
                                    AegisHelper.getAegisToken(context), "", email, new PlayWellUserManager.LoginListener() {
                                @Override
                                public void onFail(LoginResult loginResult) {
                                    LogUtil2.error(TAG, "gmailLogin onFail, code: " +
                                            loginResult.getCode() + ", msg: " +  loginResult.getMessage());
                                    EventReporter.reportSilentLoginResult(context, LoginType.Google, false, loginResult.getCode(), loginResult.getMessage());
                                }

                                @Override
                                public void onSuccess(PlayWellUserInfo playWellUserInfo) {
                                    LogUtil2.debug(TAG, "gmailLogin onSuccess: " + playWellUserInfo);
                                    HabitGiftApp.initWhenHasUserInfo(context, playWellUserInfo, true);
                                    RangersAppLogHelper.setAegisId(AegisHelper.getAegisId(context));
                                    EventReporter.reportSilentLoginResult(context, LoginType.Google, true, 0, "");
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {

                    }
                });
                // Returning here means a failed or empty email lookup ends the check with no login
                // at all, rather than falling back to guest login.
                return;
            }
        }

        // Reached only when no Google email source was found.
        com.app.meta.sdk.api.user.playwell.PlayWellUserManager.getInstance().guestLogin(context, AegisHelper.getAegisToken(context), new PlayWellUserManager.LoginListener() {
            @Override
            public void onFail(LoginResult loginResult) {
                LogUtil2.error(TAG, "guestLogin onFail, code: " +
                        loginResult.getCode() + ", msg: " +  loginResult.getMessage());
                EventReporter.reportSilentLoginResult(context, LoginType.Guest, false, loginResult.getCode(), loginResult.getMessage());
            }

            @Override
            public void onSuccess(PlayWellUserInfo playWellUserInfo) {
                LogUtil2.debug(TAG, "guestLogin onSuccess: " + playWellUserInfo);
                HabitGiftApp.initWhenHasUserInfo(context, playWellUserInfo, true);
                RangersAppLogHelper.setAegisId(AegisHelper.getAegisId(context));
                EventReporter.reportSilentLoginResult(context, LoginType.Guest, true, 0, "");
            }
        });
    }

    /**
     * Clears the partner user id, the SDK and local caches, and all three user managers before
     * restarting. NEW_TASK with CLEAR_TASK drops the existing task's activities, so the splash
     * screen starts alone. A non-null user info is passed to it as extra_user_info.
     */
    public static void logout(Context context, PlayWellUserInfo playWellUserInfo) {
        MetaSDK.getInstance().getInitConfig().setPartnerUserId("");
        MetaSDK.getInstance().clearCache(context);
        LocalCacheManager.instance.clearCache(context);
        PlayWellUserManager.getInstance().clearUser();
        RichOXUserManager.getInstance().clearUser();
        MetaUserManager.getInstance().clearUser();

        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (playWellUserInfo != null) {
            intent.putExtra("extra_user_info", playWellUserInfo);
        }
        context.startActivity(intent);
    }

    public static String maskEmail(String email) {
        if (email == null || email.isEmpty()) {
            return email;
        }
        int index = email.indexOf('@');
        if (index == -1) {
            return email;
        }

        int left = index / 2;
        return email.substring(0, left) + "****" + email.substring(index);
    }

    public static void requestChangeBindingDevice(final Context context, final String source, String gmail) {
        LogUtil2.debug(TAG, "requestChangeBindingDevice");

        // The loading dialog appears only when the context is a BaseActivity. hideLoading applies
        // the same check, so both outcomes close it.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoadingDialog(false);
        }

        PlayWellUserManager.getInstance().changeDevice(context, gmail, new PlayWellUserManager.ChangeDeviceListener() {

            private void hideLoading(Context context) {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).hideLoadingDialog();
                }
            }

            @Override
            public void onFail(MetaResult metaResult) {
                LogUtil2.error(TAG, "requestChangeBindingDevice onFail, code: " +
                        metaResult.getCode() + ", msg: " +  metaResult.getMessage());
                hideLoading(context);
                // On failure the raw result is reported and the user stays signed in; only a retry
                // toast is shown.
                EventReporter2.pwRequestChangeBindDevice2(context, source, metaResult);
                ToastUtil2.showToast(context, R.string.common_try_again);
            }

            @Override
            public void onSuccess(PlayWellUserInfo playWellUserInfo) {
                LogUtil2.error(TAG, "requestChangeBindingDevice onSuccess");
                hideLoading(context);
                EventReporter2.pwRequestChangeBindDevice2(context, source, new MetaResult(true));
                // A synthetic successful MetaResult is reported, then logout restarts the app with
                // the returned user info.
                logout(context, playWellUserInfo);
            }
        });
    }

    /**
     * Does nothing while an earlier exchange dialog is still showing. errorType is passed on as
     * the change-device source label.
     */
    public static void showExchangeDialog(final Activity activity, String errorType, final String gmail, List<PlayWellUserInfo.ExchangeAssetInfo> assetInfoList) {
        BaseDialog dialog = getExchangeDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // The dialog is stored before it is shown, so closeDialog and the guard above can find it.
        // Left only closes the dialog; right closes it and then requests the device change for
        // gmail.
        setExchangeDialog(new ExchangeAssetDialog(activity).setAssetInfos(assetInfoList).setListener(new SimpleDialogListener() {

            private void closeDialog() {
                getExchangeDialog().dismiss();
                setExchangeDialog(null);
            }

            @Override
            public void onLeftClick() {
               closeDialog();
            }

            @Override
            public void onRightClick() {
                closeDialog();
                changeBindingDevice(activity, errorType, gmail);
            }
        }));

        // The show runs on the main thread and reads the shared field again inside the runnable,
        // so the field must still be set when the runnable runs.
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                getExchangeDialog().show();
            }
        });

        // The show event is reported at once, without waiting for the posted show to run.
        EventReporter2.pwChangeBindingDialogShow2(activity);
    }

    public static void showLoginErrorDialog(final Activity activity, final String errorType, LoginResult loginResult) {
        BaseDialog dialog = getErrorDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // Code and message are captured as finals because the help-center button later puts them
        // into the feedback text.
        final int code = loginResult.getCode();
        final String message = loginResult.getMessage();
        // Defaults are a generic error title and a server-failure description. They remain for any
        // errorType other than the two cases and for any code not matched below.
        String title = activity.getString(R.string.common_error);
        String desc = activity.getString(R.string.login_failed_server);

        switch (errorType) {
            case "Register RichOX":
                // -1 maps to the network text, 3109 to a wrong-account text that names the app,
                // and RichOX abnormal-user codes to the block text.
                if (code == -1) {
                    desc = activity.getString(R.string.login_failed_network);
                } else if (code == 3109) {
                    title = activity.getString(R.string.login_failed_pw_title_wrong_account);
                    desc = activity.getString(R.string.login_failed_richox_3109,  activity.getString(com.bririlin.meta.helpcenter.R.string.app_name));
                } else if (RichOXCode.isAbnormalUser(code)) {
                    title = activity.getString(R.string.login_failed_pw_title_untrusted_device);
                    desc = activity.getString(R.string.login_failed_block);
                }

                break;

            case "PW_BIND_GOOGLE":
                // 5411 shows the message as a masked email. 5414 puts the message into the
                // description. 6111 and 6112 use fixed texts.
                if (code == 5411) {
                    title = activity.getString(R.string.login_failed_pw_title_wrong_account);
                    desc = activity.getString(R.string.login_failed_pw_5411_desc, maskEmail(message));
                } else if (code == 5413) {
                    // 5413 builds no error dialog; it hands off to the exchange dialog with "Home"
                    // as the source.
                    showExchangeDialog(activity, "Home", message, loginResult.getExchangeAssetInfoList());
                    return;
                } else if (code == 5414) {
                    title = activity.getString(R.string.login_failed_pw_title_bind_fail);
                    desc = activity.getString(R.string.login_failed_pw_5414_desc, message);
                } else if (code == 6111) {
                    title = activity.getString(R.string.login_failed_pw_title_vpn);
                    desc = activity.getString(R.string.login_failed_pw_6111_desc);
                } else if (code == 6112) {
                    title = activity.getString(R.string.login_failed_pw_title_not_usa);
                    desc = activity.getString(R.string.login_failed_pw_6112_desc);
                } else if (AppMetaCode.isBlock(code)) {
                    title = activity.getString(R.string.login_failed_pw_title_untrusted_device);
                    desc = activity.getString(R.string.login_failed_pw_desc_untrusted_device);
                }

                break;
        }

        // Back sits on the right and dismisses the dialog. Left also dismisses it, then opens the
        // help center with errorType, code and message as the feedback description. The close icon
        // acts like Back.
        setErrorDialog(new LoginErrorDialog(activity).setTitle(title).setDesc(desc).setRightText(R.string.common_back).setListener(new SimpleDialogListener() {
            @Override
            public void onLeftClick() {
                // Reuses the Back handler, so the shared field is cleared before the help center
                // opens.
                onRightClick();
                String extraDesc = "ErrorType: " + errorType + ", Code: " + code
                        + ", Message: " + message;
                HelpCenter.getInstance().openHelpCenter(activity, new Feedback("Account", extraDesc));
            }

            @Override
            public void onRightClick() {
                getErrorDialog().dismiss();
                setErrorDialog(null);
            }

            @Override
            public void onCloseClick() {
                onRightClick();
            }
        }));

        // Same rule as the exchange dialog: the field is read again inside the runnable, so it
        // must not be cleared before the runnable runs.
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                getErrorDialog().show();
            }
        });
    }
}
