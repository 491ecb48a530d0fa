package com.pritedor.step.money.water.sweat.now.tracker.uitl.email;

import android.content.Context;
import android.os.Build;

import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.AppUtil2;

/**
 * The footer of feedback e-mails: user and device, for support.
 */
public class FeedbackInfoBuilder {

    public static String build(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append("\n\n\n\n===================\n");
        builder.append("User ID: ").append(PlayWellUserManager.getInstance().getPlayWellUId(context)).append("\n");
        builder.append("App Version: ").append(AppUtil2.getVersionName(context))
                .append(" (").append(AppUtil2.getVersionCode(context)).append(")\n");
        builder.append("Device: ").append(Build.MANUFACTURER).append(" ").append(Build.MODEL).append("\n");
        builder.append("Android: ").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")\n");
        return builder.toString();
    }
}
