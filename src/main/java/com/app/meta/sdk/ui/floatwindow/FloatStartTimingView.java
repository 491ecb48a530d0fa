package com.app.meta.sdk.ui.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;

import com.app.meta.sdk.api.offerwall.time_check.TimeChecker;
import com.app.meta.sdk.databinding.MetaSdkFloatStartTimingBinding;

/**
 * Float window shown when the timing of an advertiser's play starts.
 */
public class FloatStartTimingView extends FloatAdvView {

    public final MetaSdkFloatStartTimingBinding binding;

    public FloatStartTimingView(Context context) {
        super(context, TimeChecker.NoticeContentType.StartTiming, false);
        binding = MetaSdkFloatStartTimingBinding.inflate(LayoutInflater.from(context), this, true);
        setContentClickable(binding.layoutContent);
    }

    public void setAppName(String appName) {
        binding.textViewAdvName.setText(appName);
    }
}
