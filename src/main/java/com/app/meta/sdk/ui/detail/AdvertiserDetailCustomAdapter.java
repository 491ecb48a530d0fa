/*
 * Hook that lets a host app supply its own adapter to build the advertiser detail page.
 */
package com.app.meta.sdk.ui.detail;

import android.content.Context;

import com.app.meta.sdk.ui.detail.adapter.AdvertiserDetailAdapter;

public interface AdvertiserDetailCustomAdapter {
    /**
     * 提供自定义的adapter实现，以自定义详情页
     */
    AdvertiserDetailAdapter createAdapter(Context context);
}
