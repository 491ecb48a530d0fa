/*
 * No-op implementation of MetaLoginListener in which every callback has an empty body.
 * MetaLoginHelper uses one as its default listener when none is set. Host apps can extend it and
 * override only the events they need, instead of implementing the whole interface.
 */
package com.app.meta.sdk.api.login;

import android.app.Activity;
import android.content.Context;

import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.ui.login.LoginResult;

public class SimpleMetaLoginListener implements MetaLoginListener {

    /**
     * Drops the login result; a host that needs the signed-in user info must override this.
     */
    @Override
    public void onLoginResult(Activity activity, LoginResult loginResult, PlayWellUserInfo playWellUserInfo) {
    }

    @Override
    public void onClickAccountLogin(Context context) {

    }

    @Override
    public void onClickGuestLogin(Context context) {

    }

    @Override
    public void onClickGoogleLogin(Context context) {

    }

    @Override
    public void onThirdLoginSuccess(Context context, String plat) {

    }

    @Override
    public void onThirdLoginFail(Context context, String plat, String error) {

    }

    @Override
    public void onRequestChangeBindStart(Context context) {

    }

    /**
     * Rebind results are dropped in the same way unless overridden.
     */
    @Override
    public void onRequestChangeBindResult(Activity activity, LoginResult loginResult, PlayWellUserInfo playWellUserInfo) {

    }

    @Override
    public void onChangeBindDialogShow(Context context) {

    }

    @Override
    public void onChangeBindDialogClick(Context context) {

    }

    /**
     * Does nothing, so no automatic login step is taken here unless a subclass adds one.
     */
    @Override
    public void autoLoginByWeb2App(Context context) {

    }

    @Override
    public void onShowGAIDLimitDialog(Context context) {

    }

    @Override
    public void onCloseGAIDLimitDialog(Context context) {

    }

    @Override
    public void onClickGAIDLimitDialog(Context context) {

    }

    @Override
    public void enterMoreWay(Context context) {

    }

    @Override
    public void enterLoginPage(Context context) {

    }


    @Override
    public void enterPrivacyPolicy(Context context) {

    }

    @Override
    public void enterTermsOfUs(Context context) {

    }

    @Override
    public void disagreePrivacy(Context context) {

    }

    @Override
    public void enterCollectUserData(Context context) {

    }

    /**
     * The feedback scene, source code and text are discarded here; override to forward them.
     */
    @Override
    public void onFeedbackClick(Context context, String scene, int feedbackFrom, String feedbackContent) {

    }
}
