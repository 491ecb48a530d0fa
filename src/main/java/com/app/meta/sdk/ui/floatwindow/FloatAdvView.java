package com.app.meta.sdk.ui.floatwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.permission.FloatWindowManager;
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity;

/**
 * Base of the float windows about an advertiser: shown from the top for a few seconds; a click on its
 * content opens the advertiser with the window's notice type, and closes the window.
 */
public abstract class FloatAdvView extends FrameLayout {

    public static final long SHOW_MILLIS = 5000;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final int noticeContentType;
    public final boolean showRecordTimeTip;
    public MetaAdvertiser advertiser;
    public boolean hidden;

    public FloatAdvView(Context context, int noticeContentType, boolean showRecordTimeTip) {
        super(context);
        this.noticeContentType = noticeContentType;
        this.showRecordTimeTip = showRecordTimeTip;
    }

    public void setContentClickable(View content) {
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdvertiser();
                hide();
            }
        });
    }

    private void openAdvertiser() {
        if (advertiser == null) {
            return;
        }
        AdvertiserDetailActivity.StartParam param = new AdvertiserDetailActivity.StartParam();
        param.setAdvertiser(advertiser);
        param.setShowLoading(true);
        param.setShowRecordTimeTip(showRecordTimeTip);
        param.setNoticeContentType(noticeContentType);
        AdvertiserDetailActivity.start(getContext(), param);
    }

    public void hide() {
        if (hidden) {
            return;
        }
        hidden = true;
        handler.removeCallbacksAndMessages(null);
        FloatWindowManager.getInstance().hideToTop(getContext(), this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, SHOW_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }
}
