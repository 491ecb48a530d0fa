/*
 * A card for a duration offer that is not yet rewarding. bindOffer sets a circular progress bar to
 * the completed seconds out of the play duration and animates it over one second, with a percent
 * label that follows every frame. It also fills the title and description from minute values,
 * shows the original reward amount and the speed-up badge, and picks the background from the
 * scrollable flag. The title opens the offer's debug dialog only if logging was enabled when the
 * view was built.
 */
package com.app.meta.sdk.ui.detail.adapter.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.core.util.LogUtil;
import com.dinuscxj.progressbar.CircleProgressBar;

public class DurationV2InitOfferView extends ConstraintLayout {

    public final String tag = "DurationV2InitOfferView";

    public MetaAdvertiser advertiser;
    public MetaOffer offer;

    public View               contentLayout;
    public CircleProgressBar  progressBar;
    public TextView           percentView;
    public TextView           titleView;
    public TextView           descView;
    public TextView           coinView;
    public TextView           speedUpView;

    public DurationV2InitOfferView(Context context) {
        super(context);
        initView(context, null);
    }

    public DurationV2InitOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DurationV2InitOfferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public DurationV2InitOfferView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, LayoutIds.meta_sdk_customview_duration_v2_init_offer, this);

        contentLayout = findViewById(ViewIds.layout_content);
        progressBar = findViewById(ViewIds.progressBar);
        // The percent text is carried by percentView, which the animator in bindOffer updates.
        progressBar.setProgressFormatter(null);
        percentView = findViewById(ViewIds.textView_percent);
        titleView = findViewById(ViewIds.textView_offer_title);
        descView = findViewById(ViewIds.textView_offer_desc);
        coinView = findViewById(ViewIds.textView_offer_coin);
        speedUpView = findViewById(ViewIds.textView_coin_speedup);

        // The listener is attached only if logging is enabled when the view is inflated; turning
        // logging on later has no effect on this view.
        if (LogUtil.isEnable()) {
            titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    offer.showDebugDialog((Activity) getContext());
                }
            });
        }
    }

    public void bindOffer(MetaAdvertiser advertiser, MetaOffer offer, boolean scrollable) {
        this.advertiser = advertiser;
        this.offer = offer;

        // Works in whole seconds. An init offer shows its completed stage time, and any other
        // status fills the bar. For example, a 600,000 ms duration with 150,000 ms completed gives
        // 150 of 600, which is 25%.
        int max = (int) (offer.getPlayDuration() / 1000);
        int progress = 0;
        if (offer.isInitStatus()) {
            progress = (int) (offer.getStageCompletedDuration() / 1000);
        } else {
            progress = max;
        }
        progressBar.setMax(max);

        int value = progress;
        final int maxValue = max;
        // Animates from the current progress when that is not above the new value, and otherwise
        // restarts from 0. For example, rebinding from 400 to 150 animates 0 to 150.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(progressBar.getProgress() <= value ? progressBar.getProgress() : 0, value);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                progressBar.setProgress(value);
                // Caps the percent at 100. With a max of 0, the float division gives NaN for a
                // value of 0, which casts to 0%, and Infinity for a positive value, which caps to
                // 100%.
                int percent = value * 1.0f / maxValue * 100 >= 100 ? 100 : (int) (value * 1.0f / maxValue * 100);
                percentView.setText(getContext().getString(StringRes.meta_sdk_adv_detail_stage_percent, percent));
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();

        titleView.setText(getResources().getString(StringRes.meta_sdk_adv_detail_duration_v2_title, offer.getPlayDurationMin()));
        descView.setText(getResources().getString(StringRes.meta_sdk_adv_detail_duration_v2_desc, offer.getStageTotalDurationMin()));
        // 金币
        coinView.setText(offer.getOriginalAssetAmountString());

        if (offer.isInitStatus() || offer.isOnGoingStatus()) {
            DurationV2OfferView.setSpeedUpTextView(speedUpView);
        } else {
            speedUpView.setVisibility(GONE);
        }

        // A scrollable value of true picks the single background and false picks the multi
        // background.
        contentLayout.setBackgroundResource(scrollable ? DrawableIds.meta_sdk_duration_v2_init_bg_single : DrawableIds.meta_sdk_duration_v2_init_bg_multi);
    }

}
