/*
 * Process-wide holder for login state. A shared instance keeps the config and the listener that
 * the login screen reports to, and startLogin opens LoginActivity with the config attached. Call
 * setLoginConfig before startLogin, because the config is read when the Intent is built; a null
 * config is passed on as a null extra.
 */
package com.app.meta.sdk.api.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.ui.login.LoginActivity;

public class MetaLoginHelper {

    public static final String EXTRA_LOGIN_CONFIG = "login_config";
    public static MetaLoginHelper instance = new MetaLoginHelper();
    public final String tag = "MetaLoginHelper";
    public MetaLoginConfig loginConfig;
    public MetaLoginListener listener;
    public SimpleMetaLoginListener defaultListener = new SimpleMetaLoginListener();

    public MetaLoginHelper() {}

    public static MetaLoginHelper getInstance() {
        return instance;
    }

    public MetaLoginListener getListener() {
        // Falls back to a no-op listener, so callers can fire callbacks without a null check.
        return listener == null ? defaultListener : listener;
    }

    public MetaLoginConfig getMetaLoginConfig() {
        return loginConfig;
    }

    public void setListener(MetaLoginListener mListener) {
        this.listener = mListener;
    }

    public void setLoginConfig(MetaLoginConfig loginConfig) {
        this.loginConfig = loginConfig;
    }

    public void startLogin(Context context) {
        LogUtil.d(tag, "Start Login...");
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_LOGIN_CONFIG, loginConfig);
        // Starting an activity from a non-Activity context, such as an Application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
