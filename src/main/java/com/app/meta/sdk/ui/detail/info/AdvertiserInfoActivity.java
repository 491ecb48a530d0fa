package com.app.meta.sdk.ui.detail.info;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;

public class AdvertiserInfoActivity extends BaseInfoActivity {
    public TextView descView;

    public static void start(Activity activity, MetaAdvertiser advertiser) {
        Intent intent = new Intent(activity, AdvertiserInfoActivity.class);
        intent.putExtra("extra_adv", advertiser);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.meta_sdk_activity_adv_info;
    }

    @Override
    public void initView() {
        super.initView();
        descView = findViewById(ViewIds.textView_desc);
        descView.setText(advertiser.getDescription());
    }
}
