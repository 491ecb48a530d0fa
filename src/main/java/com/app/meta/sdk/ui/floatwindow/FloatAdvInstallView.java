package com.app.meta.sdk.ui.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.time_check.TimeChecker;
import com.app.meta.sdk.databinding.MetaSdkFloatAdvInstallBinding;

/**
 * Float window shown when an advertiser's app got installed; a click opens the advertiser.
 */
public class FloatAdvInstallView extends FloatAdvView {

    public final MetaSdkFloatAdvInstallBinding binding;

    public FloatAdvInstallView(Context context) {
        super(context, TimeChecker.NoticeContentType.AdvInstall, false);
        binding = MetaSdkFloatAdvInstallBinding.inflate(LayoutInflater.from(context), this, true);
        setContentClickable(binding.layoutContent);
    }

    public void setAdvertiser(MetaAdvertiser advertiser) {
        this.advertiser = advertiser;
        binding.textViewAdvName.setText(advertiser.getName());
    }
}
