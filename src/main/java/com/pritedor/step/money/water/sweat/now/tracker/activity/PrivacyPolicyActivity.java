package com.pritedor.step.money.water.sweat.now.tracker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.meta.sdk.richox.withdraw.ui.record.WebViewActivity;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;

/**
 * Shows the app's Privacy Policy page in the SDK's web page screen.
 */
public class PrivacyPolicyActivity extends WebViewActivity {

    public static final String URL = "https://www.habitgift.example/privacy-policy.html";

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        intent.putExtra(WEBVIEW_TITLE, "Privacy Policy");
        intent.putExtra(WEBVIEW_URL, SdkInitializer.getPageUrl(URL));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
