/*
 * Static helpers for leaving the login flow. goHome and startLogin2 each finish the calling
 * activity after launching the next screen or the SDK login. openBlockFeedback opens the help
 * center with an Account feedback entry.
 */
package com.pritedor.step.money.water.sweat.now.tracker.user;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.login.MetaLoginConfig;
import com.app.meta.sdk.api.login.MetaLoginHelper;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.bririlin.meta.helpcenter.HelpCenter;
import com.bririlin.meta.helpcenter.bean.Feedback;

public class LoginHelper {

    public static void goHome(Activity activity) {
        HomeActivity.start(activity);
        activity.finish();
    }

    public static void startLogin2(Activity activity, boolean silentLogin, String gmail) {
        MetaLoginConfig loginConfig = new MetaLoginConfig();
        loginConfig.setGoogleServerClientId("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com");
        // Guest support follows silentLogin. The Gmail hint is set only for a non-silent login.
        loginConfig.setSupportGuest(silentLogin);
        if (!silentLogin) {
            loginConfig.setUserGmail(gmail);
        }

        LogUtil2.debug("LoginHelper", "MetaLoginConfig: " + loginConfig);
        MetaLoginHelper.getInstance().setLoginConfig(loginConfig);
        MetaLoginHelper.getInstance().startLogin(activity);

        // The activity finishes right after startLogin is called, so it is not left behind the
        // login screen.
        activity.finish();
    }

    public static void openBlockFeedback(Context context, String reason) {
        String extraDesc = "";
        // A null or empty reason leaves the extra description empty rather than adding a bare
        // label.
        if (!TextUtils.isEmpty(reason)) {
            extraDesc = "Block reason : " + reason + "\n";
        }
        HelpCenter.getInstance().openHelpCenter(context, new Feedback("Account", extraDesc));
    }
}
