/*
 * Card for one offer-wall advertiser inside the task guide dialog, showing its icon, name and
 * total reward text. Binding reports a show event labelled "exit" and slides the card in from the
 * bottom. A null advertiser, or any throwable raised while binding, hides the card with GONE
 * instead.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pritedor.step.money.water.sweat.now.tracker.acts.recommend.AdvertiserTracker;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.anim.SlideAnimations;
import com.sweat.now.record.daily.fun.R;

/**
 * 任务引导弹窗中的广告View
 */

public class TaskGuideAdView extends ConstraintLayout {

    public ImageView mediaView;
    public TextView titleView;
    public TextView rewardAmountView;

    public TaskGuideAdView(Context context) {
        this(context, null);
    }

    public TaskGuideAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with null attrs and style 0, so the inflate and the
     * three lookups run once per instance.
     */
    public TaskGuideAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.customview_task_guide_ad_view, this);
        mediaView = findViewById(R.id.task_guide_ad_view_media);
        titleView = findViewById(R.id.task_guide_ad_view_title);
        // This id comes from the helpcenter module's R class, not the app's; if the lookup returns
        // null, setAdvertiser's setText throws and the card is hidden.
        rewardAmountView = findViewById(com.bririlin.meta.helpcenter.R.id.task_guide_ad_view_reward_amount);
    }

    public void setAdvertiser(MetaAdvertiser advertiser) {

        if (advertiser != null) {
            try {
                // Reported before anything is bound, so the show counts even when image or text
                // binding later throws.
                AdvertiserTracker.reportShow(getContext(), advertiser, "exit");
                // image
                int cornerRadius = (int) getResources().getDimension(R.dimen.adv_icon_radius);
                // The icon is rounded by adv_icon_radius, cast down to whole pixels, and the
                // default icon shows until Glide finishes loading.
                Glide.with(getContext()).load(advertiser.getIconUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)))
                        .placeholder(com.bririlin.meta.helpcenter.R.drawable.meta_sdk_adv_default_icon)
                        .into(mediaView);
                // title
                String name = advertiser.getName();
                titleView.setText(name);
                // reward
                String rewardStr = advertiser.getTotalAssetAmountString();
                rewardAmountView.setText(rewardStr);

                // animation
                SlideAnimations.slideInFromBottom(TaskGuideAdView.this);
                SlideAnimations.slideInFromBottom(TaskGuideAdView.this);
            } catch (Exception | Error e) {
                e.printStackTrace();
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }
}
