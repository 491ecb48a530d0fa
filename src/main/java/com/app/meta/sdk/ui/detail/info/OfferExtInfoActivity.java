/*
 * Shows an offer's completion guide as HTML under the shared advertiser header. start puts the
 * advertiser and the ExtInfo in as serialized extras and uses request code 100, so the caller can
 * read the base action result. initView binds the header through super first and then loads the
 * guide.
 */
package com.app.meta.sdk.ui.detail.info;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;

public class OfferExtInfoActivity extends BaseInfoActivity {
    public WebView webView;

    public static void start(Activity activity, MetaAdvertiser advertiser, MetaOffer.ExtInfo extInfo) {
        Intent intent = new Intent(activity, OfferExtInfoActivity.class);
        intent.putExtra("extra_adv", advertiser);
        intent.putExtra("extra_ext_info", extInfo);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.meta_sdk_activity_offer_ext_info;
    }

    @Override
    public void initView() {
        super.initView();
        MetaOffer.ExtInfo extInfo = (MetaOffer.ExtInfo) getIntent().getSerializableExtra("extra_ext_info");
        // A null ExtInfo or an empty guide closes the screen, so the WebView is never loaded with
        // empty content.
        if (extInfo == null || TextUtils.isEmpty(extInfo.getCompleteGuide())) {
            finish();
            return;
        }
        webView = findViewById(ViewIds.webview);
        // The guide string is rendered directly as UTF-8 HTML, with no base URL and no history
        // URL.
        webView.loadDataWithBaseURL(null, extInfo.getCompleteGuide(), "text/html", "utf-8", null);
    }
}
