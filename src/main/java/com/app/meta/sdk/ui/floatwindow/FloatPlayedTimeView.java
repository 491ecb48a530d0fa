package com.app.meta.sdk.ui.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;

import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.time_check.TimeChecker;
import com.app.meta.sdk.databinding.MetaSdkFloatPlayedTimeBinding;
import com.app.meta.sdk.ui.detail.adapter.view.DurationV2OfferView;

/**
 * Float window shown while an advertiser is played: how much of its duration offer is played.
 */
public class FloatPlayedTimeView extends FloatAdvView {

    public final MetaSdkFloatPlayedTimeBinding binding;

    public FloatPlayedTimeView(Context context) {
        super(context, TimeChecker.NoticeContentType.PlayedTime, false);
        binding = MetaSdkFloatPlayedTimeBinding.inflate(LayoutInflater.from(context), this, true);
        setContentClickable(binding.layoutContent);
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
}
