package com.app.meta.sdk.ui.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.time_check.TimeChecker;
import com.app.meta.sdk.databinding.MetaSdkFloatTimingFailBinding;

/**
 * Float window shown when the play time of an advertiser could not be recorded; a click opens the advertiser with the record-time tip.
 */
public class FloatTimingFailView extends FloatAdvView {

    public final MetaSdkFloatTimingFailBinding binding;

    public FloatTimingFailView(Context context) {
        super(context, TimeChecker.NoticeContentType.TimingFail, true);
        binding = MetaSdkFloatTimingFailBinding.inflate(LayoutInflater.from(context), this, true);
        setContentClickable(binding.layoutContent);
    }

    public void setAdvertiser(MetaAdvertiser advertiser) {
        this.advertiser = advertiser;
        binding.textViewTitle.setText(advertiser.getName());
    }
}
