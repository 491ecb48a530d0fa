package com.app.meta.sdk.ui.floatwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.time_check.TimeChecker;
import com.app.meta.sdk.api.permission.FloatWindowManager;
import com.app.meta.sdk.databinding.MetaSdkFloatPlayedTimeBinding;
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity;
import com.app.meta.sdk.ui.detail.adapter.view.DurationV2OfferView;

/**
 * Float window shown while an advertiser is played: how much of its duration offer is played.
 */
public class FloatPlayedTimeView extends FrameLayout {

    public static final long SHOW_MILLIS = 5000;

    public final MetaSdkFloatPlayedTimeBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MetaAdvertiser advertiser;
    public boolean hidden;

    public FloatPlayedTimeView(Context context) {
        super(context);
        binding = MetaSdkFloatPlayedTimeBinding.inflate(LayoutInflater.from(context), this, true);
        binding.layoutContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdvertiser();
                hide();
            }
        });
    }

    public void setData(MetaAdvertiser advertiser, MetaOffer offer, long passTime) {
        this.advertiser = advertiser;
        Context context = getContext();
        binding.textViewOfferTitle.setText(context.getString(StringRes.meta_sdk_adv_detail_duration_v2_title, offer.getPlayDurationMin()));
        binding.textViewOfferCoin.setText(offer.getOriginalAssetAmountString());
        int max = (int) (offer.getPlayDuration() / 1000);
        int progress = (int) Math.min((offer.getCurrentTime() + passTime) / 1000, max);
        binding.progressBar.setMax(max);
        binding.progressBar.setProgress(progress);
        int percent = max > 0 ? progress * 100 / max : 0;
        binding.textViewPercent.setText(context.getString(StringRes.meta_sdk_adv_detail_stage_percent, percent));
        DurationV2OfferView.setSpeedUpTextView(binding.textViewCoinSpeedup);
    }

    private void openAdvertiser() {
        if (advertiser == null) {
            return;
        }
        AdvertiserDetailActivity.StartParam param = new AdvertiserDetailActivity.StartParam();
        param.setAdvertiser(advertiser);
        param.setShowLoading(true);
        param.setShowRecordTimeTip(false);
        param.setNoticeContentType(TimeChecker.NoticeContentType.PlayedTime);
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
