/*
 * Callback contract through which the login UI reports outcomes and user actions to the host app.
 * It covers login and rebind results with the resulting user info, taps on each login method, and
 * third-party login success or failure keyed by a platform string. It also covers dialog show,
 * close and click events, page navigation and feedback submission. MetaLoginHelper.getListener
 * returns the registered implementation or the no-op default; implementers must supply every
 * method unless they extend SimpleMetaLoginListener.
 */
package com.app.meta.sdk.api.login;

import android.app.Activity;
import android.content.Context;

import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.ui.login.LoginResult;

public interface MetaLoginListener {

    void onLoginResult(Activity activity, LoginResult loginResult, PlayWellUserInfo playWellUserInfo);

    void onClickAccountLogin(Context context);

    void onClickGuestLogin(Context context);

    void onClickGoogleLogin(Context context);

    void onThirdLoginSuccess(Context context, String plat);

    void onThirdLoginFail(Context context, String plat, String error);

    void onRequestChangeBindStart(Context context);

    /**
     * Delivers the outcome of a change-bind request with the same arguments as onLoginResult.
     */
    void onRequestChangeBindResult(Activity activity, LoginResult loginResult, PlayWellUserInfo playWellUserInfo);

    void onChangeBindDialogShow(Context context);

    void onChangeBindDialogClick(Context context);

    void autoLoginByWeb2App(Context context);

    void onShowGAIDLimitDialog(Context context);

    void onCloseGAIDLimitDialog(Context context);

    void onClickGAIDLimitDialog(Context context);

    void enterMoreWay(Context context);

    void enterLoginPage(Context context);

    void enterPrivacyPolicy(Context context);
    void enterTermsOfUs(Context context);
    void disagreePrivacy(Context context);
    void enterCollectUserData(Context context);
    void onFeedbackClick(Context context, String scene, int feedbackFrom, String feedbackContent);
}
