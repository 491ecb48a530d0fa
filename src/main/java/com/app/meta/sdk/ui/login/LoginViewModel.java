/*
 * Drives the SDK login screen. Each attempt is gated by a single in-progress flag, and the login
 * waits briefly when no advertising ID is cached yet. It then dispatches to a web, account, guest
 * or Google flow that calls PlayWellUserManager and reports back through the caller's
 * LoginCallback and the MetaLoginHelper listener. Depending on the result code, a failure becomes
 * a toast, an error dialog or a device change-binding dialog. The dialogs and the change-device
 * flag are static, so they are shared by all instances.
 */
package com.app.meta.sdk.ui.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.app.meta.sdk.api.common.ErrorTip;
import com.app.meta.sdk.api.common.MetaError;
import com.app.meta.sdk.api.common.MetaResult;
import com.app.meta.sdk.api.logger.MetaLogger;
import com.app.meta.sdk.api.login.MetaLoginConfig;
import com.app.meta.sdk.api.login.MetaLoginHelper;
import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.ColorRes;
import com.app.meta.sdk.core.cache.CacheManager;
import com.app.meta.sdk.core.meta.webservice.AppMetaCode;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.ToastUtil;
import com.app.meta.sdk.core.util.gaid.GaidUtil;
import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.app.meta.sdk.ui.dialog.ActivityDialog;
import com.app.meta.sdk.ui.dialog.CommonErrorDialogMedium;
import com.app.meta.sdk.ui.dialog.ChangeBindingDialog;
import com.app.meta.sdk.ui.dialog.listener.SimpleDialogListener;
import com.callevex.base.sdk.login.third.GoogleLogin;

import java.util.List;

public class LoginViewModel extends ViewModel {
    /**
     * Shared by every instance; a non-null, showing dialog blocks showLoginErrorDialog from
     * opening another, and closing it through its buttons resets this to null.
     */
    public static CommonErrorDialogMedium errorDialog;

    /**
     * Deferred login action that waitForGaidThenLogin runs either at once or after the
     * advertising-ID delay.
     */
    public interface LoginRunnable {
        void perform();
    }

    /**
     * onLoginStart fires once per accepted attempt and onLoginFinished once when it ends;
     * onLoginResult2 is called only on success paths.
     */
    public interface LoginCallback {
        void onLoginStart();
        void onLoginResult2(MetaResult result);
        void onLoginFinished(boolean success);
    }

    /**
     * Per-instance guard set by waitForGaidThenLogin; every completion path of all four flows
     * resets it through setLoggingIn(false), and a call made while it is set is dropped.
     */
    public boolean loggingIn;
    /**
     * Static guard so only one change-device request runs at a time; both outcomes of that request
     * reset it.
     */
    public static boolean changingDevice = false;

    /**
     * "gmail" and any unrecognised type both take the Google flow; serverClientId is used only
     * there and userName only by the account flow.
     */
    public void startLogin(BaseActivity activity, String type, String serverClientId, String userName, LoginCallback callback) {
        LogUtil.d("LoginViewModel", "startLogin, type: " + type + ", account: " + userName);
        waitForGaidThenLogin(activity, callback, () -> {
            switch (type) {
                case "w2a": {
                    webLogin(activity, callback);
                    break;
                }
                case "account": {
                    accountLogin2(activity, userName, callback);
                    break;
                }
                case "guest": {
                    guestLogin2(activity, callback);
                    break;
                }
                case "gmail":
                default: {
                    googleLogin(activity, serverClientId, callback);
                    break;
                }
            }
        });
    }

