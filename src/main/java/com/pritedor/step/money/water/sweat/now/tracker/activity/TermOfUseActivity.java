package com.pritedor.step.money.water.sweat.now.tracker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritedor.step.money.water.sweat.now.tracker.common.BaseActivity;

/**
 * Shows the app's Terms of Use page.
 */
public class TermOfUseActivity extends BaseActivity {

    public static final String URL = "https://www.habitgift.example/terms-of-use.html";

    public static void start(Context context) {
        Intent intent = new Intent(context, TermOfUseActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Terms of Use");
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(URL);
    }
}
