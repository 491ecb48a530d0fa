/*
 * Info screen about total duration that reuses the shared advertiser header and is started for a
 * result with code 100, like the other info screen. initView adds a second description text laid
 * out with a hanging indent.
 */
package com.app.meta.sdk.ui.detail.info;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.core.util.ScreenUtil;

public class TotalDurationInfoActivity extends BaseInfoActivity {
    public TextView descView;

    public static void start(Activity activity, MetaAdvertiser advertiser) {
        Intent intent = new Intent(activity, TotalDurationInfoActivity.class);
        intent.putExtra("extra_adv", advertiser);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.meta_sdk_activity_total_duration_info;
    }

    @Override
    public void initView() {
        super.initView();
        descView = findViewById(ViewIds.textView_desc_2);
        SpannableString s = new SpannableString(getString(StringRes.meta_sdk_adv_total_duration_info_desc_2));
        // 设置缩进
        s.setSpan(new LeadingMarginSpan.Standard(0, ScreenUtil.dp2px(this, 16)), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        descView.setText(s);
    }
}