    /**
     * Rejects a call while loggingIn is set, without invoking the callback at all; otherwise it
     * calls onLoginStart before setting the flag. The callback must be non-null here, unlike in
     * the flows.
     */
    public final void waitForGaidThenLogin(BaseActivity activity, LoginCallback callback, LoginRunnable loginRunnable) {
        if (loggingIn) {
            LogUtil.e("LoginViewModel", "is Logging In, please wait...");
            return;
        }
        callback.onLoginStart();
        loggingIn = true;
        // 等待获取gaid
        String gaid = GaidUtil.getGaid(activity);
        LogUtil.d("LoginViewModel", "Gaid: " + gaid);
        long waitGaidTime = 0;
        // An empty ID delays the login by 3000 ms on the main thread; for example, with no cached
        // ID the flow starts three seconds after the tap, while a cached ID starts it at once. The
        // ID is not checked again after the wait.
        if (TextUtils.isEmpty(gaid)) {
            waitGaidTime = 3000L;
            LogUtil.d("LoginViewModel", "waitGaidTime: " + waitGaidTime);
        }
        if (waitGaidTime > 0) {
            Handler handler = new Handler(Looper.getMainLooper());
            long finalWaitGaidTime = waitGaidTime;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginRunnable.perform();
                }
            }, finalWaitGaidTime);
        } else {
            loginRunnable.perform();
        }
    }

    // 账号登录
    public final void accountLogin2(BaseActivity activity, String userName, LoginCallback callback) {
        LogUtil.d("LoginViewModel", "accountLogin...");
        // Account login sends only the user name, with no device ID.
        PlayWellUserManager.getInstance().accountLogin(activity, userName, new PlayWellUserManager.LoginListener() {
            @Override
            public void onFail(LoginResult loginResult) {
                LogUtil.e("LoginViewModel", "accountLogin onFail, result: " + loginResult);
                setLoggingIn(false);
                if (callback != null) {
                    callback.onLoginFinished(false);
                }
                notifyLoginResult(activity, loginResult.setType("account"));
                int code = loginResult.getCode();
                // Code 5402 shows only a toast; every other failure code goes to the error dialog.
                if (code == 5402) {
                    ToastUtil.show(activity, StringRes.meta_sdk_login_via_account_not_exist);
                } else {
                    showLoginErrorDialog(activity, "account", loginResult);
                }
            }

            @Override
            public void onSuccess(PlayWellUserInfo playWellUserInfo) {
                LogUtil.d("LoginViewModel", "PlayWellUserManager accountLogin onSuccess, playWellUserInfo: " + playWellUserInfo);
                setLoggingIn(false);
                if (callback != null) {
                    callback.onLoginFinished(true);
                    callback.onLoginResult2(new MetaResult(true));
                }
            }
        });
    }

    // w2a登录
    public final void webLogin(BaseActivity activity, LoginCallback callback) {
        LogUtil.d("LoginViewModel", "webLogin...");
        // The web flow logs in with the cached Gmail account and an empty token, through the same
        // PlayWell call as the Google flow.
        String gmailAccount = PlayWellUserManager.getInstance().getGmailAccount(activity);
        PlayWellUserManager.getInstance().gmailLogin(activity, PlayWellUserManager.getInstance().getShuMengId(activity), "",
                gmailAccount, new PlayWellUserManager.LoginListener() {
            @Override
            public void onFail(LoginResult result) {
                LogUtil.e("LoginViewModel", "webLogin onFail, result: " + result);
                // The cached web Gmail and token are cleared on failure as well as on success, so
                // each cached pair is used for one attempt only.
                CacheManager.INSTANCE.setWebGmail(activity, "");
                CacheManager.INSTANCE.setWebToken(activity, "");
                setLoggingIn(false);
                if (callback != null) {
                    callback.onLoginFinished(false);
                }
                notifyLoginResult(activity, result.setType("w2a"));
                int code = result.getCode();
                String data = result.getMessage();
                // Same routing as GmailLoginListener: code 5413 opens the exchange-asset dialog
                // with the message as the account.
                if (code == 5413) {
                    showExchangeAssetDialog(activity, data, result.getExchangeAssetInfoList());
                } else {
                    showLoginErrorDialog(activity, "w2a", result);
                }
            }

            @Override
            public void onSuccess(PlayWellUserInfo playWellUserInfo) {
                LogUtil.d("LoginViewModel", "PlayWellUserManager webLogin onSuccess, playWellUserInfo: " + playWellUserInfo);
                CacheManager.INSTANCE.setWebGmail(activity, "");
                CacheManager.INSTANCE.setWebToken(activity, "");
                setLoggingIn(false);
                LoginResult result = new LoginResult(true).setType("w2a");
                if (callback != null) {
                    callback.onLoginFinished(true);
                    callback.onLoginResult2(result);
                }
                notifyLoginResult(activity, result);
            }
        });
    }

    public final void googleLogin(BaseActivity activity, String serverClientId,
                             LoginCallback callback) {
        LogUtil.d("LoginViewModel", "googleLogin...");
        // Completion continues in GoogleLoginCallback and then GmailLoginListener, which reset
        // loggingIn and report the result.
        GoogleLogin.signIn(activity, serverClientId, new GoogleLoginCallback(this, activity, callback));
    }

    // 游客登录
    public final void guestLogin2(BaseActivity activity, LoginCallback callback) {
        LogUtil.d("LoginViewModel", "guestLogin...");
        PlayWellUserManager.getInstance().guestLogin(activity, PlayWellUserManager.getInstance().getShuMengId(activity),
                new PlayWellUserManager.LoginListener() {
                    @Override
                    public void onFail(LoginResult loginResult) {
                        LogUtil.e("LoginViewModel", "guestLogin onFail, result: " + loginResult);
                        setLoggingIn(false);
                        if (callback != null) {
                            callback.onLoginFinished(false);
                        }
                        notifyLoginResult(activity, loginResult.setType("guest"));
                        // Guest failures always go to the error dialog, with no code-specific
                        // routing.
                        showLoginErrorDialog(activity, "guest", loginResult);
                    }

                    @Override
                    public void onSuccess(PlayWellUserInfo playWellUserInfo) {
                        LogUtil.d("LoginViewModel", "PlayWellUserManager guestLogin onSuccess, " +
                                "playWellUserInfo: " + playWellUserInfo);
                        setLoggingIn(false);
                        LoginResult result = new LoginResult(true).setType("guest");
                        if (callback != null) {
                            callback.onLoginFinished(true);
                            callback.onLoginResult2(result);
                        }
                        notifyLoginResult(activity, result);
                    }
                });
    }

    /**
     * Sends the result together with the PlayWell user currently held by the manager, read at the
     * time of the call.
     */
    public final void notifyLoginResult(BaseActivity activity, LoginResult result) {
        MetaLoginHelper.getInstance().getListener().onLoginResult(
                activity, result, PlayWellUserManager.getInstance().getPlayWellUser(activity));
    }

    public void setLoggingIn(boolean logging) {
        loggingIn = logging;
    }

    /**
     * Builds the consent sentence and makes three substrings clickable: the privacy-policy,
     * terms-of-use and user-data link texts. Each span covers the first place its link string
     * occurs inside the full sentence. Each span opens its page through the login listener and
     * draws in the highlight colour.
     */
    public SpannableStringBuilder buildPrivacyAgreementText(Context context, MetaLoginConfig loginConfig) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String text = context.getString(StringRes.meta_sdk_privacy_agree_check);
        builder.append(text);

        String linkPrivacyPolicy = context.getString(StringRes.meta_sdk_privacy_agree_link_privacy_policy);
        // For example, with a 40-character sentence whose link text of length 14 starts at 10, the
        // span covers 10 to 24.
        int link1Start = text.indexOf(linkPrivacyPolicy);
        int link1End = link1Start + linkPrivacyPolicy.length();
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MetaLoginHelper.getInstance().getListener().enterPrivacyPolicy(context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(context.getColor(ColorRes.meta_sdk_privacy_link_high_light));
            }
        }, link1Start, link1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String termOfUse = context.getString(StringRes.meta_sdk_privacy_agree_link_term_of_use);
        int link2Start = text.indexOf(termOfUse);
        int link2End = link2Start + termOfUse.length();
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MetaLoginHelper.getInstance().getListener().enterTermsOfUs(context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(context.getColor(ColorRes.meta_sdk_privacy_link_high_light));
            }
        }, link2Start, link2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String collectUserData = context.getString(StringRes.meta_sdk_privacy_agree_user_data);
        int link3Start = text.indexOf(collectUserData);
        int link3End = link3Start + collectUserData.length();
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MetaLoginHelper.getInstance().getListener().enterCollectUserData(context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(context.getColor(ColorRes.meta_sdk_privacy_link_high_light));
            }
        }, link3Start, link3End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    public static void startChangeBinding(BaseActivity activity, String account) {
        requestChangeBindingDevice(activity, account);
    }

    /**
     * A showing change-binding dialog blocks a second one, so repeated failures do not stack
     * dialogs. The listener is told the dialog was shown right after show().
     */
    public static void showChangeBindDialog(BaseActivity activity, String account, List<PlayWellUserInfo.ExchangeAssetInfo> assetList) {
        if (changeBindDialog != null && changeBindDialog.isShowing()) {
            return;
        }
        changeBindDialog = new ChangeBindingDialog(activity)
                .setExchangeAssetInfos(assetList)
                .setListener(new SimpleDialogListener() {
                    // Dismisses through the static field and clears it, so the next failure can
                    // open a new dialog.
                    private void closeDialog() {
                        getChangeBindDialog().dismiss();
                        setChangeBindDialog(null);
                    }

                    @Override
                    public void onLeftClick() {
                        closeDialog();
                    }

                    @Override
                    public void onRightClick() {
                        // The dialog closes before the change-device request starts, so the
                        // loading dialog is not shown under it.
                        closeDialog();
                        startChangeBinding(activity, account);
                        MetaLoginHelper.getInstance().getListener().onChangeBindDialogClick(activity);
                    }
                });
        changeBindDialog.show();
        MetaLoginHelper.getInstance().getListener().onChangeBindDialogShow(activity);
    }

    /**
     * Used by the login failure paths for code 5413; it only forwards to showChangeBindDialog.
     */
    public static void showExchangeAssetDialog(BaseActivity activity, String account, List<PlayWellUserInfo.ExchangeAssetInfo> assetList) {
        showChangeBindDialog(activity, account, assetList);
    }

    public static ChangeBindingDialog changeBindDialog;

    public static CommonErrorDialogMedium getErrorDialog() {
        return errorDialog;
    }

    public static ChangeBindingDialog getChangeBindDialog() {
        return changeBindDialog;
    }

    public static void setErrorDialog(CommonErrorDialogMedium dialog) {
        errorDialog = dialog;
    }

    public static void setChangeBindDialog(ChangeBindingDialog dialog) {
        changeBindDialog = dialog;
    }

    public static String maskAccount(String account) {
        if (account == null || account.isEmpty()) return account;
        int index = account.indexOf('@');
        if (index == -1) return account;
        String prefix = account.substring(0, index / 2);
        String suffix = account.substring(index);
        return prefix + "****" + suffix;
    }

    /**
     * Returns with nothing shown if an error dialog is already showing, or if the code is neither
     * 5411 nor 5404 and has no block tip.
     */
    public static void showLoginErrorDialog(BaseActivity activity, String loginType, MetaResult result) {
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }

        final int code = result.getCode();
        final String message = result.getMessage();
        String title;
        String desc;
        int imageRes = DrawableIds.meta_sdk_login_error_dialog_comm;

        // For 5411 the result's message is taken as the account and shown masked in the
        // description.
        if (code == 5411) {
            // mail 登录报错
            title = activity.getString(StringRes.meta_sdk_login_failed_pw_title_wrong_account);
            desc = activity.getString(StringRes.meta_sdk_login_failed_pw_5411_desc, maskAccount(message));
        } else if (code == 5404) {
            title = activity.getString(StringRes.meta_sdk_login_failed_meta_5404_title);
            desc = activity.getString(StringRes.meta_sdk_login_failed_meta_5404_desc);
        } else {
            // Other codes rely on AppMetaCode for the title, description and image; a null tip
            // means this code gets no dialog.
            ErrorTip blockTip = AppMetaCode.getBlockTip(activity, code);
            if (blockTip == null) {
                return;
            }
            title = blockTip.getTitle();
            desc = blockTip.getDesc();
            imageRes = blockTip.getImageResId();
        }
        // The logger hears of the dialog before it is built, with the chosen title and
        // description.
        MetaLogger.getInstance().getListener().onBlockDialogShow(activity, "Login",
                new MetaError(result).setMessage(title).setDesc(desc));
        errorDialog = new CommonErrorDialogMedium(activity)
                .setTitleText(title)
                .setDesc(desc)
                .setImageRes(imageRes)
                .setShowFeedBack(true)
                .setRight(StringRes.meta_sdk_comm_ok)
                .setListener(new CommonErrorDialogMedium.Listener() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onRight() {
                        closeErrorDialog();
                    }

                    @Override
                    public void onHelpCenter() {
                        // The dialog closes before the feedback callback, which receives the
                        // original login type, code and message.
                        closeErrorDialog();
                        MetaLoginHelper.getInstance().getListener().onFeedbackClick(activity, loginType, code, message);
                    }

                    private void closeErrorDialog() {
                        ActivityDialog dialog = getErrorDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                            setErrorDialog(null);
                        }
                    }
                });
        errorDialog.show();
    }

    public static void requestChangeBindingDevice(BaseActivity activity, String account) {
        LogUtil.d("LoginViewModel", "requestChangeBindingDevice");
        // The loading dialog is requested before the changingDevice check.
        activity.showLoadingDialog(StringRes.meta_sdk_comm_loading);
        if (changingDevice) return;
        changingDevice = true;
        MetaLoginHelper.getInstance().getListener().onRequestChangeBindStart(activity);
        PlayWellUserManager.getInstance().changeDevice(activity, account, new PlayWellUserManager.ChangeDeviceListener() {
            @Override
            public void onFail(MetaResult result) {
                LogUtil.e("LoginViewModel", "requestChangeBindingDevice onFail, result: " + result);
                changingDevice = false;
                hideLoading(activity);
                ToastUtil.show(activity, StringRes.meta_sdk_comm_get_reward_fail);
                // The failure is wrapped as a "gmail" login result with no user info, whichever
                // flow opened the dialog.
                LoginResult loginResult = new LoginResult(result);
                loginResult.setType("gmail");
                MetaLoginHelper.getInstance().getListener().onRequestChangeBindResult(activity,
                        loginResult, null);
            }

            @Override
            public void onSuccess(PlayWellUserInfo playWellUserInfo) {
                LogUtil.d("LoginViewModel", "requestChangeBindingDevice onSuccess");
                changingDevice = false;
                hideLoading(activity);
                LoginResult loginResult = new LoginResult(true);
                loginResult.setType("gmail");
                // Success is reported as code 0 with message "Success", together with the user
                // info returned by the change-device call.
                loginResult.setCode(0);
                loginResult.setMessage("Success");
                MetaLoginHelper.getInstance().getListener().onRequestChangeBindResult(activity, loginResult,
                        playWellUserInfo);
            }

            public final void hideLoading(Context context) {
                // The loading dialog is hidden only when the context is a BaseActivity.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).hideLoadingDialog();
                }
            }
        });
    }
}
