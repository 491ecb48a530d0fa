/*
 * Receives the outcome of the Google sign-in started by LoginViewModel.googleLogin. A failure ends
 * the attempt here with a toast, a reset of the logging-in flag and a third-party failure report.
 * A success reports the third-party step and forwards the Google token to PlayWell.
 * GmailLoginListener then finishes the attempt using this object's fields.
 */
package com.app.meta.sdk.ui.login;

import com.app.meta.sdk.api.login.MetaLoginHelper;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.ToastUtil;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.callevex.base.sdk.login.third.LoginCallback;
import com.callevex.base.sdk.login.third.UserInfo2;

public class GoogleLoginCallback implements LoginCallback {
    public final LoginViewModel loginViewModel;
    public final BaseActivity activity;
    /**
     * Optional caller callback; null is allowed and every use checks it.
     */
    public final LoginViewModel.LoginCallback callback;

    public GoogleLoginCallback(LoginViewModel loginViewModel, BaseActivity activity,
                               LoginViewModel.LoginCallback callback) {
        this.loginViewModel = loginViewModel;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFailure(String msg) {
        LogUtil.e("LoginViewModel", "googleLogin onFailed: " + msg);
        int res = StringRes.meta_sdk_google_login_fail_tips_network;
        // A message containing "cancelled" gets its own tip, and any other message falls back to
        // the network tip.
        if (msg.contains("cancelled")) {
            res = StringRes.meta_sdk_google_login_fail_tips_12501;
        }
        ToastUtil.show(activity, res);
        loginViewModel.setLoggingIn(false);
        if (callback != null) {
            callback.onLoginFinished(false);
        }
        MetaLoginHelper.getInstance().getListener().onThirdLoginFail(activity, "gmail", msg);
    }

    @Override
    public void onSuccess(UserInfo2 userInfo) {
        LogUtil.d("LoginViewModel", "googleLogin onSuccess: " + userInfo);
        // loggingIn stays true past this point; GmailLoginListener clears it when PlayWell
        // answers.
        MetaLoginHelper.getInstance().getListener().onThirdLoginSuccess(activity, "gmail");
        // The Google token fills the token argument and the account argument is empty, the reverse
        // of webLogin's call.
        PlayWellUserManager.getInstance().gmailLogin(activity, PlayWellUserManager.getInstance()
                .getShuMengId(activity), userInfo.token, "", new GmailLoginListener(this));
    }
}
