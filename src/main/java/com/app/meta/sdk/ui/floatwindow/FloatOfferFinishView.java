package com.app.meta.sdk.ui.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.time_check.TimeChecker;
import com.app.meta.sdk.databinding.MetaSdkFloatOfferFinishBinding;

/**
 * Float window shown when an advertiser's offer is finished; a click opens the advertiser.
 */
public class FloatOfferFinishView extends FloatAdvView {

    public final MetaSdkFloatOfferFinishBinding binding;

    public FloatOfferFinishView(Context context) {
        super(context, TimeChecker.NoticeContentType.OfferFinish, false);
        binding = MetaSdkFloatOfferFinishBinding.inflate(LayoutInflater.from(context), this, true);
        setContentClickable(binding.layoutContent);
    }

    public void setAdvertiser(MetaAdvertiser advertiser) {
        this.advertiser = advertiser;
        binding.textViewAdvName.setText(advertiser.getName());
        MetaOffer offer = advertiser.getRewardingOffer();
        if (offer != null) {
            binding.textViewCoin.setText(offer.getAssetAmountString());
            binding.layoutCoin.setVisibility(VISIBLE);
        } else {
            binding.layoutCoin.setVisibility(GONE);
        }
    }
}
