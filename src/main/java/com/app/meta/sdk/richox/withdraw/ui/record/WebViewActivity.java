/*
 * Shows a URL in an in-app WebView with a title bar and a progress bar. start packs the title and
 * URL into the Intent. onCreate inflates the layout and runs initView before initData, because
 * loading needs the WebView already found and configured. A page start shows the bar at 10, the
 * chrome client raises it from there, and a finished load or an error hides it. Back walks the web
 * history before closing, and teardown hides the view and destroys it after a delay.
 */
package com.app.meta.sdk.richox.withdraw.ui.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.app.meta.sdk.R;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.app.meta.sdk.ui.widget.TitleView;

public class WebViewActivity extends BaseActivity {

    public static final String WEBVIEW_TITLE = "webview_title";
    public static final String WEBVIEW_URL = "webview_url";
    public TitleView titleView;
    public WebView webView;
    public ProgressBar progressBar;
    public String url;
    public Handler handler;

    /**
     * Both values travel as Intent extras under WEBVIEW_TITLE and WEBVIEW_URL, which initView and
     * initData read back.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WEBVIEW_TITLE, title);
        intent.putExtra(WEBVIEW_URL, url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meta_sdk_activity_webview);
        initView();
        initData();
    }

    public void initData() {
        // destroyWebView posts its delayed destroy through this handler, so initData must have run
        // before onDestroy.
        handler = new Handler();
        url = getIntent().getStringExtra(WEBVIEW_URL);
        loadUrl(url);
    }

    private void loadUrl(String url) {
        webView.loadUrl(url);
    }

    private void initView() {
        titleView = (TitleView) findViewById(R.id.titleView);
        titleView.setTitle(getIntent().getStringExtra(WEBVIEW_TITLE));
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.this.finish();
            }
        });
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webview);
        initWebSettings();
    }

    private void initWebSettings() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on so that script-driven pages can run and keep
        // local storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.requestFocus();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Every load skips the cache, so reopening the page fetches current content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                // Starting at 10 makes the bar visibly non-empty at once, and onProgressChanged
                // keeps that as a floor.
                progressBar.setProgress(10);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Example: a reported progress of 3 is shown as 10, so the bar never falls below
                // the value set in onPageStarted.
                if (newProgress < 10) {
                    newProgress = 10;
                }
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, Back goes back twice through the history before the
        // activity closes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    private void destroyWebView() {
        if (webView != null) {
            // The view is hidden at once, while the destroy itself is deferred by the posted
            // Runnable below.
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            // Destroy only after the zoom controls have timed out
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Nulling the field makes later calls to onBackPressed or destroyWebView skip
                    // the WebView.
                    webView.destroy();
                    webView = null;
                }

            }, timeout);
        }
    }


}
