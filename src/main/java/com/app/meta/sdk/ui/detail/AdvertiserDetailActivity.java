/*
 * Opens the advertiser detail screen and passes events on to the fragment it hosts. The static
 * start overloads wrap an advertiser and an auto-start flag in a serializable StartParam. They
 * remember the advertiser in a static field and launch the activity with that param as an extra.
 * Once created, the activity finds its fragment in the inflated layout and forwards activity
 * results to it. On resume, it triggers the fragment's advertiser click once if the static
 * autoStart flag is set. The static fields are shared by the whole process, so they hold whatever
 * the latest start or setter call stored.
 */
package com.app.meta.sdk.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.ui.base.BaseActivity;

import java.io.Serializable;

public class AdvertiserDetailActivity extends BaseActivity {

    public static final String EXTRA_START_PARAM = "start_param";
    public static final int REQUEST_CODE_INFO = 100;
    public static final String RESULT_EXTRA_START = "extra_start";
    public static AdvertiserDetailCustomAdapter customAdapter;
    public static MetaAdvertiser gAdv;
    public static boolean autoStart;

    /**
     * Opens the screen with auto-start off in the param.
     */
    public static void start(Context context, MetaAdvertiser advertiser) {
        start(context, advertiser, false);
    }

    public static void start(Context context, MetaAdvertiser advertiser, boolean autoStart) {
        StartParam param = new StartParam();
        param.setAdvertiser(advertiser);
        param.setAutoStart(autoStart);
        start(context, param);
    }

    public static void start(Context context, StartParam param) {
        // gAdv is overwritten on each call, so getAdvertiser returns the advertiser of the most
        // recent start, even while an older instance is still open.
        gAdv = param.getAdvertiser();
        Intent intent = new Intent(context, AdvertiserDetailActivity.class);
        intent.putExtra(EXTRA_START_PARAM, param);
        // Starting an activity from a non-Activity context, such as an application or service,
        // needs FLAG_ACTIVITY_NEW_TASK. An Activity context keeps the new screen in the caller's
        // task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static MetaAdvertiser getAdvertiser() {
        return gAdv;
    }

    public static AdvertiserDetailCustomAdapter getCustomAdapter() {
        return customAdapter;
    }

    /**
     * Sets the process-wide flag that onResume consumes, so the next resume of any instance fires
     * the click once.
     */
    public static void setAutoStart() {
        autoStart = true;
    }

    public static void setCustomAdapter(AdvertiserDetailCustomAdapter adapter) {
        customAdapter = adapter;
    }

    public AdvertiserDetailFragment fragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("AdvertiserDetailActivity", "onActivityResult, "
                + "requestCode: " + requestCode
                + ", resultCode: " + resultCode);
        // If no fragment was found in onCreate, results are only logged.
        if (fragment != null) {
            fragment.onActivityResultDelegate(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.meta_sdk_activity_adv_detail);
        // The fragment is declared in the layout, so it can be looked up right after
        // setContentView.
        fragment = (AdvertiserDetailFragment) getSupportFragmentManager().findFragmentById(ViewIds.fragment_advertiser_detail);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the click, so a later onResume does not fire it again. It is
        // cleared even when fragment is null, so the auto-start is then dropped.
        if (autoStart) {
            autoStart = false;
            if (fragment != null) {
                fragment.startAdvertiserClick();
            }
        }
    }

    /**
     * Serializable so the whole param can travel as a single Intent extra under EXTRA_START_PARAM.
     */
    public static class StartParam implements Serializable {

        /**
         * Instances serialized with a different serialVersionUID fail to deserialize with
         * InvalidClassException.
         */
        private static final long serialVersionUID = 2L;

        public MetaAdvertiser advertiser;
        public boolean autoStart;
        public boolean showRecordTimeTip;
        public boolean showLoading;
        public int noticeContentType;

        public MetaAdvertiser getAdvertiser() {
            return advertiser;
        }

        public int getNoticeContentType() {
            return noticeContentType;
        }

        public boolean isAutoStart() {
            return autoStart;
        }

        public boolean isShowLoading() {
            return showLoading;
        }

        public boolean isShowRecordTimeTip() {
            return showRecordTimeTip;
        }

        public void setAdvertiser(MetaAdvertiser advertiser) {
            this.advertiser = advertiser;
        }

        public void setAutoStart(boolean autoStart) {
            this.autoStart = autoStart;
        }

        public void setNoticeContentType(int noticeContentType) {
            this.noticeContentType = noticeContentType;
        }

        public void setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
        }

        public void setShowRecordTimeTip(boolean showRecordTimeTip) {
            this.showRecordTimeTip = showRecordTimeTip;
        }

        @Override
        public String toString() {
            return "StartParam{" +
                    "mAdv=" + advertiser +
                    ", mAutoStart=" + autoStart +
                    ", mShowRecordTimeTip=" + showRecordTimeTip +
                    ", mShowLoading=" + showLoading +
                    ", mNoticeContentType=" + noticeContentType +
                    '}';
        }
    }
}
