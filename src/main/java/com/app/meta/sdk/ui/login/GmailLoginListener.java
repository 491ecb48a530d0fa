/*
 * Handles PlayWell's answer to a Google sign-in. On either outcome it clears the view model's
 * logging-in flag, tells the caller whether login finished, and reports a result typed "gmail" to
 * the SDK login listener. On failure it also picks the dialog to show. It reads the view model,
 * activity and caller callback from the GoogleLoginCallback that created it, so both objects serve
 * the same login attempt.
 */
package com.app.meta.sdk.ui.login;

import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.util.LogUtil;

public class GmailLoginListener implements PlayWellUserManager.LoginListener {
    /**
     * Source of the attempt's view model, activity and caller callback; that callback may be null
     * and is checked before each use.
     */
    public final GoogleLoginCallback googleCallback;

    public GmailLoginListener(GoogleLoginCallback googleCallback) {
        this.googleCallback = googleCallback;
    }

    @Override
    public void onFail(LoginResult result) {
        LogUtil.e("LoginViewModel", "gmailLogin onFail, result: " + result);
        googleCallback.loginViewModel.setLoggingIn(false);
        if (googleCallback.callback != null) {
            googleCallback.callback.onLoginFinished(false);
        }
        googleCallback.loginViewModel.notifyLoginResult(googleCallback.activity, result.setType("gmail"));
        int code = result.getCode();
        String data = result.getMessage();
        // Code 5413 passes the result's message to the exchange-asset dialog as the account; every
        // other code goes to the generic error dialog.
        if (code == 5413) {
            LoginViewModel.showExchangeAssetDialog(googleCallback.activity, data, result.getExchangeAssetInfoList());
        } else {
            LoginViewModel.showLoginErrorDialog(
                    googleCallback.activity, "gmail", result);
        }
    }

    @Override
    public void onSuccess(PlayWellUserInfo playWellUserInfo) {
        LogUtil.d("LoginViewModel", "PlayWellUserManager gmailLogin onSuccess, playWellUserInfo: " + playWellUserInfo);
        googleCallback.loginViewModel.setLoggingIn(false);

        LoginResult result = new LoginResult(true).setType("gmail");
        if (googleCallback.callback != null) {
            googleCallback.callback.onLoginFinished(true);
            googleCallback.callback.onLoginResult2(result);
        }
        googleCallback.loginViewModel.notifyLoginResult(googleCallback.activity, result);
    }
}
