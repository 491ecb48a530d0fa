package com.app.meta.sdk.ui.floatwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.time_check.TimeChecker;
import com.app.meta.sdk.api.permission.FloatWindowManager;
import com.app.meta.sdk.databinding.MetaSdkFloatOfferFinishBinding;
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity;

/**
 * Float window shown when an advertiser's offer is finished; a click opens the advertiser.
 */
public class FloatOfferFinishView extends FrameLayout {

    public static final long SHOW_MILLIS = 5000;

    public final MetaSdkFloatOfferFinishBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MetaAdvertiser advertiser;
    public boolean hidden;

    public FloatOfferFinishView(Context context) {
        super(context);
        binding = MetaSdkFloatOfferFinishBinding.inflate(LayoutInflater.from(context), this, true);
        binding.layoutContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdvertiser();
                hide();
            }
        });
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

    private void openAdvertiser() {
        if (advertiser == null) {
            return;
        }
        AdvertiserDetailActivity.StartParam param = new AdvertiserDetailActivity.StartParam();
        param.setAdvertiser(advertiser);
        param.setShowLoading(true);
        param.setShowRecordTimeTip(false);
        param.setNoticeContentType(TimeChecker.NoticeContentType.OfferFinish);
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
